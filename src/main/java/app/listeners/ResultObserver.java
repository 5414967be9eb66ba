/*
 * Bridges observed values to static MainActivity handlers, passing the stored activity along with
 * each value. Kind 0 expects an ArrayList and any other kind expects a Boolean, so a value of the
 * wrong type fails at the cast in onChanged.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.MainActivity;

import java.util.ArrayList;

// Forwards observed values to MainActivity; kind selects the handler.
public final class ResultObserver implements Observer {

    /**
     * Only 0 reaches the music-list handler; every other value goes to the sorting handler.
     */
    public final int kind;
    public final MainActivity activity;

    public ResultObserver(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                MainActivity.onMusicListLoaded(activity, (ArrayList) obj);
                break;
            default:
                // A null value passes the cast as null and reaches the handler unchanged.
                MainActivity.onSortingChanged(activity, (Boolean) obj);
                break;
        }
    }
}
