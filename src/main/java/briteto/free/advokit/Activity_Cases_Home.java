/*
 * Shows a three-tab screen (Open, Closed, All) whose action bar tabs and swipeable pager stay in
 * step: picking a tab moves the pager to the same index, and swiping the pager selects the
 * matching tab. The options menu holds a search view wired to this activity's searchable
 * configuration, plus items that open settings, about, or case creation. Before case creation
 * starts, the code checks that at least one client and at least one case type exist, and otherwise
 * shows a dialog explaining what to add first.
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

public class Activity_Cases_Home extends FragmentActivity implements
	ActionBar.TabListener
{

	AppSectionsPagerAdapter mAppSectionsPagerAdapter;
	ViewPager viewpager;
	ActionBar actionbar;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.cases_home);

		actionbar = getActionBar();
		actionbar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		mAppSectionsPagerAdapter = new AppSectionsPagerAdapter(
				getSupportFragmentManager());

		// Set up the ViewPager, attaching the adapter.
		viewpager = (ViewPager) findViewById(R.id.pager);
		viewpager.setAdapter(new AppSectionsPagerAdapter(
				getSupportFragmentManager()));
		// Together with onTabSelected, this links page index and tab position in both directions,
		// so tab n must correspond to page n of the adapter.
		viewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
		{
			@Override
			public void onPageSelected(int position)
			{
				// When swiping between pages, select the
				// corresponding tab.
				actionbar.setSelectedNavigationItem(position);
			}
		});

		// Add 3 tabs, specifying the tab's text and TabListener
		ActionBar.Tab tab1 = actionbar.newTab();
		tab1.setText("Open");
		ActionBar.Tab tab2 = actionbar.newTab();
		tab2.setText("Closed");
		ActionBar.Tab tab3 = actionbar.newTab();
		tab3.setText("All");

		tab1.setTabListener(this);
		tab2.setTabListener(this);
		tab3.setTabListener(this);

		// Tabs are added in this order, so they get positions 0, 1 and 2, which onTabSelected
		// passes on unchanged as pager indices.
		actionbar.addTab(tab1);
		actionbar.addTab(tab2);
		actionbar.addTab(tab3);

	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft)
	{
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft)
	{
		// The tab position is used directly as the page index; for example, tapping "Closed"
		// (position 1) shows page 1.
		viewpager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft)
	{
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.main, menu);
		// Associate searchable configuration with the SearchView
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		// The search field is the action view of the action_search menu item, so that item must
		// define a SearchView in the main menu resource.
		SearchView searchView = (SearchView) menu.findItem(R.id.action_search)
				.getActionView();
		searchView
				.setSearchableInfo(searchManager
						.getSearchableInfo(getComponentName()));
		// Keeps the search field expanded instead of collapsing it to an icon.
		searchView.setIconifiedByDefault(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle presses on the action bar items
		switch (item.getItemId())
		{
			case R.id.action_settings:
				mnuSettings();
				return true;
			case R.id.addNew:
				createCase();
				return true;
			case R.id.action_about:
				mnuAbout();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Queries clients and case types. If either query throws, it shows a toast and returns without
	 * opening anything. The client check comes first, so with no clients and no case types only
	 * the client message appears. When both exist, it opens the management screen with
	 * setActionMode 3, which that screen treats as create mode.
	 */
	private void createCase()
	{
		Cursor mCursor = null;
		Cursor mCurCaseType = null;
		DatabaseUtil db = new DatabaseUtil(getApplicationContext());
		try
		{
			mCursor = db.getClients();
			mCurCaseType = db.getCaseTypes();
		}
		catch (Exception e)
		{
			Toast.makeText(getApplicationContext(),
					"Unable to connect to database.", Toast.LENGTH_LONG).show();
			return;
		}
		if (mCursor.getCount() == 0)
		{
			int request = 1;
			showDialogforClient(request);
		}
		else if (mCurCaseType.getCount() == 0)
		{
			int request = 2;
			showDialogforClient(request);

		}
		else
		{
			Intent intent = new Intent(
					"briteto.free.advokit.CaseManagement");
			intent.putExtra("setActionMode", 3);
			startActivity(intent);
		}
		mCursor.close();
		mCurCaseType.close();
	}

	/**
	 * A request of 1 picks the missing-client message, and any other value picks the
	 * missing-case-type message. The dialog only informs the user, and OK just cancels it.
	 */
	private void showDialogforClient(int request)
	{
		AlertDialog.Builder clientRequired = new AlertDialog.Builder(this);
		clientRequired.setCancelable(true);
		clientRequired.setIcon(R.drawable.ic_action_about);
		clientRequired.setTitle("Attention");
		clientRequired.setPositiveButton("OK", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog,
					int which)
			{
				dialog.cancel();
			}
		});
		if (request == 1)
		{
			clientRequired
					.setMessage("There are no clients available to assign this case. Please add a client first.");
		}
		else
		{
			clientRequired
					.setMessage("There are no case types to define the new case. Please create one from Settings->Manage Case Type.");
		}
		AlertDialog alertClientRequired = clientRequired.create();
		alertClientRequired.show();
	}

	private void mnuAbout()
	{
		Intent intent = new Intent(
				"briteto.free.advokit.About");
		startActivity(intent);
	}

	private void mnuSettings()
	{
		Intent intent = new Intent(
				"briteto.free.advokit.Settings");
		startActivity(intent);
	}
}
