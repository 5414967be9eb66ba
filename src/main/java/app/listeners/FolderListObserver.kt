/*
 * Turns each new folder list into playlist-name rows for the add-to-playlist dialog and shows them
 * in its list view; the rows and the binding sit in shared references.
 */
package app.listeners

import android.view.View
import androidx.lifecycle.Observer
import app.ui.binding.AddToPlaylistLayoutBinding
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.BaseActivity
import model.FolderItem
import kotlin.jvm.internal.Ref
import section.HeaderItem
import playlist.PlaylistAdapter

class FolderListObserver(
    private val folderListRef: Ref.ObjectRef<ArrayList<HeaderItem>?>,
    private val playlistBindingRef: Ref.ObjectRef<AddToPlaylistLayoutBinding?>,
    private val activity: BaseActivity
) : Observer<List<FolderItem?>> {

    override fun onChanged(folderItems: List<FolderItem?>) {
        // A fresh list on every change keeps names from earlier updates from piling up.
        folderListRef.element = arrayListOf()
        if (folderItems.size > 0) {
            folderItems.forEach {
                val name = it?.name
                // Null items and null names are skipped, so three items with one null name give
                // two rows.
                if (name != null) {
                    folderListRef.element?.add(HeaderItem(name))
                }
            }
        } else {
            // With no folders there is nothing to pick, so only the name entry is offered.
            playlistBindingRef.element?.addNameLayout?.visibility = View.VISIBLE
            playlistBindingRef.element?.addToPlaylistButton?.visibility = View.GONE
        }
        if (folderListRef.element != null) {
            // If no row survived, the list view keeps whatever adapter it had before.
            if (folderListRef.element?.size!! > 0) {
                playlistBindingRef.element?.playlistListView?.adapter =
                    PlaylistAdapter(activity, folderListRef.element!!)
            }
        }
    }
}
