/*
 * An empty ViewModel that holds no state and defines no behavior.
 */
package app.click;

import androidx.lifecycle.ViewModel;

public final class LocalMusicViewModel extends ViewModel {}
