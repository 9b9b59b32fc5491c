package briteto.free.advokit;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.Toast;

/**
 * Form for entering a new hearing. The court and case spinners are filled from database cursors.
 */
public class CreateHearingActivity extends Activity {
	private EditText edtCase;
	private EditText edtDate;
	private EditText edtTime;
	private Spinner spnCourt;
	private Spinner spnCase;

	private EditText edtJudge;
	private EditText edtNotes;
	public SimpleCursorAdapter newCursorAdapter;
	public DatabaseUtil db;
	public Cursor mCursor, mCaseCursor;

	/**
	 * The clicked view is cast to EditText, so this handler may only be bound to EditText views.
	 * Any other view throws ClassCastException.
	 */
	public void showDatePickerDialog(View v) {
		DatePickerFragment newFragment = new DatePickerFragment(
				(EditText) v);
		newFragment.show(getFragmentManager(), "datePicker");
	}

	/**
	 * Same rule as the date handler: the clicked view must be an EditText.
	 */
	public void showTimePickerDialog(View v) {
		TimePickerFragment newFragment = new TimePickerFragment(
				(EditText) v);
		newFragment.show(getFragmentManager(), "timePicker");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_hearing);

		// Initializing elements

		edtCase = (EditText) findViewById(R.id.txtCase);
		edtDate = (EditText) findViewById(R.id.editDate);
		edtTime = (EditText) findViewById(R.id.editFromTime);
		spnCourt = (Spinner) findViewById(R.id.spinner1);
		spnCase = (Spinner) findViewById(R.id.spinnerCase);
		edtJudge = (EditText) findViewById(R.id.editLocation);
		edtNotes = (EditText) findViewById(R.id.editDescription);

		// Column names the spinner adapters read. lstCourt and lstCase must return them along with
		// "_id".
		String CourtType = "CourtType";
		String CaseName = "CaseName";

		db = new DatabaseUtil(getApplicationContext());
		db.getReadableDatabase();

		// The cursors are kept in fields because they remain the spinners' live data for the
		// activity's lifetime.
		mCursor = db.lstCourt();
		SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,
				android.R.layout.simple_spinner_item, mCursor,
				new String[] { CourtType }, new int[] { android.R.id.text1 });

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// Apply the adapter to the spinner
		spnCourt.setAdapter(adapter);
		
		mCaseCursor = db.lstCase();

		SimpleCursorAdapter adpCase = new SimpleCursorAdapter(this,
				android.R.layout.simple_spinner_item, mCaseCursor,
				new String[] { CaseName }, new int[] { android.R.id.text1 });

		adpCase.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// Apply the adapter to the spinner
		spnCase.setAdapter(adpCase);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mCursor.close();
		mCaseCursor.close();
		db.close();
	}

	private Context getActivity() {
		return null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.createnew, menu);
		// Returning true makes the menu visible.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		boolean handled = true;
		// handled stays true for the two known items. Every other item is left to the superclass.
		switch (item.getItemId()) {
		// action with ID action_cancel was selected
		case R.id.action_cancel:
			finish();
			break;
		// action with ID action_save was selected
		case R.id.action_save:
			createHearing();
			break;
		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}

		return handled;
	}

	private void createHearing() {
		if (edtNotes.getText().toString().length() == 0) {
			edtNotes.setError("Description is required!");
			return;
		}
		// A spinner's selected item is its cursor on the chosen row, or null while it is empty.
		Cursor selCase = (Cursor) spnCase.getSelectedItem();
		String heCase = selCase == null ? "" : selCase.getString(selCase.getColumnIndex("CaseName"));
		String heDate = edtDate.getText().toString();
		String heTime = edtTime.getText().toString();
		Cursor selCourt = (Cursor) spnCourt.getSelectedItem();
		String heCourt = selCourt == null ? "" : selCourt.getString(selCourt.getColumnIndex("CourtType"));
		String heJudge = edtJudge.getText().toString();
		String heNotes = edtNotes.getText().toString();

		// Past the description, only the case text decides whether to save. A blank value shows a
		// toast and keeps the form open.
		if (heCase.trim().length() > 0) {

			DatabaseUtil db = new DatabaseUtil(getApplicationContext());
			db.insertHearing(heCase, heDate, heTime, heCourt, heCourt, heJudge,
					heNotes);

			Toast.makeText(getApplicationContext(), "Inserted!!",
					Toast.LENGTH_SHORT).show();

			// The activity closes only after the insert call returns.
			finish();
		} else
			Toast.makeText(getApplicationContext(), "Please enter appt name",
					Toast.LENGTH_SHORT).show();

	}

}
