package imaging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

/** Decodes a picture from a content or file uri; null when it cannot be read. */
object BitmapLoader {
    @JvmStatic
    fun load(context: Context, uri: Uri?, options: BitmapFactory.Options): Bitmap? {
        if (uri == null) return null
        return try {
            context.contentResolver.openInputStream(uri)?.use {
                BitmapFactory.decodeStream(it, null, options)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
