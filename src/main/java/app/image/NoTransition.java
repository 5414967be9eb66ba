/*
 * Supplies a shared do-nothing transition and a factory that hands it out for every data source.
 * Its transition returns false, so Glide sets the resource on the target itself.
 */
package app.image;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

public final class NoTransition<R> implements Transition<R> {
    public static final NoTransition<?> NO_ANIMATION = new NoTransition<>();
    public static final NoTransitionFactory factory = new NoTransitionFactory();

    public static final class NoTransitionFactory<R> implements TransitionFactory<R> {
        @Override
        public final Transition build(DataSource dataSource) {
            return NoTransition.NO_ANIMATION;
        }
    }

    @Override
    public final boolean transition(Object current, Transition.ViewAdapter adapter) {
        return false;
    }
}
