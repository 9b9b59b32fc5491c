/*
 * Shows every client's first name as a multiple-choice row, using the fragment_cases_list layout.
 * onCreate queries getClients and copies FirstName from each row into an array list. It then
 * closes the cursor and database and sets an ArrayAdapter over the copies. simAdapter is built
 * over the same cursor with projection and to, but the list shows the ArrayAdapter.
 */
package briteto.free.advokit;

import android.app.ListFragment;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class Client_Picker_Fragement extends ListFragment {
	public SimpleCursorAdapter mCursorAdapter;
	private ListView listview;
	private Cursor mCursor;
	private SimpleCursorAdapter simAdapter;
	private CheckBox chkbox;
	private TextView textView;
	private String[] outputstrarray;
	private String outputArray;
	private ImageButton saveButton;
	private ImageButton cancelButton;
	private DatabaseUtil db;

	/**
	 * projection and to pair by index: FirstName fills strclientName, LastName fills strLastName,
	 * PhoneCell fills strclientMobile and Image fills imageList.
	 */
	String[] projection = new String[] { "FirstName", "LastName",
			"PhoneCell", "Image" };
	int[] to = new int[] { R.id.strclientName, R.id.strLastName,
			R.id.strclientMobile, R.id.imageList };
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_cases_list,
				container, false);
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		db = new DatabaseUtil(getActivity());

		// mCursor closes only when it already holds a cursor from an earlier query.
		if (mCursor != null)
			mCursor.close();

		db.getReadableDatabase();
		try {
			mCursor = db.getClients();
		} catch (Exception e) {
			e.printStackTrace();
		}

		simAdapter = new SimpleCursorAdapter(getActivity(),
				android.R.layout.simple_list_item_multiple_choice, mCursor,
				projection, to);

		ArrayList<String> mArrayList = new ArrayList<String>();
		// With no clients the cursor starts after its last row, so the list stays empty.
		mCursor.moveToFirst();
		while (!mCursor.isAfterLast()) {
			mArrayList.add(mCursor.getString(mCursor
					.getColumnIndex("FirstName")));
			mCursor.moveToNext();
		}
		// Closing here is possible because the ArrayAdapter keeps its own string copies.
		mCursor.close();
		db.close();

		ArrayAdapter<String> mAdapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_multiple_choice, mArrayList);

		setListAdapter(mAdapter);
	}

}
