package app.design;

import android.graphics.RectF;

import app.util.Paints;

public class ViewTransform {
	public float scale, offsetX, offsetY;
	/**
	 * Uses one uniform scale, the smaller of the two axes, so the model keeps its aspect ratio.
	 * With a margin, an extra dimensionOffset+dimensionSpacing model units are reserved for
	 * dimensions on the left and bottom. Model y points up and screen y points down.
	 */
	public ViewTransform(RectF model, RectF view, boolean hasMargin) {
		float margin = 0;
		if (hasMargin)
			margin = Paints.dimensionOffset + Paints.dimensionSpacing;
		float xs = view.width() / (model.width() + margin);
		float ys = view.height() / (model.height() + margin);
		if (xs < ys)
			scale = xs;
		else
			scale = ys;
		offsetX = view.left + scale * margin;
		offsetY = view.top + view.height() / 2 + model.height() / 2 * scale - margin / 2 * scale;
		if (!hasMargin)
			offsetY = view.height();
	}
	/**
	 * Inverse of toScreen. A zero scale, from an empty view, gives infinities.
	 */
	public Point2 toModel(Point2 pt) {
		return new Point2((pt.coordX - offsetX) / scale, -1 * (pt.coordY - offsetY) / scale);
	}
	public Point2 toScreen(Point2 pt) {
		return new Point2(pt.coordX * scale * 1.0F + offsetX, -1 * pt.coordY * scale * 1.0F + offsetY);
	}
}
