/*
 * Declares a callable type that is both a Kotlin KCallable and a Function.
 */
package app.types;

import kotlin.Function;
import kotlin.reflect.KCallable;

public interface CombinedSource<R> extends KCallable<R>, Function<R> {
}
