/*
 * Shrinks an image from a Uri to fit within 1224 by 1632 pixels, rotates it by its EXIF
 * orientation and saves it as a JPEG under the app's external Pictures folder. compressImage first
 * reads the source size with a bounds-only decode and works out the target dimensions. It then
 * gets a sample size from calculateInSampleSize, decodes the smaller bitmap and draws it scaled
 * onto a canvas of the target size before rotating and writing it. One options object carries size
 * data between the two decodes, so their order matters.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import androidx.exifinterface.media.ExifInterface
import android.net.Uri
import android.os.Environment
import android.util.Log
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import app.media.ContextUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageCompressor(private val context: Activity) {

    /**
     * Returns null only when the bounds pass reports a zero width or height; otherwise it returns
     * the output path.
     */
    suspend fun compressImage(uri: Uri?): String? {
        val options = BitmapFactory.Options()
        // by setting this field as true, the actual bitmap pixels are not loaded in the memory. Just the bounds are loaded. If
        // you try the use the bitmap here, you will get null.
        options.inJustDecodeBounds = true
        val bmp = ContextUtils.decodeBitmapFromUri(context, uri, options)

        var actualHeight = options.outHeight
        var actualWidth = options.outWidth
        var imgRatio = actualWidth.toFloat() / actualHeight.toFloat()
        val maxRatio = 1224.0f / 1632.0f
        withContext(Dispatchers.Main) {
            // switch to the main dispatcher
        }
        if (actualHeight == 0 || actualWidth == 0) return null
        // A 2000x4000 (width x height) source has ratio 0.5, under 0.75, so height becomes 1632
        // and width 0.408 * 2000 = 816; 4000x2000 becomes 1224x612; an exact 0.75 ratio such as
        // 3000x4000 goes to 1224x1632. Sources within both limits keep their size.
        if (actualHeight > 1632.0f || actualWidth > 1224.0f) {
            if (imgRatio < maxRatio) {
                imgRatio = 1632.0f / actualHeight.toFloat()
                actualWidth = (imgRatio * actualWidth.toFloat()).toInt()
                actualHeight = 1632
            } else if (imgRatio > maxRatio) {
                imgRatio = 1224.0f / actualWidth.toFloat()
                actualHeight = (imgRatio * actualHeight.toFloat()).toInt()
                actualWidth = 1224
            } else {
                actualHeight = 1632
                actualWidth = 1224
            }
        }
        //      setting inSampleSize value allows to load a scaled down version of the original image
        options.inSampleSize =
            calculateInSampleSize(options, actualWidth, actualHeight)
        //      inJustDecodeBounds set to false to load the actual bitmap
        options.inJustDecodeBounds = false
        //      this options allow android to claim the bitmap memory if it runs low on memory
        options.inPurgeable = true
        options.inInputShareable = true
        options.inTempStorage = ByteArray(16 * 1024)
        // If the full decode runs out of memory, myBitmap keeps the bounds-pass result, and
        // nothing is drawn when that is null.
        var myBitmap: Bitmap? = bmp
        try {
            myBitmap = ContextUtils.decodeBitmapFromUri(context, uri, options)
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }
        var scaledBitmap: Bitmap? = null
        try {
            scaledBitmap =
                Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888)
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }
        // These are read after the full decode, so they scale the decoded bitmap to the target: a
        // 1500x2000 decode into 1224x1632 gives 0.816 on both axes.
        val ratioX = actualWidth / options.outWidth.toFloat()
        val ratioY = actualHeight / options.outHeight.toFloat()
        val middleX = actualWidth / 2.0f
        val middleY = actualHeight / 2.0f
        val scaleMatrix = Matrix()
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY)
        val canvas = Canvas(scaledBitmap!!)
        canvas.matrix = scaleMatrix
        // Centring the bitmap on the middle point and scaling about that same point makes it fill
        // the canvas: with the numbers above its left edge sits at 612 - 750 = -138, which maps to
        // 612 + 0.816 * (-138 - 612) = 0.
        if (myBitmap != null) {
            canvas.drawBitmap(
                myBitmap, middleX - myBitmap.width / 2,
                middleY - myBitmap.height / 2, Paint(Paint.FILTER_BITMAP_FLAG)
            )
        }
        // Only EXIF orientations 3, 6 and 8 add a 180, 90 or 270 degree turn. Any other value,
        // including the 0 used when the uri is null or the tag is missing, leaves the identity
        // matrix. A 90 or 270 degree turn swaps the output width and height.
        try {
            // rotate the result according to its EXIF orientation
            val orientation = uri?.let { source ->
                context.contentResolver.openInputStream(source)?.use {
                    ExifInterface(it).getAttributeInt("Orientation", 0)
                }
            } ?: 0
            Log.d("EXIF", "Exif: $orientation")
            val matrix = Matrix()
            if (orientation == 3) {
                matrix.postRotate(180f)
                Log.d("EXIF", "Exif: $orientation")
            } else if (orientation == 6) {
                matrix.postRotate(90f)
                Log.d("EXIF", "Exif: $orientation")
            } else if (orientation == 8) {
                matrix.postRotate(270f)
                Log.d("EXIF", "Exif: $orientation")
            }
            scaledBitmap = Bitmap.createBitmap(
                scaledBitmap,
                0,
                0,
                scaledBitmap!!.width,
                scaledBitmap.height,
                matrix,
                true
            )
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // The fixed path <external Pictures>/<app name>/Image/compress_bg_image.jpg means each
        // call replaces the previous result.
        val myFile =
            File(
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.absolutePath,
                context.getString(R.string.app_name) + "/Image"
            )

        if (!myFile.exists()) {
            myFile.mkdirs()
        }
        val filename = myFile.absolutePath + "/compress_bg_image.jpg"
        var out: FileOutputStream? = null
        try {
            out = FileOutputStream(filename)
            // write the compressed bitmap at the destination specified by filename.
            scaledBitmap!!.compress(Bitmap.CompressFormat.JPEG, 80, out)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        return filename
    }

    /**
     * Starts from the rounded smaller of the height and width ratios of the original size, then
     * adds one until the sampled pixel count is at most twice the target area. For 3000x4000 into
     * 1224x1632 both ratios round 2.45 to 2, and 12,000,000 / 4 = 3,000,000 is under the 3,995,136
     * cap, so 2 is returned.
     */
    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val heightRatio = Math.round(height.toFloat() / reqHeight.toFloat())
            val widthRatio = Math.round(width.toFloat() / reqWidth.toFloat())
            inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio
        }
        val totalPixels = (width * height).toFloat()
        // keep the decoded image within twice the requested pixel count
        val totalReqPixelsCap = (reqWidth * reqHeight * 2).toFloat()
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++
        }
        return inSampleSize
    }
}
