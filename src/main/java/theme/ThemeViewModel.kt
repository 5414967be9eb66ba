package theme

import android.app.Application
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.popup.ThemeColor
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R

/**
 * The theme colours offered by the theme screen (names in R.array.theme_names, colours at the same
 * index in R.array.theme_colors) and the colour of the theme saved under "custom_theme".
 */
class ThemeViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Filled once in init and never changed afterwards; each ThemeColor pairs a name with its
     * colour value, not a resource id.
     */
    val themes = MutableLiveData<ArrayList<ThemeColor>>()

    init {
        val names = application.resources.getStringArray(R.array.theme_names)
        val list = ArrayList<ThemeColor>()
        for (i in names.indices) {
            // Theme names and colours are matched by index. If R.array.theme_colors has no
            // resource at an index, that theme shows R.color.colorPrimary.
            list.add(ThemeColor(names[i], ContextCompat.getColor(application, colorResAt(application, i))))
        }
        themes.value = list
    }

    /** Colour resource of the saved theme. */
    fun getColor(context: Context): Int = getThemeColorRes(context)

    companion object {
        @JvmStatic
        fun getThemeColorRes(context: Context): Int {
            val saved = context.getSharedPreferences(
                context.getString(R.string.app_name), Context.MODE_PRIVATE
            ).getString("custom_theme", null)
            // An unknown or missing name gives the first theme.
            val index = context.resources.getStringArray(R.array.theme_names)
                .indexOfFirst { it.equals(saved, ignoreCase = true) }
            // indexOfFirst gives -1 for a null or unknown name, and maxOf turns that into 0.
            return colorResAt(context, maxOf(index, 0))
        }

        private fun colorResAt(context: Context, index: Int): Int {
            val colors = context.resources.obtainTypedArray(R.array.theme_colors)
            val res = colors.getResourceId(index, R.color.colorPrimary)
            // The typed array is recycled only after the id has been read; reading it after
            // recycle is not allowed.
            colors.recycle()
            return res
        }
    }
}
