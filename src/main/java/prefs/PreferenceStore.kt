/*
 * Every getter and setter goes through getPreferences, which looks the file up by the app name
 * string on each call; setters open a new editor and apply it, so later reads in the process see
 * the change at once while the disk write happens in the background.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R

/**
 * The app's one preference file, named by R.string.app_name and private to the app.
 */
object PreferenceStore {

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)

    /**
     * Each call returns a new editor; its changes take effect only when it is applied or
     * committed.
     */
    @JvmStatic
    fun getEditor(context: Context): SharedPreferences.Editor = getPreferences(context).edit()

    /**
     * Null when the key is absent.
     */
    @JvmStatic
    fun getString(context: Context, key: String): String? = getPreferences(context).getString(key, null)

    /**
     * False when the key is absent.
     */
    @JvmStatic
    fun getBoolean(context: Context, key: String): Boolean = getPreferences(context).getBoolean(key, false)

    /**
     * defaultValue comes first here and in putInt, unlike the other methods, which start with the
     * context.
     */
    @JvmStatic
    fun getInt(defaultValue: Int, context: Context, key: String): Int =
        getPreferences(context).getInt(key, defaultValue)

    @JvmStatic
    fun contains(context: Context, key: String): Boolean = getPreferences(context).contains(key)

    /**
     * A null value removes the key, as SharedPreferences.Editor.putString does.
     */
    @JvmStatic
    fun putString(context: Context, key: String, value: String?) {
        getEditor(context).putString(key, value).apply()
    }

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) {
        getEditor(context).putBoolean(key, value).apply()
    }

    @JvmStatic
    fun putInt(value: Int, context: Context, key: String) {
        getEditor(context).putInt(key, value).apply()
    }

    @JvmStatic
    fun remove(context: Context, key: String) {
        getEditor(context).remove(key).apply()
    }

    /** 0 means no theme was picked (a custom background or the default shows). */
    @JvmStatic
    fun getThemePosition(context: Context): Int = getInt(0, context, "theme_position")

    /** True once AppUtils.initializeDefaults has written the defaults ("sorting_by" among them). */
    @JvmStatic
    fun isInitialized(context: Context): Boolean = contains(context, "sorting_by")
}
