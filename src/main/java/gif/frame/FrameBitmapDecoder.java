package gif.frame;

import android.graphics.Bitmap;

import bitmap.BitmapResource;
import engine.Resource;
import gifdecoder.GifDecoder;
import load.Options;
import load.ResourceDecoder;
import recycle.BitmapPool;

import java.io.IOException;

/**
 * Produces the decoder's current frame as a pooled bitmap resource. The requested width and height
 * are not used.
 */
public final class FrameBitmapDecoder implements ResourceDecoder<GifDecoder, Object> {

    public final BitmapPool bitmapPool;

    public FrameBitmapDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final boolean a(GifDecoder source, Options options) throws IOException {
        // Accepts every source regardless of options.
        return true;
    }

    @Override
    public final Resource b(GifDecoder source, int width, int height, Options options) throws IOException {
        Bitmap bitmap = source.a();
        return BitmapResource.e(bitmap, bitmapPool);
    }
}
