/*
 * Streams a decoded SoundFile's 16-bit samples to a streaming AudioTrack from a background writer
 * thread. play pauses a playing ExoPlayer, starts the track and launches a thread that copies
 * writeBuffer-sized chunks from buffer, starting at seekOffset, until the end frame or until
 * stopPlayback clears keepPlaying. seekTo stops playback, moves seekOffset, places the end marker
 * again and resumes if it was playing. getCurrentPosition turns the track's head position plus
 * seekOffset into milliseconds. The end of playback is detected through the notification marker,
 * which PlaybackMarkerListener handles.
 */
package app.ringtone.cutter;

import android.media.AudioTrack;
import android.os.Build;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.mp3_cutter.sound_file.SoundFile;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import java.nio.Buffer;
import java.nio.ShortBuffer;

/**
 * Plays the decoded samples of a {@link SoundFile} through an {@link AudioTrack}.
 */
public final class AudioPlayer {
    /**
     * Writer thread of the current play; null before the first play and after stopPlayback joins
     * it.
     */
    public Thread playThread;
    public AudioTrack audioTrack;
    public short[] writeBuffer;
    /**
     * Cleared by stopPlayback so the writer loop returns; play sets it again.
     */
    public boolean keepPlaying;
    public PlaybackListener listener;
    /**
     * Sample source counted in shorts, so one frame is channels entries; the writer thread moves
     * its position.
     */
    public ShortBuffer buffer;

    public ExoPlayer exoPlayer;

    /**
     * Declares no methods; PlaybackMarkerListener casts any listener set here to
     * PlaybackEndListener to reach its activity.
     */
    public interface PlaybackListener {
    }

    public AudioPlayer(SoundFile soundFile, ExoPlayer exoPlayer) {
        ShortBuffer shortBuffer = soundFile.samples;
        if (shortBuffer != null) {
            int i = Build.VERSION.SDK_INT;
            // On SDK levels other than 24 and 25 the writer reads through a read-only view with
            // its own position; on 24 and 25 it uses the SoundFile's buffer itself.
            if (i < 24 || i > 25) {
                shortBuffer = shortBuffer.asReadOnlyBuffer();
            }
        }
        this.buffer = shortBuffer;
        this.sampleRate = soundFile.sampleRate;
        this.channels = soundFile.channels;
        this.frameCount = soundFile.frameCount;
        this.seekOffset = 0;
        // Arguments are the sample rate, a mono (4) or stereo (12) output channel mask and 16-bit
        // PCM (2); the result is in bytes.
        int minBufferSize = AudioTrack.getMinBufferSize(this.sampleRate, this.channels == 1 ? 4 : 12, 2);
        // At least one second of audio per write.
        int i2 = this.channels * this.sampleRate * 2;
        // Example: stereo at 44100 Hz gives 2 * 44100 * 2 = 176400 bytes, so writeBuffer holds
        // 88200 shorts unless the platform minimum is larger.
        if (minBufferSize < i2) {
            minBufferSize = i2;
        }
        this.writeBuffer = new short[(minBufferSize / 2)];
        // Stream type 3 is the music stream and the final 1 is streaming mode; the track buffer is
        // sized in bytes to match writeBuffer.
        this.audioTrack = new AudioTrack(3, this.sampleRate, this.channels == 1 ? 4 : 12, 2, this.writeBuffer.length * 2, 1);
        // The marker counts frames from where the head starts, so it fires at the last frame of a
        // play from the beginning.
        this.audioTrack.setNotificationMarkerPosition(this.frameCount - 1);
        this.audioTrack.setPlaybackPositionUpdateListener(new PlaybackMarkerListener(this));
        this.playThread = null;
        this.keepPlaying = true;
        this.listener = null;
        this.exoPlayer = exoPlayer;
    }

