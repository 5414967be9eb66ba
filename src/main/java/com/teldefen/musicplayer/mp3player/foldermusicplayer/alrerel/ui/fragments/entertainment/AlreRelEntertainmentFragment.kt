/*
 * Shows a paged list of video items in a RecyclerView, fed by AlreRelEntertainmentViewModel, whose
 * LiveData streams the fragment observes from onStart. Responses for the popular list and for
 * searches both go through handleResponse. It toggles the progress bar, stores the next page token
 * on the view model, and either reloads the stored items or hands the page to the adapter.
 * getVideos and searchVideos set the view model's pageToken and reset before each request, so
 * handleResponse can read them when the result arrives. Item clicks pass the tapped item and every
 * listed id to a parent OnlineVideoFragment.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.entertainment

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
import adapters.ItemAdapter
import app.scroll.ViewBindingAdapter
import app.ui.binding.listeners.ItemClickListener
import app.ui.binding.VideoListBaseBinding

class AlreRelEntertainmentFragment : Fragment(), ItemClickListener<Items>,
    SwipeRefreshLayout.OnRefreshListener {
    val TAG = AlreRelEntertainmentFragment::class.java.simpleName
    lateinit var mBinding: VideoListBaseBinding
    val viewModel by viewModels<AlreRelEntertainmentViewModel>()
    /**
     * Created once per fragment instance, so the same adapter and its items are reattached each
     * time loadItems runs.
     */
    var adapter = ItemAdapter(this)
    /**
     * Assigned in onCreateView and null before the view exists.
     */
    var swipeRefreshLayout: SwipeRefreshLayout? =null

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Rebuilds the layout manager and paging listener on every call. With refresh true, the stored
     * items are requested and arrive later through the allItems observer. Otherwise the view
     * model's current value is pushed at once.
     */
    fun loadItems(refresh: Boolean) {
        val layoutManager = LinearLayoutManager(context)
        mBinding.recyclerView?.layoutManager = layoutManager
        val endlessScrollListener = PaginationListener(layoutManager, this)
        // Old scroll listeners are cleared first so repeated calls don't leave several paging
        // listeners firing for one scroll.
        mBinding.recyclerView?.clearOnScrollListeners()
        mBinding.recyclerView?.addOnScrollListener(endlessScrollListener)
        mBinding.recyclerView.adapter = adapter
        if (refresh) {
            viewModel.doGetAllItems(requireContext())
        } else {
            val data = viewModel.allItems.value as ArrayList<Items>?
            if (data != null && data.size > 0) adapter.setItems(data, true)
        }
    }

    /**
     * A null pageToken, as onRefresh passes, means the request carries no page token.
     */
    fun getVideos(pageToken: String? = null, reset: Boolean) {
        viewModel.pageToken = pageToken
        viewModel.reset = reset
        viewModel.getVideos(
            requireContext(),
            "snippet,statistics,contentDetails,status",
            "mostPopular",
            pageToken
        )
    }

    override fun onStart() {
        super.onStart()
        loadItems(refresh = true)
        // Observers are tied to the fragment's lifecycle, so they survive stop and start. Removing
        // them first keeps a second onStart from adding duplicates that would handle each response
        // twice.
        viewModel.videos.removeObservers(this)
        viewModel.allItems.removeObservers(this)
        viewModel.searchVideos.removeObservers(this)
        viewModel.videos.observe(this) { handleResponse(it, false) }
        viewModel.allItems.observe(this) {
            val data = it as ArrayList<Items>?
            if (data != null && data.size > 0) adapter.setItems(data, viewModel.reset)
        }
        viewModel.searchVideos.observe(this) { handleResponse(it, true) }
    }

    /**
     * isRetry is true only for search responses. A non-search success with reset set stores the
     * token and refills the list through doGetAllItems. Any other success hands its items straight
     * to the adapter. An empty items list leaves the adapter unchanged.
     */
    fun handleResponse(alreRelDataRes: NetworkResponse<AlreRelDataResponse>, isRetry: Boolean) {
        when (alreRelDataRes) {
            is NetworkResponse.Success -> {
                val alreRelData = alreRelDataRes.data
                if (alreRelData != null) {
                    mBinding.progressBarLayout.progressBar?.visibility = View.GONE
                    // Stops the pull-to-refresh spinner only if it is showing.
                    if (swipeRefreshLayout?.isRefreshing!!) swipeRefreshLayout?.isRefreshing =
                        false
                    // A fresh (non-search) page is reloaded through the stored items
                    if (!isRetry && viewModel.reset) {
                        // The stored page is shown, and its next page token kept for paging.
                        viewModel.pageToken = alreRelData.nextPageToken
                        viewModel.doGetAllItems(requireContext())
                    } else {
                        viewModel.pageToken = alreRelData.nextPageToken
                        if (alreRelData.items.size > 0) {
                            val item = alreRelData.items as ArrayList<Items>
                            adapter.setItems(item, viewModel.reset)
                        }
                    }
                }
            }

            is NetworkResponse.Error -> {
                AppUtils.logDebug(TAG, "error is ${alreRelDataRes.exception.message}")
                mBinding.progressBarLayout.progressBar?.visibility = View.GONE
            }

            is NetworkResponse.Loading -> {
                AppUtils.logDebug(TAG, "Loading")
                mBinding.progressBarLayout.progressBar?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Empty text only shows a toast; no request is sent and the view model's pageToken and reset
     * keep their old values.
     */
    fun searchVideos(searchText: String, pageToken: String? = null, reset: Boolean) {
        if (searchText.isNotEmpty()) {
            viewModel.pageToken = pageToken
            viewModel.reset = reset
            viewModel.doSearchAndGetVideos(requireContext(), "id", searchText, pageToken)
        } else {
            Toast.makeText(context, "please enter search data", Toast.LENGTH_LONG).show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.y_tube_entertainment_fragment,
            container,
            false
        )
        // Kept in a field so handleResponse and onRefresh can stop its spinner.
        swipeRefreshLayout=mBinding.swipeRefresh
        swipeRefreshLayout?.let { ViewBindingAdapter.setRefreshColors(it) }
        swipeRefreshLayout?.setOnRefreshListener(this)
        return mBinding.root
    }

    override fun onItemClick(view: View, mItem: Items) {
        // Colon-separated ids of every video currently in the list
        val videoList = StringBuilder()
        // Ids are collected only under an OnlineVideoFragment parent; under any other parent the
        // safe cast below yields null and the click does nothing. For example, items with ids a,
        // b, c give "a:b:c".
        when (parentFragment) {
            is OnlineVideoFragment -> {
                adapter.currentList.forEachIndexed { index, item ->
                    videoList.append(
                        if (index != adapter.currentList.size - 1) item.videoId.toString() + ":" else item.videoId.toString()
                    )
                }
            }
        }

        (parentFragment as? OnlineVideoFragment)?.playVideo(mItem, videoList.toString())

    }
    override fun onRefresh() {
        // The same key 102 is used to check and to save the timestamp, and it is saved only after
        // a request is sent. When refresh is refused, the spinner is stopped after a one-second
        // delay instead.
        if (ViewBindingAdapter.shouldRefresh(requireContext(), 102)) {
            getVideos(reset = true)
            ViewBindingAdapter.saveTimestamp(requireContext(), 102)
        } else
            Handler(Looper.getMainLooper()).postDelayed({
                swipeRefreshLayout?.isRefreshing = false
            }, 1000)
    }
}
