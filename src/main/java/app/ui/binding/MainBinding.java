/*
 * Abstract main-screen binding that holds the toolbar, a nested BottomNavBinding and the MusicItem
 * variable. A subclass stores the item in mMusicItem through setMusicItem, and getMusicItem
 * returns it.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem;

public abstract class MainBinding extends ViewDataBinding {
    public final BottomNavBinding contentBinding;
    public final Toolbar toolbar;
    protected MusicItem mMusicItem;

    public abstract void setMusicItem(MusicItem musicItem);

    public MainBinding(Object obj, View view, BottomNavBinding bottomNavBinding, Toolbar toolbar) {
        // Reserves one observable local field slot.
        super(obj, view, 1);
        this.contentBinding = bottomNavBinding;
        this.toolbar = toolbar;
    }

    public MusicItem getMusicItem() {
        return mMusicItem;
    }
}
