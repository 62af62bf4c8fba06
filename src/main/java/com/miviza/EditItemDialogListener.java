/*
 * Saves the edit-item dialog's number, quantity and name into the item, then refreshes the screen
 * that opened it.
 */
package com.miviza;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import app.design.FrameItem;
import app.util.Util;

/**
 * Edits the given item in place, unlike the add dialog, which works on a copy. Only width and
 * height are checked: each must be a whole number, or its field turns red.
 */
class EditItemDialogListener implements View.OnClickListener {

    final FrameItem item;
    final EditText widthField;
    final EditText heightField;
    final EditText nameField;
    final Activity activity;
    final AlertDialog dialog;

    EditItemDialogListener(EditText widthField, EditText heightField,
                              FrameItem item, EditText nameField, Activity activity, AlertDialog dialog) {
        this.widthField = widthField;
        this.heightField = heightField;
        this.item = item;
        this.nameField = nameField;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Width is checked before height. Each failed check returns early, so the dialog stays
        // open for correction.
        if (!Util.isInteger(widthField.getText().toString())) {
            widthField.setBackgroundColor(Color.RED);
            return;
        }
        // Colour 0 is transparent, which clears any red left by an earlier failed attempt.
        widthField.setBackgroundColor(0);
        if (!Util.isInteger(heightField.getText().toString())) {
            heightField.setBackgroundColor(Color.RED);
            return;
        }
        heightField.setBackgroundColor(0);

        // The width field fills number and the height field fills quantity. Both were checked to
        // be whole numbers in int range above, so parseInt does not throw.
        item.number = Integer.parseInt(widthField.getText().toString());
        item.quantity = Integer.parseInt(heightField.getText().toString());
        // The name is not checked, so an empty name is accepted.
        item.name = nameField.getText().toString();

        // Only DesignActivity and ItemsActivity are refreshed. Any other activity still gets the
        // item changed, but its screen is not updated.
        if (activity instanceof DesignActivity) {
            ((DesignActivity) activity).updateItemNumberLabel();
        } else if (activity instanceof ItemsActivity) {
            ((ItemsActivity) activity).itemsAdapter.notifyDataSetChanged();
        }
        // Dismissed only once both checks have passed and the item has been updated.
        dialog.dismiss();
    }

}
