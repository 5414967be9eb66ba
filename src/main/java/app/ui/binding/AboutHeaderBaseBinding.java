/*
 * Base binding that keeps the app name text, version text and header container views handed in by
 * a concrete binding as final public fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AboutHeaderBaseBinding extends ViewDataBinding {
   public static final int NONE = 0;
   public final TextView appNameText;
   public final TextView versionText;
   public final RelativeLayout headerLayout;

   public AboutHeaderBaseBinding(Object _bindingComponent, View _root, TextView appNameText, TextView versionText, RelativeLayout headerLayout) {
      // Zero observed-field slots, so no observable fields are tracked.
      super(_bindingComponent, _root, 0);
      this.appNameText = appNameText;
      this.versionText = versionText;
      this.headerLayout = headerLayout;
   }
}
