/*
 * Runs the window design screen. It loads or creates the item being edited, makes the palette
 * buttons drag sources for the drawing view, and offers copy, edit, details and delete dialogs for
 * an item. State is shared through static fields: project holds the items, activeSession wraps the
 * item on screen, and drawing is the canvas. Requests from other screens arrive through
 * ItemsActivity.selectedItemIndex and NewItemActivity's confirmed fields. loadCurrentItem reads
 * these on every onResume and resets them, so each request is used once. Navigation sets that
 * index and calls loadCurrentItem again, and onPause saves the project.
 */
package com.miviza;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

import app.data.Project;
import app.design.DesignEditor;
import app.design.FrameItem;
import app.design.SashType;
import app.localization.LocaleStrings;
import app.localization.ToolbarHelper;
import app.model.Window;
import app.ui.DragStartListener;
import app.ui.DropListener;
import app.util.Paints;
import app.util.Util;

public class DesignActivity extends Activity {

    /**
     * Editing session for the item on screen. It is static, so it outlives a recreated activity
     * and is reused by the last branch of loadCurrentItem.
     */
    public static DesignEditor activeSession = null;
    /**
     * Assigned in bindButtons to this layout's drawing view, so it refers to the most recently
     * created activity's view.
     */
    public static DrawingView drawing = null;
    /**
     * Project whose items are edited. It is used here without null checks, so it must be set
     * before onResume or onPause run.
     */
    public static Project project = null;

    /**
     * Asks the project for a profile matching its material and the given sash type and makes it
     * the session's current item. It then sets the quantity, builds a width-by-height frame
     * through the session, and appends the item to project.items. activeSession and project must
     * already exist; loadCurrentItem creates the session before calling this.
     */
    public static void addItem(int width, int height, int qty, SashType sashType) {
        activeSession.current = project.addItem(Window.findByMaterialAndType(
                project.materialType, sashType));
        activeSession.current.quantity = qty;
        activeSession.addFrame(width, height);
        project.items.add(activeSession.current);
    }

