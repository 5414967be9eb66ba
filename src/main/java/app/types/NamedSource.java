package app.types;

import kotlin.jvm.functions.Function0;

/**
 * Function0 gives the zero-argument invoke, and this one adds get with the same result type.
 */
public interface NamedSource<V> extends ValueSource<V>, Function0<V> {

    V get();

}
