/*
 * Holds the API key under which a CastClient is registered, and looks up the UTF-8 charset during
 * class initialization.
 */
package cast.internal;

import api.ApiDescriptor;

import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;

public final class CastConstants
{
  /**
   * This is the only public member.
   */
  public static final ApiDescriptor.Key<CastClient> RESULT_FACTORY = new ApiDescriptor.Key<>();
  static {
    // a missing UTF-8 charset is ignored
    try {
      Charset.forName("UTF-8");
    } catch (IllegalCharsetNameException | UnsupportedCharsetException e) {}
    "urn:x-cast:".concat("com.google.cast.multizone");
  }
}
