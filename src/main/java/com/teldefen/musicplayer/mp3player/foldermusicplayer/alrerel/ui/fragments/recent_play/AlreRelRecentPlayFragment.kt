/*
 * Shows recently played items from a local database in a swipe-to-refresh list and forwards clicks
 * to the enclosing OnlineVideoFragment. onCreateView inflates the layout and wires the refresh
 * control. onStart then sets up the list, starts a background database read and observes the view
 * model's recentPlays LiveData. loadRecentPlay and onRefresh both post their result to that
 * LiveData, whose observer fills the adapter and stops the spinner.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.recent_play

import adapters.ItemAdapter
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding.listeners.ItemClickListener
import app.click.ShuffleAndVideoClickListener
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.ApiClient
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.navigation_fragment.online_music.video.OnlineVideoFragment
import app.ui.binding.ListRefreshLayoutBinding
import app.ui.binding.TwoPanelBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.scroll.ViewBindingAdapter
import app.youtube.AlreRelRepository

class AlreRelRecentPlayFragment : Fragment(), ItemClickListener<Items>,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Holds recentPlays, which the background reads post to and onStart observes.
     */
    private val viewModel: YTubeRecentPlayViewModel by viewModels()
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private lateinit var mBinding: ListRefreshLayoutBinding
    /**
     * Built once per fragment instance with this fragment as its click listener, so the same
     * adapter and its items are reused across restarts.
     */
    private val homeAdapter = ItemAdapter(this)
    override fun onStart() {
        super.onStart()
        // This runs on every start, so each return to the fragment reloads from the database.
        loadRecentPlay(true)
        // Earlier observers are removed first, so repeated onStart calls keep a single observer
        // instead of adding one per start and calling setItems several times per update.
        viewModel.recentPlays?.removeObservers(this)
        viewModel.recentPlays?.observe(this) { recentItems ->
            homeAdapter.setItems(recentItems, true)
            // The spinner is cleared here, once data arrives, rather than in onRefresh.
            swipeRefreshLayout?.isRefreshing = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.y_tube_recent_play_fragment, container, false
        )
        swipeRefreshLayout = mBinding.refreshLayout
        swipeRefreshLayout?.let { ViewBindingAdapter.setRefreshColors(it) }
        swipeRefreshLayout?.setOnRefreshListener(this)

        return mBinding.root
    }

    /**
     * Uses mBinding, so it must run after onCreateView; onStart meets this. The layout manager and
     * adapter are reassigned on each call.
     */
    fun loadRecentPlay(refresh: Boolean) {
        viewModel.setVideos(true)
        val linearLayoutManager = LinearLayoutManager(context)
        mBinding.recyclerView.layoutManager = linearLayoutManager
        // Recent plays are read from the database in one piece, so no paging listener is added.
        mBinding.recyclerView.adapter = homeAdapter
        // Taken on the main thread before launching, because requireContext throws if the fragment
        // is no longer attached.
        val context = requireContext()
        // Runs in viewModelScope on the IO dispatcher, so the database read happens off the main
        // thread.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            if (context != null) {
                val alrerelRepository =
                    AlreRelRepository(ApiClient.doGetApiService(context))
                val itemDao = alrerelRepository.getDatabase(context).itemDao
                val recentItems = itemDao.getRecentItems()
                if (recentItems != null) {
                    // postValue is used because this runs on a background thread; the observer
                    // then receives the value on the main thread.
                    viewModel.recentPlays.postValue(recentItems)
                }
            }
        }
    }

    /**
     * Repeats the database read without touching the layout manager or adapter; the observer in
     * onStart turns the spinner off.
     */
    override fun onRefresh() {
        viewModel.setVideos(true)
        val context = requireContext()
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            if (context != null) {
                val alrerelRepository =
                    AlreRelRepository(ApiClient.doGetApiService(context))
                val itemDao = alrerelRepository.getDatabase(context).itemDao
                val recentItems = itemDao.getRecentItems()
                if (recentItems != null) {
                    viewModel.recentPlays.postValue(recentItems)
                }
            }
        }
    }

    /**
     * Clicks do nothing unless the parent fragment is an OnlineVideoFragment.
     */
    override fun onItemClick(view: View, item: Items) {
        val videoFragment = parentFragment
        if (videoFragment != null && videoFragment is OnlineVideoFragment) {
            when (view.id) {
                R.id.yvlil_menu_img -> {
                    val layoutInflater = videoFragment.layoutInflater
                    val binaryBinding = TwoPanelBinding.inflate(layoutInflater)
                    binaryBinding.topPanel?.setBackgroundColor(
                        videoFragment.resources.getColor(videoFragment.mainActivity.getThemeColor())
                    )
                    // The popup is wrapped in a Ref so ShuffleAndVideoClickListener receives the
                    // same holder.
                    val popupWindow = Ref.ObjectRef<PopupWindow>()
                    popupWindow.element = PopupWindow(
                        binaryBinding.root,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        true
                    )
                    // A background drawable is set together with outside-touchable so that touches
                    // outside the popup can close it.
                    popupWindow.element?.setBackgroundDrawable(BitmapDrawable())
                    popupWindow.element?.isOutsideTouchable = true
                    // Show the menu just below the clicked view
                    AppUtils.getViewRect(view)?.let {
                        popupWindow.element?.dismiss()
                        // With TOP or LEFT gravity, the offsets place the popup's top-left corner
                        // at the view's bottom-left. If getViewRect returns null, the popup is not
                        // shown.
                        popupWindow.element?.showAtLocation(
                            view,
                            Gravity.TOP or Gravity.LEFT, it.left, it.bottom
                        )
                    }
                    binaryBinding.bottomPanel?.setOnClickListener(
                        ShuffleAndVideoClickListener(popupWindow, item, videoFragment, 1)
                    )
                }

                else -> {
                    val list = homeAdapter.currentList
                    // Video ids of the whole list, separated by ':'
                    var videosId = ""
                    // For ids a, b and c this builds "a:b:c". One item gives "a", and an empty
                    // list leaves the string empty.
                    list.forEachIndexed { index, item ->
                        videosId += if (index != list.size - 1) {
                            item.videoId + ":"
                        } else {
                            item.videoId
                        }
                    }
                    // Passes both the clicked item and the ids of the whole current list.
                    videoFragment.playVideo(item, videosId)
                }
            }
        }
    }
}
