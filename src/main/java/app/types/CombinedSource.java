package app.types;

import coroutines.Flow;

/**
 * A source that can be read directly and also collected as a flow.
 */
public interface CombinedSource<R> extends ReadableSource<R>, Flow<R> {
}
