package app.design;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Filled by rebuild: the thumbnail and the profile lengths of all frames.
 */
public class ItemPreview {
	public Bitmap image;
	public ArrayList<SectionOffset> profileLengths = new ArrayList<SectionOffset>();
}
