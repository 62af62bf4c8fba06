/*
 * Shared user actions and screen readings for the tests. base is the app's folder on external
 * storage, where savedProject writes a project before the app starts. frames advances the clock
 * and draws so that animations finish. tap sends a down and up pair at a point in a view, and rows
 * reads the project list's rows as "number: name".
 */
package com.miviza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.catalog.ProfileStore;
import app.data.Project;
import app.model.MaterialType;

/** What a user does on the screens: touches, watching the screen redraw. */
final class UserSteps {

    static File base() {
        return new File(Environment.getExternalStorageDirectory(), "miviza");
    }

    /** A project saved by the app before this start, as an earlier session would leave it. */
    static File savedProject(String number, String name, MaterialType material) {
        // projectDir is pointed under base so that save writes there. mkdirs is needed because
        // before the first start the folder may not exist.
        ProfileStore.projectDir = new File(base(), "Projects");
        ProfileStore.projectDir.mkdirs();
        Project project = Project.create();
        project.projectNumber = number;
        project.projectName = name;
        project.materialType = material;
        project.save();
        return project.file;
    }

    /** Lets the screen draw a few frames, as animations (the drawer) need. */
    static void frames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Math.max(1, …) guards against a view that has not been laid out, whose zero size
        // createBitmap would reject.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 5; i++) {
            // Five rounds advance the clock by 1.5 s in all, with a draw after each.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            decor.draw(new Canvas(bitmap));
        }
    }

    /** A tap on the screen at x pixels from the view's left edge, halfway down it. */
    static void tap(View view, float x) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View decor = view.getRootView();
        // Both events share one timestamp, so the tap takes no time and cannot count as a long
        // press.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The point is given in window coordinates and dispatched from the root view, so it
            // passes through the whole hierarchy as a real touch would.
            MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + x, at[1] + view.getHeight() / 2f, 0);
            decor.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** "number: name" of each row the project list shows. */
    static List<String> rows(ListView list) {
        // populateItems adds the adapter's rows as child views, so the child loop below sees every
        // row.
        shadowOf(list).populateItems();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.txtProjectNumber)).getText() + ": "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.txtProjectName)).getText());
        return rows;
    }
}
