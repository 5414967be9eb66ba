package onlinevideo

import androidx.viewpager.widget.ViewPager
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Utils
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.navigation_fragment.online_music.video.OnlineVideoFragment

/** Shows the selected tab's title and rebuilds the menu (no search on the recent-play page). */
class OnlineVideoPageChangeListener(private val fragment: OnlineVideoFragment) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        // position indexes the title list, so that list needs one title per page, in page order.
        fragment.mainActivity.title = Utils.INSTANCE.getPagerAlreRelPagerTitles(fragment.requireContext())[position]
        fragment.mainActivity.invalidateOptionsMenu()
    }
}
