/*
 * Click handler that shows or hides a collapsible layout and swaps the arrow image on its button
 * to match: up while expanded, down while collapsed.
 */
package com.miviza;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

class ExpandToggleListener implements View.OnClickListener {
    final NewProjectActivity activity;
    final LinearLayout layout;
    final ImageButton button;

    ExpandToggleListener(NewProjectActivity activity, LinearLayout layout, ImageButton button) {
        this.activity = activity;
        this.layout = layout;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // Only GONE counts as collapsed; a layout that is VISIBLE or INVISIBLE takes the else
        // branch, so it is set to GONE and its button gets the down arrow.
        if (this.layout.getVisibility() == View.GONE) {
            this.layout.setVisibility(View.VISIBLE);
            this.button.setImageResource(R.drawable.expand_button_up);
        } else {
            this.layout.setVisibility(View.GONE);
            this.button.setImageResource(R.drawable.expand_button_down);
        }
    }
}
