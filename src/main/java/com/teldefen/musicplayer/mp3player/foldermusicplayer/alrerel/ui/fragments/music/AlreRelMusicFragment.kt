package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.music

import adapters.ItemAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import app.scroll.ViewBindingAdapter
import app.ui.binding.VideoFeedBinding
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.AlreRelDataResponse
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.NetworkResponse
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.navigation_fragment.online_music.video.OnlineVideoFragment
import app.ui.binding.listeners.ItemClickListener

class AlreRelMusicFragment : Fragment(), ItemClickListener<Items>,
    SwipeRefreshLayout.OnRefreshListener {

    private val TAG = AlreRelMusicFragment::class.java.simpleName
    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    private lateinit var mBinding: VideoFeedBinding

    val viewModel: AlreRelMusicViewModel by viewModels()

    private var itemAdapter = ItemAdapter(this)

    private val refreshHandler = Handler(Looper.getMainLooper())
    private val refreshRunnable = Runnable { onRefresh() }


    /*
     * Method to setup Recycler View with Adapter.
     * */
    fun setupRecyclerView(loadDataFirstTime: Boolean) {
        val linearLayoutManager = LinearLayoutManager(context)

        mBinding.recyclerView.layoutManager = linearLayoutManager
        val scrollListener = PaginationScrollListener(linearLayoutManager, this)

        mBinding.recyclerView.clearOnScrollListeners()
        mBinding.recyclerView?.addOnScrollListener(scrollListener)

        mBinding.recyclerView.adapter = itemAdapter


        // On a first load the view model fetches everything. Otherwise the cached items are pushed
        // back into the adapter, and nothing is shown if the cache is empty or null.
        if (loadDataFirstTime) {
            viewModel.doGetAllItems(requireContext())
        } else {
            val mList = viewModel.itemsLiveData.value
            if (mList != null && mList.size > 0) {
                itemAdapter.setItems(mList, true)
            }
        }
    }

    /**
     * Method to stop performing SwipeToRefresh
     * */
    private fun stopLoading() {
        swipeRefreshLayout?.isRefreshing = false
    }

    /**
     * A null token starts from the first page. The part string asks for snippet, statistics,
     * content details and status of the most popular chart.
     */
    fun fetchVideos(token: String?, refreshing: Boolean) {
        // Token and refreshing flag are stored before the request because handleResponse reads
        // them back when the result arrives.
        viewModel.pageToken = token
        viewModel.refreshing = refreshing


        val videosPart = "snippet,statistics,contentDetails,status"
        val videosChart = "mostPopular"


        viewModel.getVideos(requireContext(), videosPart, videosChart, token)
    }

    override fun onStart() {
        super.onStart()

        // The layout is rebuilt and data reloaded on every onStart, so returning to the fragment
        // fetches all items again. Each call also replaces the scroll listener on the same
        // RecyclerView.
        setupRecyclerView(true)


        viewModel.loadingLiveData.removeObservers(this)
        viewModel.loadingLiveData.observe(this, {
            mBinding.progressBarLayout.progressBar.isVisible = it
        })


        viewModel.itemsLiveData.removeObservers(this)
        viewModel.itemsLiveData.observe(this, {
            // Any new list in itemsLiveData is shown and ends a pull-to-refresh, including lists
            // loaded by doGetAllItems.
            itemAdapter.setItems(it, true)
            stopLoading()
        })

        viewModel.resultLiveData.removeObservers(this)
        viewModel.resultLiveData.observe(this, {
            // While a search is shown its pages are submitted like pagination pages.
            handleResponse(it, !viewModel.searchQuery.isNullOrEmpty())
        })
    }

    /**
     * Method to handle response.
     *
     * @param alreRelDataRes : response
     * @param isTokenAvailable: If token is not available own query to continue pagination
     * */
    fun handleResponse(
        alreRelDataRes: NetworkResponse<AlreRelDataResponse>,
        isTokenAvailable: Boolean
    ) {
        when (alreRelDataRes) {
            is NetworkResponse.Success -> {
                val mResponse = alreRelDataRes.data
                if (mResponse != null) {
                    mBinding.progressBarLayout.progressBar.isVisible = false

                    // The non-null assertion relies on onCreateView having set swipeRefreshLayout
                    // before any response is observed.
                    if (swipeRefreshLayout!!.isRefreshing) {
                        stopLoading()
                    }

                    // A page is submitted only for pagination (token given) or a non-refresh
                    // fetch. A plain refresh result instead reloads the full list through
                    // doGetAllItems.
                    if (isTokenAvailable || !viewModel.refreshing) {
                        viewModel.pageToken = mResponse.nextPageToken

                        if (mResponse.items.size > 0) {
                            itemAdapter.setItems(
                                mResponse.items as ArrayList<Items>,
                                viewModel.refreshing
                            )
                        }
                    } else {
                        // The stored page is shown, and its next page token kept for paging.
                        viewModel.pageToken = mResponse.nextPageToken
                        viewModel.doGetAllItems(requireContext())
                    }
                }
            }
            is NetworkResponse.Error -> {
                AppUtils.logDebug(TAG, "error is " + alreRelDataRes.exception.message)
                mBinding.progressBarLayout.progressBar.isVisible = false
            }
            is NetworkResponse.Loading -> {

                AppUtils.logDebug(TAG, "Loading")
                mBinding.progressBarLayout.progressBar.isVisible = true
            }

        }
    }


    fun search(searchText: String, token: String?, refreshing: Boolean) {
        // An empty query sends no request and leaves the stored token and flag unchanged.
        if (searchText.isNotEmpty()) {
            viewModel.pageToken = token
            viewModel.refreshing = refreshing


            viewModel.doSearchAndGetVideos(requireContext(), "id", searchText, token)

        } else {
            Toast.makeText(context, "please enter search data", Toast.LENGTH_LONG).show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.y_tube_music_fragment,
            container,
            false
        )

        swipeRefreshLayout = mBinding.swipeRefresh
        swipeRefreshLayout?.let { ViewBindingAdapter.setRefreshColors(it) }
        swipeRefreshLayout?.setOnRefreshListener(this)

        return mBinding.root
    }

    override fun onDestroyView() {
        refreshHandler.removeCallbacks(refreshRunnable)
        super.onDestroyView()
    }

    override fun onItemClick(view: View, mItem: Items) {
        (parentFragment as? OnlineVideoFragment)?.let { videoFragment ->
            val currentItems = itemAdapter?.currentList
            val videosId = StringBuilder()
            // Video ids of the whole current list are joined with ":" and no trailing separator,
            // e.g. ids a, b, c give "a:b:c". An empty list gives an empty string.
            currentItems?.forEachIndexed { index, item ->
                videosId.append(if (index != currentItems.size - 1) item.videoId + ":" else item.videoId.toString())
            }
            videoFragment.playVideo(mItem, videosId.toString())
        }
    }

    override fun onRefresh() {
        if (ViewBindingAdapter.shouldRefresh(requireContext(), 101)) {
            fetchVideos(null, true)
            ViewBindingAdapter.saveTimestamp(requireContext(), 101)
        } else {
            // Until an hour has passed since the last refresh, it is retried every 1000 ms on the main
            // thread with no retry limit. The spinner stays visible while waiting.
            refreshHandler.postDelayed(refreshRunnable, 1000)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        fun newInstance(sectionNumber: Int): AlreRelMusicFragment {
            // The section number is passed as an argument so it survives the fragment being
            // recreated.
            return AlreRelMusicFragment().apply {
                arguments = Bundle().apply {
                    putInt("section_number", sectionNumber)
                }
            }
        }

    }
}
