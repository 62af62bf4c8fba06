/*
 * Shows a form for creating a project or editing an existing one, choosing the mode from the
 * static isEditing flag and editingProject, which callers set before starting it. In create mode
 * onCreate proposes the next project number from ProfileStore and a matching default name. In edit
 * mode it copies the stored project's values into the fields and locks the material choice. The OK
 * button's listener receives the field views, the Cancel and expand buttons get their own
 * listeners, and all labels are set from LocaleStrings. onDestroy resets the edit state for the
 * next opening.
 */
package com.miviza;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.catalog.ProfileStore;
import app.data.Project;
import app.localization.LocaleStrings;
import app.localization.ToolbarHelper;
import app.model.MaterialType;

public class NewProjectActivity extends Activity {

	/**
	 * Read once in onCreate to pick create or edit mode, so it must be set before the activity
	 * starts to have any effect.
	 */
	public static boolean isEditing = false;
	public static boolean projectCreated;
	public static String projectNumber;
	public static String projectName;
	public static String projectPhone;
	public static String projectAddress;
	public static String projectDescription;
	/**
	 * Source of the field values in edit mode; when isEditing is true but this is null, the form
	 * opens with empty fields and an enabled material choice.
	 */
	public static Project editingProject;
	public static MaterialType materialType = MaterialType.Upvc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because a window feature cannot be requested once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_project_form);

		// The top bar is adjusted only on API level 29 and above; older versions keep the layout
		// as it is.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			ToolbarHelper.adjustTopBar((LinearLayout) findViewById(R.id.topbar));
		}

		EditText tbxProjectNumber_NewProject = (EditText) findViewById(R.id.tbxProjectNumber_NewProject);
		EditText tbxProjectName_NewProject = (EditText) findViewById(R.id.tbxProjectName_NewProject);
		EditText tbxProjectPhone_NewProject = (EditText) findViewById(R.id.tbxProjectPhone_NewProject);
		EditText tbxProjectAddress_NewProject = (EditText) findViewById(R.id.tbxProjectAddress_NewProject);
		EditText tbxProjectDesc_NewProject = (EditText) findViewById(R.id.tbxProjectDesc_NewProject);
		RadioButton rdoUPVC = (RadioButton) findViewById(R.id.rdoUPVC);
		RadioButton rdoAluminum = (RadioButton) findViewById(R.id.rdoAluminum);
		RadioGroup rdoGroupMaterial = (RadioGroup) findViewById(R.id.rdoGroupProjectMaterialType);

		LocaleStrings.setTextViewText(this, R.id.m106_1, LocaleStrings.projectNumber);
		LocaleStrings.setTextViewText(this, R.id.m107_1, LocaleStrings.projectName);

		// In create mode the number and the default name share the next project number. For
		// example, 12 gives the number "12" and the name LocaleStrings.project + " 12".
		if (!isEditing) {
			Long number = ProfileStore.nextProjectNumber();
			tbxProjectNumber_NewProject.setText("" + number);

			tbxProjectName_NewProject.setText(LocaleStrings.project + " " + number);
			tbxProjectName_NewProject.requestFocus();
			// Selecting the whole proposed name lets the user replace it by typing straight away.
			tbxProjectName_NewProject.selectAll();
		} else if (editingProject != null) {
			tbxProjectNumber_NewProject.setText(editingProject.projectNumber);
			tbxProjectName_NewProject.setText(editingProject.projectName);
			tbxProjectPhone_NewProject.setText(editingProject.telephone);
			tbxProjectAddress_NewProject.setText(editingProject.address);
			tbxProjectDesc_NewProject.setText(editingProject.description);
			// Only aluminum is checked here; any other material leaves the radios as the layout
			// set them.
			if (editingProject.materialType == MaterialType.Al) {
				rdoAluminum.setChecked(true);
			}
			// In Android, disabling a RadioGroup does not disable its child buttons, so each
			// button is disabled as well.
			rdoGroupMaterial.setEnabled(false);
			rdoAluminum.setEnabled(false);
			rdoUPVC.setEnabled(false);
		}

		Button btnOK_NewProject = (Button) findViewById(R.id.btnOK_NewProject);
		// Of the two material radios, only rdoAluminum is handed to the listener.
		btnOK_NewProject.setOnClickListener(new NewProjectSubmitListener(this, tbxProjectNumber_NewProject, tbxProjectName_NewProject,
				tbxProjectPhone_NewProject, tbxProjectAddress_NewProject, tbxProjectDesc_NewProject, rdoAluminum));
		Button btnCancel_NewProject = (Button) findViewById(R.id.btnCancel_NewProject);
		btnCancel_NewProject.setOnClickListener(new CloseNewProjectListener(this));

		final ImageButton btnExpandDetails = (ImageButton) findViewById(R.id.btnExpandDetails);
		final LinearLayout linearLayoutExpandable = (LinearLayout) findViewById(R.id.linearLayoutExpandable);
		btnExpandDetails.setOnClickListener(new ExpandToggleListener(this, linearLayoutExpandable, btnExpandDetails));

		btnCancel_NewProject.setText(LocaleStrings.cancel);
		btnOK_NewProject.setText(LocaleStrings.ok);

		LocaleStrings.setTextViewText(this, R.id.m109_1, LocaleStrings.description);
		LocaleStrings.setTextViewText(this, R.id.m125_1, LocaleStrings.type);

		LocaleStrings.setRadioButtonText(this, R.id.rdoUPVC, LocaleStrings.upvc);
		LocaleStrings.setRadioButtonText(this, R.id.rdoAluminum, LocaleStrings.aluminum);

		LocaleStrings.setTextViewText(this, R.id.m128_1, LocaleStrings.phone);
		LocaleStrings.setTextViewText(this, R.id.m129_1, LocaleStrings.address);
	}

	@Override
	protected void onDestroy() {
		// Clearing the edit state when the form is destroyed makes the next opening default to
		// create mode; leaving the app for a while keeps it. The other static fields are not reset
		// here.
		isEditing = false;
		editingProject = null;
		super.onDestroy();
	}
}
