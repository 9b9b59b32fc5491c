/*
 * Shows hearing stages as four action-bar tabs kept in step with a ViewPager. Swiping a page calls
 * onPageSelected, which selects the matching tab, and picking a tab calls onTabSelected, which
 * moves the pager, so tab order must match the adapter's page order. The options menu sets up a
 * search view and routes the settings, about and add-new items. Adding a stage first queries the
 * database for cases and stage types. It opens the stage editor in create mode only when both
 * exist; otherwise a dialog explains which one is missing.
 */
package briteto.free.advokit;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SearchView;
import android.widget.Toast;

public class Activity_Stages_Home extends FragmentActivity implements
		ActionBar.TabListener {

	HearingsPagerAdapter mAppSectionsPagerAdapter;

	/**
	 * The {@link ViewPager} that will display the object collection.
	 */
	ViewPager viewpager;
	ActionBar actionbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.hearings_home);

		// Setup the action bar.
		actionbar = getActionBar();
		actionbar.setTitle("Hearing Stages");
		// Tab navigation mode is what makes the action bar show the four tabs added at the end of
		// onCreate.
		actionbar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		// Create the adapter that will return a fragment for each of the
		// primary sections
		// of the app.
		mAppSectionsPagerAdapter = new HearingsPagerAdapter(
				getSupportFragmentManager());

		// Connect ViewPager to Tabs
		viewpager = (ViewPager) findViewById(R.id.hearingspager);
		viewpager.setAdapter(new HearingsPagerAdapter(
				getSupportFragmentManager()));

		viewpager
				.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						// When swiping between different app sections, select
						// the
						// corresponding tab.
						actionbar.setSelectedNavigationItem(position);
					}
				});

		// Attach tabs to pager
		ActionBar.Tab tab1 = actionbar.newTab();
		tab1.setText("Today");
		ActionBar.Tab tab2 = actionbar.newTab();
		tab2.setText("This Week");
		ActionBar.Tab tab3 = actionbar.newTab();
		tab3.setText("This Month");
		ActionBar.Tab tab4 = actionbar.newTab();
		tab4.setText("All");

		// Tab listeners

		tab1.setTabListener(this);
		tab2.setTabListener(this);
		tab3.setTabListener(this);
		tab4.setTabListener(this);
		// Add the navigation tabs
		actionbar.addTab(tab1);
		actionbar.addTab(tab2);
		actionbar.addTab(tab3);
		actionbar.addTab(tab4);

	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// Tab positions are zero-based, so selecting "This Month" (position 2) shows pager page 2.
		viewpager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

	}

	/**
	 * Returning true lets the menu be shown; setIconifiedByDefault(false) displays the search
	 * field expanded instead of as a collapsed icon.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);

		/**
		 * SETUP SEARCH
		 * */
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		MenuItem item = menu.findItem(R.id.action_search);
		SearchView searchView = (SearchView) item.getActionView();

		searchView.setSearchableInfo(searchManager
				.getSearchableInfo(getComponentName()));
		searchView.setIconifiedByDefault(false);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Starts true for the three items handled here; any other item falls to the superclass,
		// whose answer is returned instead.
		boolean isHandled = true;
		switch (item.getItemId()) {
		case R.id.action_settings:
			mnuSettings();
			break;
		case R.id.addNew:
			createNew();
			break;
		case R.id.action_about:
			mnuAbout();
			break;
		default:
			isHandled = super.onOptionsItemSelected(item);
		}

		return isHandled;
	}

	/**
	 * Checks that at least one case and one stage type exist before opening the stage editor, and
	 * reports the first missing prerequisite instead.
	 */
	private void createNew() {

		Cursor mCursor = null;
		Cursor mCurStageType = null;

		DatabaseUtil db = new DatabaseUtil(getApplicationContext());

		try {
			mCursor = db.getCasesCount();
			mCurStageType = db.getStageTypes();
		} catch (Exception e) {
			// An exception from either query shows this toast and returns before any count check
			// or close call.
			Toast.makeText(getApplicationContext(),
					"Unable to connect to database.", Toast.LENGTH_LONG).show();
			return;
		}

		// Cases are checked first, so when both cursors are empty only the missing-case dialog
		// (request 1) appears.
		if (mCursor.getCount() == 0) {
			// show info dialog if no open case
			int request = 1;
			showDialogforInfo(request);

		} else if (mCurStageType.getCount() == 0) {
			int request = 2;
			showDialogforInfo(request);

		} else {

			// Extra value 3 is the create mode that Activity_Stages_Management reads under the
			// same "setActionMode" key.
			Intent intent = new Intent(
					"briteto.free.advokit.StageManagement");
			intent.putExtra("setActionMode", 3);
			startActivity(intent);
		}

		// Reached after all three branches, so the cursors and database are closed whether a
		// dialog was shown or the editor was started.
		mCursor.close();
		mCurStageType.close();
		db.close();

	}

	/**
	 * Request 1 gives the missing-case message; any other value gives the missing-stage-type
	 * message.
	 */
	private void showDialogforInfo(int request) {

		AlertDialog.Builder clientRequired = new AlertDialog.Builder(this);
		clientRequired.setCancelable(true);
		clientRequired.setIcon(R.drawable.ic_action_about);
		clientRequired.setTitle("Attention");
		clientRequired.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The OK button only cancels the dialog; no other action follows.
						dialog.cancel();
					}
				});

		if (request == 1)
			clientRequired
					.setMessage("You must have at least one case to create a stage.");
		else
			clientRequired
					.setMessage("There are no stage types to define the new stage information. Please create one from Settings->Manage Stage Type.");

		AlertDialog alertClientRequired = clientRequired.create();
		alertClientRequired.show();

	}

	private void mnuAbout() {

		Intent intent = new Intent("briteto.free.advokit.About");
		startActivity(intent);

	}

	private void mnuSettings() {

		Intent intent = new Intent("briteto.free.advokit.Settings");
		startActivity(intent);

	}

}
