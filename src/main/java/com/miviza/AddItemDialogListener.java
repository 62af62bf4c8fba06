/*
 * Handles the confirm button of an add-item dialog. Both fields must hold whole numbers; the first
 * field that fails is marked red and the dialog stays open. A rebuilt copy of the template item is
 * then added to the shared DesignActivity project. The screen that opened the dialog is refreshed,
 * either by selecting the new item in the design screen or by redrawing the items list, and the
 * dialog is closed.
 */
package com.miviza;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import app.design.FrameItem;
import app.util.Util;

class AddItemDialogListener implements View.OnClickListener {

    final FrameItem item;
    final EditText widthField;
    final EditText heightField;
    final Activity activity;
    final AlertDialog dialog;

    AddItemDialogListener(EditText widthField, EditText heightField,
                          FrameItem item, Activity activity, AlertDialog dialog) {
        this.widthField = widthField;
        this.heightField = heightField;
        this.item = item;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!Util.isInteger(widthField.getText().toString())) {
            widthField.setBackgroundColor(Color.RED);
            return;
        }
        // Clears the red mark left by an earlier failed try before the next field is checked.
        widthField.setBackgroundColor(0);
        if (!Util.isInteger(heightField.getText().toString())) {
            heightField.setBackgroundColor(Color.RED);
            return;
        }
        heightField.setBackgroundColor(0);

        // The copy gets the new values, so the template item passed in is not the object added to
        // the project.
        FrameItem newItem = item.copy();
        newItem.rebuild();
        // The width field fills number and the height field fills quantity. Text that is not a
        // whole number in int range, such as "12.5" or "3000000000", was refused above.
        newItem.number = Integer.parseInt(widthField.getText().toString());
        newItem.quantity = Integer.parseInt(heightField.getText().toString());
        DesignActivity.project.items.add(newItem);

        // Any other activity type gets no refresh; only the dismiss below runs.
        if (activity instanceof DesignActivity) {
            ((DesignActivity) activity).selectItem(newItem);
        } else if (activity instanceof ItemsActivity) {
            ((ItemsActivity) activity).itemsAdapter.notifyDataSetChanged();
        }
        dialog.dismiss();
    }

}
