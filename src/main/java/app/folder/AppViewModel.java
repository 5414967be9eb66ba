/*
 * Holds two public flags on an Android view model tied to the application; the constructor only
 * rejects a null application.
 */
package app.folder;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class AppViewModel extends AndroidViewModel {
    public boolean hasData;
    public boolean isBusy;

    public AppViewModel(final Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }
}