    /**
     * Opens a copy dialog prefilled with the project's next item number and the source item's
     * quantity.
     */
    public static void showCopyDialog(final Activity activity, final FrameItem item) {
        LayoutInflater li = LayoutInflater.from(activity);
        View dialogView = li.inflate(R.layout.item_copy_dialog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);

        EditText txtItemNumber = (EditText) dialogView
                .findViewById(R.id.txtItemNumber_CopyItem);

        EditText txtItemQuantity = (EditText) dialogView
                .findViewById(R.id.txtItemQuantity_CopyItem);

        txtItemNumber.setText(project.nextItemNumber().toString());
        txtItemQuantity.setText(item.quantity.toString());

        LocaleStrings.setTextViewInView(dialogView, R.id.m117_2, LocaleStrings.quantity);
        LocaleStrings.setTextViewInView(dialogView, R.id.m118_1, LocaleStrings.itemNumber);

        builder.setCancelable(true).setTitle(LocaleStrings.copyItem)
                .setPositiveButton(LocaleStrings.ok, new NoOpDialogListener())
                .setNegativeButton(LocaleStrings.cancel, new CancelDialogListener());

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The positive button's listener is replaced after show(), since getButton returns no
        // button before the dialog is shown. Replacing it also removes the automatic dismiss,
        // which is why AddItemDialogListener receives the dialog itself.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(
                        new AddItemDialogListener(txtItemNumber, txtItemQuantity, item, activity,
                                alertDialog));
    }

    /**
     * Follows the same pattern as showCopyDialog, but the fields start with the item's own number,
     * quantity and name, and EditItemDialogListener handles OK with the dialog still open.
     */
    public static void showEditDialog(final Activity activity, final FrameItem item) {
        LayoutInflater li = LayoutInflater.from(activity);
        View dialogView = li.inflate(R.layout.edit_item_specification, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);

        final EditText txtItemNumber = (EditText) dialogView
                .findViewById(R.id.txtItemNumber_editItem);

        final EditText txtItemQuantity = (EditText) dialogView
                .findViewById(R.id.txtItemQuantity_editItem);

        final EditText txtItemName = (EditText) dialogView
                .findViewById(R.id.txtItemName_editItem);

        LocaleStrings.setTextViewInView(dialogView, R.id.m117_4, LocaleStrings.quantity);
        LocaleStrings.setTextViewInView(dialogView, R.id.m118_2, LocaleStrings.itemNumber);
        LocaleStrings.setTextViewInView(dialogView, R.id.m119_2, LocaleStrings.itemName);

        txtItemNumber.setText(item.number.toString());
        txtItemQuantity.setText(item.quantity.toString());
        txtItemName.setText(item.name.toString());

        builder.setCancelable(true).setTitle(LocaleStrings.editItem)
                .setPositiveButton(LocaleStrings.ok, new IgnoreDialogListener())
                .setNegativeButton(LocaleStrings.cancel, new CancelDialogListener());

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(
                        new EditItemDialogListener(txtItemNumber, txtItemQuantity, item,
                                txtItemName, activity, alertDialog));

    }

    /**
     * Returns the side of a palette icon in pixels, capped at the 70 dp value from Util.dpToPx.
     * Portrait divides the screen width by six; landscape divides the height left after the
     * iconsWidth dimension by seven. Example: a 1080-pixel-wide portrait screen gives 180; if min
     * is 210 there, 180 is returned, and if min is 140, 140 is returned.
     */
    private int computeIconSize() {
        Display display = getWindowManager().getDefaultDisplay();

        int min = Util.dpToPx(70, getApplicationContext());

        Point point = new Point();
        display.getSize(point);

        int screenHeight = point.y;
        int screenWidth = point.x;

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            int width = screenWidth / 6;
            if (width > min) {
                return min;
            }
            return width;
        } else {
            int height =
                    (screenHeight - getResources().getDimensionPixelSize(R.dimen.iconsWidth)) / 7;
            if (height > min) {
                return min;
            }
            return height;
        }
    }

    /**
     * Picks the item to edit from three cases in order: an index chosen elsewhere, a confirmed new
     * item, or the existing session. Each request is reset after use, so a later onResume does not
     * load or add it again.
     */
    private void loadCurrentItem() {
        try {
            int index = ItemsActivity.selectedItemIndex;
            if (index >= 0) {
                // A new session is made for the chosen item, which is rebuilt and committed before
                // the index goes back to -1.
                activeSession = new DesignEditor();
                activeSession.activity = DesignActivity.this;
                activeSession.current = project.items.get(index);
                activeSession.current.rebuild();
                activeSession.commit(true);
                ItemsActivity.selectedItemIndex = -1;
            } else if (NewItemActivity.isConfirmed) {
                int width = NewItemActivity.itemWidth;
                int height = NewItemActivity.itemHeight;
                int qty = NewItemActivity.itemQuantity;
                activeSession = new DesignEditor();
                activeSession.activity = DesignActivity.this;
                addItem(width, height, qty, NewItemActivity.sashType);
                NewItemActivity.isConfirmed = false;
            } else {
                // With no request pending, the previous session is kept and only repointed at this
                // activity instance. If no session exists yet, this line throws and the catch
                // closes the screen.
                activeSession.activity = DesignActivity.this;
            }
        } catch (Exception ex) {
            // On any failure the message is shown when it has one and the screen closes. The
            // return skips the label and icon updates, which need a current item.
            if (ex.getMessage() != null) {
                Toast.makeText(G.appContext, ex.getMessage(), Toast.LENGTH_SHORT)
                        .show();
            }

            DesignActivity.this.finish();
            return;
        }

        updateItemNumberLabel();
        updateIconVisibility();
    }

    /**
     * Builds a read-only summary dialog for an item; its only button closes it.
     */
    public static void showDetailsDialog(final Activity activity, final FrameItem item) {
        LayoutInflater li = LayoutInflater.from(activity);
        View itemDetailsView = li.inflate(R.layout.item_details_dialog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(itemDetailsView);

        final TextView txtItemNumber = (TextView) itemDetailsView
                .findViewById(R.id.txtItemNumber_itemDetails);

        final TextView txtItemQuantity = (TextView) itemDetailsView
                .findViewById(R.id.txtItemQuantity_itemDetails);

        final TextView txtItemName = (TextView) itemDetailsView
                .findViewById(R.id.txtItemName_itemDetails);

        final TextView txtItemDimension = (TextView) itemDetailsView
                .findViewById(R.id.txtItemDimension_itemDetails);

        final TextView txtItemProfileLength = (TextView) itemDetailsView
                .findViewById(R.id.txtItemProfileLength_itemDetails);

        final TextView txtItemArea = (TextView) itemDetailsView
                .findViewById(R.id.txtItemArea_itemDetails);

        final TextView txtItemGlassArea = (TextView) itemDetailsView
                .findViewById(R.id.txtItemGlassArea_itemDetails);

        LocaleStrings.setTextViewInView(itemDetailsView, R.id.m117_3, LocaleStrings.quantity);
        LocaleStrings.setTextViewInView(itemDetailsView, R.id.m118_3, LocaleStrings.itemNumber);
        LocaleStrings.setTextViewInView(itemDetailsView, R.id.m119_1, LocaleStrings.itemName);
        LocaleStrings.setTextViewInView(itemDetailsView, R.id.m120_1, LocaleStrings.profilesLength);
        LocaleStrings.setTextViewInView(itemDetailsView, R.id.m122_1, LocaleStrings.itemArea);
        LocaleStrings.setTextViewInView(itemDetailsView, R.id.m137_1, LocaleStrings.dimension);
        LocaleStrings.setTextViewInView(itemDetailsView, R.id.m142_1, LocaleStrings.glassArea);

        txtItemNumber.setText(item.number.toString());
        txtItemQuantity.setText(item.quantity.toString());
        txtItemName.setText(item.name.toString());
        // Locale.UK keeps a point as the decimal separator whatever the device language is.
        txtItemDimension.setText(
                String.format(Locale.UK, "%.0f", item.getWidth()) + " * " +
                        String.format(Locale.UK, "%.0f", item.getHeight()));
        txtItemProfileLength.setText(String.format(Locale.UK, "%.1f", item.getTotalProfileLength()));
        // Area is width times height divided by 1,000,000, shown with two decimals; for example,
        // 1200 by 1500 gives 1.80.
        txtItemArea
                .setText(String.format(Locale.UK, "%.2f",
                        item.getWidth() * item.getHeight() / (1000.0f * 1000.0f)));
        txtItemGlassArea.setText(String.format(Locale.UK, "%.1f", item.totalArea(false)));

        builder.setCancelable(true).setTitle(LocaleStrings.itemSummary)
                .setNeutralButton(LocaleStrings.close, new ConfirmDismissListener());

        builder.create().show();
    }

    /**
     * Opening profiles show both opening icon rows and hide the sliding row; any other window type
     * shows only the sliding row.
     */
    private void updateIconVisibility() {
        LinearLayout iconsForOpening = (LinearLayout) findViewById(R.id.linearLayoutIcons1);
        LinearLayout iconsForOpening2 = (LinearLayout) findViewById(R.id.linearLayoutIcons2);
        LinearLayout iconsForSlidings = (LinearLayout) findViewById(R.id.linearLayoutIconsSlidings);
        if (activeSession.current.profile.windowType == SashType.Opening) {
            iconsForOpening.setVisibility(View.VISIBLE);
            iconsForOpening2.setVisibility(View.VISIBLE);
            iconsForSlidings.setVisibility(View.GONE);
        } else {
            iconsForOpening.setVisibility(View.GONE);
            iconsForOpening2.setVisibility(View.GONE);
            iconsForSlidings.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Finds the palette buttons and makes each one a drag source. It registers the drawing view as
     * the drop target and the master layout for gestures, sizes the icons, then attaches the click
     * handlers.
     */
    private void bindButtons() {

        ImageButton btnOneVerticalMullian =
                (ImageButton) DesignActivity.this.findViewById(R.id.oneVerticalMullian);
        ImageButton btnOneHorizontalMullian =
                (ImageButton) DesignActivity.this.findViewById(R.id.oneHorizontalMullian);

        ImageButton btnTurnLeft =
                (ImageButton) DesignActivity.this.findViewById(R.id.turnLeft);
        ImageButton btnHorizontalPanel =
                (ImageButton) DesignActivity.this.findViewById(R.id.horizontalPanel);
        ImageButton btnVerticalPanel =
                (ImageButton) DesignActivity.this.findViewById(R.id.verticalPanel);
        ImageButton btnUndo = (ImageButton) DesignActivity.this.findViewById(R.id.undo);
        ImageButton btnRedo = (ImageButton) DesignActivity.this.findViewById(R.id.redo);

        ImageButton btnNewItem = (ImageButton) DesignActivity.this.findViewById(R.id.newItem);

        ImageButton btnTiltTurnLeft =
                (ImageButton) DesignActivity.this.findViewById(R.id.tiltTurnLeft);
        ImageButton btnDoorLeft =
                (ImageButton) DesignActivity.this.findViewById(R.id.doorLeft);

        ImageButton btnTwoVerticalMullian =
                (ImageButton) DesignActivity.this.findViewById(R.id.twoVerticalMullian);
        ImageButton btnTilt =
                (ImageButton) DesignActivity.this.findViewById(R.id.tilt);
        ImageButton btnTurnRight =
                (ImageButton) DesignActivity.this.findViewById(R.id.turnRight);

        ImageButton btnTiltTurnRight =
                (ImageButton) DesignActivity.this.findViewById(R.id.tiltTurnRight);
        ImageButton btnDoorRight =
                (ImageButton) DesignActivity.this.findViewById(R.id.doorRight);

        ImageButton designBack =
                (ImageButton) DesignActivity.this.findViewById(R.id.designBack);

        ImageButton btnNextItem =
                (ImageButton) DesignActivity.this.findViewById(R.id.btnNextItem);

        ImageButton btnPerviousItem =
                (ImageButton) DesignActivity.this.findViewById(R.id.btnPerviousItem);

        ImageButton sliding_2_a = (ImageButton) findViewById(R.id.sliding_2_a);
        ImageButton sliding_2_c = (ImageButton) findViewById(R.id.sliding_2_c);
        ImageButton sliding_3_f = (ImageButton) findViewById(R.id.sliding_3_f);
        ImageButton sliding_3_h = (ImageButton) findViewById(R.id.sliding_3_h);
        ImageButton sliding_4_a = (ImageButton) findViewById(R.id.sliding_4_a);

        ImageButton sliding_2_b = (ImageButton) findViewById(R.id.sliding_2_b);
        ImageButton sliding_3_a = (ImageButton) findViewById(R.id.sliding_3_a);
        ImageButton sliding_3_g = (ImageButton) findViewById(R.id.sliding_3_g);
        ImageButton sliding_3_i = (ImageButton) findViewById(R.id.sliding_3_i);
        ImageButton sliding_4_b = (ImageButton) findViewById(R.id.sliding_4_b);

        drawing = (DrawingView) findViewById(R.id.drawing);

        btnOneVerticalMullian.setOnTouchListener(new DragStartListener());
        btnOneHorizontalMullian.setOnTouchListener(new DragStartListener());
        btnTurnLeft.setOnTouchListener(new DragStartListener());
        btnHorizontalPanel.setOnTouchListener(new DragStartListener());
        btnVerticalPanel.setOnTouchListener(new DragStartListener());
        btnTiltTurnLeft.setOnTouchListener(new DragStartListener());
        btnDoorLeft.setOnTouchListener(new DragStartListener());
        btnTwoVerticalMullian.setOnTouchListener(new DragStartListener());
        btnTilt.setOnTouchListener(new DragStartListener());
        btnTurnRight.setOnTouchListener(new DragStartListener());
        btnTiltTurnRight.setOnTouchListener(new DragStartListener());
        btnDoorRight.setOnTouchListener(new DragStartListener());

        sliding_2_a.setOnTouchListener(new DragStartListener());
        sliding_2_c.setOnTouchListener(new DragStartListener());
        sliding_3_f.setOnTouchListener(new DragStartListener());
        sliding_3_h.setOnTouchListener(new DragStartListener());
        sliding_4_a.setOnTouchListener(new DragStartListener());
        sliding_2_b.setOnTouchListener(new DragStartListener());
        sliding_3_a.setOnTouchListener(new DragStartListener());
        sliding_3_g.setOnTouchListener(new DragStartListener());
        sliding_3_i.setOnTouchListener(new DragStartListener());
        sliding_4_b.setOnTouchListener(new DragStartListener());

        drawing.setOnDragListener(new DropListener());

        LinearLayout linearLayoutMaster = (LinearLayout) findViewById(R.id.linearLayoutMaster);
        linearLayoutMaster.setOnTouchListener(new DesignGestureListener(this,
                G.appContext));

        // All icons share one size from computeIconSize; only sliding_4_a and sliding_4_b pass 2
        // instead of 1 as the last argument.
        int width = computeIconSize();

        Util.setViewSize(btnOneVerticalMullian, width, 1);
        Util.setViewSize(btnOneHorizontalMullian, width, 1);
        Util.setViewSize(btnTurnLeft, width, 1);
        Util.setViewSize(btnHorizontalPanel, width, 1);
        Util.setViewSize(btnVerticalPanel, width, 1);
        Util.setViewSize(btnTiltTurnLeft, width, 1);
        Util.setViewSize(btnDoorLeft, width, 1);
        Util.setViewSize(btnTwoVerticalMullian, width, 1);
        Util.setViewSize(btnTilt, width, 1);
        Util.setViewSize(btnTurnRight, width, 1);
        Util.setViewSize(btnTiltTurnRight, width, 1);
        Util.setViewSize(btnDoorRight, width, 1);

        Util.setViewSize(sliding_2_a, width, 1);
        Util.setViewSize(sliding_2_c, width, 1);
        Util.setViewSize(sliding_3_f, width, 1);
        Util.setViewSize(sliding_3_h, width, 1);
        Util.setViewSize(sliding_2_b, width, 1);
        Util.setViewSize(sliding_3_a, width, 1);
        Util.setViewSize(sliding_3_g, width, 1);
        Util.setViewSize(sliding_3_i, width, 1);
        Util.setViewSize(sliding_4_a, width, 2);
        Util.setViewSize(sliding_4_b, width, 2);

        btnUndo.setOnClickListener(new UndoClickListener(this));

        btnRedo.setOnClickListener(new RedoClickListener(this));

        btnNewItem.setOnClickListener(new OpenNewItemListener(this));

        designBack.setOnClickListener(new CloseDesignListener(this));

        btnNextItem.setOnClickListener(new NextItemClickListener(this));
        btnPerviousItem.setOnClickListener(new PreviousItemClickListener(this));

    }

    /**
     * Adds getLeft of the view and of each ancestor up to the one whose parent is the root view,
     * giving an offset inside the root. Example: a button at left 10 in a layout at left 20
     * directly under the root returns 30. The values are only meaningful after layout has run.
     */
    private int getAbsoluteLeft(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getLeft();
        else
            return myView.getLeft() + getAbsoluteLeft((View) myView.getParent());
    }

    /**
     * Walks the same ancestors as getAbsoluteLeft, summing getTop.
     */
    private int getAbsoluteTop(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getTop();
        else
            return myView.getTop() + getAbsoluteTop((View) myView.getParent());
    }

    /**
     * True only when a session exists and holds an item. Navigation and delete check this before
     * touching the current item.
     */
    public static boolean hasCurrentItem() {
        return activeSession != null && activeSession.current != null;
    }

    /**
     * Needs a current item, since it reads activeSession.current.number without a check.
     */
    final void updateItemNumberLabel() {
        TextView lblItemNumber =
                (TextView) findViewById(R.id.txtItemNumber_designActivity);
        lblItemNumber.setText(activeSession.current.number.toString());
    }

    /**
     * Stores the following item's index for loadCurrentItem and does nothing on the last item.
     * Example: with three items and the current one at index 1, index 2 is loaded and the stored
     * index returns to -1.
     */
    protected void selectNextItem() {
        if (hasCurrentItem() &&
                project.items.indexOf(activeSession.current) <
                        project.items.size() - 1) {
            ItemsActivity.selectedItemIndex =
                    project.items.indexOf(activeSession.current) + 1;
            loadCurrentItem();
        }
    }

    /**
     * Works like selectNextItem in the other direction, and does nothing on the first item.
     */
    protected void selectPreviousItem() {
        if (hasCurrentItem() &&
                project.items.indexOf(activeSession.current) > 0) {
            ItemsActivity.selectedItemIndex =
                    project.items.indexOf(activeSession.current) - 1;
            loadCurrentItem();
        }
    }

    /**
     * If item is not in project.items, indexOf gives -1, so loadCurrentItem falls through to its
     * new-item or keep-session branches.
     */
    protected void selectItem(FrameItem item) {
        ItemsActivity.selectedItemIndex =
                project.items.indexOf(item);
        loadCurrentItem();
    }

    protected void clearItem() {
        activeSession.clear();
    }

    /**
     * Asks before deleting and does nothing when no item is loaded. OK goes to
     * DeleteItemDialogListener, and cancel goes to DesignDismissDialogListener.
     */
    protected void confirmDeleteItem() {
        if (!hasCurrentItem()) {
            return;
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                DesignActivity.this);
        alertDialogBuilder.setTitle(LocaleStrings.deleteItem);
        alertDialogBuilder
                .setMessage(LocaleStrings.confirmDeleteCurrentItem)
                .setPositiveButton(LocaleStrings.ok,
                        new DeleteItemDialogListener(this))
                .setNegativeButton(LocaleStrings.cancel,
                        new DesignDismissDialogListener(this));

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because Android rejects feature requests once content
        // exists.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);

        setContentView(R.layout.main);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ToolbarHelper.adjustTopBar((LinearLayout) findViewById(R.id.topbar));
        }

        // The buttons and the static drawing view are bound before DrawingView.activity is set.
        bindButtons();

        DrawingView.activity = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The project is saved every time this screen leaves the foreground.
        project.save();
    }

    @Override
    protected void onResume() {
        // G.appContext is pointed at this activity first. loadCurrentItem runs on every resume so
        // that choices made on other screens take effect here.
        G.appContext = this;
        super.onResume();
        loadCurrentItem();
    }

    /**
     * Shows the touch hint image only if the Paints.touchHelpShownKey preference is still false,
     * and then saves it as true. The hint is placed at the one-horizontal-mullion button; in
     * landscape its left is fixed at -40 and its top moved up 40. A HideViewRunnable is posted to
     * run after 5000 ms, DrawingView.activity is cleared, and any exception is ignored.
     */
    public void showTouchHelper() {
        try {
            boolean helperShown =
                    G.preferences.getBoolean(Paints.touchHelpShownKey, false);
            if (!helperShown) {
                ImageButton btnOneHorizontalMullian =
                        (ImageButton) DesignActivity.this.findViewById(R.id.oneHorizontalMullian);

                ImageView touchHelper = (ImageView) findViewById(R.id.imfTouchHelper);
                touchHelper.setVisibility(View.VISIBLE);

                int absoluteLeft = getAbsoluteLeft(btnOneHorizontalMullian);
                int absoluteTop = getAbsoluteTop(btnOneHorizontalMullian);

                if (getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_LANDSCAPE) {
                    absoluteLeft = -40;
                    absoluteTop = absoluteTop - 40;
                }
                Util.setMargins(
                        touchHelper,
                        absoluteLeft,
                        absoluteTop,
                        0, 0);

                Handler handler = new Handler();
                handler.postDelayed(
                        new HideViewRunnable(this, touchHelper),
                        5000);

                DrawingView.activity = null;

                G.preferences.edit().putBoolean(Paints.touchHelpShownKey, true)
                        .apply();
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Inflates the item actions menu, replaces each title with the current language's string, and
     * passes selections to DesignPopupMenuListener.
     */
    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        popup.setOnMenuItemClickListener(new DesignPopupMenuListener(this));
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.design_menu, popup.getMenu());

        Menu popuMenu = popup.getMenu();

        LocaleStrings.setMenuItemTitle(popuMenu, R.id.editItemSpec_designActivity,
                LocaleStrings.editItemSpecs);
        LocaleStrings.setMenuItemTitle(popuMenu, R.id.deleteItem_designActivity,
                LocaleStrings.deleteItem);
        LocaleStrings.setMenuItemTitle(popuMenu, R.id.copyItem_designActivity,
                LocaleStrings.copyItem);
        LocaleStrings.setMenuItemTitle(popuMenu, R.id.resetItem_designActivity,
                LocaleStrings.clearItem);
        LocaleStrings.setMenuItemTitle(popuMenu, R.id.itemDetails_designActivity,
                LocaleStrings.itemSummary);

        popup.show();
    }
}
