/*
 * Hosts the appointments home screen: five action bar tabs (Past Due, Today, This Week, This
 * Month, All) kept in step with a swipeable pager, plus an options menu with search, settings,
 * about and a new-appointment entry. Selecting a tab moves the pager and swiping selects the
 * matching tab, so tab order must match the adapter's page order. Creating an appointment first
 * checks that at least one client exists, since the form invites clients; otherwise a dialog asks
 * the user to add one.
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

public class Activity_Appointments_Home extends FragmentActivity implements
		ActionBar.TabListener {

	ActionBar actionbar;
	AppointmentsPagerAdapter mAppSectionsPagerAdapter;
	ViewPager viewpager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appointments_home);

		actionbar = getActionBar();
		actionbar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		mAppSectionsPagerAdapter = new AppointmentsPagerAdapter(
				getSupportFragmentManager());
		viewpager = (ViewPager) findViewById(R.id.appointmentpager);

		viewpager.setAdapter(new AppointmentsPagerAdapter(
				getSupportFragmentManager()));

		// Tab selection and page swipes each update the other; they stay consistent because a
		// tab's index and its page's position are the same number.
		viewpager
				.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						// When swiping between pages, select the
						// corresponding tab.
						actionbar.setSelectedNavigationItem(position);
					}
				});

		// Creating tabs in the action bar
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

		tab1.setTabListener(this);
		tab2.setTabListener(this);
		tab3.setTabListener(this);
		tab4.setTabListener(this);
		tab5.setTabListener(this);

		// Tabs are added in page order, so the tab at position n shows pager page n.
		actionbar.addTab(tab1);
		actionbar.addTab(tab2);
		actionbar.addTab(tab3);
		actionbar.addTab(tab4);
		actionbar.addTab(tab5);

	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// When the Tab is selected, change the current view
		viewpager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

	}
	
	public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);

        //Defines the Searchable configuration
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // The search view submits to the searchable configuration tied to this activity's own
        // component name; with iconified-by-default turned off it shows as an open field rather
        // than an icon.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);
        
        return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnVar = true;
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
            returnVar = super.onOptionsItemSelected(item);
            break;
		}
    return returnVar;
    }
	
	
	/**
	 * Opens the appointment form in create mode (setActionMode 3) only when the client query
	 * returns rows; a database error shows a toast and returns before either cursor is used.
	 */
	private void createNew()
    {
    	
    	int Request = 1;
    	
    	Cursor mCursor = null;
    	Cursor mCurCaseType = null;
    	DatabaseUtil db = new DatabaseUtil(getApplicationContext());
    	
    	try {
    		
    		     	
    		mCursor = db.getClients();
    	    mCurCaseType = db.getCaseTypes();
    		
    	}
    	
    	catch(Exception e){
    		
    		Toast.makeText(getApplicationContext() , "Unable to connect to database." , Toast.LENGTH_LONG).show();
    		return;
    	}
    	
    	if (mCursor.getCount() == 0){
    		showDialogforClient(Request);
    	}
    	
    	else {

    	Intent i = new Intent("briteto.free.advokit.AppointmentManagement");
    	// Sent as an int extra; the form reads idNumber with getStringExtra and uses it only in
    	// view mode, so create mode does not depend on it.
    	i.putExtra("idNumber", 0);
    	i.putExtra("setActionMode", 3);
    	startActivity(i);
    	
    	}
    	
    	mCursor.close();
    	mCurCaseType.close();

    }
    
    /**
     * Shows a cancelable notice whose single OK button just dismisses it.
     */
    private void showDialogforClient(int request) {
		AlertDialog.Builder clientRequired = new AlertDialog.Builder(this);
		
		clientRequired.setCancelable(true);
		clientRequired.setIcon(R.drawable.ic_action_about);
		clientRequired.setTitle("Attention");
		clientRequired.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				dialog.cancel();
			}
		});
		
		clientRequired.setMessage("There are no clients available invite for the appointment. Please add a client first.");
		
		AlertDialog alertClientRequired = clientRequired.create();
		alertClientRequired.show();
		
	}
    
    /**
     * Both menu screens are started by action string, so each needs a matching intent filter to
     * resolve.
     */
    private void mnuAbout()
    {
    	
    	Intent i = new Intent("briteto.free.advokit.About");
    	startActivity(i);
    	
    }
    
    private void mnuSettings()
    {
    
    	Intent i = new Intent("briteto.free.advokit.Settings");
    	startActivity(i);
    	
    }
	
}
