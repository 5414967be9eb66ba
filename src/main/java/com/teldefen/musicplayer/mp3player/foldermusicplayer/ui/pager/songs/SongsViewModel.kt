package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.songs

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.AppDatabase
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem
import com.teldefen.musicplayer.mp3player.foldermusicplayer.view_model.MainActivityViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import sorting.SongSorter

class SongsViewModel: ViewModel() {

    var allSongs = ArrayList<MusicItem>()

    val songsLiveData = MutableLiveData<ArrayList<MusicItem>>()

    fun getAllSongs(act: Activity,model:MainActivityViewModel){
        // viewModelScope runs on the main dispatcher, so assigning songsLiveData.value below is
        // allowed here.
        viewModelScope.launch {
            async {

                val db = AppDatabase.getDataBase(act.application)
                // When the DAO returns null, the block ends early, and neither currentMusicItems
                // nor songsLiveData is updated.
                val  items = db!!.musicDao().getMusicItemWithoutObserve() ?: return@async null
              // This cast throws if the DAO returns a List that is not an ArrayList.
              model.currentMusicItems = (items as ArrayList)
                allSongs = SongSorter.sort(act, items) as ArrayList<MusicItem>
                songsLiveData.value = allSongs

            }.await()
        }

    }

  private  fun doApplyingSorting(context: Activity){
        viewModelScope.launch {
            // This re-sorts the cached list without a new database read, then publishes it.
            allSongs = SongSorter.sort(context,allSongs) as ArrayList<MusicItem>
            songsLiveData.value = allSongs
        }
  }
}
