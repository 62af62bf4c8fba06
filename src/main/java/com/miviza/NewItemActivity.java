/*
 * Collects the width, height, quantity and sash type for a new item and then opens DesignActivity.
 * confirmItem fills in defaults for blank fields and rejects text that is not an integer. It then
 * publishes the values through public static fields, starts the design screen and closes this
 * form. It is triggered both by NewItemSubmitListener and by NewItemEditorActionListener on the
 * quantity field.
 */
package com.miviza;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import app.design.SashType;
import app.localization.LocaleStrings;
import app.localization.ToolbarHelper;
import app.util.Util;

public class NewItemActivity extends Activity {

    /**
     * These static fields are how the values reach the next screen. confirmItem sets isConfirmed
     * to true and never clears it.
     */
    public static boolean isConfirmed;
    public static int itemWidth;
    public static int itemHeight;
    public static int itemQuantity;
    public static SashType sashType;

    public void confirmItem() {
        final EditText tbxItemWidth = (EditText) this.findViewById(R.id.tbxItemWidth_NewItem);
        final EditText tbxItemHeight = (EditText) this.findViewById(R.id.tbxItemHeight_NewItem);
        final EditText tbxItemQuantity = (EditText) this.findViewById(R.id.tbxItemQuantity_NewItem);
        RadioButton rdoSliding = (RadioButton) this.findViewById(R.id.rdoSliding);
        Intent intent = G.createIntent(DesignActivity.class);
        String widthText = tbxItemWidth.getText().toString();
        String heightText = tbxItemHeight.getText().toString();
        String quantityText = tbxItemQuantity.getText().toString();
        // Blank or meaningless fields fall back to 1500 wide, 1200 high and a quantity of 1. For
        // example, empty size fields with a quantity of "3" give three items of 1500 by 1200.
        if (!Util.isMeaningful(widthText))
            widthText = "1500";
        if (!Util.isMeaningful(heightText))
            heightText = "1200";
        if (!Util.isMeaningful(quantityText))
            quantityText = "1";
        // Text that is not a whole number in int range, such as "12.5" or a value past
        // Integer.MAX_VALUE, is refused and the form stays open.
        if (!Util.isInteger(widthText) || !Util.isInteger(heightText) || !Util.isInteger(quantityText)) {
            Toast.makeText(this, LocaleStrings.currentItemInvalidMessage, Toast.LENGTH_SHORT).show();
            return;
        }
        // The static fields are written only after all three checks pass, so the parseInt calls
        // below act only on text that isInteger accepted.
        NewItemActivity.isConfirmed = true;
        NewItemActivity.itemWidth = Integer.parseInt(widthText);
        NewItemActivity.itemHeight = Integer.parseInt(heightText);
        NewItemActivity.itemQuantity = Integer.parseInt(quantityText);
        // Any state other than the sliding button being checked produces an Opening sash.
        if (rdoSliding.isChecked())
            NewItemActivity.sashType = SashType.TwoRailSliding;
        else
            NewItemActivity.sashType = SashType.Opening;
        // finish removes this form from the back stack, so Back in the design screen does not
        // return here.
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.new_item_form);

        // Adjust for Android 10+ status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            LinearLayout topbar = (LinearLayout) this.findViewById(R.id.topbar);
            ToolbarHelper.adjustTopBar(topbar);
        }

        EditText tbxItemWidth_NewItem = (EditText)this.findViewById(R.id.tbxItemWidth_NewItem);
        // Focus starts on the width field.
        tbxItemWidth_NewItem.requestFocus();

        EditText tbxItemQuantity_NewItem = (EditText)this.findViewById(R.id.tbxItemQuantity_NewItem);
        // An editor action on the last field, quantity, can submit the form without pressing OK.
        tbxItemQuantity_NewItem.setOnEditorActionListener(new NewItemEditorActionListener(this));

        Button btnOK_NewItem = (Button)this.findViewById(R.id.btnOK_NewItem);
        btnOK_NewItem.setOnClickListener(new NewItemSubmitListener(this));

        Button btnCancel_NewItem = (Button)this.findViewById(R.id.btnCancel_NewItem);
        btnCancel_NewItem.setOnClickListener(new CloseNewItemListener(this));

        btnCancel_NewItem.setText(LocaleStrings.cancel);
        btnOK_NewItem.setText(LocaleStrings.ok);

        // Labels are replaced with strings for the current language after the listeners are
        // attached.
        LocaleStrings.setRadioButtonText(this, R.id.rdoSliding, LocaleStrings.slidingItemType);
        LocaleStrings.setTextViewText(this, R.id.m113_1, LocaleStrings.itemType);
        LocaleStrings.setRadioButtonText(this, R.id.rdoOpening, LocaleStrings.casement);
        LocaleStrings.setTextViewText(this, R.id.m115_1, LocaleStrings.width);
        LocaleStrings.setTextViewText(this, R.id.m116_1, LocaleStrings.height);
        LocaleStrings.setTextViewText(this, R.id.m117_1, LocaleStrings.quantity);
    }

}
