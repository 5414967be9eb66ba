/*
 * Decodes animated GIFs from an InputStream by buffering the entire stream into memory. The bytes
 * are wrapped as a ByteBuffer and passed to the supplied ByteBuffer decoder.
 */
package gif.frame;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class StreamGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {
    private static final String TAG = "StreamGifDecoder";

    public final List<ImageHeaderParser> parsers;
    public final ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder;
    public final ArrayPool byteArrayPool;

    public StreamGifDecoder(
            List<ImageHeaderParser> parsers,
            ByteBufferGifDecoder gifDecoder,
            ArrayPool byteArrayPool) {
        this.parsers = parsers;
        this.gifDecoder = gifDecoder;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public final boolean handles(InputStream source, Options options) throws IOException {
        // Declines when disableAnimation is set; otherwise it accepts only streams whose header
        // the parsers report as GIF.
        return !options.get(GifOptions.disableAnimation)
                && ImageHeaderParserUtils.getType(parsers, source, byteArrayPool)
                == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public final Resource<GifDrawable> decode(InputStream source, int width, int height, Options options)
            throws IOException {
        // A failed read yields null, which is returned as no resource instead of propagating the
        // IOException.
        byte[] data = inputStreamToBytes(source);
        if (data == null) {
            return null;
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        return gifDecoder.decode(byteBuffer, width, height, options);
    }

    private static byte[] inputStreamToBytes(InputStream is) {
        // Reads in 16384-byte chunks; a 40000-byte stream takes at least three reads (16384 +
        // 16384 + 7232), and the output buffer grows past its initial 16384 bytes as needed.
        final int bufferSize = 16384;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(bufferSize);
        try {
            int nRead;

            byte[] data = new byte[bufferSize];
            // read returns -1 only at the end of the stream. Each chunk copies just nRead bytes,
            // so a short read never adds stale bytes left from the previous pass.
            while ((nRead = is.read(data)) != -1) {
                buffer.write(data, 0, nRead);
            }
            buffer.flush();
        } catch (IOException e) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                Log.w(TAG, "Error reading data from stream", e);
            }
            // Bytes read before the failure are discarded; the warning is logged only when the
            // WARN level is loggable for this tag.
            return null;
        }
        return buffer.toByteArray();
    }

}
