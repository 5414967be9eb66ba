package app.transcode;

import app.thread.Resource;

import app.options.Options;

/**
 * Converts a Z resource into an R resource; the implementations here ignore options.
 */
public interface ResourceTranscoder<Z, R> {
    Resource<R> transcode(Resource<Z> resource, Options options);
}
