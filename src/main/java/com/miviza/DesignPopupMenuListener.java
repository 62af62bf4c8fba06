package com.miviza;

import android.view.MenuItem;
import android.widget.PopupMenu;

class DesignPopupMenuListener implements PopupMenu.OnMenuItemClickListener {
    final DesignActivity activity;

    DesignPopupMenuListener(DesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // detect the selected option
        switch (item.getItemId()) {
            // Copy, edit and details all act on activeSession.current.
            case R.id.copyItem_designActivity:
                // show copy dialog
                DesignActivity.showCopyDialog(this.activity, DesignActivity.activeSession.current);
                break;
            // Delete goes through confirmDeleteItem on the activity instead of removing the item
            // here.
            case R.id.deleteItem_designActivity:
                // show delete confirmation dialog
                this.activity.confirmDeleteItem();
                break;
            case R.id.editItemSpec_designActivity:
                // show edit dialog
                DesignActivity.showEditDialog(this.activity, DesignActivity.activeSession.current);
                break;
            case R.id.itemDetails_designActivity:
                // show item details
                DesignActivity.showDetailsDialog(this.activity, DesignActivity.activeSession.current);
                break;
            case R.id.resetItem_designActivity:
                // reset item
                this.activity.clearItem();
                break;
            default:
                // Unknown ids return false so the click is not treated as handled.
                return false;
        }

        // Handled options return true so the click counts as consumed.
        return true;
    }
}
