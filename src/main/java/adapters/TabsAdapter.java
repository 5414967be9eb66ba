/*
 * Supplies the fragment pager with the seven local-music pages and their titles. getItem builds a
 * fresh fragment for each position the pager asks for, getCount fixes the page count, and
 * getPageTitle reads the title from a string array kept in the same order, so positions must agree
 * across all three methods. The context is kept only for that title lookup.
 */
package adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.album.AlbumFragment;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.favorite.FavoriteFragment;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.folder.FolderFragment;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.playlist.PlaylistFragment;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.recent_added.RecentAddedFragment;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.recent_played.RecentPlayedFragment;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.songs.SongsFragment;

/**
 * The seven pages of the local music screen, titled by R.array.titles in the same order.
 */
public class TabsAdapter extends FragmentPagerAdapter {
    private final Context context;

    public TabsAdapter(Context context, FragmentManager fragmentManager) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed
        // state, so a page's onResume work runs when it is shown.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // Only the songs page goes through its factory, which receives the position, here
                // 0.
                return SongsFragment.Factory.INSTANCE.newInstance(position);
            case 1:
                return new FolderFragment();
            case 2:
                return new AlbumFragment();
            case 3:
                return new RecentAddedFragment();
            case 4:
                return new RecentPlayedFragment();
            case 5:
                return new FavoriteFragment();
            // Position 6 and any other value land here; with getCount at 7 only 6 does.
            default:
                return new PlaylistFragment();
        }
    }

    @Override
    public int getCount() {
        // Must equal the cases of getItem and the length of R.array.titles.
        return 7;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Read on every call; a position past the array's end throws
        // ArrayIndexOutOfBoundsException.
        return context.getResources().getStringArray(R.array.titles)[position];
    }
}
