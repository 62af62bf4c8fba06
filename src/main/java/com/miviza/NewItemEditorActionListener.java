/*
 * Keyboard action handler for the new-item form: the Done action submits the item through the
 * activity's confirmItem and reports the event as handled.
 */
package com.miviza;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class NewItemEditorActionListener implements TextView.OnEditorActionListener {
    final NewItemActivity activity;

    NewItemEditorActionListener(NewItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // submit
            this.activity.confirmItem();
            return true;
        }

        // Every other action returns false, so the default editor handling still runs.
        return false;
    }
}
