/*
 * Writes and reads a JSON backup of music items in a file named backup.pdf inside an app-named
 * Data folder. saveBackup loads the list from the database on an IO coroutine and overwrites the
 * file. readBackup parses the same file back into MusicItem objects. Both locate the file through
 * getBackupDirectory, so they agree on the path.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Environment
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.AppDatabase
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object SaveMediaUtils {

    fun saveBackup(activity: Activity?) {

        activity?.run {
            // Runs in a new IO scope, so the method returns before the write happens and callers
            // get no completion signal.
            CoroutineScope(Dispatchers.IO).launch {
                val favRecentPlayPlaylist =
                    AppDatabase.getDataBase(application)!!.musicDao().getFavRecentPlayPlaylistMusicItem()

                favRecentPlayPlaylist?.run {
                    // A null or empty list leaves any existing backup untouched.
                    if (this.isNotEmpty()) {

                        try {
                            val data = Gson().toJson(this)

                            AppUtils.logDebug(
                                "SaveMediaUtils",
                                " write fav recent play and playlist data is \n $data"
                            )

                            val outputDir = getBackupDirectory(activity)

                            if (!outputDir.exists()) {
                                outputDir.mkdirs()
                            }

                            val file = File(outputDir, "backup.pdf")

                            if (file.exists()) {
                                // The old backup is removed before writing, so the file holds only
                                // the newest JSON.
                                file.delete()
                            }

                            file.outputStream().also {
                                it.write(data.toByteArray())
                                it.close()
                            }

                        } catch (ex: Exception) {
                            AppUtils.logDebug("SaveMediaUtils", "write errror is ${ex.message}")
                        }

                    }
                }

            }
        }
    }

    fun readBackup(mContext: Context): List<MusicItem>? {

        val gson = Gson()

        try {

            val outputDir = getBackupDirectory(mContext)

            val file = File(outputDir, "backup.pdf")

            val data = file.bufferedReader().use {
                it.readText()
            }

            // A missing file or malformed JSON throws, is caught below, and makes the method
            // return null.
            val savedList: MutableList<MusicItem> = gson.fromJson(
                data,
                object : TypeToken<List<MusicItem>>() {}.type
            )

            AppUtils.logDebug(
                "SaveMediaUtils",
                " read fav recent play and playlist data is \n $data"
            )

            return savedList


        } catch (ex: Exception) {
            AppUtils.logDebug("SaveMediaUtils", "write errror is ${ex.message}")
        }

        return null

    }

    fun getBackupDirectory(mContext: Context): File {
        // Android R and later use the app-specific documents folder; older versions use the shared
        // external storage root.
        val mediaDir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            mContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
        else
            Environment.getExternalStorageDirectory()
        // If getExternalFilesDir returned null, the null parent leaves the path as just the
        // relative app-name/Data child.
        return File(
            mediaDir?.absolutePath,
            "${mContext.getString(R.string.app_name)}${File.separator}Data/"
        )

    }
}
