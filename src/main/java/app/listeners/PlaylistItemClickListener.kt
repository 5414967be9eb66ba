/*
 * Handles a tap on a playlist row in the add-to-playlist dialog by filing the song under that
 * playlist name, saving it through the shared view model and closing the dialog.
 */
package app.listeners

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import app.ui.binding.AddToPlaylistLayoutBinding
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.BaseActivity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils
import kotlin.jvm.internal.Ref
import section.HeaderItem

class PlaylistItemClickListener(
    private val musicItem: MusicItem,
    private val activity: BaseActivity,
    private val playlistBindingRef: Ref.ObjectRef<*>,
    private val showingDialogRef: Ref.ObjectRef<*>
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val item = parent?.getItemAtPosition(position)
        // Rows that are not HeaderItem are ignored.
        if (item is HeaderItem) {
            val name = item.text
            // An empty name leaves the song and the dialog untouched and only asks for a name.
            if (AppUtils.isStringNotEmpty(name)) {
                // The song object is changed in place before updateItem saves it.
                musicItem.playListName = name
                activity.shareViewModel.updateItem(musicItem)
                activity.showToast(activity.getString(R.string.added_to_playlist_successfully))
                (playlistBindingRef.element as AddToPlaylistLayoutBinding?)?.addNameLayout?.visibility = View.GONE
                AppUtils.hideKeyboard(activity)
                (showingDialogRef.element as AlertDialog?)?.dismiss()
            } else {
                activity.showToast(activity.getString(R.string.please_add_playlist_name))
            }
        }
    }
}
