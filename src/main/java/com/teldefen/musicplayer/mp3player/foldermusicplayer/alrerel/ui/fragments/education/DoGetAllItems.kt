/*
 * Reads the stored items of type 107 from the repository and posts them to itemsLiveData for
 * observers of the view model.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.ui.fragments.education

import android.content.Context
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.ApiClient
import app.youtube.AlreRelRepository
import app.alrerel.education.AlreRelEducationViewModel

fun doGetAllItems(context: Context?, viewModel: AlreRelEducationViewModel) {
    context?.also {
        val ytupeRepository = AlreRelRepository(ApiClient.doGetApiService(context))
        // 107 is the same type GetVideosCallback saves under; a null context or a null list posts
        // nothing, leaving the previous value in place.
        val list = ytupeRepository.getItemsByType(context, 107);
        list?.also { items ->
            viewModel.itemsLiveData.postValue(items as ArrayList<Items>)
        }

    };
}
