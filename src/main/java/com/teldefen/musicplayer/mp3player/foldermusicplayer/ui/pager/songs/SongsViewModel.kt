/*
 * Loads every stored music item from the database, hands the list to the shared
 * MainActivityViewModel, sorts it with SongSorter and publishes it through songsLiveData. The same
 * list object is assigned to both model.currentMusicItems and allSongs. doApplyingSorting only has
 * something to re-sort once getAllSongs has finished; until then allSongs is empty.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.songs

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.AppDatabase
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem
import com.teldefen.musicplayer.mp3player.foldermusicplayer.view_model.MainActivityViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.media.SongSorter

class SongsViewModel: ViewModel() {

    var allSongs = ArrayList<MusicItem>()

    val songsLiveData = MutableLiveData<ArrayList<MusicItem>>()

    fun getAllSongs(act: Activity,model:MainActivityViewModel){
        // The database is read on the IO dispatcher (Room refuses the main thread), so the result
        // is published with postValue.
        viewModelScope.launch(Dispatchers.IO) {
            async {

                val db = AppDatabase.getDataBase(act.application)
                // If the DAO returns null, the coroutine ends without posting, so allSongs and
                // observers keep the previous list.
                val  items = db!!.musicDao().getMusicItemWithoutObserve() ?: return@async null
              model.currentMusicItems = (items as ArrayList)
                SongSorter.sortSongs(act, items)
                allSongs = items
                songsLiveData.postValue(allSongs)

            }.await()
        }

    }

  fun doApplyingSorting(context: Activity){
        viewModelScope.launch {
            SongSorter.sortSongs(context, allSongs)
            // viewModelScope runs on the main thread, so value is set directly; assigning the same
            // list again still notifies observers.
            songsLiveData.value = allSongs
        }
  }
}
