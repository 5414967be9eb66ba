/*
 * Loads the video folders from the database on the IO dispatcher and stores them in the view
 * model, both in the folderList field and as a value posted to the folders LiveData.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_fragment.local_music.video

import android.app.Activity

import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.AppDatabase

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

import model.FolderItem

suspend fun CoroutineScope.getFolders(activity: Activity, model: LocalVideoViewModel) {
    withContext(Dispatchers.IO) {
        async {
            // If the query returns null, neither folderList nor folders changes.
            AppDatabase.getDataBase(activity.application)!!.musicDao()
                .getVideoFoldersItemWithoutObserver()?.let { list ->
                    model.folderList = list as ArrayList<FolderItem>
                    model.folders.postValue(list)
                }
        }.await()
    }
}
