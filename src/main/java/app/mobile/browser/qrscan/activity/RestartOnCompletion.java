/*
 * Rewinds the beep player to the start after each playback, so the next start() plays the full
 * sound.
 */
package app.mobile.browser.qrscan.activity;

import android.media.MediaPlayer;

class RestartOnCompletion implements MediaPlayer.OnCompletionListener {
    final CaptureActivity activity;

    RestartOnCompletion(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        player.seekTo(0);
    }
}
