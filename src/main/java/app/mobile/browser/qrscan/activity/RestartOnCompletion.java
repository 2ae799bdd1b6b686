package app.mobile.browser.qrscan.activity;

import android.media.MediaPlayer;

class RestartOnCompletion implements MediaPlayer.OnCompletionListener {
    final CaptureActivity this$0;

    RestartOnCompletion(CaptureActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        player.seekTo(0);
    }
}
