package com.teldefen.musicplayer.mp3player.foldermusicplayer.utils

import android.content.Context
import android.widget.Toast
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R

class CompressBGImageWithoutLoseQuality(private val context: Context) {

    // Shows an error toast when the decoded image has no width or height
    private fun showImageLoadingFailed(
        width: Int,
        height: Int
    ) {
        // A failed decode is detected by a zero width or height; the toast shows only in that
        // case.
        if (width != 0 && height != 0) {
            return
        }

        Toast.makeText(
            context,
            context.getString(R.string.image_loading_failed),
            Toast.LENGTH_LONG
        ).show()
    }
}
