package helpers

import android.content.Context
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R

/**
 * The preset background pictures, indexed by the saved "theme_position". Position 0 is the
 * default picture, which the user's own picture replaces when one is saved.
 */
object GradientHelper {
    @JvmStatic
    fun getGradientColors(context: Context): ArrayList<Int> {
        val images = context.resources.obtainTypedArray(R.array.background_images)
        val list = ArrayList<Int>()
        for (i in 0 until images.length()) {
            // Entries that are not resource references fall back to bg1, so the list keeps one
            // entry per array index.
            list.add(images.getResourceId(i, R.drawable.bg1))
        }
        // The ids already read stay valid after the TypedArray is recycled.
        images.recycle()
        return list
    }
}
