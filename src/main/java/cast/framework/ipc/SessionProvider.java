/*
 * Base class for providers that report whether sessions are supported and create sessions for a
 * given id. Each provider holds its application context, a non-empty category and its own
 * SessionProviderBinder.
 */
package cast.framework.ipc;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import common.Checks;

public abstract class SessionProvider {
    /**
     * The field initialiser builds this provider's SessionProviderBinder, passing this, before the
     * constructor body runs.
     */
    public final SessionProviderBinder dispatcher = new SessionProviderBinder(this);
    public final String category;
    public final Context context;

    public SessionProvider(@RecentlyNonNull Context context, @RecentlyNonNull String category) {
        Checks.checkNotNull(context);
        // After checkNotNull rejects a null context, the application context is stored instead of
        // the context that was passed in.
        this.context = context.getApplicationContext();
        // An empty category is rejected before it is stored.
        Checks.checkNotEmpty(category);
        this.category = category;
    }

    public abstract boolean isSessionSupported();

    @RecentlyNullable
    public abstract ProvidedSession createSession(@RecentlyNonNull String sessionId);
}