    public final void stopPlayback() {
        // Also acts on a paused track (state 2); a stopped track is left alone.
        if (isPlaying() || this.audioTrack.getPlayState() == 2) {
            // keepPlaying is cleared before stopping so the writer loop exits, and join then waits
            // for it; an interrupt is ignored and playThread is cleared either way.
            this.keepPlaying = false;
            this.audioTrack.pause();
            this.audioTrack.stop();
            if (this.playThread != null) {
                try {
                    this.playThread.join();
                } catch (InterruptedException unused) {
                }
                this.playThread = null;
            }
            this.audioTrack.flush();
        }
    }

    public final int getCurrentPosition() {
        // Example: at 44100 Hz, a head position of 22050 plus a seekOffset of 44100 is 66150
        // frames, or 1500 ms.
        return (int) ((1000.0d / ((double) this.sampleRate)) * ((double) (this.audioTrack.getPlaybackHeadPosition() + this.seekOffset)));
    }

    public final boolean isPlaying() {
        return this.audioTrack.getPlayState() == 3;
    }

    public final void seekTo(int msec) {
        boolean wasPlaying = isPlaying();
        stopPlayback();
        // Example: 2000 ms at 44100 Hz is 88200 frames; a value past frameCount is clamped to
        // frameCount.
        this.seekOffset = (int) ((((double) this.sampleRate) / 1000.0d) * ((double) msec));
        int i = this.seekOffset;
        int i2 = this.frameCount;
        if (i > i2) {
            this.seekOffset = i2;
        }
        // Measured from the new start, matching getCurrentPosition, which adds seekOffset back to
        // the head position.
        this.audioTrack.setNotificationMarkerPosition((this.frameCount - 1) - this.seekOffset);
        if (wasPlaying) {
            play();
        }
    }

    public final void play() {
        // Does nothing while already playing; otherwise leftover data is flushed so output begins
        // at seekOffset.
        if (!isPlaying()) {
            this.keepPlaying = true;
            this.audioTrack.flush();
            Player exo = this.exoPlayer;
            // A playing ExoPlayer is paused so the two players do not sound at once.
            if (exo != null && exo.isPlaying()) {
                this.exoPlayer.setPlayWhenReady(false);
            }
            this.audioTrack.play();
            this.playThread = new Thread() {
                @Override
                public final void run() {
                    // Frame seekOffset becomes a short index: frame 100 in stereo is index 200.
                    int startPosition = AudioPlayer.this.seekOffset * AudioPlayer.this.channels;
                    if (AudioPlayer.this.buffer != null) {
                        ((Buffer) AudioPlayer.this.buffer).position(startPosition);
                        int endPosition = AudioPlayer.this.frameCount * AudioPlayer.this.channels;
                        while (AudioPlayer.this.buffer.position() < endPosition) {
                            if (!AudioPlayer.this.keepPlaying) {
                                return;
                            }
                            int remaining = endPosition - AudioPlayer.this.buffer.position();
                            short[] chunk = AudioPlayer.this.writeBuffer;
                            // Example: with 1000 shorts left and an 88200-short buffer, indices
                            // from 1000 on are zeroed, the first 1000 are filled, and the whole
                            // buffer is still written.
                            if (remaining < chunk.length) {
                                // Fill the part past the last samples with silence.
                                for (int k = remaining; k < AudioPlayer.this.writeBuffer.length; k++) {
                                    AudioPlayer.this.writeBuffer[k] = 0;
                                }
                                AudioPlayer.this.buffer.get(AudioPlayer.this.writeBuffer, 0, remaining);
                            } else {
                                AudioPlayer.this.buffer.get(chunk);
                            }
                            short[] output = AudioPlayer.this.writeBuffer;
                            // In streaming mode this write blocks until the track accepts the
                            // data, which paces the loop to playback speed.
                            AudioPlayer.this.audioTrack.write(output, 0, output.length);
                        }
                    }
                }
            };
            this.playThread.start();
        }
    }
    public int channels;
    public int sampleRate;
    public int frameCount;
    /**
     * Frame at which the current play starts; 0 until seekTo sets it.
     */
    public int seekOffset;
}
