/*
 * Dialog that lists every client returned by DatabaseUtil.getClients in a multiple-choice list and
 * returns the checked names to its host activity. onAttach requires the host to implement
 * Communicator and throws ClassCastException otherwise. onCreateView only inflates the views;
 * onActivityCreated opens the cursor, binds it and wires the buttons, so the database work happens
 * after the views exist. The cursor and database are held in fields until onDestroy closes them.
 */
package briteto.free.advokit;

import android.app.Activity;
import android.app.DialogFragment;
import android.database.Cursor;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class AttendeesPicker
extends DialogFragment
implements AdapterView.OnItemClickListener{

	/**
	 * The host receives the picked names as "FirstName LastName" strings in list order; the array
	 * is empty if nothing was checked.
	 */
	interface Communicator{
		public Void AttendeesList(String[] pickList);
	}

	Communicator AttendeesCommunicator;

	public SimpleCursorAdapter mCursorAdapter;
	private DatabaseUtil db;
	private Cursor mCursor;
	/**
	 * projection and to are parallel arrays: the column at each index fills the view id at the
	 * same index, so FirstName goes to strclientName and Image to imageList. Reordering one
	 * without the other mislabels the rows.
	 */
	String[] projection =  new String[] { "FirstName", "LastName", "PhoneCell", "Image" };
	int[] to = new int[] { R.id.strclientName, R.id.strLastName, R.id.strclientMobile, R.id.imageList };
	private SimpleCursorAdapter simAdapter;

	private ImageButton cancelButton, saveButton;
	private TextView textView;
	private CheckBox chkbox;


	private String outputArray; 
	private String[] outputstrarray;
	private ListView listview ;

	public void onAttach (Activity activity){
		super.onAttach (activity);

		try 
		{
			AttendeesCommunicator  = (Communicator) activity;
		}

		catch (ClassCastException e) 
		{
			throw new ClassCastException(activity.toString() + " must implement communicator interface");
		}

	}	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.client_selection_dialog, null, false);

		// The title is removed here, before the dialog's content is set, because requestFeature
		// must be called before that point.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);	

		listview = (ListView) v.findViewById(R.id.list1);
		cancelButton = (ImageButton) v.findViewById(R.id.cancelDialogButton);
		saveButton = (ImageButton) v.findViewById(R.id.saveDialogButton);

		textView = (TextView) v.findViewById(android.R.id.empty);

		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		db = new DatabaseUtil(getActivity());
		// Closes a cursor left over if onActivityCreated runs again for the same fragment.
		if (mCursor != null) {
			mCursor.close();
		}

		db.getReadableDatabase();

		// If getClients throws, the trace is printed and the adapter receives whatever mCursor
		// holds, which is null on the first run, so the empty text shows.
		try{
			mCursor = db.getClients();
		}catch(Exception e){
			e.printStackTrace();
		}

		// The empty text shows when there is no cursor or it has no rows.
		textView.setText("Currently there are no records");
		if (mCursor != null && mCursor.getCount() > 0) {
			textView.setVisibility(View.GONE);
		} else {
			textView.setVisibility(View.VISIBLE);
		}

		simAdapter = new SimpleCursorAdapter(getActivity(),
				R.layout.client_picker, mCursor,
				projection, to);
		listview.setAdapter(simAdapter);	

		listview.setItemsCanFocus(true);
		// Multiple choice makes the list keep checked positions, which the save button reads with
		// getCheckedItemPositions.
		listview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

		listview.setOnItemClickListener(this);

		cancelButton.setOnClickListener(new View.OnClickListener() {	


			@Override
			public void onClick(View v) {
				getDialog().cancel();

			}
		});

		saveButton.setOnClickListener(new View.OnClickListener() {	


			@Override
			public void onClick(View v) {
				String selected = "";
				ArrayList<String> picked = new ArrayList<String>();
				int countCh = listview.getCount();
				SparseBooleanArray sba = listview.getCheckedItemPositions();

				// Walks every position and collects the checked clients' names, joined with line
				// breaks. They are shown as a toast and handed to the host before the dialog closes.
				for(int i = 0 ; i <  countCh; i++){
					// Positions never checked read as false. For example, with three rows and rows
					// 0 and 2 checked, two names are collected and the toast shows both, each
					// followed by a line break.
					if( sba.get(i) ){
						// With a SimpleCursorAdapter the item is the shared cursor moved to that
						// row, so the names are read right away, before the next position moves
						// it.
						Cursor row = (Cursor) listview.getItemAtPosition(i);
						String name = row.getString(row.getColumnIndex("FirstName")) + " "
								+ row.getString(row.getColumnIndex("LastName"));
						picked.add(name);
						selected += name + "\n";
					}
				}

				Toast.makeText(getActivity(), selected, Toast.LENGTH_LONG).show();
				AttendeesCommunicator.AttendeesList(picked.toArray(new String[0]));
				getDialog().cancel();

			}
		});


	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mCursor != null)
			mCursor.close();
		if (db != null)
			db.close();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Item clicks only show a toast, because checking is handled by the list's choice mode.
		Toast.makeText(getActivity(), "Success", Toast.LENGTH_LONG).show();
	}
}
