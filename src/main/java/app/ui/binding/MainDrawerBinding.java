/*
 * Binds the main drawer layout. The constructor maps eight slots, links the included app bar
 * binding as a child and invalidates. setMusicItem stores the item, sets dirty bit 2, notifies
 * property 7 and requests a rebind. executeBindings then hands the item to the app bar binding and
 * runs that binding's pending work. No view in this class shows the item directly; the app bar
 * binding does.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem;
import com.google.android.material.navigation.NavigationView;

public final class MainDrawerBinding extends MainDrawerBaseBinding {
    /**
     * Eight slots: view 1 holds the app_bar_main include, whose binding goes to slot 2; slots 3 to
     * 7 come from viewIdMap.
     */
    public static final ViewDataBinding.IncludedLayouts includeBindings = new ViewDataBinding.IncludedLayouts(8);
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1L;

    static {
        includeBindings.setIncludes(1, new String[]{"app_bar_main"}, new int[]{2}, new int[]{R.layout.app_bar_main});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.am_imgview, 3);
        viewIdMap.put(R.id.drawer_layout, 4);
        viewIdMap.put(R.id.nav_view, 5);
        viewIdMap.put(R.id.ivNavBackground, 6);
        viewIdMap.put(R.id.menu_items_recyle_view, 7);
    }

    public MainDrawerBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, includeBindings, viewIdMap));
    }

    // Receives the views mapped once from the layout, indexed as in viewIdMap.
    private MainDrawerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ImageView) bindings[3], (MainBinding) bindings[2], (DrawerLayout) bindings[4],
                (ImageView) bindings[6], (RecyclerView) bindings[7], (NavigationView) bindings[5]);
        // The app bar is linked as contained only when mapBindings produced it.
        ViewDataBinding appBar = this.appBarContent;
        if (appBar != null) {
            setContainedBinding(appBar);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MusicItem musicItem = this.mMusicItem;
        // Mask 6 covers bit 2 from setMusicItem and bit 4 from invalidateAll. For example, after
        // the constructor the flags are 4, so the still-null item is passed to the app bar on the
        // first pass.
        if ((dirtyFlags & 6L) != 0L) {
            appBarContent.setMusicItem(musicItem);
        }
        // Runs after setMusicItem on the child, so the child binds the new item in this same pass.
        executeBindingsOn(appBarContent);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Checked outside the lock; pending work in the app bar keeps the drawer pending.
        if (appBarContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaced with 4, which mask 6 covers, and the child is invalidated too.
            dirtyFlags = 4L;
        }
        appBarContent.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // 7 is the MusicItem variable id, the same id passed to notifyPropertyChanged below.
        if (7 == variableId) {
            setMusicItem((MusicItem) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setMusicItem(MusicItem musicItem) {
        this.mMusicItem = musicItem;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        // Only observers of property 7 are told, unlike notifyChange, which reports every
        // property.
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
