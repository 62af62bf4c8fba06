/*
 * Playback completion handler that finishes the video player activity once the media player
 * reaches the end of its media.
 */
package com.miviza;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoPlayerActivity activity;

    VideoCompletionListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // close after finishing
        activity.finish();
    }
}
