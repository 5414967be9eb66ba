/*
 * Wraps android.util.Log with a fixed tag and an optional prefix. Debug calls log only when the
 * tag length is accepted and Log.isLoggable allows DEBUG for the tag, while error and warn calls
 * always log. All messages pass through format first.
 */
package cast.internal;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Locale;

public final class TaggedLogger
{
  @NonNull
  public final String tag;
  public final boolean loggable;
  /**
   * A null or empty prefix means no prefix is added.
   */
  public String prefix;
  
  public final void debug(@NonNull String message, @NonNull Object... args)
  {
    // Level 3 is Log.DEBUG.
    if ((!this.loggable) || (!Log.isLoggable(this.tag, 3))) {
      return;
    }
    Log.d(this.tag, format(message, args));
  }
  
  public final void debugWithException(@NonNull Exception exception, @NonNull String message, @NonNull Object... args)
  {
    if ((!this.loggable) || (!Log.isLoggable(this.tag, 3))) {
      return;
    }
    Log.d(this.tag, format(message, args), exception);
  }
  
  public final void error(@NonNull String message, @NonNull Object... args)
  {
    Log.e(this.tag, format(message, args));
  }
  
  public final void errorWithException(@NonNull Exception exception, @NonNull String message, @NonNull Object... args)
  {
    Log.e(this.tag, format(message, args), exception);
  }
  
  public final void warn(@NonNull String message, @NonNull Object... args)
  {
    Log.w(this.tag, format(message, args));
  }
  
  @NonNull
  public final String format(@NonNull String message, @NonNull Object... args)
  {
    // With no args the message skips String.format, so a literal '%' is kept as written.
    if (args.length != 0) {
      message = String.format(Locale.ROOT, message, args);
    }
    if (!TextUtils.isEmpty(this.prefix)) {
      // The prefix goes on after formatting. For example, prefix "[A] " with "x=%d" and 5 gives
      // "[A] x=5".
      message = String.valueOf(this.prefix).concat(String.valueOf(message));
    }
    return message;
  }
  
  public TaggedLogger(@NonNull String tag)
  {
    Preconditions.checkNotEmpty(tag, "The log tag cannot be null or empty.");
    this.tag = tag;
    // Android rejects log tags longer than 23 characters
    this.loggable = (tag.length() <= 23);
  }
}
