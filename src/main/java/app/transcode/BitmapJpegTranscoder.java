/*
 * Turns a Bitmap resource into a byte-array resource by compressing it as JPEG at quality 100 into
 * memory. It then recycles the source resource, so callers must not use the input resource after
 * transcode returns.
 */
package app.transcode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.Options;

public final class BitmapJpegTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat compressFormat;
    public final int quality;

    public BitmapJpegTranscoder() {
        Bitmap.CompressFormat jpeg = Bitmap.CompressFormat.JPEG;
        this.compressFormat = jpeg;
        this.quality = 100;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Bitmap> resource, Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // The whole compressed image is buffered in memory before it is wrapped.
        resource.get().compress(this.compressFormat, this.quality, os);
        resource.recycle();
        return new BytesResource(os.toByteArray());
    }
}
