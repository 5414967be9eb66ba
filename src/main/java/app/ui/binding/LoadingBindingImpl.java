/*
 * Concrete binding for a view that is only a ProgressBar: the single mapped view is both the root
 * and progressBar. With no variables or children, a rebind does nothing except clear the dirty
 * flag.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

public final class LoadingBindingImpl extends LoadingBinding {
    public long dirtyFlags = -1L;

    public LoadingBindingImpl(DataBindingComponent dataBinderComponent, View view) {
        // mapBindings is asked for one slot with no includes or id table, so slot 0 is the root
        // view, cast to ProgressBar.
        super(dataBinderComponent, view, (ProgressBar) ViewDataBinding.mapBindings(dataBinderComponent, view, 1, null, null)[0]);
        this.progressBar.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        // Only the flag reset happens; there are no views to update.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
