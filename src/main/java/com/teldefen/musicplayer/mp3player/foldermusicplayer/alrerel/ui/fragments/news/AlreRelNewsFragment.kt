/*
 * Shows a swipe-refreshable list of items in a RecyclerView, fed by three LiveData streams on
 * AlreRelNewsViewModel. onCreateView inflates the binding and wires the refresh layout, and
 * onActivityCreated fills the list and starts observing. Paging state (pageToken and isLoading)
 * lives on the view model: loadVideos and searchVideos set it before each request, and
 * handleResponse reads it back when the result arrives. Every network result passes through
 * handleResponse, which drives the progress bar and refresh spinner and either reloads the stored
 * items or hands the page to the adapter. Tapping an item passes it and the adapter's current list
 * to the parent OnlineVideoFragment.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.news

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
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.AlreRelDataResponse
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.NetworkResponse
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.navigation_fragment.online_music.video.OnlineVideoFragment
import app.ui.binding.ListRefreshBinding
import app.scroll.ViewBindingAdapter
import app.ui.binding.listeners.ItemClickListener
import app.alrerel.news.NewsPaginationListener
import app.alrerel.news.AlreRelNewsViewModel

class AlreRelNewsFragment : Fragment(), ItemClickListener<Items> ,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * The fragment itself, which implements ItemClickListener<Items>, is the adapter's constructor
     * argument.
     */
    private var adapter = ItemAdapter(this)
    private  var refreshLayout: SwipeRefreshLayout? = null
    private val TAG = AlreRelNewsFragment::class.java.simpleName
    /**
     * Assigned in onCreateView, so setupList and handleResponse must not run before it or the
     * lateinit access throws.
     */
    private lateinit var mBinding: ListRefreshBinding
    val viewModel by viewModels<AlreRelNewsViewModel>()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.y_tube_news_fragment, container, false)
        refreshLayout = mBinding.refreshLayout
        refreshLayout?.let { ViewBindingAdapter.setRefreshColors(it) }
        refreshLayout?.setOnRefreshListener(this)
        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The request starts before the observers below are attached, but LiveData gives a new
        // observer its latest value, so an early result is not lost.
        setupList(true)
        viewModel.newsResponse?.observe(viewLifecycleOwner) {
            handleResponse(it, false)
        }
        viewModel.itemsLiveData.observe(viewLifecycleOwner) {
            // A null or empty list is ignored and leaves the rows already shown.
            if (it != null && it.isNotEmpty()) {
                adapter.setItems(it, true)
            }
        }
        // Video results pass appendItems as true, so handleResponse always sends them down its
        // else branch.
        viewModel.videoResponse?.observe(viewLifecycleOwner) {
            handleResponse(it, true)
        }
    }

    /**
     * Passing true requests every item. Passing false issues no request and only reuses the value
     * already cached in itemsLiveData.
     */
    fun setupList(withLoadingState: Boolean) {
        val linearLayoutManager = LinearLayoutManager(activity)
        mBinding.recyclerView?.layoutManager = linearLayoutManager
        mBinding.recyclerView?.addOnScrollListener(
            NewsPaginationListener(
                linearLayoutManager,
                this
            )
        )
        mBinding.recyclerView.adapter = adapter
        if (withLoadingState) {
            viewModel.doGetAllItems(requireActivity())
        } else {
            val loadedItems = viewModel.itemsLiveData.value
            if (loadedItems != null && loadedItems.isNotEmpty()) {
                adapter.setItems(loadedItems, true)
            }
        }
    }

    override fun onItemClick(view: View, mItem: Items) {
        val fragment = parentFragment
        if (fragment is OnlineVideoFragment) {
            fragment.playVideo(mItem, viewModel.getAllNewsVideos(adapter?.currentList))
        }
    }

    /**
     * The append flag is stored as isLoading, and handleResponse later passes it to
     * adapter.setItems as the second argument.
     */
    fun loadVideos(pageToken: String?, append: Boolean) {
        viewModel.pageToken = pageToken
        viewModel.isLoading = append
        viewModel.getVideos(requireActivity(), "snippet,statistics,contentDetails,status", "mostPopular",pageToken)
    }
    /**
     * For example, onRefresh calls loadVideos(null, true), which sets isLoading to true. The video
     * Success then arrives with appendItems true, stores nextPageToken and calls setItems(items,
     * true). A news Success arriving while isLoading is true instead takes the first branch.
     */
    fun handleResponse(
        alreRelDataRes: NetworkResponse<AlreRelDataResponse>,
        appendItems: Boolean
    ) {

        if (alreRelDataRes is NetworkResponse.Success) {
            val response = alreRelDataRes.data
            response?.let {
                // This runs only when the Success carries non-null data, so a Success with null
                // data leaves the progress bar visible.
                mBinding.progressBarLayout.progressBar?.visibility = View.GONE
                if (refreshLayout?.isRefreshing!!) {
                    refreshLayout?.isRefreshing = false
                }

                if (!appendItems && viewModel.isLoading) {
                    // The stored page is shown, and its next page token kept for paging.
                    viewModel.pageToken = response.nextPageToken
                    viewModel.doGetAllItems(requireActivity())
                }
                else {
                    viewModel.pageToken = response.nextPageToken
                    // An empty page still stores its token but leaves the adapter unchanged.
                    if (response.items.isNotEmpty()) {
                        val items: ArrayList<Items> = response.items as ArrayList<Items>
                        adapter.setItems(
                            items,
                            viewModel.isLoading
                        )
                    }
                }
            }
        } else if (alreRelDataRes is NetworkResponse.Error) {
            // The error is only logged. Hiding both indicators stops the screen from staying busy,
            // and no message is shown to the user.
            AppUtils.logDebug(TAG, "error is ${alreRelDataRes.exception.message}")
            mBinding.progressBarLayout.progressBar?.visibility = View.GONE
            refreshLayout?.isRefreshing = false
        } else if (alreRelDataRes is NetworkResponse.Loading) {

            AppUtils.logDebug(TAG, "Loading")
            // Only a Success with data or an Error hides this again.
            mBinding.progressBarLayout.progressBar.visibility = View.VISIBLE
        }
    }

    fun searchVideos(searchText: String, pageToken: String?, appendItems: Boolean) {
        // Empty text makes no request and leaves pageToken and isLoading untouched.
        if (searchText.isNotEmpty()) {
            viewModel.pageToken = pageToken
            viewModel.isLoading = appendItems
            viewModel.doSearchAndGetVideos(requireActivity(), "id", searchText, pageToken)
        } else {
            Toast.makeText(activity, "please enter search data", Toast.LENGTH_LONG).show()
        }
    }

    override fun onRefresh() {
        // 104 is both the tab's item type and the key of its last refresh time.
        if (ViewBindingAdapter.shouldRefresh(requireActivity(), 104)) {
            // A null token asks for the first page, and true sets isLoading for the resulting
            // setItems call.
            loadVideos(null, true)
            ViewBindingAdapter.saveTimestamp(requireActivity(), 104)
        } else {
            // Within an hour of the last refresh no request starts, so the spinner is hidden after one second
            // instead of spinning indefinitely.
            Handler(Looper.getMainLooper()).postDelayed({
                refreshLayout?.isRefreshing = false
            }, 1000L)
        }
    }
}
