package imageloader

import android.os.Handler

/** Owns the handler that a finished bitmap load is posted to (what 1, arg1 the request's id). */
class BitmapLoader(val handler: Handler) {
    /** One load asked of the owner, told back by its id. */
    class LoadRequest(val owner: BitmapLoader, val id: Int)
}
