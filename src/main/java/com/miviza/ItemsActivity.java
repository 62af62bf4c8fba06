/*
 * Lists the items of the open project in a grid and offers item and project actions. onCreate
 * decides which project becomes DesignActivity.project. It loads a project chosen in
 * ProjectsActivity, builds one from NewProjectActivity's static fields, or otherwise keeps the one
 * already open. Long-pressing an item opens a context menu whose actions call DesignActivity's
 * dialogs. The popup menu reaches the static project helpers, which ProjectsActivity also calls.
 * Each helper picks its project by the calling activity's type: it loads one by ID from
 * ProjectsActivity or uses the open project from this screen. The project is saved whenever this
 * screen pauses.
 */
package com.miviza;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Locale;
import java.util.UUID;

import app.catalog.ProfileStore;
import app.data.PriceSettings;
import app.data.Project;
import app.data.ProjectFile;
import app.design.FrameItem;
import app.localization.ItemsAdapter;
import app.localization.LocaleStrings;
import app.localization.ToolbarHelper;

public class ItemsActivity extends Activity {

    /**
     * Wraps DesignActivity.project.items. onResume calls notifyDataSetChanged so that edits made
     * on other screens appear when the user returns.
     */
    public ItemsAdapter itemsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.items_form);

        // Adjust for Android 10+ status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            LinearLayout topbar = (LinearLayout) this.findViewById(R.id.topbar);
            ToolbarHelper.adjustTopBar(topbar);
        }

        // A selection from ProjectsActivity takes priority over a newly created project. Clearing
        // it afterwards stops a later onCreate from loading the same file again.
        if (ProjectsActivity.selectedProject != null){
            DesignActivity.project = Project.load(ProjectsActivity.selectedProject.path);
            ProjectsActivity.selectedProject = null;
        }
        else if (NewProjectActivity.projectCreated){
            DesignActivity.project = Project.create();
            DesignActivity.project.projectNumber = NewProjectActivity.projectNumber;
            DesignActivity.project.projectName = NewProjectActivity.projectName;
            DesignActivity.project.telephone = NewProjectActivity.projectPhone;
            DesignActivity.project.address = NewProjectActivity.projectAddress;
            DesignActivity.project.description = NewProjectActivity.projectDescription;
            DesignActivity.project.materialType = NewProjectActivity.materialType;
            // The project is saved here, before a ProjectFile is built from its file field.
            DesignActivity.project.save();

            // Add the saved project to the project lists
            ProjectFile updatedProjectFile = new ProjectFile(DesignActivity.project.file);

            // The new file is inserted at index 0 of the full list. It goes at the top of the
            // filtered list only when it passes the current filter.
            ProfileStore.projectFiles.add(0, updatedProjectFile);
            if (updatedProjectFile.matchesFilter()) {ProfileStore.filteredProjectFiles.add(0, updatedProjectFile);}
            // Cleared so that recreating this screen does not create a second project.
            NewProjectActivity.projectCreated = false;
        }

        Display display = this.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);

        TextView txtProjectName = (TextView)this.findViewById(R.id.txtProjectNameHeader);
        // The header may use the screen width minus four icon widths. For example, a 1080 px
        // screen with 120 px icons gives a maximum of 600 px.
        txtProjectName.setMaxWidth(point.x - G.appContext.getResources().getDimensionPixelSize(R.dimen.iconsWidth) * 4);

        GridView grdItems = (GridView) this.findViewById(R.id.grdItems);

        this.itemsAdapter = new ItemsAdapter(DesignActivity.project.items);
        grdItems.setAdapter(itemsAdapter);
        // Registering the grid makes a long-press on an item call onCreateContextMenu.
        this.registerForContextMenu(grdItems);

        grdItems.setOnItemClickListener(new ItemsItemClickListener(this));

        ImageButton newItemItemsList = (ImageButton) this.findViewById(R.id.newItemItemsList);
        newItemItemsList.setOnClickListener(new ItemsNewItemClickListener(this));

        ImageButton btnBack_ItemsForm = (ImageButton) this.findViewById(R.id.btnBack_ItemsForm);
        btnBack_ItemsForm.setOnClickListener(new ItemsBackClickListener(this));

        ImageButton btnShareProject_ItemsForm = (ImageButton) this.findViewById(R.id.btnShareProject_ItemsForm);
        btnShareProject_ItemsForm.setOnClickListener(new ItemsShareClickListener(this));
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.items_context_menu, menu);
        // The menu resource is inflated first, and the titles are then replaced with strings for
        // the current language.
        LocaleStrings.setMenuItemTitle(menu, R.id.editItemSpec_itemsActivity, LocaleStrings.editItemSpecs);
        LocaleStrings.setMenuItemTitle(menu, R.id.deleteItem_itemsActivity, LocaleStrings.deleteItem);
        LocaleStrings.setMenuItemTitle(menu, R.id.copyItem_itemsActivity, LocaleStrings.copyItem);
        LocaleStrings.setMenuItemTitle(menu, R.id.itemDetails_itemsActivity, LocaleStrings.itemSummary);
    }

    /**
     * A new popup is built on each call, anchored to v, with its titles localised after inflation.
     */
    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        popup.setOnMenuItemClickListener(new ItemsMenuListener(this));
        popup.getMenuInflater().inflate(R.menu.items_menu, popup.getMenu());
        LocaleStrings.setMenuItemTitle(popup.getMenu(), R.id.editProjectSpeci_itemsList, LocaleStrings.editProject);
        LocaleStrings.setMenuItemTitle(popup.getMenu(), R.id.projectDetails_itemsList, LocaleStrings.projectSummary);
        LocaleStrings.setMenuItemTitle(popup.getMenu(), R.id.deleteProjecti_itemsList, LocaleStrings.deleteProject);
        LocaleStrings.setMenuItemTitle(popup.getMenu(), R.id.projectPriceEstimate_itemsList, LocaleStrings.priceEstimation);
        popup.show();
    }

    /**
     * Starts at -1, which is not a valid list index.
     */
    public static int selectedItemIndex = -1;

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // info.id is the adapter's item id and is used directly as an index into project.items, so
        // the adapter must report list positions as ids.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        switch(item.getItemId()) {
            case R.id.editItemSpec_itemsActivity:
                DesignActivity.showEditDialog(this, DesignActivity.project.items.get((int) info.id));
                return true;
            case R.id.deleteItem_itemsActivity:
                confirmDeleteItem(info);
                return true;
            case R.id.copyItem_itemsActivity:
                DesignActivity.showCopyDialog(this, DesignActivity.project.items.get((int) info.id));
                return true;
            case R.id.itemDetails_itemsActivity:
                DesignActivity.showDetailsDialog(this, DesignActivity.project.items.get((int) info.id));
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    /**
     * Only asks for confirmation; any deletion happens in ItemsDeleteConfirmListener when OK is
     * pressed.
     */
    public void confirmDeleteProject(UUID projectId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(LocaleStrings.deleteProject);
        builder.setMessage(LocaleStrings.confirmDeleteCurrentProject);
        builder.setPositiveButton(LocaleStrings.ok, new ItemsDeleteConfirmListener(this, projectId));
        builder.setNegativeButton(LocaleStrings.cancel, new ItemsDismissListener(this));
        builder.create().show();
    }

    private void confirmDeleteItem(AdapterView.AdapterContextMenuInfo info) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(LocaleStrings.deleteItem);
        builder.setMessage(LocaleStrings.confirmDeleteSelectedItem);
        builder.setPositiveButton(LocaleStrings.ok, new ItemsContextDeleteListener(this, info));
        builder.setNegativeButton(LocaleStrings.cancel, new ItemsDismissDialogListener(this));
        builder.create().show();
    }

    /**
     * From ProjectsActivity the project is loaded from disk by its ID, and from this screen the
     * open project is used. Any other caller passes null. The result is handed over through
     * NewProjectActivity's static fields, which are set before the screen starts.
     */
    protected static void openEditProject(Activity activity, UUID projectID) {
        Project project;
        if (activity instanceof ProjectsActivity)
            project = Project.load(ProfileStore.findProjectFile(projectID).path);
        else if (activity instanceof ItemsActivity)
            project = DesignActivity.project;
        else
            project = null;
        NewProjectActivity.editingProject = project;
        NewProjectActivity.isEditing = true;
        activity.startActivity(G.createIntent(NewProjectActivity.class));
    }

    protected static void showExportDialog(Activity activity, UUID projectID) {
        // Whichever activity calls, the open project is written to disk before the export dialog
        // is built.
        if (DesignActivity.project != null)
            DesignActivity.project.save();
        Project project;
        if (activity instanceof ProjectsActivity)
            project = Project.load(ProfileStore.findProjectFile(projectID).path);
        else if (activity instanceof ItemsActivity)
            project = DesignActivity.project;
        else
            project = null;
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.export_project_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);
        final EditText tbxFileName = (EditText)dialogView.findViewById(R.id.tbxExportFileName);
        final RadioButton rdoPdf = (RadioButton)dialogView.findViewById(R.id.rdoPdf);

        LocaleStrings.setTextViewInView(dialogView, R.id.m145_1, LocaleStrings.fileName);
        // The suggested file name defaults to the project's name.
        tbxFileName.setText(project.projectName);
        builder.setCancelable(true)
                .setTitle(LocaleStrings.sendProject)
                .setPositiveButton(LocaleStrings.ok, new SkipDialogListener())
                .setNegativeButton(LocaleStrings.cancel, new CancelPromptListener());
        AlertDialog exportDialog = builder.create();
        exportDialog.show();
        // getButton returns the button only after show(). Setting its click listener directly
        // replaces the dialog's own handler, so OK no longer dismisses the dialog automatically;
        // ShareFileClickListener receives the dialog along with the inputs.
        exportDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ShareFileClickListener(tbxFileName, rdoPdf, project, activity, exportDialog));
    }

    /**
     * Resolves the project in the same way as openEditProject and passes it through a static field
     * before PriceEstimateActivity starts.
     */
    protected static void openPriceEstimate(Activity activity, UUID projectID) {
        Project project;
        if (activity instanceof ProjectsActivity)
            project = Project.load(ProfileStore.findProjectFile(projectID).path);
        else if (activity instanceof ItemsActivity)
            project = DesignActivity.project;
        else
            project = null;
        PriceEstimateActivity.project = project;
        activity.startActivity(G.createIntent(PriceEstimateActivity.class));
    }

    protected static void showProjectDetails(Activity activity, UUID projectID) {
        Project project;
        if (activity instanceof ProjectsActivity)
            project = Project.load(ProfileStore.findProjectFile(projectID).path);
        else if (activity instanceof ItemsActivity)
            project = DesignActivity.project;
        else
            project = null;
        // A newly built PriceSettings supplies both the total price and the currency unit shown.
        PriceSettings priceSettings = new PriceSettings();
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.project_details_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);

        final TextView txtProjectNumber = (TextView)dialogView.findViewById(R.id.txtProjectNumber_projectDetails);
        final TextView txtProjectItemsCount = (TextView)dialogView.findViewById(R.id.txtProjectItemsCount_projectDetails);
        final TextView txtProjectName = (TextView)dialogView.findViewById(R.id.txtProjectName_projectDetails);
        final TextView txtProjectProfileLength = (TextView)dialogView.findViewById(R.id.txtProjectProfileLength_projectDetails);
        final TextView txtProjectArea = (TextView)dialogView.findViewById(R.id.txtProjectArea_projectDetails);
        final TextView txtProjectGlassArea = (TextView)dialogView.findViewById(R.id.txtProjectGlassArea_projectDetails);
        final TextView txtProjectEstimatedPrice = (TextView)dialogView.findViewById(R.id.txtProjectEstimatedPrice_projectDetails);

        LocaleStrings.setTextViewInView(dialogView, R.id.m106_2, LocaleStrings.projectNumber);
        LocaleStrings.setTextViewInView(dialogView, R.id.m107_2, LocaleStrings.projectName);
        LocaleStrings.setTextViewInView(dialogView, R.id.m121_1, LocaleStrings.totalItemsArea);
        LocaleStrings.setTextViewInView(dialogView, R.id.m139_1, LocaleStrings.totalItemsQuantity);
        LocaleStrings.setTextViewInView(dialogView, R.id.m141_1, LocaleStrings.totalProfilesLength);
        LocaleStrings.setTextViewInView(dialogView, R.id.m143_1, LocaleStrings.totalGlassArea);
        LocaleStrings.setTextViewInView(dialogView, R.id.m191_2, LocaleStrings.priceEstimation);

        Float totalProfileLength = 0f;
        Float totalArea = 0f;
        Float totalGlassArea = 0f;
        Integer totalFramesCount = 0;
        // Every total is weighted by quantity. Area is width times height divided by 1,000,000, so
        // an item 1500 by 1200 with quantity 2 adds 3.6.
        for (FrameItem item : project.items){
            totalFramesCount += item.quantity;
            totalProfileLength += item.quantity * item.getTotalProfileLength();
            totalArea += item.quantity * item.getWidth() * item.getHeight() / 1000000f;
            totalGlassArea += item.quantity * item.totalArea(false);
        }

        txtProjectNumber.setText(project.projectNumber);
        txtProjectItemsCount.setText(totalFramesCount.toString());
        txtProjectName.setText(project.projectName);
        // Locale.UK gives a dot as the decimal separator; length and glass area are shown to 1
        // decimal place and area to 2.
        txtProjectProfileLength.setText(String.format(Locale.UK, "%.1f", totalProfileLength));
        txtProjectArea.setText(String.format(Locale.UK, "%.2f", totalArea));
        txtProjectGlassArea.setText(String.format(Locale.UK, "%.1f", totalGlassArea));
        txtProjectEstimatedPrice.setText(project.getTotal(priceSettings) + " ( " + priceSettings.currencyUnit + " )");

        builder.setCancelable(true)
                .setTitle(LocaleStrings.projectSummary)
                .setNeutralButton(LocaleStrings.close, new DismissDialogListener());

        AlertDialog detailsDialog = builder.create();
        detailsDialog.show();
    }

    @Override
    protected void onResume() {
        // Points G.appContext at this activity, so G.createIntent and other readers of appContext
        // use it while this screen is in front.
        G.appContext = this;
        super.onResume();
        // Refreshes the grid and the header title, since the project may have changed on another
        // screen.
        this.itemsAdapter.notifyDataSetChanged();
        TextView txtProjectName = (TextView)this.findViewById(R.id.txtProjectNameHeader);
        txtProjectName.setText(DesignActivity.project.projectName);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on every pause keeps changes on disk when the user leaves this screen or opens
        // another one.
        if (DesignActivity.project != null)
            DesignActivity.project.save();
    }

}
