/*
 * Shows a pull-to-refresh, paged list of video items backed by AlreRelEducationViewModel. onStart
 * sets up the recycler view and subscribes to three LiveData streams: moreResponse and
 * searchResponse go through handleVideosResponse, while itemsLiveData pushes the view model's
 * stored items into the adapter. Requests start from fetchVideos or searchVideos, which first
 * write pageToken and isFirstPage into the view model. handleVideosResponse later reads
 * isFirstPage to choose between reloading stored items and handing response items to the adapter.
 * Pull-to-refresh is throttled through a timestamp saved under key 107.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.education

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.alrerel.education.AlreRelEducationViewModel
import app.alrerel.education.AlreRelPaginationListener
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.AlreRelDataResponse
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.NetworkResponse
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.navigation_fragment.online_music.video.OnlineVideoFragment
import adapters.ItemAdapter
import app.scroll.ViewBindingAdapter
import app.ui.binding.listeners.ItemClickListener
import app.ui.binding.SwipeRefreshRecycleBinding

class AlreRelEducationFragment : Fragment(), ItemClickListener<Items>, SwipeRefreshLayout.OnRefreshListener {

    val viewModel: AlreRelEducationViewModel by viewModels()
    lateinit var mBinding: SwipeRefreshRecycleBinding
    /**
     * Nullable handle to mBinding.refreshLayout, assigned in onCreateView and read by every
     * response handler.
     */
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    val TAG: String = AlreRelEducationFragment::class.java.simpleName
    /**
     * Created once per fragment instance with the fragment as its click listener, so clicks arrive
     * in onItemClick; the same adapter is reattached each time setupRecyclerView runs.
     */
    var adapter = ItemAdapter(this@AlreRelEducationFragment)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflate the layout for this fragment
        mBinding = DataBindingUtil
            .inflate(inflater, R.layout.y_tube_education_fragment, container, false)
        swipeRefreshLayout = mBinding.refreshLayout
        swipeRefreshLayout?.let { ViewBindingAdapter.setRefreshColors(it) }
        // Pull gestures are handled by onRefresh below.
        swipeRefreshLayout?.setOnRefreshListener(this)

        return mBinding.root
    }

    /**
     * With isFirst true it asks the view model to load items, which later arrive through
     * itemsLiveData; with false it re-shows items the view model already holds, but only if there
     * is at least one. Only the true form is called here.
     */
    fun setupRecyclerView(isFirst:Boolean) {

        val mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mBinding.recyclerView.layoutManager = mLayoutManager
        // Clearing first keeps repeated calls, one per onStart, from stacking several pagination
        // listeners on the same view.
        mBinding.recyclerView.clearOnScrollListeners()
        mBinding.recyclerView?.addOnScrollListener(AlreRelPaginationListener(mLayoutManager,this))
        mBinding.recyclerView.setAdapter(adapter)

        if (isFirst){
            viewModel.doGetAllItems(requireContext())
        }else{
            if (viewModel.itemsLiveData.value!=null &&
                (viewModel.itemsLiveData.value?.size ?: 0 > 0
                        )){
                viewModel.itemsLiveData.value?.let {
                    adapter.setItems(
                        it,
                        true
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, so the item load is requested each time.
        setupRecyclerView(true)

        /*---------------------- get response of videos -----------------------*/
        viewModel.moreResponse.removeObservers(this)
        // The removeObservers call just above keeps a second onStart from registering a duplicate
        // observer for the same owner; the same pattern repeats for the other two streams.
        viewModel.moreResponse.observe(this) {
            if (it != null)
                handleVideosResponse(it, false)
        }

        /*---------------------- get all items -----------------------*/
        viewModel.itemsLiveData.removeObservers(this)
        viewModel.itemsLiveData.observe(this) {
            if(it!=null){
                // A null or empty list leaves the progress bar and adapter untouched.
                if (it.isNotEmpty()){
                    mBinding.progressLayout.progressBar.visibility = View.GONE
                    adapter.setItems(it, true)
                }
            }
        }

        /*---------------------- get response of video based on search -----------------------*/
        viewModel.searchResponse.removeObservers(this)
        viewModel.searchResponse.observe(this) { response ->
            handleVideosResponse(response, true)
        }
    }


    fun handleVideosResponse(alreRelDataRes: NetworkResponse<AlreRelDataResponse>, isSearch: Boolean) {
        when (alreRelDataRes) {

            /*---------------------- handle success response -----------------------*/
            is NetworkResponse.Success -> {
                // A success with null data changes nothing, so the progress bar keeps whatever
                // visibility the Loading state set.
                alreRelDataRes.data?.let {
                    mBinding.progressLayout.progressBar.visibility = View.GONE

                    // On success the refresh spinner is stopped only when data is present; a
                    // success with no data leaves it as it is.
                    if (swipeRefreshLayout?.isRefreshing!!) {
                        swipeRefreshLayout?.isRefreshing = false
                    }
                    // Example: onRefresh calls fetchVideos(null, true), so isFirstPage is true; a
                    // non-search success then stores the token and reloads through doGetAllItems,
                    // with the items reaching the adapter via itemsLiveData. Search results and
                    // later pages are passed to the adapter directly, with isFirstPage as the
                    // flag.
                    if (!isSearch && viewModel.isFirstPage) {

                        /*---------------------- get all items and set into recycle view -----------------------*/
                        // The stored page is shown, and its next page token kept for paging.
                        viewModel.pageToken = it.nextPageToken
                        viewModel.doGetAllItems(requireContext())
                    } else {
                        viewModel.pageToken = it.nextPageToken
                        // An empty page only updates the token.
                        if (it.items.size > 0) {
                            adapter.setItems(
                                it.items as ArrayList<Items>,
                                viewModel.isFirstPage
                            )
                        }

                    }
                }
            }

            /*---------------------- handle error response -----------------------*/
            is NetworkResponse.Error -> {
                // A null exception message is concatenated as the text "null".
                var error = "error is "
                error += alreRelDataRes.exception.message
                AppUtils.logDebug(
                    TAG,
                    error
                )
                mBinding.progressLayout.progressBar.visibility = View.GONE
                swipeRefreshLayout?.isRefreshing = false


            }

            /*---------------------- handle loading response -----------------------*/
            is NetworkResponse.Loading -> {
                AppUtils.logDebug(
                    TAG,
                    "Loading"
                )
                // Only this state shows the progress bar; Error always hides it, and Success hides
                // it only when data is present.
                mBinding.progressLayout.progressBar.visibility = View.VISIBLE
            }
        }
    }

    /**
     * nextPage is stored as isFirstPage, so callers pass true to start from the first page, as
     * onRefresh does with a null token.
     */
    fun fetchVideos(pageToken: String?, nextPage: Boolean) {
        viewModel.pageToken = pageToken
        viewModel.isFirstPage = nextPage
        viewModel.getVideos(
            requireContext(),
            "snippet,statistics,contentDetails,status",
            "mostPopular",
            pageToken
        )
    }

    fun searchVideos(searchText: String,pageToken: String?, nextPage: Boolean) {
        // Empty search text sends no request and leaves pageToken and isFirstPage unchanged.
        if (searchText.isNotEmpty()) {
            viewModel.pageToken = pageToken
            viewModel.isFirstPage = nextPage
            viewModel.doSearchAndGetVideos(requireContext(),"id",searchText, pageToken)
        } else
            Toast.makeText(activity, "please enter search data", Toast.LENGTH_LONG).show()
    }


    override fun onItemClick(view: View, mItem: Items) {

        val currentFragment : Fragment? = parentFragment

        // A click plays a video only when the parent is an OnlineVideoFragment; otherwise it is ignored.
        if (currentFragment is OnlineVideoFragment) {
            // The whole current adapter list is converted to a string and passed along with the
            // clicked item.
            val str = viewModel.convertToString(adapter?.currentList)
            currentFragment.playVideo(mItem,str)
        }
    }


    override fun onRefresh() {
        // The same key 107 is used to check and to save the timestamp, and it is saved only after
        // a fetch starts. When a refresh is refused, no request is made and the spinner is stopped
        // after 1000 ms.
        if (ViewBindingAdapter.shouldRefresh(requireContext(), 107)) {
            fetchVideos(pageToken = null, nextPage = true)
            ViewBindingAdapter.saveTimestamp(requireContext(),
                107)
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                swipeRefreshLayout?.isRefreshing = false
            }, 1000)

        }
    }
}
