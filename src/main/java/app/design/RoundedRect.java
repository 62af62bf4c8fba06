/*
 * Converts x, y, width and height to edges and stores radius unchanged.
 */
package app.design;

import android.graphics.RectF;

public class RoundedRect {
	public RectF bounds;
	public float radius;
	public RoundedRect(float x, float y, float w, float h, float r) {
		bounds = new RectF(x, y, x + w, y + h);
		radius = r;
	}
}
