/*
 * Concrete binding for the player screen: mapBindings fills a 10-slot array using one include
 * entry and eight id mappings, and the typed entries then go to YtPlayerBaseBinding. The included
 * background-image binding is attached as a child, and invalidateAll, hasPendingBindings and
 * executeBindings handle this binding's flag first and then the child.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class YtPlayerBinding extends YtPlayerBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public static final IncludedLayouts sIncludes;
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(10);
        // Slot 0 is the parent of the include and slot 1 receives the included background-image
        // binding, so the ids start at slot 2.
        sIncludes.setIncludes(
                0, new String[] {"background_image_layout"}, new int[] {1}, new int[] {R.layout.background_image_layout});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 9 must hold the types the constructor casts to, or construction throws
        // ClassCastException.
        sViewsWithIds.put(R.id.playerContainer, 2);
        sViewsWithIds.put(R.id.youtube_player_view, 3);
        sViewsWithIds.put(R.id.full_screen_view_container, 4);
        sViewsWithIds.put(R.id.aytube_title_txt, 5);
        sViewsWithIds.put(R.id.aytube_views_txt, 6);
        sViewsWithIds.put(R.id.aytube_play_next_txt, 7);
        sViewsWithIds.put(R.id.aytube_enable_next_play_sw, 8);
        sViewsWithIds.put(R.id.aytube_recomonded_lst, 9);
    }

    public YtPlayerBinding(DataBindingComponent component, View root) {
        this(component, root,
                ViewDataBinding.mapBindings(component, root, 10, sIncludes, sViewsWithIds));
    }

    private YtPlayerBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 8 is the switch, 7
        // the next title, 5 the title, 6 the views text.
        super(component, root, (SwitchCompat) bindings[8], (TextView) bindings[7],
                (ImageItemBaseBinding) bindings[1], (RecyclerView) bindings[9], (TextView) bindings[5],
                (TextView) bindings[6], (FrameLayout) bindings[4], (ConstraintLayout) bindings[2],
                (YouTubePlayerView) bindings[3]);
        // attach the included background layout to this binding
        ViewDataBinding recommendedContainer = this.recommendedContainer;
        // Skips attaching when mapBindings found no include for slot 1.
        if (recommendedContainer != null) {
            setContainedBinding(recommendedContainer);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Runs the child after this binding's flag is cleared; the child's bindings are the only
        // work done here.
        executeBindingsOn(recommendedContainer);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Checked only once this binding's own flag is zero; requires recommendedContainer to be
        // non-null.
        if (recommendedContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 is bit 1, above the single local-field slot; invalidating the child as well keeps
            // hasPendingBindings true until both have executed.
            mDirtyFlags = 2L;
        }
        recommendedContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int localFieldId, Object object) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
