/*
 * Picks the transition for each Glide load. A memory-cache hit appears at once with no animation.
 * Any other source gets a cross-fade of the configured duration, built on first use and reused
 * after that.
 */
package app.image;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

public final class DrawableCrossFadeFactory implements TransitionFactory<Drawable> {

    public final int duration;
    public CrossFadeTransition crossFadeTransition;

    public DrawableCrossFadeFactory(int duration) {
        this.duration = duration;
    }

    @Override
    public final Transition build(DataSource dataSource) {
        Transition transition;
        if (dataSource == DataSource.MEMORY_CACHE) {
            transition = NoTransition.NO_ANIMATION;
        } else {
            if (crossFadeTransition == null) {
                // Cross-fade is off, so the old image stays opaque beneath the fade-in.
                crossFadeTransition = new CrossFadeTransition(duration, false);
            }
            transition = crossFadeTransition;
        }
        return transition;
    }
}
