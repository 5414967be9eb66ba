/*
 * Fades an ImageView from the drawable it shows now to a newly loaded drawable. It stacks the two
 * in a TransitionDrawable and starts the fade for the given duration.
 */
package app.image;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

public final class CrossFadeTransition implements Transition {
    public final int duration;
    public final boolean crossFadeEnabled;

    public CrossFadeTransition(int duration, boolean crossFadeEnabled) {
        this.duration = duration;
        this.crossFadeEnabled = crossFadeEnabled;
    }

    @Override
    public final boolean transition(Object resource, Transition.ViewAdapter adapter) {
        Drawable transitionDrawable = (Drawable) resource;
        // The adapter must be an ImageViewTarget; any other adapter fails here with a
        // ClassCastException. With no current drawable, a transparent color stands in as the
        // starting layer.
        ViewTarget transitionView = (ImageViewTarget) adapter;
        Drawable existingDrawable = ((ImageView) transitionView.getView()).getDrawable();
        if (existingDrawable == null) {
            existingDrawable = new ColorDrawable(0);
        }
        TransitionDrawable transitionDrawable2 = new TransitionDrawable(new Drawable[]{existingDrawable, transitionDrawable});
        // With cross-fade off, the old layer stays drawn opaque beneath the new one while the new
        // one fades in.
        transitionDrawable2.setCrossFadeEnabled(this.crossFadeEnabled);
        transitionDrawable2.startTransition(this.duration);
        ((ImageView) transitionView.getView()).setImageDrawable(transitionDrawable2);
        // Returning true tells Glide the view's drawable has already been set here.
        return true;
    }
}
