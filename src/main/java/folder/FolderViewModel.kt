package folder

import androidx.lifecycle.ViewModel

/**
 * Video player state that must survive rotation: whether the rotate button caused the coming stop,
 * and whether the picture-in-picture prompt was already offered.
 */
class FolderViewModel : ViewModel() {
    /**
     * Kept in the view model, not the activity, so the recreation that rotation causes keeps it.
     */
    var isRotating = false
    var isPipDialogShown = false
}
