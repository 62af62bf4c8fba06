/*
 * Holds shared drawing resources and settings as static fields: Paint objects for strokes and
 * fills, sizes for dimension lines and labels, preference keys, the update info address and the
 * store URL. The Paint fields stay null until initPaints runs, so it must be called before any
 * drawing code reads them. The numeric and string fields get their values when the class loads and
 * can be reassigned by any caller.
 */
package app.util;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

public abstract class Paints {
    public static Paint blackStroke;
    public static Paint grayStroke;
    public static Paint blueStroke;
    public static Paint whiteFill;
    public static Paint thinStroke;
    public static Paint gradientFill;

    public static float gapSmall = 20;
    public static float dimensionOffset = 180;
    public static float dimensionSpacing = 80;
    public static float frameDimensionTextSize = 120;
    public static float mullionDimensionTextSize = 90;
    public static float tickSize = 50;
    public static float lineWidth = 2;

    public static float mullionRowFactor = 0.4f;
    public static float labelPadding = 100;

    public static String languagePreferenceKey = "com.miviza.language";
    public static String touchHelpShownKey = "com.miviza.touchHelpShowned";
    public static String updateInfoUrlKey = "com.miviza.updateInfoUrl";
    public static String updateInfoUrl = "https://vendor.example/android_update_info.xml";

    public static String squareSymbol = Character.toString((char)178);

    /**
     * The app's store page, opened by the rate-us and update dialogs.
     */
    public static String marketUrl = "market://details?id=com.miviza";

    public static void initPaints(){
        // Each call builds new Paint objects, so calling it again replaces the fields rather than
        // changing objects that callers already hold.
        blackStroke = new Paint();
        blackStroke.setColor(Color.argb(255, 0, 0, 0));
        blackStroke.setAntiAlias(true);
        blackStroke.setStrokeWidth(2f);

        thinStroke = new Paint();
        thinStroke.setColor(Color.argb(255, 0, 0, 0));
        thinStroke.setAntiAlias(true);
        thinStroke.setStrokeWidth(1f);

        whiteFill = new Paint();
        whiteFill.setColor(Color.argb(255, 255,255,255));
        whiteFill.setAntiAlias(true);

        gradientFill = new Paint();
        // The gradient runs diagonally from (0,0) to (150,150) and repeats beyond it, so a fill of
        // any size shows the light, darker, light band every 150 units along that diagonal; the
        // middle colour sits at stop 0.5, and the last colour is held from 0.9 to 1.
        Shader shader =new LinearGradient(0, 0, 150, 150, new int []{
                Color.argb(255, 219, 240, 250),
                Color.argb(255, 170, 220, 241),
                Color.argb(255, 219, 240, 250)
        }, new float[]{0,0.5f,0.9f}, Shader.TileMode.REPEAT);
        gradientFill.setShader(shader);
        gradientFill.setAntiAlias(true);


        blueStroke = new Paint();
        blueStroke.setColor(Color.argb(255, 0, 0,255));
        blueStroke.setAntiAlias(true);
        blueStroke.setStrokeWidth(2f);

        // Unlike the other two strokes, this one gets no stroke width, so it keeps the Paint
        // default.
        grayStroke = new Paint();
        grayStroke.setColor(Color.argb(255, 160, 160,160));
        grayStroke.setAntiAlias(true);

    }
}
