package app.types;

import functions.Function0;

/**
 * Both parents declare a zero-argument call, and this one fixes its result to String.
 */
public interface NamedSource<V> extends ValueSource<V>, Function0<V> {

    String get();

}
