/*
 * Connects the bottom bar layout to its single MusicItem variable. The constructor maps the
 * inflated views into a six-slot array, registers the included play row as a child binding and
 * marks everything dirty. setMusicItem and invalidateAll each set a dirty bit and request a
 * rebind. executeBindings later takes and clears the bits under the lock, hands the item to the
 * play row, and then runs the play row's own pending bindings.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

public final class BottomNavBindingImpl extends BottomNavBinding   {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    public static final android.util.SparseIntArray viewIndexes = new android.util.SparseIntArray();
    static {
        // Six slots: 0 is a LinearLayout, 1 is the bottom bar that hosts the play_row include
        // stored in slot 2, and 3 to 5 are the views found by the ids below.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        includedLayouts.setIncludes(1, 
            new String[] {"play_row"},
            new int[] {2},
            new int[] { com.teldefen.musicplayer.mp3player.foldermusicplayer.R.layout.play_row});
        viewIndexes.put(com.teldefen.musicplayer.mp3player.foldermusicplayer.R.id.cm_fragment_container_view, 3);
        viewIndexes.put(com.teldefen.musicplayer.mp3player.foldermusicplayer.R.id.fab, 4);
        viewIndexes.put(com.teldefen.musicplayer.mp3player.foldermusicplayer.R.id.bottomNavView, 5);
    }

    public BottomNavBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIndexes));
    }
    private BottomNavBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not the slot order, so slot 5 becomes
        // bottomNavigationView and slot 1 becomes bottomBar.
        super(bindingComponent, root
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[5]
            , (com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.MovableFloatingActionButton) bindings[4]
            , (MusicItemRowBaseBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        androidx.fragment.app.FragmentContainerView fragmentContainer = (androidx.fragment.app.FragmentContainerView) bindings[3];
        // link the included play row binding to this parent binding
        ViewDataBinding playRowBinding = this.playRow;
        if (playRowBinding != null) {
            // Once registered, a rebind requested by the play row is forwarded to this binding, so
            // both are refreshed in one pass.
            setContainedBinding(playRowBinding);
        }
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.bottomBar.setTag(null);
        setRootTag(root);
        // Runs after the field initializers, so the -1 start value of mDirtyFlags is replaced by
        // 0x4 here.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem musicItem = mMusicItem;
        // 0x2 comes from setMusicItem and 0x4 from invalidateAll; either one passes the item,
        // which may be null, to the play row.
        if ((dirtyFlags & 0x6L) != 0) {
                playRow.setMusicItem(musicItem);
        }
        // Runs after the item is set, so the play row's own bindings see the new value in this
        // same pass.
        executeBindingsOn(playRow);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (playRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        playRow.invalidateAll();
        requestRebind();
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
        case 4 :
            setMusicItem((com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setMusicItem(@Nullable com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem MusicItem) {
        this.mMusicItem = MusicItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Id 4 is the id setVariable accepts for the item, so listeners on that property are told
        // of the change.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
