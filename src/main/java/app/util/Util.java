/*
 * Static helpers used across the app: float comparison with a fixed tolerance, 2D geometry on
 * Point2, conversion between UUIDs and Base64 text with the first three UUID fields byte-reversed,
 * number parsing and formatting, view sizing and table-row building, and stream and file copying.
 * interpolate relies on distance and nearlyEqual, and getDirection on nearlyEqual, so changing
 * tolerance changes all of them.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.UUID;

import app.design.Orientation;
import app.design.Point2;

public abstract class Util {

    /**
     * An absolute margin, not a relative one: 0.01 gives the same slack for values near 1 as near
     * 10000.
     */
    public static float tolerance = 0.01f;

    public static boolean nearlyEqual(float a, float b){
        return Math.abs(a-b)<tolerance;
    }

    /**
     * Returns true when a exceeds b minus tolerance; for example, a=1.0 and b=1.005 gives 1.01 >
     * 1.005, true, while a=0.5 and b=1.0 gives false.
     */
    public static boolean lessOrNearlyEqual(float a, float b){
        return a+tolerance>b;
    }

    public static UUID uuidFromBase64(String base64) {
        // The decoded bytes need at least 16 entries or swapUuidBytes throws
        // ArrayIndexOutOfBoundsException; any bytes past the 16th are ignored.
        byte[] swapedBytes = swapUuidBytes(Base64.decode(base64, Base64.DEFAULT));
        ByteBuffer bb = ByteBuffer.wrap(swapedBytes);
        // After the swap, ByteBuffer reads big-endian by default, which mirrors the writes in
        // uuidToBase64.
        long high = bb.getLong();
        long low = bb.getLong();
        return new UUID(high, low);
    }


    public static Point2 midpoint(Point2 startPoint, Point2 endPoint){
        return new Point2((startPoint.coordX+endPoint.coordX)/2.0f, (startPoint.coordY+endPoint.coordY)/2.0f);
    }

    // reverses the byte order of the first three UUID fields (4, 2 and 2 bytes)
    private static byte[] swapUuidBytes(byte[] bytesIn){
        // Applying the swap twice gives back the input, which is why both conversion directions
        // use it.
        return new byte[]{
                bytesIn[3],
                bytesIn[2],
                bytesIn[1],
                bytesIn[0],

                bytesIn[5],
                bytesIn[4],

                bytesIn[7],
                bytesIn[6],

                bytesIn[8],
                bytesIn[9],
                bytesIn[10],
                bytesIn[11],
                bytesIn[12],
                bytesIn[13],
                bytesIn[14],
                bytesIn[15]
        };
    }

    /**
     * For example, decimalCount 2 gives "#,###.##", and 0 or a negative count gives "#,###" with
     * no decimal point.
     */
    public static String decimalFormatPattern(Integer decimalCount){
        String result = "#,###";

        if (decimalCount > 0)
            result+= ".";

        for (int i = 0; i <decimalCount; i++)
            result+="#";

        return result;
    }

    public static Double parseNumber(String number){
        try {
            // Parses with the default locale's separators, and parse reads only a leading number,
            // ignoring any trailing text.
            return NumberFormat.getNumberInstance().parse(number).doubleValue();
        }
        catch (Exception ex){
            // Null, empty and non-numeric text all return 0.0, so callers cannot tell them from a
            // real zero.
            return 0.0;
        }
    }

    /**
     * True for text that Integer.parseInt reads, such as "12"; "12.5", blank text and values past
     * the int range give false.
     */
    public static boolean isInteger(String number){
        try {
            Integer.parseInt(number);
            return true;
        }
        catch (NumberFormatException ex){
            return false;
        }
    }

    public static Point2 interpolate(Point2 startCoordinate, Point2 endCoordinate, float percentage){
        // Points closer than tolerance return a copy of the start, whatever percentage is.
        if (nearlyEqual(distance(startCoordinate, endCoordinate), 0)){
            return new Point2(startCoordinate.coordX, startCoordinate.coordY);
        }
        // percentage is a fraction, not 0 to 100: 0.5 from (0,0) to (10,4) gives (5,2), and values
        // outside 0 to 1 extrapolate past the ends.
        return new Point2(startCoordinate.coordX+(endCoordinate.coordX-startCoordinate.coordX)* percentage,
        startCoordinate.coordY+(endCoordinate.coordY-startCoordinate.coordY)* percentage);
    }

    public static Orientation getDirection(Point2 startPoint, Point2 endPoint){
        // Horizontal is the default, so a diagonal segment is reported as Horizontal; equal X is
        // checked first, so a zero-length segment is Vertical.
        Orientation direction =Orientation.Horizontal;
        if (nearlyEqual(startPoint.coordX, endPoint.coordX)){
            direction =Orientation.Vertical;
        }
        else if (nearlyEqual(startPoint.coordY, endPoint.coordY)){
            direction =Orientation.Horizontal;
        }
        return direction;
    }

    /**
     * items needs at least four entries; cell weights shrink to zero for empty cells, e.g. all
     * filled gives 0.35, 0.2, 0.15, 0.3, while items 1 and 2 empty gives 0.6, 0, 0, 0.4, both
     * summing to 1.
     */
    public static LinearLayout createTableRow(Activity parent, ArrayList<String> items, boolean isHeader) {
        LinearLayout row = new LinearLayout(parent);
        row.setOrientation(LinearLayout.HORIZONTAL);

        TextView cell0 = new TextView(parent);
        cell0.setText(items.get(0));
        cell0.setGravity(Gravity.LEFT);
        cell0.setTextSize(18);
        if (isHeader)
            cell0.setTypeface(cell0.getTypeface(), Typeface.BOLD);
        // A width of 0 with a weight makes each cell's width come from the weights alone, not from
        // its text.
        cell0.setLayoutParams(new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,  items.get(1).equals("")?0.6f:0.35f));
        row.addView(cell0);

        TextView cell1 = new TextView(parent);
        cell1.setText(items.get(1));
        cell1.setGravity(Gravity.RIGHT);
        cell1.setTextSize(18);
        if (isHeader)
            cell1.setTypeface(cell1.getTypeface(), Typeface.BOLD);
        cell1.setLayoutParams(new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,  items.get(1).equals("")?0.0f:0.2f));
        row.addView(cell1);

        TextView cell2 = new TextView(parent);
        cell2.setText(items.get(2));
        cell2.setGravity(Gravity.CENTER);
        cell2.setTextSize(18);

        if (isHeader)
            cell2.setTypeface(cell2.getTypeface(), Typeface.BOLD);

        cell2.setLayoutParams(new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,  items.get(2).equals("")?0.0f:0.15f));
        row.addView(cell2);

        TextView cell3 = new TextView(parent);
        cell3.setText(items.get(3));
        cell3.setGravity(Gravity.RIGHT);
        cell3.setTextSize(18);
        if (isHeader)
            cell3.setTypeface(cell3.getTypeface(), Typeface.BOLD);

        cell3.setLayoutParams(new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,  items.get(2).equals("")?0.4f:0.3f));
        row.addView(cell3);

        return row;
    }

    public static float distance(Point2 startCoordinate, Point2 endCoordinate){
        return (float) Math.sqrt(
                (startCoordinate.coordX - endCoordinate.coordX) * (startCoordinate.coordX - endCoordinate.coordX) +
                        (startCoordinate.coordY - endCoordinate.coordY) * (startCoordinate.coordY - endCoordinate.coordY));
    }

    /**
     * Returns true only for non-null text containing a word character (letter, digit or
     * underscore); "  " and "--" give false.
     */
    public static boolean isMeaningful(String target){
        if (target == null) {
            return false;
        }

        if (target.trim().length() == 0) {
            return false;
        }

        if (!target.matches(".*\\w.*")) {
            return false;
        }

        return true;
    }

    /**
     * The view must already carry LinearLayout.LayoutParams or the cast throws; the numbers are
     * stored unconverted as pixels, so dpHeight 100 with aspectRatio 2 gives 200 by 100.
     */
    public static void setViewSize(View view, int dpHeight, Integer aspectRatio)
    {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)view.getLayoutParams();

        layoutParams.height = dpHeight;
        layoutParams.width = dpHeight*aspectRatio;
        view.setLayoutParams(layoutParams);
    }

    public static String uuidToBase64(UUID uuid) {
        // Writes the most and then the least significant halves big-endian, then swaps, the
        // inverse of uuidFromBase64; Base64.DEFAULT output ends with a line break.
        ByteBuffer bb = ByteBuffer.wrap(new byte[16]);
        bb.putLong(uuid.getMostSignificantBits());
        bb.putLong(uuid.getLeastSignificantBits());
        return Base64.encodeToString(swapUuidBytes(bb.array()), Base64.DEFAULT);
    }

    public static InputStream bitmapToStream(Bitmap bitmap){
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect; the encoded image is held in
        // memory twice, in the output buffer and its copy.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        byte[] bitmapdata = bos.toByteArray();
        ByteArrayInputStream bs = new ByteArrayInputStream(bitmapdata);
        BufferedInputStream stream = new BufferedInputStream(bs);
        System.gc();
        return stream;
    }

    public static void copyFile(File sourceFile, File destFile) throws IOException {
        try (InputStream in = new FileInputStream(sourceFile);
             OutputStream out = new FileOutputStream(destFile)) {

            byte[] buf = new byte[1024];
            int len;
            // The loop stops on a read of 0 or -1; try-with-resources closes both streams even
            // when a write throws.
            while ((len = in.read(buf)) > 0){
                out.write(buf, 0, len);
            }
        }
    }

    public static int dpToPx(int dp, Context context){
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Scales by the screen's physical horizontal dpi over 160, not by the density bucket; for
        // example, xdpi 320 turns 10 dp into 20 px.
        int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    public static boolean containsPoint(Point2 point, RectF rect) {
        // Treats top as the larger Y and bottom as the smaller, so Y grows upward here; points on
        // an edge count as inside.
        return  rect.left <= point.coordX && rect.right >= point.coordX &&
                rect.bottom <= point.coordY && rect.top >= point.coordY;
    }

    /**
     * input is always closed. Read or write errors are printed and thrown on, as are failing to
     * open the destination or to close input.
     */
    public static void writeStreamToFile(InputStream input, File destinationFile) throws IOException {
        try {
            // An exception from opening the destination is outside the inner catch, so it
            // propagates without a printed stack trace.
            OutputStream output = new FileOutputStream(destinationFile);
            try {
                try {
                    byte[] buffer = new byte[4096];
                    int read;

                    while ((read = input.read(buffer)) != -1) {
                        output.write(buffer, 0, read);
                    }

                    output.flush();
                } finally {
                    // Closed in finally, so the file is released before the catch below prints and
                    // rethrows any copy error.
                    output.close();
                }
            }
            catch (Exception ex){
                ex.printStackTrace();
                // Rethrowing a caught Exception compiles because the try body throws only
                // IOException or unchecked exceptions.
                throw ex;
            }
        } finally {
            input.close();
        }
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Views whose params cannot hold margins are left unchanged, with no error.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }
}
