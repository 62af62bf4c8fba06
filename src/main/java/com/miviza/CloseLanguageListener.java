/*
 * Click handler that closes the language activity it holds by calling finish, whichever view was
 * clicked.
 */
package com.miviza;

import android.view.View;

class CloseLanguageListener implements View.OnClickListener {
    final LanguageActivity activity;

    CloseLanguageListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
