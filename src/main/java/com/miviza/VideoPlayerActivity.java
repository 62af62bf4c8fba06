/*
 * Plays a raw video resource with standard playback controls. The clip is chosen by the static
 * videoResId, which has to be set before this activity starts, and the end of playback is handed
 * to VideoCompletionListener.
 */
package com.miviza;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import app.localization.ToolbarHelper;

//simple video player

public class VideoPlayerActivity extends Activity {

    /**
     * Read in onCreate to build the resource URI; string concatenation turns a null here into the
     * text "null", which names no resource.
     */
    public static Integer videoResId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.video_player_form);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RelativeLayout topBar = findViewById(R.id.topbar);
            ToolbarHelper.adjustTopBar(topBar);
        }

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        final VideoView vv = findViewById(R.id.videoPlayer);
        vv.setMediaController(new MediaController(this));
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + videoResId);
        vv.setVideoURI(uri);
        vv.start();
        // The listener is set after start, which still catches the end because playback runs
        // asynchronously.
        vv.setOnCompletionListener(new VideoCompletionListener(this));
    }
}
