package musicmodel

import androidx.lifecycle.ViewModel

/** View model of the (empty) online music screen; it holds no state yet. */
class OnlineMusicViewModel : ViewModel()
