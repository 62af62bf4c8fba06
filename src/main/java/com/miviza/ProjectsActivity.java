/*
 * Shows the project list and routes each action on a project to other screens. The list adapter is
 * built over ProfileStore.filteredProjectFiles, and a text watcher is attached to the search box.
 * A long press opens a context menu whose choices pass the chosen project's id either to static
 * helpers on ItemsActivity or to a delete confirmation. A side drawer, which the Menu key also
 * opens, offers about, PC version, language, price setting and rating entries. onResume stores
 * this activity in G.appContext and refreshes the list each time the screen returns.
 */
package com.miviza;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import app.catalog.ProfileStore;
import app.data.ProjectFile;
import app.localization.LocaleStrings;
import app.localization.ProjectsAdapter;
import app.localization.ToolbarHelper;

import java.util.UUID;

public class ProjectsActivity extends Activity {

	public ProjectsAdapter projectsAdapter;
	ListView projectsList;
	DrawerLayout drawerLayout;
	public static ProjectFile selectedProject;

	/**
	 * The id travels to the OK button's listener and nothing is deleted here; Cancel has its own
	 * listener.
	 */
	private void confirmDelete(UUID projectId) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle(LocaleStrings.deleteProject);
		alertDialog.setMessage(LocaleStrings.confirmDeleteSelectedProject);
		alertDialog.setPositiveButton(LocaleStrings.ok, new ProjectsDeleteConfirmListener(this, projectId));
		alertDialog.setNegativeButton(LocaleStrings.cancel, new ProjectsCloseListener(this));
		alertDialog.create().show();
	}

	/**
	 * runOnUiThread runs the refresh at once when it is called on the UI thread and posts it
	 * otherwise, so callers on any thread can use this.
	 */
	final void refreshProjects() {
		runOnUiThread(new ProjectsRefreshRunnable(this));
	}

	protected void showRateUsDialog() {
		// This relies on onResume having stored this activity in G.appContext,
		// because a dialog needs an activity context to attach its window.
		AlertDialog.Builder builder = new AlertDialog.Builder(G.appContext);
		builder.setMessage(LocaleStrings.rateFiveStarsMessage);
		builder.setCancelable(true);
		builder.setPositiveButton(LocaleStrings.ok, new ProjectsOpenLinkListener(this));
		builder.setNegativeButton(LocaleStrings.cancel, new ProjectsDismissListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The row id is cast to int and used as an index into ProfileStore.filteredProjectFiles.
		// The adapter's item ids must therefore equal positions in that list.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		// Each menu action first looks up the project at that index and passes only its projectId
		// on.
		switch (item.getItemId()) {
		case R.id.editProjectSpeci_projectsList:
			ItemsActivity.openEditProject(this, ((ProjectFile) ProfileStore.filteredProjectFiles.get((int)info.id)).projectId);
			return true;
		case R.id.projectDetails_projectsList:
			ItemsActivity.showProjectDetails(this, ((ProjectFile) ProfileStore.filteredProjectFiles.get((int)info.id)).projectId);
			return true;
		case R.id.projectPriceEstimate_projectsList:
			ItemsActivity.openPriceEstimate(this, ((ProjectFile) ProfileStore.filteredProjectFiles.get((int)info.id)).projectId);
			return true;
		case R.id.projecShare_projectsList:
			ItemsActivity.showExportDialog(this, ((ProjectFile) ProfileStore.filteredProjectFiles.get((int)info.id)).projectId);
			return true;
		case R.id.deleteProjecti_projectsList:
			confirmDelete(((ProjectFile) ProfileStore.filteredProjectFiles.get((int)info.id)).projectId);
			return true;
		default:
			// Item ids that are not from the projects menu are left to the default handling.
			return super.onContextItemSelected(item);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.projects_form);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			ToolbarHelper.adjustTopBar((RelativeLayout) findViewById(R.id.topbar));
		}

		projectsList = (ListView) findViewById(R.id.lstPojects);
		// The adapter receives ProfileStore.filteredProjectFiles, the same list that
		// onContextItemSelected indexes into, so row positions and list indices refer to the same
		// projects.
		projectsAdapter = new ProjectsAdapter(this, ProfileStore.filteredProjectFiles);
		projectsList.setAdapter(projectsAdapter);
		// Registering the list makes a long press on a row call onCreateContextMenu, and the
		// chosen item then arrives in onContextItemSelected.
		registerForContextMenu(projectsList);
		projectsList.setOnItemClickListener(new ProjectsItemClickListener(this));

		final ImageButton btnNewProject = (ImageButton) findViewById(R.id.btnNewProject);
		btnNewProject.setOnClickListener(new ProjectsNewProjectClickListener(this));

		final ImageButton btnSetting = (ImageButton) findViewById(R.id.btnSetting_ProjectsList);
		btnSetting.setOnClickListener(new OpenDrawerListener(this));

		final EditText tbxSearch = (EditText) findViewById(R.id.tbxSearch);
		tbxSearch.addTextChangedListener(new ProjectsSearchWatcher(this));
		tbxSearch.setOnTouchListener(new ClearTextOnTouchListener(this, tbxSearch));

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		final Button btnAboutUs = (Button) findViewById(R.id.btnAboutUs);
		// One listener instance serves both the text button and its icon, so tapping either does
		// the same thing; the same pattern repeats for the other drawer entries below.
		OpenAboutUsListener aboutUsListener = new OpenAboutUsListener(this);
		btnAboutUs.setOnClickListener(aboutUsListener);
		final ImageButton icoAboutUs = (ImageButton) findViewById(R.id.icoAboutUs);
		icoAboutUs.setOnClickListener(aboutUsListener);

		final Button btnPC = (Button) findViewById(R.id.btnPCVersion_slidingMenu);
		OpenPcVersionListener pcVersionListener = new OpenPcVersionListener(this);
		btnPC.setOnClickListener(pcVersionListener);
		final ImageButton icoPC = (ImageButton) findViewById(R.id.icoPCVersion_slidingMenu);
		icoPC.setOnClickListener(pcVersionListener);

		final Button btnLanguage = (Button) findViewById(R.id.btnLanguage);
		OpenLanguageListener languageListener = new OpenLanguageListener(this);
		btnLanguage.setOnClickListener(languageListener);
		final ImageButton icoLang = (ImageButton) findViewById(R.id.icoLanguage);
		icoLang.setOnClickListener(languageListener);

		final Button btnPriceSetting = (Button) findViewById(R.id.btnPriceSeting);
		OpenPriceSettingListener priceSettingListener = new OpenPriceSettingListener(this);
		btnPriceSetting.setOnClickListener(priceSettingListener);
		final ImageButton icoPriceSetting = (ImageButton) findViewById(R.id.icoPriceSeting);
		icoPriceSetting.setOnClickListener(priceSettingListener);

		final Button btnRateUs = (Button) findViewById(R.id.btnRateUs);
		RateUsClickListener rateUsListener = new RateUsClickListener(this);
		btnRateUs.setOnClickListener(rateUsListener);
		final ImageButton icoRateUs = (ImageButton) findViewById(R.id.icoRateUs);
		icoRateUs.setOnClickListener(rateUsListener);

		// These texts are taken from LocaleStrings only at creation, so a language change shows
		// here only after the activity is created again.
		tbxSearch.setHint(LocaleStrings.search);
		btnAboutUs.setText(LocaleStrings.aboutUs);
		btnPC.setText(LocaleStrings.pcVersion);
		btnLanguage.setText(LocaleStrings.language);
		btnPriceSetting.setText(LocaleStrings.priceSetting);
		btnRateUs.setText(LocaleStrings.rateUs);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		final MenuInflater floatInflater = getMenuInflater();
		// The menu is inflated first, and then each item's title is replaced with the localized
		// string, looked up by item id.
		floatInflater.inflate(R.menu.projects_context_menu, menu);

		LocaleStrings.setMenuItemTitle(menu, R.id.editProjectSpeci_projectsList, LocaleStrings.editProject);
		LocaleStrings.setMenuItemTitle(menu, R.id.projectDetails_projectsList, LocaleStrings.projectSummary);
		LocaleStrings.setMenuItemTitle(menu, R.id.deleteProjecti_projectsList, LocaleStrings.deleteProject);
		LocaleStrings.setMenuItemTitle(menu, R.id.projecShare_projectsList, LocaleStrings.sendProject);
		LocaleStrings.setMenuItemTitle(menu, R.id.projectPriceEstimate_projectsList, LocaleStrings.priceEstimation);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			// Only the Menu key is handled here: it opens the left drawer and consumes the event,
			// and every other key goes to the default handling.
			drawerLayout.openDrawer(Gravity.LEFT);
			return (true);
		}
		return (super.onKeyDown(keyCode, event));
	}

	@Override
	protected void onResume() {
		// Assigned on every resume, before the refresh, so that G.appContext points at this
		// activity whenever it returns to the front.
		G.appContext = this;
		// Running the refresh on each resume covers returns from every screen opened from here.
		refreshProjects();
		super.onResume();
	}
}
