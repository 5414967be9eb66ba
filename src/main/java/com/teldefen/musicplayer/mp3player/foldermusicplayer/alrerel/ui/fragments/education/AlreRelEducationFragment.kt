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
import b5.PaginationListener
import b5.AlreRelEducationViewModel
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.AlreRelDataResponse
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.NetworkResponse
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.navigation_fragment.online_music.video.OnlineVideoFragment
import app.scroll.applyRefreshStyle
import app.scroll.canMakeRequest
import app.scroll.onRequestMade
import w4.ItemAdapter
import x4.ItemClickListener
import app.ui.binding.SwipeRefreshRecycleBinding

class AlreRelEducationFragment : Fragment(), ItemClickListener<Items>, SwipeRefreshLayout.OnRefreshListener {

    val viewModel: AlreRelEducationViewModel by viewModels()
    lateinit var mBinding: SwipeRefreshRecycleBinding
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    val TAG: String = AlreRelEducationFragment::class.java.simpleName
    var adapter = ItemAdapter(this@AlreRelEducationFragment)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflate the layout for this fragment
        mBinding = DataBindingUtil
            .inflate(inflater, R.layout.y_tube_education_fragment, container, false)
        swipeRefreshLayout = mBinding.refreshLayout
        swipeRefreshLayout?.applyRefreshStyle()
        swipeRefreshLayout?.setOnRefreshListener(this)

        return mBinding.root
    }

    /**
     * Attaches the layout manager, pagination listener and adapter; isFirst chooses between
     * loading items and reusing the cached list.
     */
    fun setupRecyclerView(isFirst:Boolean) {

        val mLayoutManager = LinearLayoutManager(LinearLayoutManager.VERTICAL)
        mBinding.recyclerView.layoutManager = mLayoutManager
        mBinding.recyclerView?.g(PaginationListener(mLayoutManager,this))
        mBinding.recyclerView.setAdapter(adapter)

        if (isFirst){
            viewModel.doGetAllItems(requireContext())
        }else{
            // When this is not the first setup, cached items are reused without a new request; a
            // null or empty list leaves the adapter untouched.
            if (viewModel.allItems.d()!=null &&
                (viewModel.allItems.d()?.size ?: 0 > 0
                        )){
                viewModel.allItems.d()?.let {
                    adapter.updateItems(
                        it,
                        true
                    )
                }
            }
        }
    }

    override fun O() {
        X = true
        setupRecyclerView(true)

        /*---------------------- get response of videos -----------------------*/
        viewModel.videoResponse.e(this) {
            if (it != null)
                handleVideosResponse(it, false)
        }

        /*---------------------- get all items -----------------------*/
        viewModel.allItems.e(this) {
            if(it!=null){
                // An empty list keeps the loading view visible.
                if (it.isNotEmpty()){
                    mBinding.progressLayout.loadingView.visibility = View.GONE
                    adapter.updateItems(it, true)
                }
            }
        }

        /*---------------------- get response of video based on search -----------------------*/
        viewModel.searchResponse.e(this) { response ->
            handleVideosResponse(response, true)
        }
    }


    fun handleVideosResponse(alreRelDataRes: NetworkResponse<AlreRelDataResponse>, isSearch: Boolean) {
        when (alreRelDataRes) {

            /*---------------------- handle success response -----------------------*/
            is NetworkResponse.Success -> {
                alreRelDataRes.data?.let {
                    mBinding.progressLayout.loadingView.visibility = View.GONE

                    // The refresh spinner is stopped only when a success carries data; an error or
                    // a success with no data leaves it as it is.
                    if (swipeRefreshLayout?.u!!) {
                        swipeRefreshLayout?.isRefreshing = false
                    }
                    // On the first page of a non-search result the list is reloaded through
                    // doGetAllItems instead of taking items from the response, so the allItems
                    // observer fills the adapter.
                    if (!isSearch && viewModel.isFirstPage) {

                        /*---------------------- get all items and set into recycle view -----------------------*/
                        viewModel.doGetAllItems(requireContext())
                    } else {
                        // The next page token is stored before the items are shown, so the
                        // pagination listener asks for the following page.
                        viewModel.pageToken = it.nextPageToken
                        if (it.items.size > 0) {
                            // isFirstPage is passed so the adapter can tell a first page from a
                            // later one; an empty items list leaves the adapter unchanged.
                            adapter.updateItems(
                                it.items as ArrayList<Items>,
                                viewModel.isFirstPage
                            )
                        }

                    }
                }
            }

            /*---------------------- handle error response -----------------------*/
            is NetworkResponse.Error -> {
                // Errors are only logged and the loading view is hidden; the user is not shown a
                // message.
                var error = "error is "
                error += alreRelDataRes.exception.message
                AppUtils.logDebug(
                    TAG = TAG,
                    data = error
                )
                mBinding.progressLayout.loadingView.visibility = View.GONE


            }

            /*---------------------- handle loading response -----------------------*/
            is NetworkResponse.Loading -> {
                AppUtils.logDebug(
                    TAG = TAG,
                    data = "Loading"
                )
                mBinding.progressLayout.loadingView.visibility = View.VISIBLE
            }
        }
    }

    fun fetchVideos(pageToken: String?, nextPage: Boolean) {
        viewModel.pageToken = pageToken
        // The nextPage argument is stored as isFirstPage; onRefresh passes true with a null token
        // to restart from the first page.
        viewModel.isFirstPage = nextPage
        viewModel.getVideos(
            requireContext(),
            "snippet,statistics,contentDetails,status",
            "mostPopular",
            pageToken
        )
    }

    fun searchVideos(searchText: String,pageToken: String?, nextPage: Boolean) {
        // Empty search text only shows a toast, and the stored page token and page flag stay
        // unchanged.
        if (searchText.isNotEmpty()) {
            viewModel.pageToken = pageToken
            viewModel.isFirstPage = nextPage
            viewModel.doSearchAndGetVideos(requireContext(),"id",searchText, pageToken)
        } else
            Toast.makeText(p(), "please enter search data", Toast.LENGTH_LONG).show()
    }


    override fun onItemClick(view: View, mItem: Items) {

        val currentFragment : Fragment? = O

        // A click plays a video only when O is an OnlineVideoFragment; otherwise it is ignored.
        if (currentFragment is OnlineVideoFragment) {
            // The whole current list is passed along with the clicked item so the player receives
            // the rest of the items too.
            val str = viewModel.convertToString(adapter?.currentList)
            currentFragment.playVideo(mItem,str)
        }
    }


    override fun onRefresh() {
        // Refreshing is rate-limited under key 107, and the request is recorded only after the
        // fetch has been started.
        if (canMakeRequest(requireContext(), 107)) {
            fetchVideos(pageToken = null, nextPage = true)
            onRequestMade(requireContext(),
                107)
        } else {
            // When a request is not allowed, the spinner is hidden after 1000 ms so it does not
            // keep spinning.
            Handler(Looper.getMainLooper()).postDelayed({
                swipeRefreshLayout?.isRefreshing = false
            }, 1000)

        }
    }
}
