package app.types;

/**
 * Marker type for readable sources that produce a value.
 */
public interface ValueSource<V> extends ReadableSource<V> {
}
