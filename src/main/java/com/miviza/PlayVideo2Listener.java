/*
 * Click handler that asks PcVersionActivity to play the raw resource pc_video_2, whichever view
 * was clicked.
 */
package com.miviza;

import android.view.View;

class PlayVideo2Listener implements View.OnClickListener {
    final PcVersionActivity activity;

    PlayVideo2Listener(PcVersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.playVideo(R.raw.pc_video_2);
    }
}
