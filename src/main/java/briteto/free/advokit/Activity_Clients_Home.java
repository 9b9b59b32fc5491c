package briteto.free.advokit;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

/**
 * Lists every client through a cursor adapter. The search callbacks all return false, so
 * SearchView keeps its default behaviour.
 */
public class Activity_Clients_Home extends ListActivity implements SearchView.OnQueryTextListener, SearchView.OnCloseListener {

	private SearchView mSearchView;
	
	private DatabaseUtil db;
	/**
	 * Shared with onListItemClick, which reads the "idClients" column from it. Whatever query
	 * fills it must include that column, and SimpleCursorAdapter also requires an "_id" column.
	 */
	private Cursor mCursor;

	// The desired columns to be bound
	String[] projection = {"FirstName|| ' ' ||LastName", "PhoneCell", "Image"};

	// the XML defined views which the data will be bound to
	int[] to = {R.id.strclientName, R.id.strclientMobile, R.id.imageList};
	
	@Override
	@SuppressLint("ShowToast")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.fragment_cases_list);

		db = new DatabaseUtil(this); 
		db.getReadableDatabase(); 
		
		try {
			// If the query throws, mCursor keeps its previous value (null on first creation), and
			// the adapter is built over that.
			mCursor = db.getClientsFullName();
		} catch(Exception er) {
			er.printStackTrace();
			Toast.makeText(getApplicationContext(), er.getLocalizedMessage(), Toast.LENGTH_LONG).show();
		}

        // create the adapter using the cursor pointing to the desired data
        //as well as the layout information
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, R.layout.clients_list_item, mCursor,projection,to);

        
        // Columns bind to views by position: the concatenated first and last name to
        // strclientName, PhoneCell to strclientMobile, Image to imageList.
        setListAdapter(adapter);
	}
	
	@Override
	@SuppressLint("ShowToast")
	protected void onResume() {
		super.onResume();

		// Re-querying here lets clients added, edited or deleted in the management screen appear
		// on return. onResume also runs right after onCreate, so the query runs twice at start.
		// The previous cursor and helper are released before they are replaced.
		if (mCursor != null)
			mCursor.close();
		db.close();
		db = new DatabaseUtil(getApplicationContext()); 
		db.getReadableDatabase(); 
		
		try {
			mCursor = db.getClientsFullName();
		} catch(Exception er) {
			Toast.makeText(getApplicationContext(), er.getLocalizedMessage(), Toast.LENGTH_LONG).show();
		}

        // create the adapter using the cursor pointing to the desired data
        //as well as the layout information
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, R.layout.clients_list_item, mCursor,projection,to);

        
        setListAdapter(adapter);

	}
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
			// Get the item that was clicked
			mCursor.moveToPosition(position);
			String idNumber = mCursor.getString(mCursor.getColumnIndexOrThrow("idClients"));
	 		Intent intent = new Intent("briteto.free.advokit.AddClient");
	 		// Mode 1 opens the management screen read-only, showing the clicked client's details.
	 		intent.putExtra("setActionMode", 1) ;
    		intent.putExtra("clientID", idNumber);
	 		startActivity(intent);

	}

	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Get the SearchView
        mSearchView = (SearchView) menu.findItem(R.id.action_search).getActionView(); 
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        return true;
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Actions for the top Menu items
		switch (item.getItemId()) {
		case R.id.action_settings:
			mnuSettings();
			return true;
		case R.id.addNew:
			createClient();
			return true;
		case R.id.action_about:
			mnuAbout();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	private void createClient() {
		Intent intent = new Intent("briteto.free.advokit.AddClient");
		intent.putExtra("setActionMode", 3);
		// In mode 3 the management screen never reads clientID; it calls showDetails only in mode
		// 1.
		intent.putExtra("clientID", "1");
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

	@Override
	public boolean onClose() {
		return false;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		return false;
	}
	
}
