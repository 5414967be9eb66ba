package cast.framework.ipc;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.cast.framework.CastOptions;

import java.util.List;

/**
 * Supplies the Cast options and any extra session providers, each built against the caller's
 * context.
 */
public interface CastOptionsProvider {
    @RecentlyNonNull
    CastOptions getCastOptions(@RecentlyNonNull Context context);

    /**
     * Null means no session providers beyond the default ones.
     */
    @RecentlyNullable
    List<SessionProvider> getAdditionalSessionProviders(@RecentlyNonNull Context context);
}
