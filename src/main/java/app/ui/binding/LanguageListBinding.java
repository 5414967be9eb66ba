/*
 * Binds the language list layout, which includes a nested background image layout. The constructor
 * maps six slots, registers the nested binding as contained, binds the toolbar include if it is
 * present and schedules a first rebind. Invalidation, the pending check and execution each pass
 * through to the nested binding, since this binding has no values of its own to write.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

public final class LanguageListBinding extends LanguageListLayoutBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray VIEWS_MAP;
    public long dirtyFlags;

    static {
        // The include placed in slot 1 is bound into slot 4 from the given layout, which is why
        // the nested binding is read from bindings[4].
        INCLUDES.setIncludes(1, new String[]{"background_image_layout"}, new int[]{4}, new int[]{R.layout.background_image_layout});

        VIEWS_MAP = new SparseIntArray();
        VIEWS_MAP.put(R.id.ast_lang_rec_view, 5);
    }

    public LanguageListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_MAP));
    }

    private LanguageListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[5], (ImageItemBaseBinding) bindings[4], (RelativeLayout) bindings[2]);
        this.dirtyFlags = -1L;
        // Makes this binding the container of the nested one, so the nested binding's rebinds are
        // run through this one.
        setContainedBinding(this.backgroundImageLayout);

        ((ConstraintLayout) bindings[0]).setTag(null);
        ((RelativeLayout) bindings[1]).setTag(null);
        Object toolbar = bindings[3];
        // The slot stays null when the toolbar view is absent from the inflated layout, so it is
        // bound only when present.
        if (toolbar != null) {
            ToolbarIncludeBinding.bind((View) toolbar);
        }
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        this.backgroundImageLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside this binding's lock, because the nested binding keeps its own dirty
        // state.
        if (this.backgroundImageLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            default:
                return true;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.backgroundImageLayout);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
