package gif.frame;

import com.bumptech.glide.load.DecodeFormat;

import com.bumptech.glide.load.Option;

/**
 * Defaults are ARGB_8888 frames with animation enabled. The key strings identify each option in
 * Options.
 */
public final class GifOptions {
    /**
     * Specifies the decode format Glide should use in order to decode underlying GIF frames.
     */
    public static final Option<DecodeFormat> decodeFormat =
            Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", DecodeFormat.PREFER_ARGB_8888);

    /**
     * Disables animating GIFs.
     */
    public static final Option<Boolean> disableAnimation =
            Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", false);
}
