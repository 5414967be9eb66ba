/*
 * Both methods run their database work on the IO dispatcher inside viewModelScope, so the work is
 * cancelled when the view model is cleared; each call builds a fresh repository from the given
 * context's API service.
 */
package onlinevideo

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.youtube.AlreRelRepository
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Records and removes played videos (item type 108) for the online video host. */
class OnlineVideoViewModel : ViewModel() {

    fun doInsertRecentPlayItem(context: Context, item: Items) {
        viewModelScope.launch(Dispatchers.IO) {
            AlreRelRepository(ApiClient.doGetApiService(context)).saveItem(context, item)
        }
    }

    fun doRemoveRecentPlayItem(context: Context, item: Items) {
        viewModelScope.launch(Dispatchers.IO) {
            // Marks the item as a played video (type 108) before it is handed to the delete.
            item.itemType = 108
            AlreRelRepository(ApiClient.doGetApiService(context)).getDatabase(context).itemDao.delete(item)
        }
    }
}
