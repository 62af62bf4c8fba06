/*
 * Static helper that pads a top bar by the status-bar inset.
 */
package app.localization;

import android.view.View;

/**
 * Keeps a screen's top bar clear of the status bar on Android 10 and later.
 */
public abstract class ToolbarHelper {

    /**
     * Pads the bar's top by the top inset the window hands it, on top of its own padding.
     */
    public static void adjustTopBar(View topBar) {
        // The padding is captured once, before the listener is set. Each inset pass then adds to
        // the original padding instead of stacking on padding added before.
        final int paddingTop = topBar.getPaddingTop();
        topBar.setOnApplyWindowInsetsListener((view, insets) -> {
            view.setPadding(view.getPaddingLeft(), paddingTop + insets.getSystemWindowInsetTop(),
                    view.getPaddingRight(), view.getPaddingBottom());
            // The insets are returned unchanged, so child views still receive them.
            return insets;
        });
    }
}
