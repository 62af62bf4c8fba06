/*
 * Binds a list of FrameItem to grid cells and reuses recycled cell views.
 */
package app.localization;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miviza.G;
import com.miviza.R;

import java.util.ArrayList;

import app.design.FrameItem;

/**
 * The items grid: a cell per FrameItem with its preview, number, name and quantity. Item ids are
 * positions in the list, which the context menu uses as indexes.
 */
public class ItemsAdapter extends BaseAdapter {

    /**
     * The list is held by reference, so changes made elsewhere show once notifyDataSetChanged is
     * called.
     */
    final ArrayList<FrameItem> items;

    public ItemsAdapter(ArrayList<FrameItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated only when there is no recycled view to reuse; otherwise its
        // fields are overwritten.
        if (convertView == null)
            convertView = G.layoutInflater.inflate(R.layout.items_cell, parent, false);
        // Each item must have been rebuilt so that preview exists, and number and quantity must be
        // non-null, or the calls below throw.
        FrameItem item = items.get(position);
        ((ImageView) convertView.findViewById(R.id.imgItem)).setImageBitmap(item.preview.image);
        ((TextView) convertView.findViewById(R.id.txtItemNumber)).setText(item.number.toString());
        ((TextView) convertView.findViewById(R.id.txtItemName)).setText(item.name);
        ((TextView) convertView.findViewById(R.id.txtItemQuantity)).setText(item.quantity.toString());
        return convertView;
    }
}
