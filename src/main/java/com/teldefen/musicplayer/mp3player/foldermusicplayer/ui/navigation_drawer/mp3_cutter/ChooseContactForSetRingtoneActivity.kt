/*
 * Lists the device contacts with their custom ringtone, starred flag and display name so one can
 * be picked, and narrows the list as the user types in the search view. onCreate builds a
 * RingtoneContactAdapter and starts a loader; the LoaderManager then calls onCreateLoader, whose
 * CursorLoader queries ContactsContract.Contacts, and onLoadFinished swaps the resulting cursor
 * into the adapter. Typing stores the text in searchFilter and restarts the same loader, so the
 * query is rebuilt with a name filter. A SecurityException from the contacts query is caught both
 * at setup and in the background load and only logged.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter

import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.ListView
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import app.ui.binding.ListScreenBinding
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.service.PlayerMusicService
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.BaseActivity
import com.google.android.exoplayer2.ExoPlayer
import app.ringtone.cutter.ContactItemClickListener
import app.ringtone.cutter.ContactViewBinder
import app.ringtone.cutter.RingtoneContactAdapter
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader

class ChooseContactForSetRingtoneActivity : BaseActivity(), LoaderManager.LoaderCallbacks<Cursor> {
    // this Uri is taken from the data of the starting intent
    private var ringtoneUri: Uri? = null

    private  var contactListView: ListView? = null

    private var contactAdapter: RingtoneContactAdapter? = null

    private var searchView: SearchView? = null
    private var searchMenuItem: MenuItem? = null

    private val logTag = "ChooseContactForSetRingtoneActivity"

    // the text typed in the search view; only contacts whose name contains it are loaded
    private var searchFilter: String? = null

    companion object {
        const val CONTACT_REQUEST_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the starting intent carried no data.
        ringtoneUri = intent.data
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_choose_contact_for_set_ringtone)
        contactListView = binding?.listView
        updateActionBar()
        loadBackgroundImages(binding?.goBackBinding?.imageView, null, false, null)
        try {
            // The three columns line up with the three view ids by position, so both arrays must
            // keep the same order and length.
            val from = arrayOf(
                ContactsContract.Contacts.CUSTOM_RINGTONE,
                ContactsContract.Contacts.STARRED,
                ContactsContract.Contacts.DISPLAY_NAME_PRIMARY
            )
            val to = intArrayOf(
                R.id.ccfrlrl_ring_img, R.id.ccfrlrl_starred_img,
                R.id.ccfrlrl_display_name_txt
            )
            val adapter = RingtoneContactAdapter(this, from, to)
            contactAdapter = adapter
            adapter.viewBinder = ContactViewBinder(0)
            contactListView?.adapter = adapter
            contactListView?.onItemClickListener =
                ContactItemClickListener(this)
            // No arguments are passed; onCreateLoader reads the search text from searchFilter
            // instead, and initLoader with the same id reuses an existing loader rather than
            // starting a new query.
            LoaderManager.getInstance(this).initLoader(CONTACT_REQUEST_CODE, null, this)
        } catch (e: SecurityException) {
            Log.e(logTag, e.toString())
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    private var binding: ListScreenBinding? = null

    override fun onServiceBound(player: ExoPlayer, service: PlayerMusicService?) {}

    /**
     * The loader is about to close its cursor, so the adapter is detached from it first.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
        contactAdapter!!.swapCursor(null)
    }

    /**
     * Without search text every contact is loaded; the projection must include the columns named
     * in from.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // loading all contacts, or those matching the search text
        return object : CursorLoader(
            this, ContactsContract.Contacts.CONTENT_URI,
            arrayOf(
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.CUSTOM_RINGTONE,
                ContactsContract.Contacts.DISPLAY_NAME_PRIMARY,
                ContactsContract.Contacts.LAST_TIME_CONTACTED,
                ContactsContract.Contacts.STARRED,
                ContactsContract.Contacts.TIMES_CONTACTED
            ),
            if (searchFilter.isNullOrEmpty()) null
            else ContactsContract.Contacts.DISPLAY_NAME_PRIMARY + " LIKE ?",
            if (searchFilter.isNullOrEmpty()) null else arrayOf("%$searchFilter%"),
            null
        ) {
            // The query runs here on the loader's thread; a missing permission is logged and
            // yields no cursor.
            override fun loadInBackground(): Cursor? {
                // Only the permission failure is caught here; other exceptions from the query
                // still propagate.
                return try {
                    super.loadInBackground()
                } catch (e: SecurityException) {
                    Log.e(logTag, e.toString())
                    // The null result reaches onLoadFinished, which passes it to the adapter as no
                    // cursor.
                    null
                }
            }
        }
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        // When the query failed, data is null and the log reads "null contacts".
        Log.v(logTag, data?.count.toString() + " contacts") // contains contacts
        // The loader keeps ownership of the cursor it delivers, so it is only swapped in here and
        // never closed by this activity.
        contactAdapter?.swapCursor(data)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.choose_contact_menu, menu);
        // Each change of the search text reloads the contacts whose name contains it.
        searchView =
            menu.findItem(R.id.ccm_action_search_contact_view).actionView as SearchView
        searchMenuItem = menu.findItem(R.id.ccm_action_search_contact_view)
        searchView?.queryHint =
            resources.getString(R.string.search_contact_here);
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submission to the SearchView's default handling; filtering
            // already happens on each change.
            override fun onQueryTextSubmit(query: String?): Boolean = false

            override fun onQueryTextChange(newText: String?): Boolean {
                // For newText "ann" the restarted query selects names LIKE %ann%, so "Joanna"
                // matches; null or empty text drops the selection and every contact is loaded
                // again.
                searchFilter = newText
                LoaderManager.getInstance(this@ChooseContactForSetRingtoneActivity)
                    .restartLoader(CONTACT_REQUEST_CODE, null, this@ChooseContactForSetRingtoneActivity)
                // Returning true marks the text change as handled here.
                return true
            }
        })
        return true;
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

}
