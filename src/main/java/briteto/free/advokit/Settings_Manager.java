package briteto.free.advokit;

import android.app.DialogFragment;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

/**
 * List screen for one kind of setting, chosen by the requestCode extra (1 case types, 2 stages, 3
 * courts). Tapping a row asks to delete it, and the list reloads whenever a dialog is dismissed.
 */
public class Settings_Manager extends ListActivity implements DialogInterface.OnDismissListener{
	public SimpleCursorAdapter adapter = null;
	private DatabaseUtil db;
	public int requestCode;
	private Cursor mCursor;
	
	
	//------------------------------------------------------------------------------
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) 
	{

	super.onListItemClick(l, v, position, id);
	String itemName = null;
	// Point the cursor at the clicked row before reading from it
	mCursor.moveToPosition(position);
	// Read the column that matches the list shown. For any other requestCode, itemName stays null.
	switch(requestCode)
	{
		case 1:
			itemName = mCursor.getString(mCursor.getColumnIndexOrThrow("CaseType"));
			break;
		case 2:
			itemName = mCursor.getString(mCursor.getColumnIndexOrThrow("StageType"));
			break;
		case 3:
			itemName = mCursor.getString(mCursor.getColumnIndexOrThrow("CourtType"));
			break;
	}
	// Ask to delete the selected item
	Delete(itemName);
	}
	
	private void Delete(String itemName)
	{
		// Show the DeleteSettingsItem dialog
     	String strRequestCode = String.valueOf(requestCode);
		// The dialog receives the item value together with which list it came from.
		DialogFragment newFragment = DeleteSettingsItem.newInstance(itemName, strRequestCode);
		newFragment.show(getFragmentManager(), "dialog");
	}
//------------------------------------------------------------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_cases_list);
		Intent i = getIntent();
				
		db= new DatabaseUtil(this);
		db.getReadableDatabase();
		// A missing extra gives 0, which matches no case below, so no list is loaded.
		requestCode = i.getIntExtra("requestCode",0);
		
		// Now Call the ManageItems Method
		switch(requestCode)
		{
		case 1:
			getActionBar().setTitle("Case Types");
			ManageItems(requestCode);			
			break;
		case 2:
			getActionBar().setTitle("Stage Types");
			ManageItems(requestCode);
			break;
		case 3:
			getActionBar().setTitle("Court Types");
			ManageItems(requestCode);
			break;
		}
	}

	//------------------------------------------------------------------------------
	public void ManageItems(int requestCode)
	{
		// Every list binds its single column to the same settingsList view. Only the column name
		// differs per request code.
		int[] to = new int[] 
				{ 	
			    R.id.settingsList
				};
		
		//Close the Cursor for Preventing the Memory leak
		if (mCursor!=null)
		{
			mCursor.close();
		}
		
		db.getReadableDatabase();
		// The adapter keeps using this cursor until the next reload replaces and closes it.
		mCursor = db.getTypes(requestCode);		
					
		switch(requestCode)
		{
			case 1:
				 String[] from = new String[] 
						 { 
						  "CaseType"
						 };
				 
				 adapter = new SimpleCursorAdapter(
						 this,
						 R.layout.settings_list_item,
						 mCursor,  // Pass in the cursor to bind to.
						 from, // Array of cursor columns to bind to.
						 to);  // Parallel int array of resource Id's for UI.
				 setListAdapter(adapter);
				 break;
			case 2:
					 from = new String[] 
							 { 
							  "StageType"
							 };
					 
					 adapter = new SimpleCursorAdapter(
							 this,
							 R.layout.settings_list_item,
							 mCursor,  // Pass in the cursor to bind to.
							 from, // Array of cursor columns to bind to.
							 to);  // Parallel int array of resource Id's for UI.
					 setListAdapter(adapter);
					 break;
			case 3:
					 from = new String[] 
							 { 
							  "CourtType"
							 };
					 
					 adapter = new SimpleCursorAdapter(
							 this,
							 R.layout.settings_list_item,
							 mCursor,  // Pass in the cursor to bind to.
							 from, // Array of cursor columns to bind to.
							 to);  // Parallel int array of resource Id's for UI.
					 setListAdapter(adapter);
					 break;
		}
}
	//------------------------------------------------------------------------------
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.settings__manager, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle item selection
		switch(item.getItemId())
		{
		case R.id.addNew:
			insertRecord();
		}
 		// Both addNew and any other item also reach the superclass handler.
 		return super.onOptionsItemSelected(item);
	}
	//------------------------------------------------------------------------------
	private void insertRecord()
	{
		int intRequestCode = 0;
		switch(requestCode)
		{
			case 1: 
				 intRequestCode = 1;
				 // Each case passes on the code it matched, so the dialog gets 1, 2 or 3. Other
				 // codes show no dialog.
				 DialogFragment newFragment = InputDialog.newInstance(this.toString(),intRequestCode);
			     newFragment.show(getFragmentManager(), "dialog");
				 break;
			case 2: 
				 intRequestCode = 2;
				 newFragment = InputDialog.newInstance(this.toString(),intRequestCode);
				 newFragment.show(getFragmentManager(), "dialog");
				 break;
			case 3: 
					 intRequestCode = 3;
					 newFragment = InputDialog.newInstance(this.toString(),intRequestCode);
					 newFragment.show(getFragmentManager(), "dialog");
					 break;
		}

}
	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (mCursor != null)
			mCursor.close();
		db.close();
	}
	
	@Override
    public void onDismiss(DialogInterface dialog) 
    {

        // Requery after any dialog closes so that added or deleted items appear. ManageItems
        // closes the old cursor first.
        ManageItems(requestCode);    
    }
}
