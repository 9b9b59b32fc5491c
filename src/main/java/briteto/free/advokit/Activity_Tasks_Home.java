/*
 * Shows tasks as five action-bar tabs kept in step with a ViewPager. Swiping a page selects the
 * matching tab, and picking a tab moves the pager. The options menu sets up a search view and
 * routes the settings, about and add-new items. Adding a task opens the task detail screen in
 * create mode straight away, with no database checks first.
 */
package briteto.free.advokit;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SearchView;

public class Activity_Tasks_Home extends FragmentActivity implements
		ActionBar.TabListener {

	TasksPagerAdapter mAppSectionsPagerAdapter;

	/**
	 * The {@link ViewPager} that will display the object collection.
	 */
	ViewPager viewpager;
	ActionBar actionbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.tasks_home);

		// Setup the action bar.
		actionbar = getActionBar();
		// Tab mode must be set for the five tabs added below to appear in the action bar.
		actionbar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		mAppSectionsPagerAdapter = new TasksPagerAdapter(
				getSupportFragmentManager());

		// Connect ViewPager to Tabs
		viewpager = (ViewPager) findViewById(R.id.taskspager);
		viewpager.setAdapter(new TasksPagerAdapter(getSupportFragmentManager()));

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

		// The tabs get positions 0 to 4 in the order added, and onTabSelected uses those positions
		// directly as page indexes.
		ActionBar.Tab tab1 = actionbar.newTab();
		tab1.setText("Past Due");
		ActionBar.Tab tab2 = actionbar.newTab();
		tab2.setText("Today");
		ActionBar.Tab tab3 = actionbar.newTab();
		tab3.setText("This Week");
		ActionBar.Tab tab4 = actionbar.newTab();
		tab4.setText("This Month");
		ActionBar.Tab tab5 = actionbar.newTab();
		tab5.setText("All");
		// Tab listeners

		tab1.setTabListener(this);
		tab2.setTabListener(this);
		tab3.setTabListener(this);
		tab4.setTabListener(this);
		tab5.setTabListener(this);
		// Add the navigation tabs
		actionbar.addTab(tab1);
		actionbar.addTab(tab2);
		actionbar.addTab(tab3);
		actionbar.addTab(tab4);
		actionbar.addTab(tab5);

	}

	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

	}

	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// Position is zero-based, so "Today" (position 1) shows pager page 1.
		viewpager.setCurrentItem(tab.getPosition());
	}

	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

	}

	/**
	 * Returning true lets the menu be shown; the search field is displayed expanded rather than as
	 * a collapsed icon.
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
		// True for the three items handled here; any other item takes the superclass's result.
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

	private void createNew() {
		// Extra value 3 requests create mode from the task detail screen.
		Intent intent = new Intent("briteto.free.advokit.TaskDetail");
		intent.putExtra("setActionMode", 3);
		startActivity(intent);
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
