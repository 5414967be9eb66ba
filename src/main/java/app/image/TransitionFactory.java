/*
 * Chooses a Transition for a load from the DataSource it came from.
 */
package app.image;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

public interface TransitionFactory<R> {
    Transition build(DataSource dataSource);
}
