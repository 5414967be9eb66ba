/*
 * Wires a panel of option rows into the fields of PlayerLayoutBinding, with no bound variables or
 * expressions. The constructor maps fourteen slots, clears the tag on the ConstraintLayout in slot
 * 0 and marks the binding dirty. executeBindings only clears that flag, so hasPendingBindings is
 * true just between an invalidateAll and the next executeBindings.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

public final class ControlPanelBindingImpl extends PlayerLayoutBinding   {

    /**
     * Slots 1 to 13 hold the views found by these ids; slot 0, the ConstraintLayout, has no entry
     * here.
     */
    public static final android.util.SparseIntArray viewIndexes = new android.util.SparseIntArray();
    static {
        viewIndexes.put(com.teldefen.musicplayer.mp3player.foldermusicplayer.R.id.cp_main_lay, 1);
        viewIndexes.put(com.teldefen.musicplayer.mp3player.foldermusicplayer.R.id.cp_favorite_lay, 2);
        viewIndexes.put(com.teldefen.musicplayer.mp3player.foldermusicplayer.R.id.cp_favorite_img, 3);
        viewIndexes.put(com.teldefen.musicplayer.mp3player.foldermusicplayer.R.id.cp_favorite_txt, 4);
        viewIndexes.put(com.teldefen.musicplayer.mp3player.foldermusicplayer.R.id.cp_add_to_playlist_lay, 5);
        viewIndexes.put(com.teldefen.musicplayer.mp3player.foldermusicplayer.R.id.cp_plylist_img, 6);
        viewIndexes.put(com.teldefen.musicplayer.mp3player.foldermusicplayer.R.id.cp_plylist_txt, 7);
        viewIndexes.put(com.teldefen.musicplayer.mp3player.foldermusicplayer.R.id.cp_add_to_play_next_lay, 8);
        viewIndexes.put(com.teldefen.musicplayer.mp3player.foldermusicplayer.R.id.cp_add_to_queue_lay, 9);
        viewIndexes.put(com.teldefen.musicplayer.mp3player.foldermusicplayer.R.id.cp_share_lay, 10);
        viewIndexes.put(com.teldefen.musicplayer.mp3player.foldermusicplayer.R.id.cp_delete_lay, 11);
        viewIndexes.put(com.teldefen.musicplayer.mp3player.foldermusicplayer.R.id.cp_ringtone_maker_lay, 12);
        viewIndexes.put(com.teldefen.musicplayer.mp3player.foldermusicplayer.R.id.cp_mp3_cutter_lay, 13);
    }

    public ControlPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, viewIndexes));
    }
    private ControlPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so the slots are passed out of order:
        // slot 8 goes first and slot 1 goes eighth. Changing the layout ids or the superclass
        // signature means reordering these casts to match.
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the -1 start value of mDirtyFlags, which the field initializer set after the
        // superclass constructor returned, with flag 0.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                // Cleared under the lock so a concurrent invalidateAll() cannot be lost between read and
                // write.
                mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Flag 0 is the only bit this binding uses; it stands for a full refresh because there
            // is no variable.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing anything, since the class has no variable to
        // hold it.
        return true;
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }
}
