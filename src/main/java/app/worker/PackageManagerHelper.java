/*
 * Turns a component of this app on or off through the package manager. The call is skipped when
 * the component is already in the requested state, and the outcome or any failure is logged.
 */
package app.worker;

import android.content.ComponentName;
import android.content.Context;
import androidx.work.Logger;

public final class PackageManagerHelper {
    public static final String TAG = Logger.tagWithPrefix("PackageManagerHelper");

    public static void setComponentEnabled(Context context, Class<?> cls, boolean enabled) {
        try {
            int enabledSetting = context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, cls.getName()));
            // Only a state of exactly 1 (enabled) counts as on, so the default state 0 counts as
            // off. Example: asking to disable a component still at 0 gives false == false, and the
            // call is skipped.
            if (enabled == (enabledSetting != 0 && enabledSetting == 1)) {
                Logger.get().debug(TAG, "Skipping component enablement for " + cls.getName());
                return;
            }
            // Writes state 1 or 2 (enabled or disabled) with flag 1, which asks the platform not
            // to kill the app.
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, cls.getName()), enabled ? 1 : 2, 1);
            Logger logger = Logger.get();
            String str = TAG;
            logger.debug(str, cls.getName() + " " + (enabled ? "enabled" : "disabled"));
        } catch (Exception e) {
            Logger logger = Logger.get();
            String str2 = TAG;
            // Debug output with the exception, only when the logger's level allows debug (3)
            logger.debug(str2, cls.getName() + "could not be " + (enabled ? "enabled" : "disabled"), e);
        }
    }
}
