/*
 * Pages over reels with ViewPager2. The item count follows the size of the public videos list, and
 * each page is a ReelsVideoFragment given its list entry.
 */
package v4

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.navigation_fragment.online_music.reels.ReelsVideoFragment

/** One ReelsVideoFragment page per reel file name in videos. */
class ReelsAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    val videos = ArrayList<String>()

    override fun getItemCount(): Int = videos.size

    /**
     * The entry travels under "alrerel_video_id", the same key ReelsVideoFragmentTest sets by
     * hand.
     */
    override fun createFragment(position: Int): Fragment = ReelsVideoFragment().apply {
        arguments = Bundle().apply { putString("alrerel_video_id", videos[position]) }
    }
}
