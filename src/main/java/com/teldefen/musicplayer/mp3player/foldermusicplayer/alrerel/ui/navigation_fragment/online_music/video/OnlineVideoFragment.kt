/*
 * Shows online video categories as tabbed pages and sends toolbar search, voice input and item
 * actions to whichever page is showing. onAttach stores the host MainActivity, which the view
 * setup, onResume, the menu and removeItem all use, so it has to run first. onCreateView builds
 * the ViewPager and TabLayout, and onCreateOptionsMenu builds the SearchView. The SearchView's
 * callbacks pass queries to filterFragment, which finds the visible page by its pager tag and
 * calls that page's own search or reload method. playVideo saves the item to recent play and then
 * opens the player activity, with the video's details as extras.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.navigation_fragment.online_music.video

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.speech.RecognizerIntent
import android.widget.PopupWindow
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.ToastEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.MainActivity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils
import com.teldefen.musicplayer.mp3player.foldermusicplayer.view_model.ShareViewModel
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Utils
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.AlreRelPlayerActivity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.comedy.AlreRelComedyFragment
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.education.AlreRelEducationFragment
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.entertainment.AlreRelEntertainmentFragment
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.music.AlreRelMusicFragment
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.news.AlreRelNewsFragment
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.recent_play.AlreRelRecentPlayFragment
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.sports.AlreRelSportsFragment
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.styles.AlreRelStylesFragment
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import app.ui.binding.TabPagerBaseBinding
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.BaseActivity
import onlinevideo.OnlineVideoPageChangeListener
import onlinevideo.OnlineVideoViewModel
import prefs.PreferenceStore as PreferenceUtils
import v4.AlreRelPagerAdapter

/**
 * The fragment implements the focus, query-text and close listeners so that onCreateOptionsMenu
 * can register this one object on the SearchView for all three.
 */
class OnlineVideoFragment: Fragment(), View.OnFocusChangeListener, SearchView.OnQueryTextListener, SearchView.OnCloseListener {
    private val viewModel: OnlineVideoViewModel by viewModels()
    private val shareViewModel: ShareViewModel by activityViewModels()
    private lateinit var mBinding: TabPagerBaseBinding
    /**
     * Set in onAttach by casting the context. Reading it before attach throws, and the cast fails
     * if the host is not a MainActivity.
     */
    lateinit var mainActivity:MainActivity
    /**
     * Stays null until onCreateOptionsMenu runs, which is why onFocusChange and onActivityResult
     * reach it with safe calls.
     */
    private var searchView: SearchView? = null
    private var searchMenuItem: MenuItem? = null
    /**
     * Assigned in onCreateView. currentFragment reads it, so calling filterFragment before the
     * view exists throws.
     */
    private lateinit var mViewPager: ViewPager
    private lateinit var mTabLayout: TabLayout

    companion object{
        /**
         * Takes the fragment as a parameter because it is static. It always dismisses an open
         * popup. Only for non-null items does it remove the recent-play entry, show a toast
         * joining two strings with a space, and refresh the visible page with an empty query.
         */
        @JvmStatic
        fun removeItem(
            popup: Ref.ObjectRef<PopupWindow?>,
            items: Items?,
            fragment: OnlineVideoFragment
        ) {
            if (popup.element!=null) popup.element!!.dismiss()
            if (items != null) {
                val viewModel = fragment.viewModel
                val context = fragment.requireContext()
                viewModel.doRemoveRecentPlayItem(context, items)

                fragment.mainActivity.showToast(fragment.getString(R.string.remove_from_playlist) + " " + fragment.getString(R.string.alert_title_success))
                // An empty string takes the non-search branch of filterFragment, so the page
                // reloads its normal list. A recent-play page, for example, reloads without the
                // removed item.
                fragment.filterFragment("")
            }
        }
    }
    /**
     * Rebuilds the tag that FragmentPagerAdapter gives each page
     * ("android:switcher:<containerId>:<position>"), so it only finds a page the pager has already
     * created; before that it returns null and callers do
     * nothing.
     */
    fun currentFragment() = childFragmentManager?.findFragmentByTag("android:switcher:" + mViewPager.id + ":" + mViewPager.currentItem)

