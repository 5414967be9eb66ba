/*
 * Shows a list of video items in a swipe-to-refresh recycler view, fed by LiveData from the view
 * model. onCreateView inflates the layout and wires the refresh listener. onStart then builds the
 * list, asks the view model for stored items and re-registers the observers. Every network
 * response goes through handleVideosResponse, which switches the progress bar, stops the refresh
 * spinner and either passes items to the adapter or reloads stored items. Paging state (pageToken,
 * isLoadMore) lives on the view model and is set just before each request.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.comedy

import adapters.ItemAdapter
import android.os.Handler
import android.os.Looper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.AlreRelDataResponse
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.NetworkResponse
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.navigation_fragment.online_music.video.OnlineVideoFragment
import app.ui.binding.SwipeRefreshBinding
import app.scroll.ViewBindingAdapter
import app.ui.binding.listeners.ItemClickListener

class AlreRelComedyFragment : Fragment(), ItemClickListener<Items>,
    SwipeRefreshLayout.OnRefreshListener {

    private val TAG = AlreRelComedyFragment::class.java.simpleName
    val viewModel: YTubeComedyViewModel by viewModels()
    private lateinit var mBinding: SwipeRefreshBinding
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Created with the fragment rather than the view, so the same adapter instance is reattached
     * each time initRecyclerView runs; the fragment is its click listener.
     */
    private val adapter: ItemAdapter = ItemAdapter(this)

    /**
     * With needApiCall true, items are requested from the view model. Otherwise the current
     * LiveData value is reused and shown only when it is non-null and non-empty.
     */
    fun initRecyclerView(needApiCall: Boolean) {
        val manager = LinearLayoutManager(activity)
        mBinding.recyclerView.layoutManager = manager
        val scrollListener = PagingScrollListener(manager, this)
        // Clearing first keeps a single paging listener, since onStart calls this method on every
        // start.
        mBinding.recyclerView?.clearOnScrollListeners()
        mBinding.recyclerView?.addOnScrollListener(scrollListener)
        mBinding.recyclerView.adapter = adapter
        if (needApiCall)
            viewModel.doGetAllItems(requireContext())
        else {
            val videos = viewModel.items?.value as ArrayList<Items>?
            if (videos != null && videos.isNotEmpty()) {
                adapter.setItems(videos, true)
            }
        }
    }

    /**
     * The token and flag are stored before the request so handleVideosResponse can read them when
     * the reply arrives. A null token asks for the first page.
     */
    fun loadVideos(nextPageToken: String?, isLoadMore: Boolean) {
        viewModel.pageToken = nextPageToken
        viewModel.isLoadMore = isLoadMore
        viewModel.getVideos(
            requireContext(),
            "snippet,statistics,contentDetails,status",
            "mostPopular",
            nextPageToken
        )
    }

    fun searchVideos(
        searchText: String,
        nextPageToken: String?,
        isLoadMore: Boolean
    ) {
        // Empty text only shows a toast: no request is made and the paging state stays as it was.
        if (searchText.isNotEmpty()) {
            viewModel.pageToken = nextPageToken
            viewModel.isLoadMore = isLoadMore
            viewModel.doSearchAndGetVideos(
                requireContext(),
                "id",
                searchText,
                nextPageToken
            )
        } else {
            Toast.makeText(activity, "please enter search data", Toast.LENGTH_LONG).show()
        }
    }

    override fun onStart() {
        super.onStart()
        initRecyclerView(true)
        // These observers are registered in every onStart with this fragment as owner, after
        // earlier ones are removed, and initRecyclerView replaces the scroll listener each time.
        viewModel.videosResponse?.removeObservers(this)
        viewModel.items.removeObservers(this)
        viewModel.searchResponse?.removeObservers(this)
        viewModel.videosResponse?.observe(this) { handleVideosResponse(it, false) }
        viewModel.items.observe(this) { items ->
            if (items != null && items.isNotEmpty()) {
                adapter.setItems(items as ArrayList<Items>, false)
            }
        }
        viewModel.searchResponse?.observe(this) { handleVideosResponse(it, true) }
    }

    /**
     * The isLoadMore argument is false for videosResponse and true for searchResponse, as set by
     * the observers in onStart. Error and Loading only change the progress bar.
     */
    fun handleVideosResponse(
        alreRelDataRes: NetworkResponse<AlreRelDataResponse>,
        isLoadMore: Boolean
    ) {
        when (alreRelDataRes) {
            is NetworkResponse.Error -> {
                AppUtils.logDebug(TAG, "error is ${alreRelDataRes.exception.message}")
                mBinding.progressLayout.progressBar?.visibility = View.GONE
            }
            is NetworkResponse.Loading -> {
                AppUtils.logDebug(TAG, "Loading")
                mBinding.progressLayout.progressBar?.visibility = View.VISIBLE
            }
            is NetworkResponse.Success<AlreRelDataResponse> -> {
                alreRelDataRes.data?.let { data ->
                    mBinding.progressLayout.progressBar?.visibility = View.GONE
                    // This needs onCreateView to have set swipeRefreshLayout first, because the !!
                    // throws on null.
                    if (swipeRefreshLayout?.isRefreshing!!) {
                        swipeRefreshLayout?.isRefreshing = false
                    }
                    // For example, onRefresh calls loadVideos(null, true), which sets
                    // viewModel.isLoadMore to true. The videos reply then arrives with isLoadMore
                    // false and takes this branch. Search replies always arrive with true and go
                    // to the else branch.
                    if (isLoadMore == false && viewModel.isLoadMore) {
                        // The stored page is shown, and its next page token kept for paging.
                        viewModel.pageToken = data.nextPageToken
                        viewModel.doGetAllItems(requireContext())
                    } else {
                        viewModel.pageToken = data.nextPageToken
                        // An empty page still advances pageToken but leaves the list as it was.
                        if (data.items.isNotEmpty()) {
                            adapter.setItems(
                                data.items as ArrayList<Items>,
                                viewModel.isLoadMore
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.y_tube_comedy_fragment,
            container,
            false
        )
        // Kept in a field so handleVideosResponse and onRefresh can stop the spinner.
        swipeRefreshLayout = mBinding.refreshLayout
        swipeRefreshLayout?.let { ViewBindingAdapter.setRefreshColors(it) }
        swipeRefreshLayout?.setOnRefreshListener(this)
        return mBinding.root
    }

    override fun onItemClick(view: View, mItem: Items) {
        val parentFragment = parentFragment
        when (parentFragment) {
            is OnlineVideoFragment -> {
                // Items with ids a, b and c give "a:b:c", and a null id becomes "null". If the
                // parent is not an OnlineVideoFragment, the click does nothing.
                val videosId = adapter.currentList.joinToString(":") { it.videoId.toString() }
                parentFragment.playVideo(mItem, videosId)
            }
        }

    }

    override fun onRefresh() {
        // Key 103 is used for both the check and the save. The timestamp is saved only after a
        // load has been started.
        if (ViewBindingAdapter.shouldRefresh(requireContext(), 103)) {
            loadVideos(null, true)
            ViewBindingAdapter.saveTimestamp(requireContext(), 103)
        } else {
            // No request is made here, so no response will clear the spinner; it is stopped after
            // 1000 ms instead.
            Handler(Looper.getMainLooper()).postDelayed({
                swipeRefreshLayout?.isRefreshing = false
            }, 1000)
        }
    }

    companion object {
        const val FIRST_PAGE: Int = 0
    }
}
