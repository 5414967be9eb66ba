/*
 * Concrete main-screen binding: it finds the toolbar by id, takes the content_main include as
 * contentBinding, and passes its one variable, a MusicItem, down to that child. setMusicItem marks
 * a dirty bit and schedules a rebind. executeBindings then hands the item to contentBinding and
 * runs the child's bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem;

public final class MainBindingImpl extends MainBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;

    static {
        // The content_main include inside the root (slot 0) lands in slot 1. The toolbar, found by
        // id, takes slot 2.
        sIncludes.setIncludes(0, new String[]{"content_main"}, new int[]{1}, new int[]{R.layout.content_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    public MainBindingImpl(DataBindingComponent dataBinderComponent, View view) {
        this(dataBinderComponent, view, ViewDataBinding.mapBindings(dataBinderComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private MainBindingImpl(DataBindingComponent dataBinderComponent, View view, Object[] bindings) {
        super(dataBinderComponent, view, (BottomNavBinding) bindings[1], (Toolbar) bindings[2]);
        ViewDataBinding viewDataBinding = this.contentBinding;
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 means invalidate-all; setMusicItem uses bit 2.
            this.dirtyFlags = 4L;
        }
        this.contentBinding.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        // Variable id 4 is the music item; any other id is declined with false.
        if (4 == i) {
            setMusicItem((MusicItem) obj);
            return true;
        }
        return false;
    }

    @Override // app.ui.binding.MainBinding
    public final void setMusicItem(MusicItem musicItem) {
        this.mMusicItem = musicItem;
        synchronized (this) {
            // Bit 2 records that the item changed; executeBindings tests it with the mask 6.
            this.dirtyFlags |= 2;
        }
        // Notifying id 4 lets property-change callbacks registered on this binding react to the
        // new item.
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MusicItem musicItem = this.mMusicItem;
        // Mask 6 covers both bits. After construction the flags are 4, and 4 & 6 = 4, so even a
        // null item is passed on. After setMusicItem, 2 & 6 = 2, which passes the new item.
        if ((j & 6) != 0) {
            this.contentBinding.setMusicItem(musicItem);
        }
        // The child runs after it receives the item, so it binds the new value in the same pass.
        executeBindingsOn(this.contentBinding);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
