/*
 * Shows reel videos in a ViewPager2 and adjusts the host MainActivity while they are visible.
 * onAttach stores the host, onCreateView inflates the data-binding layout, sets the activity
 * title, attaches a ReelsAdapter and feeds it the video file names, and onStart hides host
 * controls. The code relies on Android's lifecycle order of onAttach, then onCreateView, then
 * onStart, because mainActivity is only assigned in onAttach.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.navigation_fragment.online_music.reels

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.MainActivity
import app.ui.binding.ViewPagerBinding
import v4.ReelsAdapter

class ReelsFragment : Fragment() {

    private val viewModel: ReelsViewModel by viewModels()
    lateinit var mainActivity: MainActivity

    lateinit var mBinding: ViewPagerBinding
    lateinit var mViewPager: ViewPager2
    lateinit var mViewPagerAdapter: ReelsAdapter
    /**
     * Names are added to the adapter in list order, so page index 0 shows "1.mp4" and index 20
     * shows "21.mp4".
     */
    var videoNames: ArrayList<String>  = arrayListOf(
        "1.mp4",
        "2.mp4",
        "3.mp4",
        "4.mp4",
        "5.mp4",
        "6.mp4",
        "7.mp4",
        "8.mp4",
        "9.mp4",
        "10.mp4",
        "11.mp4",
        "12.mp4",
        "13.mp4",
        "14.mp4",
        "15.mp4",
        "16.mp4",
        "17.mp4",
        "18.mp4",
        "19.mp4",
        "20.mp4",
        "21.mp4",
    )
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.reels_fragment,  container, false)

        // Without this call the framework does not call onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true)
        // mainActivity is lateinit, so it must be assigned in onAttach before this runs, or access throws
        // UninitializedPropertyAccessException.
        mainActivity.setTitle(getString(R.string.videos))

        mViewPager = mBinding.viewPager
        // A new adapter is built on every onCreateView, so a recreated view starts empty and the
        // loop below does not duplicate entries.
        mViewPagerAdapter = ReelsAdapter(this)
        mViewPager.adapter = mViewPagerAdapter

        for (video in videoNames) {
            // Each name is appended and then announced at index size - 1, so 21 names give 21
            // single-item inserts at positions 0 through 20.
            mViewPagerAdapter.videos.add(video)
            mViewPagerAdapter.notifyItemInserted(mViewPagerAdapter.videos.size - 1)
        }

        return mBinding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        mainActivity = context as MainActivity
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing removes the menu items the host has already added, leaving an empty menu while
        // reels are shown.
        menu.clear()
    }


    override fun onStart() {
        super.onStart()

        // Hide the main screen's tab bar, search and cast controls while reels are shown
        mainActivity.mBinding.appBarMain.tabLayout.visibility = View.GONE
        mainActivity.mBinding.appBarMain.toolbarMain.searchLayout.visibility = View.GONE
        mainActivity.mBinding.appBarMain.toolbarMain.castBtn.visibility = View.GONE
    }
}