    /**
     * A non-empty query is stored in the page's viewModel.searchQuery, and then that page's search
     * method runs. A null or empty query calls the page's own reload method instead. Each page
     * type passes its own boolean, and a page of any other type is left untouched.
     */
    fun filterFragment(query: String?) {
        currentFragment()?.let {
            if (it is AlreRelMusicFragment) {
                // The comparison with true treats null and "" alike: null?.isNotEmpty() is null,
                // which is not equal to true, so both go to the else branch.
                if (query?.isNotEmpty() == true) {
                    it.viewModel.searchQuery = query
                    it.search(query, null, true)
                } else {
                    // Only the music branch clears searchQuery on an empty query. The other
                    // branches keep their last query value.
                    it.viewModel.searchQuery = null
                    it.viewModel.doGetAllItems(it.requireContext())
                }
            }else if (it is AlreRelEntertainmentFragment) {
                if (query?.isNotEmpty() == true) {
                    it.viewModel.searchQuery = query
                    it.searchVideos(query, null, true)
                } else it.loadItems(true)
            }else if (it is AlreRelComedyFragment) {
                if (query?.isNotEmpty() == true) {
                    it.viewModel.searchQuery = query
                    it.searchVideos(query, null, false)
                } else it.initRecyclerView(false)
            }else if (it is AlreRelNewsFragment) {
                if (query?.isNotEmpty() == true) {
                    it.viewModel.searchQuery = query
                    it.searchVideos(query, null, false)
                } else it.setupList(false)
            }else if (it is AlreRelSportsFragment) {
                if (query?.isNotEmpty() == true) {
                    it.viewModel.searchQuery = query
                    it.searchVideos(query, null, true)
                } else it.setUpRecycler(false)
            }else if (it is AlreRelStylesFragment) {
                if (query?.isNotEmpty() == true) {
                    it.viewModel.searchQuery = query
                    it.searchVideos(query, null, true)
                } else it.loadItems(true)
            }else if (it is AlreRelEducationFragment) {
                if (query?.isNotEmpty() == true) {
                    it.viewModel.searchQuery = query
                    it.searchVideos(query, null, false)
                } else it.setupRecyclerView(true)
            }else if (it is AlreRelRecentPlayFragment) {
                // The recent-play page ignores the query and always reloads.
                it.loadRecentPlay(true)
            }
        }
    }
    /**
     * When the field loses focus, the action view collapses and the text is cleared without
     * submitting (false). The visible page then returns to its unfiltered list.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            searchMenuItem?.collapseActionView()
            searchView?.setQuery("", false)
            filterFragment(null)
        }
    }

    /**
     * Returning false without filtering means no search runs while typing. Filtering happens only
     * in onQueryTextSubmit.
     */
    override fun onQueryTextChange(query: String?): Boolean {
        return false
    }

    /**
     * Only a non-empty submission filters. Returning false lets the SearchView carry out its
     * default submit handling.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        val length = query?.length
        if (length!! > 0) filterFragment(query)
        return false
    }
    /**
     * The video id comes from Utils.getVideoId(item.id). If that id is null or only whitespace, a
     * toast appears and nothing is recorded or started.
     */
    fun playVideo(item: Items, videosIds: String?){
        val videoId = Utils.INSTANCE.getVideoId(item.id)
        if (videoId != null && videoId.trim().isNotEmpty()){
            val intent = Intent(requireContext(), AlreRelPlayerActivity::class.java)
            val bundle = Bundle()
            bundle.putString("videoId", videoId)
            bundle.putInt("itemType", item.itemType)
            bundle.putString("title", item.snippet?.title)
            bundle.putString("channelId", item.snippet?.channelId)
            bundle.putString("channelTitle", item.snippet?.channelTitle)
            // A missing statistics object or viewCount becomes 0. For example, statistics = null
            // puts 0L under "no_of_views".
            bundle.putLong("no_of_views",if(item.statistics?.viewCount != null) item.statistics?.viewCount?:0 else 0)
            bundle.putString("published_at", item.snippet?.publishedAt)
            bundle.putString("videosIds", videosIds)
            // The current music item is serialized to JSON with Gson so that it can be carried as
            // a string extra.
            bundle.putString("currentMusicItem",Gson().toJson(BaseActivity.currentMusicItem))
            intent.putExtras(bundle)
            val viewModel = viewModel
            val context = requireContext()
            // The item is inserted into recent play before startActivity, so the recent-play page
            // can list it by the time the user comes back.
            viewModel.doInsertRecentPlayItem(context, item)

            startActivity(intent)
        }else{
            AppUtils.showToast(requireContext(), "Video id is blank", ToastEnum.LONG)
        }
    }

