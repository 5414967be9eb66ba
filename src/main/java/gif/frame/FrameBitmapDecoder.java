/*
 * Lets Glide turn a GifDecoder source into a Bitmap resource by taking the decoder's next frame,
 * with the bitmap wrapped for recycling through the supplied pool.
 */
package gif.frame;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.IOException;

public final class FrameBitmapDecoder implements ResourceDecoder<GifDecoder, Bitmap> {

    public final BitmapPool bitmapPool;

    public FrameBitmapDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final boolean handles(GifDecoder source, Options options) throws IOException {
        // Accepts every source regardless of options.
        return true;
    }

    @Override
    public final Resource<Bitmap> decode(GifDecoder source, int width, int height, Options options) throws IOException {
        // Width and height are ignored; the bitmap comes at whatever size the decoder produces.
        Bitmap bitmap = source.getNextFrame();
        return BitmapResource.obtain(bitmap, bitmapPool);
    }
}
