/*
 * Blurs a Glide bitmap by copying its pixels into an int array, running six one-axis box passes
 * that alternate between that array and a buffer of the same size, and writing the result into a
 * pool bitmap of the source's size. The radius is the only state. It feeds the disk cache key,
 * equals and hashCode alike, so Glide's caches treat two instances with equal radii as the same
 * transformation.
 */
package transformations

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Glide transformation that blurs the picture (a box blur run three times), for backgrounds. */
class BlurTransformation(private val context: Context, private val radius: Int = 10) :
    BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val pixels = IntArray(width * height)
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height)
        val buffer = IntArray(pixels.size)
        // Each round blurs rows from pixels into buffer, then columns from buffer back into
        // pixels, so after the third round the finished image is in pixels again.
        repeat(3) {
            boxBlur(pixels, buffer, width, height, true)
            boxBlur(buffer, pixels, width, height, false)
        }
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        result.setPixels(pixels, 0, width, 0, 0, width, height)
        return result
    }

    /** Averages each pixel with its neighbours along one axis, channel by channel. */
    private fun boxBlur(source: IntArray, target: IntArray, width: Int, height: Int, horizontal: Boolean) {
        // With horizontal set, a line is a row of width pixels; otherwise it is a column of height
        // pixels.
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        for (line in 0 until lines) {
            for (i in 0 until length) {
                var a = 0; var r = 0; var g = 0; var b = 0; var count = 0
                // The window is clamped to the line, so count shrinks near the ends: with radius
                // 10, i = 0 averages 11 pixels, while a pixel 10 or more from both ends averages
                // 21.
                for (k in maxOf(0, i - radius)..minOf(length - 1, i + radius)) {
                    val pixel = source[if (horizontal) line * width + k else k * width + line]
                    // Alpha is taken with ushr so that a pixel with alpha 0x80 adds 128 rather
                    // than a negative number.
                    a += pixel ushr 24; r += pixel shr 16 and 0xff; g += pixel shr 8 and 0xff; b += pixel and 0xff
                    count++
                }
                target[if (horizontal) line * width + i else i * width + line] =
                    (a / count shl 24) or (r / count shl 16) or (g / count shl 8) or (b / count)
            }
        }
    }

    /**
     * The radius is part of the key, so blurs of different radii are cached apart.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("transformations.BlurTransformation$radius".toByteArray())
    }

    override fun equals(other: Any?) = other is BlurTransformation && other.radius == radius

    override fun hashCode() = radius + ID_HASH

    private companion object {
        const val ID_HASH = 0x426c7572
    }
}
