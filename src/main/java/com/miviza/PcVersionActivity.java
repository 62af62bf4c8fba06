/*
 * Shows an information screen with the localized about text, a back button and two buttons that
 * each start a video through a click listener. playVideo passes the chosen video resource to
 * VideoPlayerActivity through that class's static field and then starts it.
 */
package com.miviza;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.localization.LocaleStrings;
import app.localization.ToolbarHelper;

public class PcVersionActivity extends Activity {

	/**
	 * The id is stored before startActivity, so the static field already holds it when the player
	 * activity is created; each later call overwrites it.
	 */
	public void playVideo(Integer videoResId) {
		VideoPlayerActivity.videoResId = videoResId;
		startActivity(G.createIntent(VideoPlayerActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pc_version_form);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			ToolbarHelper.adjustTopBar((LinearLayout) findViewById(R.id.topbar));
		}

		ImageButton closeBtn = (ImageButton) this.findViewById(R.id.pcVersionBack);
		closeBtn.setOnClickListener(new ClosePcVersionListener(this));

		TextView txtPcVersionDesc = (TextView) findViewById(R.id.txtPcVersionDesc);
		txtPcVersionDesc.setText(LocaleStrings.aboutText);

		ImageButton btnVideo1 = (ImageButton) findViewById(R.id.btnShowPcVideo1);
		btnVideo1.setOnClickListener(new PlayVideo1Listener(this));

		ImageButton btnVideo2 = (ImageButton) findViewById(R.id.btnShowPcVideo2);
		btnVideo2.setOnClickListener(new PlayVideo2Listener(this));

		LocaleStrings.setTextViewText(this, R.id.m146_1, LocaleStrings.pcVersion);
	}
}
