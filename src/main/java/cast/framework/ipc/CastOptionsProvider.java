/*
 * Contract an app implements to supply cast options and, optionally, extra session providers. Both
 * methods receive a Context, and getAdditionalSessionProviders may return null instead of a list.
 */
package cast.framework.ipc;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.SessionProvider;

import java.util.List;

public interface CastOptionsProvider {
    @NonNull
    CastOptions getCastOptions(@NonNull Context context);

    @Nullable
    List<SessionProvider> getAdditionalSessionProviders(@NonNull Context context);
}
