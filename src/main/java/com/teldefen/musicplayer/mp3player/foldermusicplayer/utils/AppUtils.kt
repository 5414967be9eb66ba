/*
 * Gathers static helpers for the app's UI and stored settings: centered custom toasts, one shared
 * loading dialog, equalizer presets kept as a JSON array in preferences, a Gson-encoded set of
 * screen names, and small view, keyboard, sharing and activity-launch utilities. The equalizer
 * helpers work together: saveEqualizerPresets writes one {name: levels} object per preset,
 * getEqualizerPreset finds the first object holding a name, and updateEqualizerPreset swaps
 * matching objects for a new one. The loadingDialog field is the only mutable state, replaced on
 * each showLoadingDialog call. Every function is JvmStatic so Java callers use them as static
 * methods.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.utils

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.media.audiofx.Equalizer
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.teldefen.musicplayer.mp3player.foldermusicplayer.BuildConfig
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.ImageSizeEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.ToastEnum
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.ui.binding.LoadingImageBaseBinding
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import prefs.PreferenceStore

object AppUtils {

    /**
     * Tag used by this object's logDebug calls, taken from its simple class name.
     */
    private val TAG = AppUtils::class.java.simpleName
    /**
     * The one loading dialog created by showLoadingDialog, exposed as a plain Java field; it is
     * set to null when a showing dialog is dismissed before a new one is built.
     */
    @JvmField
    var loadingDialog: ProgressDialog? = null


    @JvmStatic
    fun showCustomToast(duration: Int, context: Context, message: String) {

        // The toast is built on the application context, while the TextView uses the given
        // context.
        val toast = Toast(context.applicationContext)
        toast.setGravity(Gravity.CENTER, 0, 0)

        val textView = TextView(context)
        textView.gravity = Gravity.CENTER
        textView.setTextColor(Color.BLACK)
        textView.setPadding(20, 30, 20, 30)
        textView.text = message

        // Rounded white background with a 1px black border, drawn behind the text.
        val shape = GradientDrawable()
        shape.setColor(Color.WHITE)
        shape.cornerRadius = 20f
        shape.setStroke(1, Color.BLACK)

        textView.background = shape

        toast.duration = duration

        toast.view = textView
        toast.show()

    }


    @JvmStatic
    fun showLoadingDialog(context: Context) {
        try {
            // Dismisses any dialog still showing so only one loading dialog is on screen; errors
            // while dismissing are printed and ignored.
            if (null != loadingDialog && loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
                loadingDialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val binding = LoadingImageBaseBinding.inflate(LayoutInflater.from(context))
            val loader = binding.loadingImage
            val anim = AnimationUtils.loadAnimation(context, R.anim.rotat_anim)

            // setContentView comes after show(), since showing the dialog runs its own layout
            // setup that would otherwise replace the custom view; any failure is only logged.
            loadingDialog = ProgressDialog(context, R.style.CustomProgressBarTheme)
            loadingDialog!!.show()
            loader?.startAnimation(anim)
            loadingDialog?.setContentView(binding.root)
        } catch (e: Exception) {
            logDebug(TAG, e.message.toString())
        }

    }

    @JvmStatic
    fun showToast(context: Context?, msg: String, toastEnum: ToastEnum) {
        if (context != null) {
            // Switches to the main thread so callers on any thread can request a toast; a null
            // context shows nothing, as does any third enum entry.
            GlobalScope.launch {
                withContext(Dispatchers.Main) {
                    // First enum entry shows a long toast, second a short one
                    when (toastEnum.ordinal) {
                        0 -> {
                            showCustomToast(Toast.LENGTH_LONG, context, msg)
                        }

                        1 -> {
                            showCustomToast(Toast.LENGTH_SHORT, context, msg)

                        }

                        else -> {}
                    }
                }
            }
        }
    }


    @JvmStatic
    fun addSavedActivity(mContext: Context, activityName: String) {

        // Reads the set from the preferences file named by app_name; the updated set is written
        // back through PreferenceStore's editor.
        val prefs: SharedPreferences =
            mContext.getSharedPreferences(
                mContext.getString(R.string.app_name),
                Context.MODE_PRIVATE
            )

        var hashSet: HashSet<String>?
        val jsonStr = prefs.getString(
            "flow_of_screens",
            null
        )
        // A missing or empty stored string starts a fresh set; otherwise Gson decodes the JSON
        // array into a HashSet.
        if (jsonStr == null || jsonStr.isEmpty()) {
            hashSet = null
        } else {
            val gs = Gson()
            val type = object : TypeToken<HashSet<String>>() {}.type
            hashSet = gs.fromJson(jsonStr, type)
        }

        // Gson returns null for the JSON literal null, so a new set is made in that case too.
        if (null == hashSet) {
            hashSet = HashSet()
        }

        // As a set, adding a name already stored changes nothing, e.g. adding "Main" to ["Main"]
        // keeps one entry.
        hashSet.add(activityName)

        val actHashStr = Gson().toJson(hashSet)

        PreferenceStore.getEditor(mContext).putString(
            "flow_of_screens",
            actHashStr
        ).apply()

    }

    /**
     * Returns the first object in the stored "equalizer_presets" array that has presetName as a
     * key, or null when the context is null, nothing is stored, no object matches, or the JSON
     * fails to parse.
     */
    @JvmStatic
    fun getEqualizerPreset(context: Context?, presetName: String): JSONObject? {
        var presetsObject: JSONObject? = null
        val jsonStrPresets =
            context?.let {
                PreferenceStore.getPreferences(
                    it
                ).getString("equalizer_presets",
                    null
                )
            }

        if (isStringNotEmpty(jsonStrPresets)) {
            try {
                val mainArray = JSONArray(jsonStrPresets)
                for (i in 0 until mainArray.length()) {
                    val obj = mainArray.getJSONObject(i)
                    if (obj.has(presetName)) {
                        presetsObject = obj
                        break
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }


        }
        return presetsObject
    }

    /**
     * Rebuilds the stored array in order, putting jsonObject in place of every element that has
     * presetName as a key; e.g. [{"Normal":..},{"Rock":..}] with "Rock" becomes [{"Normal":..},
     * jsonObject]. With nothing stored, nothing is written.
     */
    @JvmStatic
    fun updateEqualizerPreset(mContext: Context?, presetName: String, jsonObject: JSONObject) {
        val jsonStrPresets =
            mContext?.let {
                PreferenceStore.getPreferences(
                    it
                ).getString("equalizer_presets",
                    null
                )
            }

        var allobjects: JSONArray? = null
        if (isStringNotEmpty(jsonStrPresets)) {
            try {
                val mainArray = JSONArray(jsonStrPresets)
                allobjects = JSONArray()
                for (i in 0 until mainArray.length()) {
                    val obj = mainArray.getJSONObject(i)
                    if (obj.has(presetName)) {
                        allobjects.put(jsonObject)
                    } else {
                        allobjects.put(mainArray.getJSONObject(i))
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // An empty stored array leaves preferences unchanged.
            if (null != allobjects && allobjects.length() > 0) {
                val equalizerArray = allobjects.toString()
                if (mContext != null) {
                    PreferenceStore.getEditor(mContext)
                        .putString("equalizer_presets", equalizerArray).apply()
                }

            }
        }

    }


    /**
     * Returns an unshown builder: NoTitleDialog style on API 21 and up, AppCompatAlertDialogStyle
     * below.
     */
    @JvmStatic
    fun showAlertDialog(activity: Activity): AlertDialog.Builder {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AlertDialog.Builder(
                activity,
                R.style.NoTitleDialog
            )
        } else {
            AlertDialog.Builder(
                activity,
                R.style.AppCompatAlertDialogStyle
            )
        }
    }


    /**
     * True only when value has a non-whitespace character, e.g. "  " gives false and " a " true; a
     * true result also logs the value in debug builds.
     */
    @JvmStatic
    fun isStringNotEmpty(value: String?): Boolean {

        if (value == null || value.trim().isEmpty()) {
            return false
        }
        logDebug(TAG, "String object is  $value")

        return true
    }


    /**
     * Converts a dimension from pixels to dp by dividing by display density. Index 4 has ordinal
     * 4, so the when key is 5 and the result is profile_img in dp plus 50; e.g. 300px at density
     * 2.0 gives 150 + 50 = 200.
     */
    @JvmStatic
    fun getGlideImageSize(context: Context): Int {

        val viewSize: Float
        // The size is always taken for the fifth ImageSizeEnum entry
        val imageSizeEnum = ImageSizeEnum.values()[4]

        when (imageSizeEnum.ordinal + 1) {
            1 -> viewSize =
                context.resources.getDimension(R.dimen.GLIDE_IMAGE_SIZE_LIST)
            2 -> viewSize =
                context.resources.getDimension(R.dimen.GLIDE_IMAGE_SIZE_GRID)
            3 -> viewSize =
                context.resources.getDimension(R.dimen.GLIDE_IMAGE_SIZE_BLUR_BG)
            4 -> viewSize =
                context.resources.getDimension(R.dimen.GLIDE_IMAGE_SIZE_CD)
            5 -> return (context.resources.getDimension(R.dimen.profile_img) /
                    context.resources.displayMetrics.density).toInt() + 50
            else -> return 80
        }
        // Reached only by keys 1 to 4, which assign viewSize; toInt truncates, e.g. 99.5 becomes
        // 99.
        return (viewSize / context.resources.displayMetrics.density).toInt()

    }


    /**
     * Marks the list as fixed-size and empties its pool of recycled views, returning the same
     * instance; a null list passes through as null.
     */
    @JvmStatic
    fun clearRecycledViews(recyclerView: RecyclerView?): RecyclerView? {
        recyclerView?.setHasFixedSize(true)
        val recycledViewPool = recyclerView?.recycledViewPool
        if (recycledViewPool != null) {
            recycledViewPool.clear()
        }
        return recyclerView
    }

    @JvmStatic
    fun hideKeyboard(context: Context) {
        //Hide the keyboard
        val inputManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The context must be an Activity or the cast throws; nothing happens when no view has
        // focus.
        val currentFocusedView = (context as Activity).currentFocus
        if (currentFocusedView != null) {
            inputManager.hideSoftInputFromWindow(
                currentFocusedView.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }


    /**
     * Finishes the activity and starts a new instance of its own class carrying the "fromSplash"
     * extra, fading between the two.
     */
    @JvmStatic
    fun restartActivity(activity: Activity, isFromSplash: Boolean) {
        activity.finish()
        val intent = Intent(activity, activity.javaClass)
        intent.putExtra("fromSplash", isFromSplash)
        activity.startActivity(intent)
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }


    @JvmStatic
    fun getViewRect(sourceView: View?): Rect? {
        val screenLocations = IntArray(2)
        if (sourceView == null) {
            return null
        }
        try {
            sourceView.getLocationOnScreen(screenLocations)
        } catch (npe: NullPointerException) {
            return null
        }
        val rect = Rect()
        rect.left = screenLocations[0]
        rect.top = screenLocations[1]
        rect.right = rect.left + sourceView.width
        rect.bottom = rect.top + sourceView.height
        return rect
    }

    /**
     * Opens a share chooser that sends audioPath, parsed as a URI, with an audio MIME type; the
     * title puts audioTitle in quotes between the share and with_friends_and_family strings. A
     * null path does nothing.
     */
    @JvmStatic
    fun shareAudio(context: Context, audioPath: String?, audioTitle:String) {
        if(audioPath!= null) {
            val uri = Uri.parse(audioPath)
            val share = Intent(Intent.ACTION_SEND)
            share.type = "audio/*"
            share.putExtra(Intent.EXTRA_STREAM, uri)
            context.startActivity(
                Intent.createChooser(
                    share,
                    context.getString(R.string.share) + " '" + audioTitle + "' " +
                            context.getString(R.string.with_friends_and_family)
                )
            )
        }
    }

    /**
     * Hides the keyboard, then starts the cutter activity by explicit class name with an
     * ACTION_EDIT intent carrying the ringtone value. fromRecord sends the literal "record" as
     * data, otherwise path is the data; any exception while starting is logged and swallowed.
     */
    @JvmStatic
    fun openMp3Cutter(activity: Activity?, path: String?, ringtone: Int, fromRecord: Boolean) {
        if (null != activity) {
            try {
                hideKeyboard(activity)
                val intent: Intent?
                if (fromRecord) {
                    intent = Intent(
                        Intent.ACTION_EDIT,
                        Uri.parse("record")
                    )
                } else {
                    intent = if(null != path){
                        Intent(
                            Intent.ACTION_EDIT,
                            Uri.parse(path)
                        )
                    } else
                        null
                }
                intent?.putExtra(
                    "arg_mp3_cutter_ringtone",
                    ringtone
                )
                intent?.setClassName(
                    "com.teldefen.musicplayer.mp3player.foldermusicplayer",
                    "com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter.Mp3CutterActivity"
                )
                activity.startActivity(intent)
            } catch (e: Exception) {
                Log.e(
                    "MP3Cutter",
                    "Couldn't start activity_mp3_cutter"
                )
            }
        }
    }

    /**
     * Applies each of the equalizer's presets in turn and records its band levels, storing one
     * {name: [levels]} object per preset in "equalizer_presets" and replacing what was there.
     */
    @JvmStatic
    fun saveEqualizerPresets(context: Context?, equalizer: Equalizer) {
        val mainArray = JSONArray()
        val numberOfPresets = equalizer.numberOfPresets
        for (j in 0 until numberOfPresets) {
            val preset = j.toShort()

            // usePreset changes the live equalizer, so the last preset stays applied after the
            // loop.
            equalizer.usePreset(preset)
            val presetObject = JSONObject()
            val presetName = equalizer.getPresetName(preset)
            val presetValues = JSONArray()
            val numberOfBands = equalizer.numberOfBands
            val minLevel = equalizer.bandLevelRange[0]
            for (i in 0 until numberOfBands) {
                // Levels are stored relative to the band minimum, e.g. a range starting at -1500
                // with a level of 300 saves 1800.
                val currentLevel = equalizer.getBandLevel(i.toShort()) - minLevel
                presetValues.put(currentLevel)
            }
            try {
                presetObject.put(presetName, presetValues)
            } catch (e: JSONException) {
                logDebug(TAG, "error in set Equalizer band at first time in local")
                e.printStackTrace()
            }
            mainArray.put(presetObject)

        }

        // Nothing is written when the equalizer reports no presets or the context is null.
        if (mainArray.length() > 0) {
            logDebug(TAG, "set Equalizer band at first time in local is $mainArray")
            val equalizerArray = mainArray.toString()

            if (context != null) {
                PreferenceStore.getEditor(context)
                    .putString("equalizer_presets", equalizerArray).apply()

            }
        }
    }

    /**
     * Wraps the file in a content URI under the app's FileProvider authority; an IOException is
     * printed and gives null.
     */
    @JvmStatic
    fun getFileUri(context: Context, file: File): Uri? {
        return try {
            FileProvider.getUriForFile(
                context,
                "com.teldefen.musicplayer.mp3player.foldermusicplayer.fileProvider",
                file
            )
        } catch (e: IOException) {
            e.printStackTrace()
            return null

        }
    }


    /** "is_list_as_grid": lists show as grids. */
    @JvmStatic
    fun isGridViewOnOff(context: Context): Boolean =
        PreferenceStore.getPreferences(context).getBoolean("is_list_as_grid", false)

    /** "is_shuffle_mode_enabe": the queue plays shuffled. */
    @JvmStatic
    fun isShuffleModeOnOff(context: Context): Boolean =
        PreferenceStore.getPreferences(context).getBoolean("is_shuffle_mode_enabe", false)

    /** The first launch's settings: sort by name ascending, list view, shuffle off. */
    @JvmStatic
    fun initializeDefaults(context: Context) {
        // These keys match those read by isGridViewOnOff and isShuffleModeOnOff, and all four are
        // applied in one edit.
        PreferenceStore.getEditor(context)
            .putString("sorting_by", "name")
            .putBoolean("order_by", false)
            .putBoolean("is_list_as_grid", false)
            .putBoolean("is_shuffle_mode_enabe", false)
            .apply()
    }

    /**
     * Sends msg to Log.d under tag only in debug builds; release builds drop it.
     */
    @JvmStatic
    fun logDebug(tag: String?, msg: String) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, msg)
        }
    }
}
