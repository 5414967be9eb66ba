/*
 * Declares a value-returning callable as a Kotlin KCallable with result type V.
 */
package app.types;

import kotlin.reflect.KCallable;

public interface ValueSource<V> extends KCallable<V> {
}
