/*
 * Lets the user pick a picture from the camera or the gallery and turns it either into the app
 * background or into a square profile image. launchImagePicker starts the camera or gallery
 * activity and keeps the camera file's Uri and path in this view model. handleImageResult later
 * reads those fields, together with forBackground, to choose a branch. Background pictures are
 * compressed on the IO dispatcher, saved to preferences and published through backgroundImage.
 * Profile pictures are copied to a local file when they come from the gallery and handed to a crop
 * activity that writes into a freshly emptied profile_image.jpg. forBackground must be set before
 * the picker launches, and the same instance must handle the result.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.view_model

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.DialogTypeEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.ToastEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.ImageCompressor
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.listeners.DialogActionClickListener
import app.listeners.ItemDialogClickListener
import callbacks.DialogActionListener
import prefs.PreferenceStore.getEditor
import prefs.PreferenceStore.getPreferences

class GetImageViewModel(application: Application) : AndroidViewModel(application) {
    //**** picture picker ****//

    var cameraUri: Uri? = null
    /**
     * Set by handleImageResult to the crop destination; a null value stops the crop before it
     * starts.
     */
    var cropOutputUri: Uri? = null
    private var pickedUri: Uri? = null

    /**
     * Selects the background branch in handleImageResult and the chooser title;
     * saveBackgroundImage sets it back to false once a background is stored.
     */
    var forBackground = false
    /**
     * Absolute path of the camera's temp file; camera results take the background branch only when
     * this is non-empty.
     */
    private var cameraImagePath: String? = null
    /**
     * Starts as an empty string and receives the stored background Uri string after each
     * successful save.
     */
    val backgroundImage = MutableLiveData("")



    /**
     * Asks where the picture comes from. The activity is the DialogActionListener: camera is the
     * positive answer, gallery the negative one and remove the cancel one.
     */
    fun showDialogForImages(
        activity: Activity,
        title: String,
        message: String,
        camera: String,
        gallery: String,
        remove: String,
        dte: DialogTypeEnum
    ) {
        // The cast throws ClassCastException unless the activity implements DialogActionListener.
        val listener = activity as DialogActionListener
        AppUtils.showAlertDialog(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(camera, ItemDialogClickListener(listener, dte, 0))
            .setNegativeButton(gallery, DialogActionClickListener(listener, dte, 1))
            .setNeutralButton(remove, DialogActionClickListener(listener, dte, 0))
            .show()
    }

    /**
     * Only CAMERA_REQUEST and SELECT_PICTURE_REQUEST start an activity; any other value does
     * nothing. Each launch passes the same code to startActivityForResult.
     */
    fun launchImagePicker(selectorType: Int, activity: Activity) {
        when (selectorType) {
            CAMERA_REQUEST -> {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // Ensure that there's a camera activity to handle the intent
                if (intent.resolveActivity(activity.packageManager) != null) {
                    // Create the File where the photo should go
                    val photoFile: File? = try {
                        // The path is recorded only after the file is created; on IOException
                        // cameraImagePath keeps its previous value and photoFile is null.
                        createImageFile(activity).apply {
                            cameraImagePath = absolutePath
                        }
                    } catch (ex: IOException) {
                        // Error occurred while creating the File
                        ex.printStackTrace()
                        null
                    }
                    cameraUri = photoFile?.let {
                        // The authority string must match a FileProvider configured for the app,
                        // or getUriForFile throws IllegalArgumentException.
                        FileProvider.getUriForFile(
                            activity,
                            "com.teldefen.musicplayer.mp3player.foldermusicplayer.fileProvider",
                            it
                        )
                    }
                    // Continue only if the File was successfully created
                    if (cameraUri != null) {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
                        // On API 21 and below the output Uri also goes into clipData with both
                        // read and write grants; above 21 the flags are replaced by a read grant
                        // alone.
                        if (Build.VERSION.SDK_INT <= 21) {
                            intent.clipData =
                                ClipData.newRawUri("", cameraUri)
                            intent.addFlags(
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                            )
                        } else if (Build.VERSION.SDK_INT > 21) {
                            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        }
                        activity.startActivityForResult(intent, CAMERA_REQUEST)
                    }
                }
            }
            SELECT_PICTURE_REQUEST -> {
                try {
                    var photoPickerIntent: Intent =
                        Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    // Try to open photo directly, if not possible show a gallery chooser.
                    if (photoPickerIntent.resolveActivity(activity.packageManager) == null) {
                        val intent = Intent()
                        intent.type = "image/*"
                        intent.action = Intent.ACTION_GET_CONTENT
                        photoPickerIntent = Intent.createChooser(
                            intent,
                            if (forBackground) activity.getString(R.string.background_picture_msg) else ""
                        )
                    }
                    activity.startActivityForResult(photoPickerIntent, SELECT_PICTURE_REQUEST)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The caller passes 0 for a camera result and 1 for a gallery result, the pickers having
     * launched with CAMERA_REQUEST and SELECT_PICTURE_REQUEST. Any other code falls through to else.
     */
    fun handleImageResult(requestCode: Int, activity: Activity, data: Intent?) {
        // 0: camera result, 1: gallery result
        when (requestCode) {
            // A camera result goes to the crop flow unless both forBackground and cameraImagePath
            // are set. A null cameraUri skips this branch and reaches the failure toast at the
            // end.
            0 -> if (cameraUri != null) {
                if (forBackground && AppUtils.isStringNotEmpty(cameraImagePath)) {
                    saveBackgroundImage(cameraUri!!, activity)
                    return
                }
                // getProfileImageFile deletes any existing profile_image.jpg, so the old profile
                // image is gone before the crop runs.
                cropOutputUri = AppUtils.getFileUri(activity, getProfileImageFile(activity))
                if (cropOutputUri == null) return
                cropImage(
                    activity, cameraUri, cropOutputUri!!,
                    AppUtils.getGlideImageSize(activity)
                )
                return
            }
            1 -> {
                // A null Intent returns without a toast, while a null data Uri falls through to
                // the failure toast.
                if (data == null) return
                pickedUri = data.data
                if (pickedUri != null) {
                    if (forBackground) {
                        saveBackgroundImage(pickedUri!!, activity)
                        return
                    }
                    cropOutputUri = AppUtils.getFileUri(activity, getProfileImageFile(activity))
                    var path: String? = null
                    // The picked content is copied to tempPicture.jpg, and pickedUri is then
                    // replaced by that file's Uri for the crop intent. A Uri without an authority
                    // is never opened and ends in the toast.
                    if(pickedUri?.authority != null) {
                        try {
                            activity.contentResolver.openInputStream(pickedUri!!)?.use {
                                path= copyStreamToTempFile(context = activity,it)?.path
                            }
                        }catch (e:IOException) {
                            e.printStackTrace()
                        }
                    }
                    // If there was no authority or the copy failed, path is null and the failure
                    // toast is shown.
                    val copiedPath = path ?: run {
                        AppUtils.showToast(activity, activity.getString(R.string.image_loading_failed), ToastEnum.LONG)
                        return
                    }
                    pickedUri = AppUtils.getFileUri(activity, File(copiedPath))
                    if (cropOutputUri == null) return
                    cropImage(
                        activity, pickedUri, cropOutputUri!!,
                        AppUtils.getGlideImageSize(activity)
                    )
                    return
                }
            }
            else -> return
        }
        // Reached only when the camera Uri or the picked Uri is null.
        AppUtils.showToast(activity, activity.getString(R.string.image_loading_failed), ToastEnum.LONG)
    }


    /**
     * Compresses on Dispatchers.IO, stores the file Uri string under background_image and resets
     * theme_position to 0, then sets backgroundImage on the main thread. An empty path or a null
     * file Uri leaves preferences, forBackground and backgroundImage unchanged.
     */
    private fun saveBackgroundImage(uri: Uri?, activity: Activity) {
        if (uri == null) return
        viewModelScope.launch(Dispatchers.IO) {
            val path = ImageCompressor(activity).compressImage(uri)
            if (AppUtils.isStringNotEmpty(path)) {
                val file = AppUtils.getFileUri(activity, File(path!!))
                if (file != null) {
                    getEditor(activity)
                        .putString("background_image", file.toString())
                        .apply()
                    getEditor(activity)
                        .putInt("theme_position", 0)
                        .apply()
                    forBackground = false
                    withContext(Dispatchers.Main) {
                        // Observers receive the string read back from preferences rather than the
                        // local file Uri.
                        backgroundImage.value = getPreferences(activity).getString("background_image",null)
                    }
                }
            }
        }
    }

    companion object {

        /**
         * cropImage launches with CROP_REQUEST, and handleImageResult's else branch returns on
         * that code without action.
         */
        private const val CAMERA_REQUEST = 1
        private const val SELECT_PICTURE_REQUEST = 2
        private const val CROP_REQUEST = 3

        /**
         * createTempFile inserts generated characters between the prefix and .jpg, so two names
         * made within the same second still differ. From API 30 the file goes in the app's
         * external Pictures directory, below that in the root of external storage. A null context
         * on API 30 or later gives a null directory, and createTempFile then uses the default
         * temporary-file directory.
         */
        @Throws(IOException::class)
        private fun createImageFile(context: Context?): File {
            // Create an image file name
            val timeStamp: String =
                SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val imageFileName = "JPEG_" + timeStamp + "_"
            return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",  /* suffix */
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                else Environment.getExternalStorageDirectory()
            )
        }


        /**
         * Returns null only when stream is null. Otherwise it deletes any earlier <Pictures or
         * external root>/<app name>/Image/tempPicture.jpg and rewrites it in 8 KB chunks. The
         * input stream is left open here; the caller's use block closes it.
         */
        private fun copyStreamToTempFile(context: Context?, stream: InputStream?): File? {
            var outputFile: File? = null
            if (stream != null) {
                val buffer = ByteArray(8192)
                var read: Int
                val rootFile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                else Environment.getExternalStorageDirectory()
                val parentDirectory = File(rootFile, context?.getString(R.string.app_name))
                val childDirectory = File(parentDirectory, "Image")
                if (!childDirectory.exists()) childDirectory.mkdirs()
                outputFile = File(childDirectory, "tempPicture.jpg")
                if (outputFile.exists()) outputFile.delete()
                FileOutputStream(outputFile).use { outputStream ->
                    while (stream.read(buffer).also { read = it } != -1) {
                        outputStream.write(buffer, 0, read)
                    }
                    outputStream.flush()
                }
            }
            return outputFile
        }

        /**
         * Gets File instance where the selected or cropped image will be stored.
         *
         * @param context Context instance
         * @return File instance representing location for the cropped image
         */
        private fun getProfileImageFile(context: Context?): File {
            val rootFile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            else Environment.getExternalStorageDirectory()
            val parentDirectory =
                File(rootFile, context?.getString(R.string.app_name))
            val childDirectory =
                File(parentDirectory, "Image")
            if (!childDirectory.exists()) childDirectory.mkdirs()
            val file = File(childDirectory, "profile_image.jpg")
            // Because the old file is deleted, the returned path stays empty until the crop
            // activity writes to it.
            if (file.exists()) file.delete()
            return file
        }

        /**
         * Requests a 1:1 crop scaled to size by size pixels and written to destination. clipData
         * and both grant flags give the crop activity access to that Uri. If no activity handles
         * the action, a toast is shown instead.
         */
        private fun cropImage(activity: Activity, imageUri: Uri?, destination: Uri, size: Int) {
            try {
                val intent = Intent("com.android.camera.action.CROP")
                intent.setDataAndType(imageUri, "image/*")
                intent.putExtra("crop", "true")
                intent.putExtra("aspectX", 1)
                intent.putExtra("aspectY", 1)
                intent.putExtra("outputX", size)
                intent.putExtra("outputY", size)
                intent.putExtra("noFaceDetection", true)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, destination)
                intent.clipData =
                    ClipData.newRawUri("", destination)
                intent.addFlags(
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                activity.startActivityForResult(intent, CROP_REQUEST)
            } catch (ignored: ActivityNotFoundException) {
                AppUtils.showToast(
                    activity,
                    "Whoops - your device doesn't support the crop action!",
                    ToastEnum.LONG
                )
            }
        }

    }
}