    /**
     * Restores the unfiltered list. Returning false keeps the SearchView's default close behaviour
     * of clearing and collapsing.
     */
    override fun onClose(): Boolean {
        filterFragment(null)
        return false
    }

    /**
     * The menu is cleared before inflating with the activity's inflater, so items are not
     * duplicated. The voice and search items start hidden. They appear only when the preference
     * "enable_alrerel_data_search_option" is true and the visible page is not the recent-play
     * page, checked when the menu is built.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        mainActivity.menuInflater?.inflate(R.menu.alrerel_menu,menu)
        searchMenuItem = menu.findItem(R.id.alrerel_action_search_view)
        // The cast throws if the menu item has no action view, which would also stop the listener
        // setup below.
        searchView = searchMenuItem?.actionView as SearchView
        searchView!!.queryHint = getString(R.string.search_song_here)
        searchView!!.setOnQueryTextFocusChangeListener(this)
        searchView!!.setOnQueryTextListener(this)
        searchView!!.setOnCloseListener(this)
        // Starting iconified keeps the search field collapsed until the user taps it.
        searchView!!.setIconifiedByDefault(true)
        val action_voice: MenuItem = menu.findItem(R.id.alrerel_action_voice)
        action_voice.setVisible(false)
        menu.findItem(R.id.alrerel_action_search_view).setVisible(false)
        if(PreferenceUtils.getPreferences(requireContext()).getBoolean("enable_alrerel_data_search_option",false))
        {
            if (currentFragment() !is AlreRelRecentPlayFragment){
                action_voice.setVisible(true)
                menu.findItem(R.id.alrerel_action_search_view).setVisible(true)
            }

        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.online_video_fragment, container, false)
        setHasOptionsMenu(true)
        // The first pager title is used as the screen title. If the title list is null, the title
        // is set to null.
        mainActivity.title = Utils.INSTANCE.getPagerAlreRelPagerTitles(requireContext())?.get(0)
        mViewPager = mBinding.viewPager
        // Pages are created through childFragmentManager, which is the manager currentFragment
        // searches by the "android:switcher:" tag.
        val adapter = AlreRelPagerAdapter(requireContext(), childFragmentManager)
        mViewPager.adapter = adapter
        mTabLayout = mBinding.tabLayout
        // setupWithViewPager creates one tab per adapter page and takes each tab's label from the
        // adapter's page titles.
        mTabLayout.setupWithViewPager(mViewPager)
        // Selected and unselected text are both white, so the indicator is the only visible cue
        // for the chosen tab.
        mTabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FFFFFF"))
        mTabLayout.setTabTextColors(
            Color.parseColor("#FFFFFF"),
            Color.parseColor("#FFFFFF")
        )
        mTabLayout.bringToFront()
        // The listener gets this fragment so that it can act on the fragment when the page
        // changes.
        mViewPager.addOnPageChangeListener(OnlineVideoPageChangeListener(this@OnlineVideoFragment))
        return mBinding.root
    }
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the bottom bar comes back after the user returns from the
        // player activity.
        mainActivity.showBottomBar()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 100 matches the speech request started in onOptionsItemSelected. Cancelled
        // results are ignored.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // The first recognition result becomes the search query
            val matches = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            // Passing true submits the query, which reaches onQueryTextSubmit and then
            // filterFragment.
            if (!matches.isNullOrEmpty() && matches.size > 0) searchView?.setQuery(matches[0], true)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainActivity = context as MainActivity
    }
    /**
     * Returns false for every item, voice included, so other handlers still receive the selection.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.getItemId() == R.id.alrerel_action_voice) {
            // This action string is the value of RecognizerIntent.ACTION_RECOGNIZE_SPEECH.
            val intent = Intent("android.speech.action.RECOGNIZE_SPEECH")

            intent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL, "en-US"
            )

            // Display an hint to the user about what he should say.
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "speak up")
            // If no installed app handles speech recognition, startActivityForResult throws
            // ActivityNotFoundException, which is caught here and shown as a toast.
            try {
                startActivityForResult(intent, 100)
            } catch (e: ActivityNotFoundException) {
                AppUtils.showToast(
                    requireContext(),
                    getString(R.string.record_error),
                    ToastEnum.LONG
                )
            }
        }
        return false
    }

}
