/*
 * Loads the favourite songs. getAllSongs launches LoadFavoriteSongsTask in viewModelScope with the
 * activity and this view model, so the load is cancelled when the view model is cleared.
 * songsLiveData and allSongs start as an empty LiveData and an empty list.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.favorite;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.MainActivity;

import java.util.ArrayList;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class FavoriteViewModel extends ViewModel {

    public MutableLiveData<ArrayList<MusicItem>> songsLiveData = new MutableLiveData<>();
    public ArrayList<MusicItem> allSongs = new ArrayList<>();

    public final void getAllSongs(MainActivity mainActivity) {
        // Loading runs on the IO dispatcher rather than the caller's thread; results reach the
        // UI through songsLiveData.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadFavoriteSongsTask(mainActivity, this, null));
    }
}
