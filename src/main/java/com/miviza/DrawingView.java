/*
 * Draws the current design item and lets the user tap a dimension label to change its value.
 * onDraw fits the active session's current item into the view with a margin and stores the
 * returned transform. onTouchEvent uses that transform to map a touch-down back into drawing
 * space. It then picks the label under the touch and opens a numeric keypad dialog anchored to the
 * bottom of the screen. The chosen dimension and the entry state live in static fields rather than
 * in the view instance, and the keypad, backspace, OK and Cancel listeners each receive this view
 * together with the result text view.
 */
package com.miviza;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Locale;

import app.design.DimensionLine;
import app.design.Point2;
import app.util.Util;

public class DrawingView extends View {

    /**
     * Set from outside this class; onDraw calls showTouchHelper on it only when it is non-null.
     */
    public static DesignActivity activity;
    /**
     * Assigned on each successful label hit before the dialog is built; its value seeds the
     * dialog's result text.
     */
    static DimensionLine selectedDimension;

    /**
     * The two-argument constructor is the one Android calls when the view is inflated from a
     * layout file.
     */
    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        if (DesignActivity.hasCurrentItem()) {
            // Leaves a 40 px margin on every side. For example, a 1080×1920 view gives bounds
            // (40, 40) to (1040, 1880).
            RectF bounds = new RectF(40, 40, getWidth() - 40, getHeight() - 40);
            // The transform returned by draw is kept because onTouchEvent uses it to map screen
            // points back into drawing space. A touch needs at least one prior draw.
            DesignActivity.activeSession.transform = DesignActivity.activeSession.current.draw(canvas, bounds, true);
            if (DrawingView.activity != null)
                DrawingView.activity.showTouchHelper();
        }
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only delegates. onDraw reads getWidth and getHeight on every pass, so no size needs
        // caching here.
        super.onSizeChanged(w, h, oldw, oldh);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && DesignActivity.hasCurrentItem()) {
            // Only ACTION_DOWN is handled, and only with a current item, as in onDraw. The touch
            // is transformed so it can be compared with each label's labelBounds.
            Point2 pos = DesignActivity.activeSession.transform.toModel(new Point2(event.getX(), event.getY()));
            DimensionLine dimension = null;
            // Pick the dimension label under the touch; on overlap, the one whose centre is closest
            for (DimensionLine dim : DesignActivity.activeSession.current.dimensions) {
                if (Util.containsPoint(pos, dim.labelBounds)) {
                    if (dimension == null) {
                        dimension = dim;
                    } else {
                        // Label centres are the midpoint of the top-left and bottom-right corners;
                        // for example, bounds (10, 20) to (30, 40) give a centre of (20, 30).
                        Point2 location = Util.interpolate(new Point2(dim.labelBounds.left, dim.labelBounds.top),
                                                           new Point2(dim.labelBounds.right, dim.labelBounds.bottom),
                                                           0.5f);
                        Point2 currentLocation = Util.interpolate(new Point2(dimension.labelBounds.left, dimension.labelBounds.top),
                                                                  new Point2(dimension.labelBounds.right, dimension.labelBounds.bottom),
                                                                  0.5f);
                        // The comparison is strict, so on an equal distance the dimension met
                        // earlier in the list is kept.
                        if (Util.distance(location, pos) < Util.distance(currentLocation, pos))
                            dimension = dim;
                    }
                }
            }
            if (dimension != null) {
                DrawingView.selectedDimension = dimension;
                // Inflated with a null parent, so the root's layout parameters are not applied;
                // the builder hosts the view instead.
                final View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.change_size_dialog, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), AlertDialog.THEME_HOLO_LIGHT);
                builder.setView(dialogView);
                // The ten digit buttons all share one CalculatorKeyListener, created below, which
                // is bound to this view and the result field.
                final Button btn0 = (Button) dialogView.findViewById(R.id.btn0), btn1 = (Button) dialogView.findViewById(R.id.btn1), btn2 = (Button) dialogView.findViewById(R.id.btn2), btn3 = (Button) dialogView.findViewById(R.id.btn3), btn4 = (Button) dialogView.findViewById(R.id.btn4), btn5 = (Button) dialogView.findViewById(R.id.btn5), btn6 = (Button) dialogView.findViewById(R.id.btn6), btn7 = (Button) dialogView.findViewById(R.id.btn7), btn8 = (Button) dialogView.findViewById(R.id.btn8), btn9 = (Button) dialogView.findViewById(R.id.btn9);

                final TextView result = (TextView) dialogView.findViewById(R.id.txtResult);
                // "%.0f" rounds to a whole number, and the English locale keeps the digits ASCII;
                // for example, 1234.6 is shown as "1235".
                result.setText(String.format(Locale.ENGLISH, "%.0f", DrawingView.selectedDimension.value));
                CalculatorKeyListener keyListener = new CalculatorKeyListener(this, result);
                btn0.setOnClickListener(keyListener);
                btn1.setOnClickListener(keyListener);
                btn2.setOnClickListener(keyListener);
                btn3.setOnClickListener(keyListener);
                btn4.setOnClickListener(keyListener);
                btn5.setOnClickListener(keyListener);
                btn6.setOnClickListener(keyListener);
                btn7.setOnClickListener(keyListener);
                btn8.setOnClickListener(keyListener);
                btn9.setOnClickListener(keyListener);
                ImageButton btnDeleteDigit = (ImageButton) dialogView.findViewById(R.id.btnDeleteDigit);
                btnDeleteDigit.setOnClickListener(new BackspaceKeyListener(this, result));
                // Reset before each dialog opens, whatever state an earlier dialog left behind.
                DrawingView.freshEntry = true;
                builder.setCancelable(true)
                        .setPositiveButton("OK", new ConfirmNumberDialogListener(this, result))
                        .setNegativeButton("Cancel",new CancelNumberDialogListener(this));
                final AlertDialog alert = builder.create();
                // The window only exists after create(), so its gravity can only be changed at
                // this point; BOTTOM places the dialog at the foot of the screen.
                WindowManager.LayoutParams wmlp = alert.getWindow().getAttributes();
                wmlp.gravity = Gravity.BOTTOM;
                alert.getWindow().setAttributes(wmlp);
                alert.show();
                // Returning true consumes the touch-down. The false return below tells Android
                // that this view will not follow the rest of the gesture.
                return true;
            }
        }
        return false;
    }


    /**
     * Starts empty and is shared by every dialog opened from this view.
     */
    static String enteredText = "";
    static boolean freshEntry = true;

}
