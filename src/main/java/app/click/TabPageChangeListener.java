/*
 * Reacts to page changes in the local music pager; scroll callbacks do nothing. On selection it
 * retitles the activity from a string array indexed by page position, collapses and clears the
 * fragment's search UI, rebuilds the options menu, and asks the fragment to refresh for a pager
 * swap.
 */
package app.click;

import android.app.Activity;
import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.FragmentUpdateEnum;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_fragment.local_music.music.LocalMusicFragment;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils;

public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final LocalMusicFragment fragment;

    public TabPageChangeListener(LocalMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageSelected(int i) {
        LocalMusicFragment fragment = this.fragment;
        Activity activity = fragment.getMainActivity();
        AppUtils appUtils = AppUtils.INSTANCE;
        Context context = fragment.getContext();
        appUtils.getClass();
        // The titles array needs an entry for every page index, or stringArray[i] throws
        // ArrayIndexOutOfBoundsException.
        String[] stringArray = context.getResources().getStringArray(R.array.titles);
        Intrinsics.checkNotNullExpressionValue(stringArray, "mContext.resources.getStringArray(R.array.titles)");
        activity.setTitle(stringArray[i]);
        // The search item and view can be null, for example before the menu exists, so each one is
        // checked before use.
        MenuItem menuItem = this.fragment.searchMenuItem;
        if (menuItem != null) {
            menuItem.collapseActionView();
        }
        SearchView svSearch = this.fragment.searchView;
        if (svSearch != null) {
            // Passing false clears the query text without submitting it.
            svSearch.setQuery("", false);
        }
        this.fragment.getMainActivity().invalidateOptionsMenu();
        // The collapse and query reset run again after the menu is invalidated.
        MenuItem menuItem2 = this.fragment.searchMenuItem;
        if (menuItem2 != null) {
            menuItem2.collapseActionView();
        }
        SearchView svSearch2 = this.fragment.searchView;
        if (svSearch2 != null) {
            svSearch2.setQuery("", false);
        }
        // The page now shown reloads its list.
        fragment.updateFragment(FragmentUpdateEnum.PAGER_SWAP, null);
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }
}
