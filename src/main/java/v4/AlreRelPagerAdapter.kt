/*
 * Supplies the tabs of a fragment pager. The titles are fetched once, at construction, and set
 * both the tab count and each tab's label, while getItem builds a new fragment for a position.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the shown fragment resumed.
 */
package v4

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Utils
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.comedy.AlreRelComedyFragment
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.education.AlreRelEducationFragment
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.entertainment.AlreRelEntertainmentFragment
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.music.AlreRelMusicFragment
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.news.AlreRelNewsFragment
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.recent_play.AlreRelRecentPlayFragment
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.sports.AlreRelSportsFragment
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.styles.AlreRelStylesFragment

/** The online video tabs in the order of R.array.alrerel_pager_titles (item types 101-108). */
class AlreRelPagerAdapter(context: Context, fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val titles = Utils.INSTANCE.getPagerAlreRelPagerTitles(context)

    /**
     * Positions 0 to 6 map to fixed fragments, and every other position, 7 included, gives
     * AlreRelRecentPlayFragment. A tab's label and its fragment therefore line up only while the
     * titles keep this same order.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> AlreRelMusicFragment()
        1 -> AlreRelEntertainmentFragment()
        2 -> AlreRelComedyFragment()
        3 -> AlreRelNewsFragment()
        4 -> AlreRelSportsFragment()
        5 -> AlreRelStylesFragment()
        6 -> AlreRelEducationFragment()
        else -> AlreRelRecentPlayFragment()
    }

    override fun getCount(): Int = titles.size

    /**
     * The position indexes titles directly, so it has to stay below getCount.
     */
    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
