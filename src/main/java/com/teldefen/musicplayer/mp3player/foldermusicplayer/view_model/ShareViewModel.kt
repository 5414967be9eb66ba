/*
 * Shares song lists and UI signals between screens, and runs song deletion, backup and update work
 * on IO coroutines. The lists come from the Room music DAO as LiveData, and the MutableLiveData
 * fields carry events such as play mode, current song, backup result and delete completion. To
 * delete a song on Android 11 and later, deleteSong starts the system delete dialog and records
 * pendingDeleteItem. On older versions it deletes the file itself through a chain of fallbacks. A
 * successful legacy delete then goes to removeFromPlayback, which drops the song from the service
 * queue and the database and posts deleteDone.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.view_model

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.AppDatabase
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.FragmentUpdateEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.MusicPlayEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.ToastEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.repository.AppRepository
import com.teldefen.musicplayer.mp3player.foldermusicplayer.service.PlayerMusicService
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.SaveMediaUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.FolderItem
import playback.PlaybackStatus

class ShareViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Room LiveData of all music items; it refreshes itself whenever the table changes.
     */
    var musicItems : LiveData<List<MusicItem>>
    var playlistNames: LiveData<List<FolderItem>>

    var hasPendingDelete: Boolean = false
    var currentItem: MusicItem? = null
    /**
     * Set only by deleteSong on Android 11 and later, just before the system delete dialog starts
     * with request code 21.
     */
    var pendingDeleteItem: MusicItem? = null
    lateinit var song : MutableLiveData<List<MusicItem>?>
    var playMode: MutableLiveData<MusicPlayEnum>
    var currentSong: MutableLiveData<PlaybackStatus?>
    var backupDone: MutableLiveData<Boolean?>
    /** The update the shown list is asked to apply (LocalVideoFragment observes it). */
    val fragmentUpdate = MutableLiveData<FragmentUpdateEnum>()
    /** True once the sort dialog stored a new order; MainActivity re-sorts the lists. */
    val sortingChanged = MutableLiveData<Boolean>()
    /** The last play state the service reported. */
    @JvmField
    var playStatus: Boolean? = null
    /**
     * Posted true by removeFromPlayback once the song has been removed from the database.
     */
    var deleteDone: MutableLiveData<Boolean?>

    /**
     * Each query fetches the database again with !!, so a null database throws when the view model
     * is built.
     */
    init {
        musicItems = AppDatabase.getDataBase(getApplication())!!.musicDao().getMusicItem()
        val recentPlayedSong: LiveData<List<MusicItem>> =
            AppDatabase.getDataBase(getApplication())!!.musicDao().getRecentPlayed()
        val recentAddedSong: LiveData<List<MusicItem>> =
            AppDatabase.getDataBase(getApplication())!!.musicDao().getRecentAdded()
        val favoriteSongs: LiveData<List<MusicItem>> =
            AppDatabase.getDataBase(getApplication())!!.musicDao().getFavoriteSongs()
        playlistNames =
            AppDatabase.getDataBase(getApplication())!!.musicDao().getPlaylistNameList()
        song = MutableLiveData()
        playMode = MutableLiveData()
        currentSong = MutableLiveData()
        backupDone = MutableLiveData()
        deleteDone = MutableLiveData()
    }

    /**
     * If service is null, nothing happens at all: the song stays in the database and deleteDone is
     * not posted.
     */
    fun removeFromPlayback(
        activity: Activity,
        deleteItem: MusicItem,
        service: PlayerMusicService?
    ) {
        service?.let { service ->
            val index = service.indexOfItem(deleteItem)
            // A null index means the song is not queued; the queue is left alone but the database
            // row is still deleted.
            if (index != null) {
                try {
                    // The media source and the playlist items are removed at the same index so
                    // both stay aligned. If the first removal throws, the second is skipped, and
                    // the error is only logged.
                    service.concatMediaSource.removeMediaSource(index)
                    service.playlistState?.items?.removeAt(index)
                } catch (e: java.lang.Exception) {
                    AppUtils.logDebug(service.logTag, e.message.toString())
                }
            }
            AppRepository(activity.application).deleteMusicItemFromDB(deleteItem)
            // deleteSong calls this from an IO coroutine, so the value is posted to the main thread.
            deleteDone.postValue(true)
        }
    }

    fun deleteSong(
        activity: Activity,
        musicItem: MusicItem,
        service: PlayerMusicService?
    ) {
        // isDeleted becomes 1 only on the pre-Android 11 path and only after the file is gone. It
        // is the only route to removeFromPlayback.
        viewModelScope.launch(Dispatchers.IO) {
            var isDeleted = 0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                pendingDeleteItem = musicItem
                // Builds a PendingIntent that asks the user to confirm deleting the song's content
                // URI; nothing is deleted until the user accepts.
                val pi = MediaStore.createDeleteRequest(
                    activity.contentResolver,
                    listOf(Uri.parse(musicItem.songUri))
                )
                // Request code 21, with no fill-in intent and zero flags.
                activity.startIntentSenderForResult(
                    pi.intentSender, 21,
                    null, 0, 0, 0
                )
            } else {
                // Tracks whether any of the fallback attempts below succeeded.
                var deleteFile = false
                val toastEnum = ToastEnum.LONG
                val context: Context = activity
                // A null songRealPath skips deletion entirely, and no toast is shown.
                musicItem.songRealPath?.let { path ->
                    AppUtils.logDebug("Delete song :", " delete file name 1 $path")
                    var file = File(path)
                    try {
                        // A path that does not exist gives no toast, and isDeleted stays 0.
                        if (file.exists()) {
                            file.setWritable(true)
                            // Only one level of children is deleted and failures are ignored; if
                            // any child remains, the directory delete below fails.
                            if (file.isDirectory) {
                                val children = file.list()
                                if (children != null) {
                                    for (child in children) {
                                        File(file, child).delete()
                                    }
                                }
                            }
                            deleteFile = file.delete()
                            if (!deleteFile) {
                                if (file.exists()) {
                                    // Second attempt through the canonical path. If that also
                                    // fails, a third attempt uses Context.deleteFile, but only
                                    // when the file sits directly in the app's filesDir.
                                    if (!file.canonicalFile.delete()) {
                                        deleteFile = if (file.exists() && file.parentFile?.canonicalFile == context.applicationContext.filesDir.canonicalFile) {
                                            context.applicationContext.deleteFile(file.name)
                                        } else {
                                            deleteFile = false
                                            false
                                        }
                                    } else {
                                        deleteFile = true
                                    }
                                } else {
                                    deleteFile = false
                                }
                            }
                            // Fourth attempt: rebuild the path as external storage +
                            // "/audio/media/" + the last path segment. For example,
                            // "/storage/emulated/0/Music/a.mp3" becomes
                            // "<external>/audio/media/a.mp3", whose canonical path differs from
                            // the original, so nothing is deleted. The check means this attempt
                            // only ever deletes the same file.
                            if (!deleteFile) {
                                if (file.exists()) {
                                    if (AppUtils.isStringNotEmpty(musicItem.songRealPath)) {
                                        deleteFile = false
                                        // Fall back to the file name under the shared audio media folder
                                        musicItem.songRealPath?.split("/")?.let { path ->
                                            val lastPart =
                                                path[path.size - 1]
                                            val filePath = Environment.getExternalStorageDirectory()
                                                .toString() + "/audio/media/" + lastPart
                                            // file is reassigned here, so a later scan broadcast
                                            // uses this rebuilt path.
                                            file = File(filePath)
                                            if (file.exists() && file.canonicalPath == musicItem.songRealPath?.let { File(it).canonicalPath }) {
                                                if (file.delete()) {
                                                    deleteFile = true
                                                }
                                            }
                                        }
                                    } else {
                                        deleteFile = false
                                    }
                                } else {
                                    deleteFile = false
                                }
                            }
                            // After a success, the scan broadcast for the file's URI lets the
                            // media index notice the removal.
                            if (deleteFile) {
                                val contentUri = AppUtils.getFileUri(context, file)
                                context.sendBroadcast(
                                    Intent(
                                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        contentUri
                                    )
                                )
                                isDeleted = 1
                                AppUtils.showToast(
                                    context,
                                    context.getString(R.string.song)
                                            + " "
                                            + musicItem.displayName
                                            + " "
                                            + context.getString(R.string.is_deleted),
                                    toastEnum
                                )
                            } else {
                                // Reached when every attempt failed while the file still exists,
                                // or when it vanished between checks.
                                AppUtils.showToast(
                                    context,
                                    (context.getString(R.string.song)
                                            + " "
                                            + musicItem.displayName
                                            + " "
                                            + context.getString(R.string.does_not_give_permission_for_delete)),
                                    toastEnum
                                )
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception during deletion ends in this toast, and isDeleted stays 0.
                        e.printStackTrace()
                        AppUtils.showToast(
                            context, ("Exception while deleting file "
                                    + context.getString(R.string.song)
                                    + " "
                                    + musicItem.displayName), toastEnum
                        )
                    }
                }
            }
            if (isDeleted == 1) {
                removeFromPlayback(activity, musicItem, service)
            }

        }
    }

    /**
     * Reads the saved backup on an IO thread; the coroutine keeps a reference to the Activity
     * until the read finishes.
     */
    fun getBackupOfSavedData(mActivity: Activity) {
        viewModelScope.launch(Dispatchers.IO) {
            SaveMediaUtils.readBackup(mActivity)
        }
    }

    /**
     * The nullable activity is passed straight to SaveMediaUtils.saveBackup.
     */
    fun saveBackupOfSavedData(context: FragmentActivity?) {
        viewModelScope.launch(Dispatchers.IO) {
            SaveMediaUtils.saveBackup(context)
        }
    }

    /**
     * A null song is a no-op; otherwise a new AppRepository writes the item on an IO thread.
     */
    fun updateItem(song: MusicItem?) {
        viewModelScope.launch(Dispatchers.IO) {
         song?.let { AppRepository(getApplication()).updateMusicItemInDB(it) }
        }
    }

}
