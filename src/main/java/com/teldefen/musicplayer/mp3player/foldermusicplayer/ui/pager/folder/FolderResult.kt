package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.pager.folder

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

/**
 * What FolderViewModel's song loading reports to FolderFragment.
 */
sealed class Result {
    class Success<T>(val response: T) : Result()
    class Failure(val exception: Exception) : Result()
    class ProgressUpdate(val progress: Int, val response: Any?, val isFromProgress: Boolean) : Result()
}

/** The chosen folder holds no songs any more. */
class FolderNotFoundException : Exception()

object ProgressHelper {
    /** Shows or hides the progress bars inside view. */
    fun progressShowHide(view: View, show: Boolean) {
        if (view is ProgressBar) view.visibility = if (show) View.VISIBLE else View.GONE
        if (view is ViewGroup) for (i in 0 until view.childCount) progressShowHide(view.getChildAt(i), show)
    }
}
