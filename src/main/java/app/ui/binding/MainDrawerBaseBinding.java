/*
 * Base for the main drawer binding. It holds the drawer layout, the navigation view and its
 * background image, the menu recycler, an image view and the included app bar binding. It also
 * stores the MusicItem, which subclasses set through setMusicItem and getMusicItem returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem;
import com.google.android.material.navigation.NavigationView;

public abstract class MainDrawerBaseBinding extends ViewDataBinding {
    /**
     * Null until a subclass's setMusicItem stores an item.
     */
    protected MusicItem mMusicItem;
    public final ImageView artView;
    public final MainBinding appBarContent;
    public final DrawerLayout drawerLayout;
    public final ImageView navBackground;
    public final RecyclerView menuRecycler;
    public final NavigationView navView;

    public MainDrawerBaseBinding(Object bindingComponent, View view, ImageView artView, MainBinding appBarContent,
            DrawerLayout drawerLayout, ImageView navBackground, RecyclerView menuRecycler, NavigationView navView) {
        // One observed local field slot is declared here, unlike the row bases, which declare
        // none.
        super(bindingComponent, view, 1);
        this.artView = artView;
        this.appBarContent = appBarContent;
        this.drawerLayout = drawerLayout;
        this.navBackground = navBackground;
        this.menuRecycler = menuRecycler;
        this.navView = navView;
    }

    public abstract void setMusicItem(MusicItem musicItem);

    public MusicItem getMusicItem() {
        return mMusicItem;
    }
}
