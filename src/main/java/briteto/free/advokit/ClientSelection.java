/*
 * Lets the user check several clients and returns their IDs and names to the caller. onCreate
 * copies each row of getClients into two parallel lists: display text "FirstName LastName", and
 * idClients at the same index. The Done item maps checked positions to both lists, stores the
 * results in static fields, and returns them as Arrays.toString text under "strARR" and
 * "strARRName" with RESULT_OK. The Cancel item nulls both static strings and returns
 * RESULT_CANCELED.
 */
package briteto.free.advokit;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;

public class ClientSelection extends ListActivity {

	private ArrayAdapter<String> mAdapter;
	public Cursor mCursor;
	public DatabaseUtil db;
	public ArrayList<String> clientNames, clientIDs;
	public ArrayList<String> mIDList;
	public static ArrayList<String> arrClientNames, arrClientSelections;
	public static String strARR, strName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_cases_list);

		db = new DatabaseUtil(this);
		db.getReadableDatabase();
		try {
			mCursor = db.getClients();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		ArrayList<String> mArrayList = new ArrayList<String>();
		mIDList = new ArrayList<String>();

		// An empty cursor is already after its last row, so the loop does not run and the list is
		// empty.
		mCursor.moveToFirst();
		while (!mCursor.isAfterLast()) {
			mArrayList
					.add(mCursor.getString(mCursor
							.getColumnIndex("FirstName"))
							+ " "
							+ mCursor.getString(mCursor
									.getColumnIndex("LastName")));

			// Index i in mIDList and in the adapter refer to the same client, which the Done
			// handler relies on.
			mIDList.add(mCursor.getString(mCursor
					.getColumnIndex("idClients")));
			mCursor.moveToNext();
		}

		mAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_multiple_choice, mArrayList);
		setListAdapter(mAdapter);
		// Multiple-choice mode is what makes getCheckedItemPositions record the checks.
		getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

		// The adapter holds its own strings, so the cursor and database can be closed once the
		// lists are filled.
		mCursor.close();
		db.close();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.client_selection, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final Intent data = new Intent();
		// Handle item selection
		switch (item.getItemId()) {

		case R.id.action_done:

			// collect the checked clients, set the result and quit activity
			final int len = getListView().getCount();
			clientIDs = new ArrayList<String>();
			clientNames = new ArrayList<String>();

			SparseBooleanArray checked = getListView()
					.getCheckedItemPositions();
			// SparseBooleanArray.get returns false for positions never touched, so only checked
			// rows are added.
			for (int i = 0; i < len; i++)
				if (checked.get(i)) {
					clientIDs.add(mIDList.get(i));
					clientNames.add(mAdapter.getItem(i));
				}

			arrClientSelections = clientIDs;
			arrClientNames = clientNames;

			String[] strArrID = arrClientSelections.toArray(new String[0]);
			String[] strArrName = arrClientNames.toArray(new String[0]);

			// For checked IDs "3" and "7" this gives "[3, 7]"; with nothing checked it gives "[]".
			strARR = Arrays.toString(strArrID);
			strName = Arrays.toString(strArrName);

			data.putExtra("strARRName", strName);
			data.putExtra("strARR", strARR);

			setResult(RESULT_OK, data);
			finish();
			return true;

		// This case has no return, so after finish() control falls into default and the method
		// returns the superclass result.
		case R.id.action_cancel:
			strName = null;
			strARR = null;

			// Both extras are put as null, so the caller reads null for each key.
			data.putExtra("strARRName", strName);
			data.putExtra("strARR", strARR);

			setResult(RESULT_CANCELED, data);
			finish();
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
