/*
 * Shows a paged list of video items in a pull-to-refresh RecyclerView, driven by
 * AlreRelSportsViewModel. On start it wires the list, asks the view model for stored items and
 * observes three LiveData streams: popular-video results, search results and stored items; on stop
 * those observers and the scroll listeners are removed again. Network results go through
 * handleResponse, which toggles the progress bar, ends the refresh spinner, keeps the next page
 * token and either hands items to the adapter or reloads stored items. A tapped item is passed
 * with every listed video id to the parent OnlineVideoFragment.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.sports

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
import app.ui.binding.SwipeListBaseBinding
import app.scroll.ViewBindingAdapter
import app.ui.binding.listeners.ItemClickListener

class AlreRelSportsFragment : Fragment(), ItemClickListener<Items>, SwipeRefreshLayout.OnRefreshListener {
    private lateinit var mBinding : SwipeListBaseBinding
    private var swipeRefresh : SwipeRefreshLayout? = null
    private val TAG: String = AlreRelSportsFragment::class.java.simpleName
    val viewModel: AlreRelSportsViewModel by viewModels()

    /**
     * The adapter is a fragment field, so it outlives view recreation and is reattached in each
     * setUpRecycler call.
     */
    var adapter: ItemAdapter = ItemAdapter(this)
    private val refreshHandler = Handler(Looper.getMainLooper())
    /**
     * A single Runnable instance is kept so that onDestroyView can cancel exactly the retry that
     * onRefresh posted.
     */
    private val refreshRetry = Runnable { onRefresh() }

    override fun onRefresh() {
        // Refresh is throttled per action id 105; when the guard refuses, the request is retried
        // every second until shouldRefresh allows it, so a swipe is never dropped, only delayed.
        if(ViewBindingAdapter.shouldRefresh(requireContext(), 105)){
            // A null page token requests the first page, and isFresh set to true routes the result
            // into the else branch of handleResponse.
            fetchVideos(null,true)
            ViewBindingAdapter.saveTimestamp(requireContext(), 105)
        }else{
            refreshHandler.postDelayed(refreshRetry, 1000)
        }
    }

    companion object{
        /**
         * Threshold for the item count of a page; only pages with more items than this reach the
         * adapter.
         */
        const val DEFAULT_VALUE = 0
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        mBinding = DataBindingUtil.inflate(inflater, R.layout.y_tube_sports_fragment,container, false)
        swipeRefresh = mBinding.refreshLayout
        swipeRefresh?.let { ViewBindingAdapter.setRefreshColors(it) }
        swipeRefresh?.setOnRefreshListener(this)
        return mBinding.root
    }

    override fun onDestroyView() {
        // Dropping the pending retry keeps onRefresh from firing, and fetching, after the view is
        // gone.
        refreshHandler.removeCallbacks(refreshRetry)
        super.onDestroyView()
    }

    fun setUpRecycler(isObserveData: Boolean) {
        // The layout manager is set first because the scroll listener on the next line casts it
        // back to LinearLayoutManager.
        mBinding.videoList.layoutManager = LinearLayoutManager(context)
        mBinding.videoList.addOnScrollListener(PaginationScrollListener(mBinding.videoList.layoutManager as LinearLayoutManager, this))
        mBinding.videoList.adapter = adapter
        // With true, the items arrive through the items observer registered in onStart; otherwise
        // whatever list the view model already holds is shown directly, and a null or empty list
        // leaves the adapter as it is.
        if(isObserveData)viewModel.doGetAllItems(requireContext())
        else{
            var items = viewModel.items.value
            if (items != null && items.size > 0) {
                adapter.setItems(items,true)
            }
        }
    }

    fun fetchVideos(pageToken : String?,isFresh:Boolean) {

        // Token and flag are stored on the view model before the request, because handleResponse
        // reads isFresh when the result comes back.
        viewModel.nextPageToken = pageToken
        viewModel.isFresh = isFresh
        viewModel.getVideos(requireContext(), "snippet,statistics,contentDetails,status","mostPopular",pageToken)

    }

    fun searchVideos(searchText : String,pageToken: String?,isFresh: Boolean){
       // Empty search text only shows a toast and sends no request.
       if(searchText.length > 0){
           viewModel.nextPageToken = pageToken
           viewModel.isFresh = isFresh
           viewModel.doSearchAndGetVideos(requireContext(),"id",searchText,pageToken)
       }else{
           Toast.makeText(context,"please enter search data", Toast.LENGTH_LONG).show()
       }
    }

    override fun onStart(){
        super.onStart()
        setUpRecycler(true)
        // Observers are registered on every start and removed in onStop, so repeated start and
        // stop cycles never stack duplicates.
        viewModel.videosResult.observe(this) { alreRelDataRes->
            handleResponse(alreRelDataRes,true)
        }
        viewModel.items.observe(this) {
            if (it != null) {
                adapter.setItems(it,true)
            }
        }
        viewModel.searchVideosResult.observe(this) { alreRelDataRes->
            handleResponse(alreRelDataRes,false)
        }
    }

    override fun onStop() {
        super.onStop()
        viewModel.videosResult.removeObservers(this)
        viewModel.items.removeObservers(this)
        viewModel.searchVideosResult.removeObservers(this)
        mBinding.videoList.clearOnScrollListeners()
    }

    fun handleResponse(alreRelDataRes: NetworkResponse<AlreRelDataResponse>,isAllSearch : Boolean) {
        when (alreRelDataRes) {
            is NetworkResponse.Loading -> {
                AppUtils.logDebug(TAG,"Loading")
                mBinding.progressLayout.progressBar.visibility = View.VISIBLE
            }
            is NetworkResponse.Success -> {
                val data = alreRelDataRes.data
                if (data != null) {
                    mBinding.progressLayout.progressBar?.visibility = View.GONE
                    if (swipeRefresh?.isRefreshing!!) {
                        swipeRefresh?.isRefreshing = false
                    }
                    // Search results always take the first branch, as do popular results while
                    // paging with isFresh false; only a fresh popular result takes the else
                    // branch.
                    if(!isAllSearch || !viewModel.isFresh){
                        viewModel.nextPageToken = data.nextPageToken
                        // An empty page leaves the adapter untouched, but its token is still kept
                        // above.
                        if (data.items.size > DEFAULT_VALUE) {
                            adapter.setItems(data.items as ArrayList<Items>,viewModel.isFresh)
                        }
                    }else{
                        // The stored page is shown, and its next page token kept for paging.
                        viewModel.nextPageToken = data.nextPageToken
                        viewModel.doGetAllItems(requireContext())
                    }
                }
            }
            is NetworkResponse.Error -> {
                // On error the list stays as it was, and only the progress bar is hidden.
                AppUtils.logDebug(TAG, "error is " + alreRelDataRes.exception.message)
                mBinding.progressLayout.progressBar.visibility = View.GONE
            }
        }
    }

    override fun onItemClick(view: View, mItem: Items) {
        val parentFragment = parentFragment
        // Clicks do nothing unless the fragment is hosted inside OnlineVideoFragment.
        if (parentFragment != null && parentFragment is OnlineVideoFragment) {
            val items = adapter.currentList
            val videosId = StringBuilder()
            for ((i, item1) in items.withIndex()) {
                // The separator is skipped for the last index, so ids a, b and c give "a:b:c" with
                // no trailing colon.
                videosId.append(if (i != items.size.minus(1)) (item1 as Items).videoId + ":" else item1.videoId)
            }

            parentFragment.playVideo(mItem,videosId.toString())
        }
    }

}
