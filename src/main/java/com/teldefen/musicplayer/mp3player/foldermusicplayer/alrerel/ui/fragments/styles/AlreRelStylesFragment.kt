/*
 * Shows a list of video items in a swipe-to-refresh list and moves data between a view model and
 * an item adapter. onCreateView inflates the layout and hooks up the refresh listener. onStart
 * then calls loadItems(true) and registers fresh observers on three view-model streams, whose
 * results go through handleVideosResponse or straight into the adapter. fetchVideos and
 * searchVideos write the page token and replace flag into the view model before asking it for
 * data, and handleVideosResponse reads that flag back to choose between reloading stored items and
 * handing the new page to the adapter. A click passes the item and the joined ids of the whole
 * list to the parent when it is an OnlineVideoFragment.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.styles

import adapters.ItemAdapter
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
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import app.ui.binding.SwipeRecycleBaseBinding
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.AlreRelDataResponse
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.NetworkResponse
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.navigation_fragment.online_music.video.OnlineVideoFragment
import app.scroll.ViewBindingAdapter
import app.ui.binding.listeners.ItemClickListener

class AlreRelStylesFragment: Fragment(), ItemClickListener<Items>,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in onCreateView; loadItems and handleVideosResponse read it, so they must not run before
     * the view exists.
     */
    private lateinit var mBinding: SwipeRecycleBaseBinding
    private val TAG: String = AlreRelStylesFragment::class.java.simpleName
    /**
     * Copied from the binding in onCreateView; handleVideosResponse and onRefresh use it to stop
     * the refresh spinner.
     */
    private var swipeRefresh: SwipeRefreshLayout? = null

    val viewModel: AlreRelStylesViewModel by viewModels()

    /**
     * Created with this fragment as its click listener; loadItems attaches this same instance to
     * the list on every call.
     */
    private val adapter = ItemAdapter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.y_tube_styles_fragment,
            container,
            false
        )
        swipeRefresh = mBinding.refreshLayout
        swipeRefresh?.run {
            ViewBindingAdapter.setRefreshColors(this)
        }
        swipeRefresh?.setOnRefreshListener(this)
        return mBinding.root
    }

    /*
     * Load items for display.
     * @param useSaved : true to load all items through the view model,
     * false to show the items the view model already holds
     * */
    fun loadItems(useSaved: Boolean) {
        // A new layout manager is made on each call, and the scroll listener below is given this
        // same manager.
        val manager = LinearLayoutManager(context)
        mBinding.videoList?.layoutManager = manager
        // Earlier scroll listeners are cleared first, so repeated calls do not stack listeners.
        mBinding.videoList?.clearOnScrollListeners()
        mBinding.videoList?.addOnScrollListener(PaginationScrollListener(manager, this))
        mBinding.videoList.adapter = adapter
        if (useSaved) {
            // The result arrives later through the allItems observer that onStart registers right
            // after this call.
            viewModel.doGetAllItems(requireContext())
        } else {
            // Show the items already held by the view model, if there are any
            val items = viewModel.allItems.value as ArrayList<Items>?
            if (items != null && items.size > DEFAULT_VALUE) {
                adapter.setItems(items, true)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so each return to the fragment asks the view model for all
        // items again.
        loadItems(true)

        // Observers from an earlier start are removed before new ones are added, so each stream
        // has one observer from this fragment and no callback runs twice.
        viewModel.videosResponse.removeObservers(this)
        viewModel.allItems.removeObservers(this)
        viewModel.searchVideosResponse.removeObservers(this)
        // Plain fetch results are handled with isSwipeRefresh false, and search results further
        // down with true; that flag picks the branch in handleVideosResponse.
        viewModel.videosResponse.observe(this) { videosDataRes ->
            handleVideosResponse(videosDataRes, false)
        }
        viewModel.allItems.observe(this) { items ->
            if (items != null && items.size > DEFAULT_VALUE) {
                adapter.setItems(items as ArrayList<Items>, true)
            }
        }
        viewModel.searchVideosResponse.observe(this) { videosDataRes ->
            handleVideosResponse(videosDataRes, true)
        }
    }

    /**
     * Updates the loading view and the list for a network result
     **/
    fun handleVideosResponse(alreRelDataRes: NetworkResponse<AlreRelDataResponse>, isSwipeRefresh: Boolean) {
        // Every branch writes to mBinding, so this must only run while the view exists.
        when (alreRelDataRes) {
            is NetworkResponse.Success -> {
                // A Success whose data is null changes nothing, and the progress bar stays as it
                // was.
                alreRelDataRes.data?.let { data ->
                    mBinding.toolbarPanel.progressBar?.visibility = View.GONE
                    if (swipeRefresh?.isRefreshing!!) {
                        swipeRefresh?.isRefreshing = false
                    }
                    // Example: onRefresh calls fetchVideos(null, true), which sets replaceItems to
                    // true. Its success arrives through videosResponse with isSwipeRefresh false
                    // and lands here, reloading the stored items. A search result always goes to
                    // the else branch.
                    if (!isSwipeRefresh && viewModel.replaceItems) {
                        // The stored page is shown, and its next page token kept for paging.
                        viewModel.nextPageToken = data.nextPageToken
                        viewModel.doGetAllItems(requireContext())
                    } else {
                        viewModel.nextPageToken = data.nextPageToken
                        // An empty page still updates the token but leaves the list untouched.
                        if (data.items.size > DEFAULT_VALUE) {
                            adapter.setItems(
                                data.items as ArrayList<Items>,
                                viewModel.replaceItems
                            )
                        }
                    }
                }
            }
            is NetworkResponse.Error -> {
                // Only the message is logged and the progress bar hidden; the list keeps its
                // items.
                AppUtils.logDebug(TAG, "error is ${alreRelDataRes.exception.message}")
                mBinding.toolbarPanel.progressBar?.visibility = View.GONE
            }
            is NetworkResponse.Loading -> {
                AppUtils.logDebug(TAG, "Loading")
                mBinding.toolbarPanel.progressBar?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Load the most popular videos
     **/
    fun fetchVideos(pageToken: String?, replaceItems: Boolean) {
        // Token and flag are stored before the request, so handleVideosResponse sees the flag of
        // the latest request.
        viewModel.nextPageToken = pageToken
        viewModel.replaceItems = replaceItems
        // The part list and chart name are passed as fixed strings, with pageToken null for the
        // first page.
        viewModel.getVideos(
            requireContext(), "snippet,statistics,contentDetails,status", "mostPopular", pageToken
        )
    }

    /**
     * Search items through network calls
     **/
    fun searchVideos(searchText: String,  pageToken: String?, replaceItems: Boolean) {
        // An empty query shows a toast and leaves the view model state unchanged.
        if (searchText.isNotEmpty()) {
            // api call with pageToken
            viewModel.run {

                nextPageToken = pageToken
                this.replaceItems = replaceItems
                // Results come back through searchVideosResponse and are handled with
                // isSwipeRefresh true.
                doSearchAndGetVideos(requireContext(), "id", searchText, pageToken)
            }
        } else {
            Toast.makeText(context,"please enter search data", Toast.LENGTH_LONG).show()
        }
    }


    override fun onItemClick(view: View, mItem: Items) {
        // Any other parent, or no parent, ignores the click.
        val parentFragment = parentFragment
        when (parentFragment) {
            is OnlineVideoFragment -> parentFragment.playVideo(mItem, getImages())
        }
    }


    /**
     * Joins the video ids of the given items with ':'
     * @param listItems : Items whose video ids are joined
     **/
    private fun getImages(listItems: List<Items>? = adapter.currentList) = buildString {
        // Example: ids "a", "b", "c" give "a:b:c", since only the last id has no trailing colon; a
        // single item gives its id alone, and a null or empty list appends nothing.
        listItems?.forEachIndexed { index, items ->
            append(if (index != listItems.size - 1) {
                "${items.videoId}:"
            } else {
                "${items.videoId}"
            })
        }
    }


    companion object {
        /**
         * Lists are used only when their size is greater than this, meaning only when they are not
         * empty.
         */
        const val DEFAULT_VALUE = 0
    }

    override fun onRefresh() {
        // When the check passes, the first page is fetched with no token and replaceItems true.
        // The time is then saved under the same key, so the next check sees it.
        if (ViewBindingAdapter.shouldRefresh(requireContext(), 106)) {
            fetchVideos(null, true)
            ViewBindingAdapter.saveTimestamp(requireContext(), 106)
        } else {
            // Otherwise no request is made, and the spinner is stopped after one second on the
            // main thread.
            Handler(Looper.getMainLooper()).postDelayed({
                swipeRefresh?.isRefreshing = false
            }, 1000)

        }
    }
}
