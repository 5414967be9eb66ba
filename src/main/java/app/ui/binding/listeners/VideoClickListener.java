package app.ui.binding.listeners;

import android.view.View;

/**
 * Click listener a video row binding creates once and hands its views; clicks go to the callback.
 */
public final class VideoClickListener implements View.OnClickListener {
    private final VideoClickCallback callback;

    public VideoClickListener(VideoClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // The callback tells views apart by the view passed; nothing is filtered here.
        callback.onVideoClick(view);
    }

    public interface VideoClickCallback {
        void onVideoClick(View view);
    }
}
