/*
 * Fills the fields of CommonRecycleBaseBinding from a six-slot view array for a list layout with
 * an included background image header and a recycler view. Its only child binding is the header,
 * which it registers, invalidates and executes along with itself. No variables are bound.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

public final class LanguageListBindingImpl extends CommonRecycleBaseBinding   {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    public static final android.util.SparseIntArray viewIndexes = new android.util.SparseIntArray();
    static {
        // Slot 4 holds the background_image_layout include inside view 1, slot 5 is the recycler
        // view found by id, and slot 0 is a ConstraintLayout.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        includedLayouts.setIncludes(1, 
            new String[] {"background_image_layout"},
            new int[] {4},
            new int[] { com.teldefen.musicplayer.mp3player.foldermusicplayer.R.layout.background_image_layout});
        viewIndexes.put(com.teldefen.musicplayer.mp3player.foldermusicplayer.R.id.asl_lang_rec_view, 5);
    }

    public LanguageListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIndexes));
    }
    private LanguageListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // In superclass parameter order, slot 5 becomes the recycler view, slot 4 the header
        // binding and slot 2 a RelativeLayout.
        super(bindingComponent, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (ImageItemBaseBinding) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // link the included header binding to this parent binding
        ViewDataBinding headerBinding = this.includedHeader;
        if (headerBinding != null) {
            // Registered so that rebinds requested by the header are forwarded to this binding.
            setContainedBinding(headerBinding);
        }
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        ((android.widget.RelativeLayout) bindings[1]).setTag(null);
        Object includedView = bindings[3];
        // Slot 3 is bound separately through ToolbarIncludeBinding.bind and the returned binding
        // is not kept; the check skips this when the slot is empty.
        if (includedView != null) {
            ToolbarIncludeBinding.bind((View) includedView);
        }
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
        // The header runs after this binding's flag is cleared; with no expressions of its own,
        // that is all this pass does.
        executeBindingsOn(includedHeader);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        includedHeader.invalidateAll();
        requestRebind();
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
