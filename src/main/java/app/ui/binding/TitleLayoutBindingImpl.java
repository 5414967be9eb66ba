/*
 * Binds a section header's text to a single text view, as the section-header binding type.
 * setHeader or setVariable stores the header and sets dirty bit 1, and invalidateAll sets bit 2.
 * Either way, executeBindings runs after requestRebind, reads the header's text and writes it
 * through the text binding adapter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;

import section.HeaderItem;
import app.ui.binding.adapters.TextBindingAdapter;

public final class TitleLayoutBindingImpl extends SectionHeaderBinding {
    public long dirtyFlags;

    public TitleLayoutBindingImpl(DataBindingComponent dataBinderComponent, View view) {
        // Two slots, the root and the title view, both found by binding tags since no id table is
        // given.
        this(dataBinderComponent, view, ViewDataBinding.mapBindings(dataBinderComponent, view, 2, null, null));
    }

    private TitleLayoutBindingImpl(DataBindingComponent dataBinderComponent, View view, Object[] bindings) {
        super(dataBinderComponent, view, (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setHeader during the pass sets a
            // fresh bit and schedules another pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        HeaderItem headerItem = this.mHeader;
        String text = null;
        // flag 1: item changed, flag 2: full rebind
        long itemChanged = dirty & 3;
        // A null header leaves text null, and the adapter then receives null. Example: after
        // setHeader, dirty is 1 and 1 & 3 is 1, so the text is read and set.
        if (itemChanged != 0 && headerItem != null) {
            text = headerItem.text;
        }
        if (itemChanged != 0) {
            TextBindingAdapter.setText(this.titleView, text);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object obj) {
        // Only id 9 is handled; any other id returns false to show the value was not taken.
        if (9 != variableId) {
            return false;
        }
        setHeader((HeaderItem) obj);
        return true;
    }

    @Override // SectionHeaderBinding
    public final void setHeader(HeaderItem headerItem) {
        this.mHeader = headerItem;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Notifies observers of a change to all properties, where the item setters name a single
        // id.
        notifyChange();
        requestRebind();
    }
}
