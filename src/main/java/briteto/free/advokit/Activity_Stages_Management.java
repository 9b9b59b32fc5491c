/*
 * Views, edits or creates one hearing stage in a single screen, with the mode taken from the
 * "setActionMode" extra: 1 view (the default), 2 edit, 3 create. View mode fills the fields from
 * the database by stage id and locks them. The edit item switches to mode 2 and unlocks them,
 * while create starts with empty, editable fields. Case, stage type and court are chosen through
 * DataSelectorDialog, which answers through onDialogMessage; the shared trigger field records
 * which selector opened it, so the reply fills the right view. Save checks five required views,
 * then inserts or updates depending on the mode.
 */
package briteto.free.advokit;

import android.app.ActionBar;
import android.app.Activity;
import android.app.DialogFragment;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class Activity_Stages_Management extends Activity implements
		TimePickers.TimeCom, DatePickers.DatePickCommunication,
		DataSelectorDialog.Communicator {

	private TextView edtCaseSelector, edtDueDate, edtDueTime, edtStageSelector,
			edtCourtSelector;
	private EditText edtJudgeName, edtStageDetails;
	/**
	 * setActionMode holds 1 view, 2 edit or 3 create; returnedKey keeps the int from the latest
	 * selector reply.
	 */
	private int setActionMode = 1, returnedKey;
	private DatabaseUtil db;
	private ActionBar act;
	private LinearLayout lytCaseSelector, lytStageSelector, lytDueDatePicker,
			lytDueTimePicker, lytCourtSelector;

	/**
	 * The stage, case, court and stage-type ids are loaded only in view mode; strStageID is what
	 * update and delete use.
	 */
	private String strStageID, strCaseID, strCourtID, strStageTypeID;

	/**
	 * trigger is 1 for case, 2 for stage type and 3 for court, and is set just before the matching
	 * selector dialog is shown.
	 */
	private int trigger;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_stage_management);

		edtCaseSelector = (TextView) findViewById(R.id.edtCaseSelector);
		edtDueDate = (TextView) findViewById(R.id.edtDueDate);
		edtDueTime = (TextView) findViewById(R.id.edtDueTime);
		edtStageSelector = (TextView) findViewById(R.id.edtStageSelector);
		edtCourtSelector = (TextView) findViewById(R.id.edtCourtSelector);
		edtJudgeName = (EditText) findViewById(R.id.edtJudgeName);
		edtStageDetails = (EditText) findViewById(R.id.edtStageDetails);
		lytCaseSelector = (LinearLayout) findViewById(R.id.lytCaseSelector);
		lytStageSelector = (LinearLayout) findViewById(R.id.lytStageSelector);
		lytDueDatePicker = (LinearLayout) findViewById(R.id.lytDueDatePicker);
		lytDueTimePicker = (LinearLayout) findViewById(R.id.lytDueTimePicker);
		lytCourtSelector = (LinearLayout) findViewById(R.id.lytCourtSelector);

		// An intent without this extra opens in view mode (1).
		setActionMode = this.getIntent().getIntExtra("setActionMode", 1);

		lytCaseSelector.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Must be set before the dialog is shown, because onDialogMessage reads it to
				// decide which view gets the reply.
				trigger = 1;
				DataSelectorDialog newFragment = new DataSelectorDialog();

				Bundle bundle=new Bundle();
				// The case selector passes requestCode 2 with listCode 0; the stage and court
				// selectors both pass requestCode 3 and differ only by listCode (2 and 3).
				bundle.putInt("requestCode", 2);
				bundle.putInt("listCode", 0);
				newFragment.setArguments(bundle);
				newFragment.show(getFragmentManager(), "dialog");

			}
		});

		lytStageSelector.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				trigger = 2;
				DataSelectorDialog newFragment = new DataSelectorDialog();

				Bundle bundle=new Bundle();
				bundle.putInt("requestCode", 3);
				bundle.putInt("listCode", 2);
				newFragment.setArguments(bundle);
				newFragment.show(getFragmentManager(), "dialog");

			}
		});

		lytDueDatePicker.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This activity implements the picker callback: datePicked writes the chosen date
				// into edtDueDate.
				DatePickers datepick = new DatePickers();
				datepick.show(getFragmentManager(), "showDate");

			}
		});

		lytDueTimePicker.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The chosen time arrives through TimePicked, which formats it into edtDueTime.
				TimePickers timepick = new TimePickers();
				timepick.show(getFragmentManager(), "showTimePicker");

			}
		});

		lytCourtSelector.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				trigger = 3;
				DataSelectorDialog newFragment = new DataSelectorDialog();

				Bundle bundle=new Bundle();
				bundle.putInt("requestCode", 3);
				bundle.putInt("listCode", 3);
				newFragment.setArguments(bundle);

				newFragment.show(getFragmentManager(), "dialog");

			}
		});

		// Only modes 1 and 3 are set up here; edit mode 2 is entered later from view mode through
		// resetView.
		if (setActionMode == 1) { // view mode
			act = getActionBar();
			act.setTitle("View Hearing Stage");
			bindDBtoViews();
			// Runs after the click listeners are attached, because setOnClickListener makes a view
			// clickable again and would undo this.
			disableClickables();

		} else if (setActionMode == 3) // create mode
		{

			act = getActionBar();
			act.setTitle("Create New Hearing");

			enableClickables();

		}

	}

	/**
	 * EditTexts lose focusability, focus in touch mode and clickability so they cannot be typed
	 * into; the picker layouts only need to be non-clickable to stop their dialogs from opening.
	 */
	private void disableClickables() {
		edtJudgeName.setFocusable(false);
		edtStageDetails.setFocusable(false);
		edtJudgeName.setClickable(false);
		edtStageDetails.setClickable(false);
		edtJudgeName.setFocusableInTouchMode(false);
		edtStageDetails.setFocusableInTouchMode(false);
		lytCaseSelector.setClickable(false);
		lytStageSelector.setClickable(false);
		lytDueDatePicker.setClickable(false);
		lytDueTimePicker.setClickable(false);
		lytCourtSelector.setClickable(false);
	}

	private void enableClickables() {
		edtJudgeName.setFocusable(true);
		edtStageDetails.setFocusable(true);
		edtJudgeName.setClickable(true);
		edtStageDetails.setClickable(true);
		edtJudgeName.setFocusableInTouchMode(true);
		edtStageDetails.setFocusableInTouchMode(true);
		lytCaseSelector.setClickable(true);
		lytStageSelector.setClickable(true);
		lytDueDatePicker.setClickable(true);
		lytDueTimePicker.setClickable(true);
		lytCourtSelector.setClickable(true);
	}

	/**
	 * Loads the stage named by the "idNumber" extra, fills the plain text fields, then resolves
	 * the stored stage-type, court and case ids into display names with three more queries.
	 */
	private void bindDBtoViews() {
		DatabaseUtil db = new DatabaseUtil(this);
		String idNumber = this.getIntent().getStringExtra("idNumber");
		Cursor c = db.qryStageDetails(idNumber);
		Cursor cStage, cCourt, cCase;
		edtJudgeName.setText(c.getString(c.getColumnIndex("Judge")));
		edtStageDetails.setText(c.getString(c.getColumnIndex("Notes")));
		edtDueDate.setText(c.getString(c.getColumnIndex("HearingDate")));
		edtDueTime.setText(c.getString(c.getColumnIndex("HearingTime")));

		strStageID = c.getString(c.getColumnIndex("idHearings"));

		strStageTypeID = c.getString(c.getColumnIndex("idStage"));

		strCourtID = c.getString(c.getColumnIndex("idCourt"));

		strCaseID = c.getString(c.getColumnIndex("idCase"));

		// Each lookup fills its view only if a row comes back; otherwise that selector stays empty
		// and will fail the required-field check on save.
		cStage = db.qryStagetype(strStageTypeID);
		cCourt = db.qryStageCourt(strCourtID);
		cCase = db.qryStageCase(strCaseID);

		if (cStage.moveToFirst())
			edtStageSelector.setText(cStage.getString(cStage
					.getColumnIndex("StageType")));

		if (cCourt.moveToFirst())
			edtCourtSelector.setText(cCourt.getString(cCourt
					.getColumnIndex("CourtType")));

		if (cCase.moveToFirst())
			edtCaseSelector.setText(cCase.getString(cCase
					.getColumnIndex("CaseName")));

		// All four cursors and the local database helper are closed once the views are filled.
		c.close();
		cStage.close();
		cCourt.close();
		cCase.close();
		db.close();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.createnew, menu);

		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isHandled = true;
		switch (item.getItemId()) {

		case R.id.action_cancel:

			finish();

			break;

		case R.id.action_save:

			// Each flag is 1 when its view has text. The bitwise AND is nonzero only when all five
			// are 1; for example an empty time makes c 0, so the whole product is 0 and the error
			// branch runs. Judge and notes are optional.
			int a = edtCaseSelector.getText().toString().length() > 0 ? 1 : 0;
			int b = edtDueDate.getText().toString().length() > 0 ? 1 : 0;
			int c = edtDueTime.getText().toString().length() > 0 ? 1 : 0;
			int d = edtCourtSelector.getText().toString().length() > 0 ? 1 : 0;
			int e = edtStageSelector.getText().toString().length() > 0 ? 1 : 0;

			if ((a & b & c & d & e) != 0) {

				callSave();

			} else {

				// Every empty field gets its own error marker, so several can show at once next to
				// the single toast.
				if (edtCaseSelector.getText().toString().length() == 0)
					edtCaseSelector.setError("Case is required!");

				if (edtDueDate.getText().toString().length() == 0)
					edtDueDate.setError("Date is required!");

				if (edtStageSelector.getText().toString().length() == 0)
					edtStageSelector.setError("Stage is required!");

				if (edtDueTime.getText().toString().length() == 0)
					edtDueTime.setError("Time is required!");

				if (edtCourtSelector.getText().toString().length() == 0)
					edtCourtSelector.setError("Court is required!");

				Toast.makeText(getApplicationContext(),
						"Please enter required fields.", Toast.LENGTH_SHORT)
						.show();

			}

			break;

		case R.id.UpdateCase:

			resetView();

			break;

		case R.id.DeleteCase:

			Delete();

			break;

		default:
			isHandled = super.onOptionsItemSelected(item);

		}

		return isHandled;

	}

	private void Delete() {

		// strStageID comes from bindDBtoViews, and the delete item is visible only in view mode,
		// where it has been loaded.
		String idNumber = strStageID.toString();
		DialogFragment newFragment = DeleteStageDialog.newInstance(idNumber);
		newFragment.show(this.getFragmentManager(), "dialog");

	}

	private void resetView() {

		// Mode 2 makes callSave update rather than insert. invalidateOptionsMenu reruns
		// onPrepareOptionsMenu to hide edit and delete and show save.
		setActionMode = 2;
		act = getActionBar();
		act.setTitle("Edit Hearing Stage");
		enableClickables();

		invalidateOptionsMenu();

	}

	/**
	 * Passes the displayed texts of the selectors, not their ids, to the database helper. On
	 * success it shows a toast and finishes. On an exception it shows the exception's message and
	 * keeps the screen open; the helper is closed in both cases.
	 */
	private void callSave() {
		db = new DatabaseUtil(this.getApplicationContext());
		String strCase = edtCaseSelector.getText().toString();
		String strDate = edtDueDate.getText().toString();
		String strTime = edtDueTime.getText().toString();
		String strStage = edtStageSelector.getText().toString();
		String strCourt = edtCourtSelector.getText().toString();
		String strJudge = edtJudgeName.getText().toString();
		String strNotes = edtStageDetails.getText().toString();

		// Set only when the stage was loaded in view mode; it is used by the update branch alone.
		String strID = strStageID;

		if (setActionMode == 3)// save for create new
		{

			try {

				db.insertHearing(strCase, strDate, strTime, strStage, strCourt,
						strJudge, strNotes);

				Toast.makeText(getApplicationContext(),
						"New hearing stage is created.", Toast.LENGTH_LONG)
						.show();

				finish();

			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						e.getLocalizedMessage(), Toast.LENGTH_LONG).show();

			}
		} else if (setActionMode == 2) {

			try {
				db.updateHearing(strID, strCase, strDate, strTime, strStage,
						strCourt, strJudge, strNotes);

				Toast.makeText(getApplicationContext(),
						"Hearing stage is updated.", Toast.LENGTH_LONG).show();

				finish();

			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						e.getLocalizedMessage(), Toast.LENGTH_LONG).show();

			}

		}
		db.close();

	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		MenuItem edit = menu.findItem(R.id.UpdateCase);
		MenuItem delete = menu.findItem(R.id.DeleteCase);
		MenuItem save = menu.findItem(R.id.action_save);
		MenuItem cancel = menu.findItem(R.id.action_cancel);

		// Create and edit modes show the same items. Any other mode, including view mode 1, shows
		// edit and delete and hides save. Cancel is visible in every mode.
		if (setActionMode == 3) {
			edit.setVisible(false);
			delete.setVisible(false);
			save.setVisible(true);
			cancel.setVisible(true);

		} else if (setActionMode == 2) {

			edit.setVisible(false);
			delete.setVisible(false);
			save.setVisible(true);
			cancel.setVisible(true);

		} else {

			edit.setVisible(true);
			delete.setVisible(true);
			save.setVisible(false);
			cancel.setVisible(true);

		}

		return super.onPrepareOptionsMenu(menu);

	}

	@Override
	public void TimePicked(int hourofDay, int minute) {
		// Hour and minute are each zero-padded to two digits, for example 9 and 5 give "09:05"
		// while 14 and 30 give "14:30".
		if (hourofDay < 10) {
			if (minute < 10) {
				edtDueTime.setText("0" + hourofDay + ":"
						+ "0" + minute);
			} else {
				edtDueTime.setText("0" + hourofDay + ":"
						+ minute);
			}
		} else {
			if (minute < 10) {
				edtDueTime.setText(hourofDay + ":"
						+ "0" + minute);
			} else {
				edtDueTime.setText(hourofDay + ":"
						+ minute);
			}

		}

	}

	@Override
	public void datePicked(int year, String monthOfYear, String Day) {

		// Joins the parts as year-month-day with hyphens; the year is not padded, and month and
		// day are used exactly as the picker passes them.
		edtDueDate.setText(year + "-" + monthOfYear + "-" + Day);

	}

	@Override
	public Void onDialogMessage(String returnString, int returnInt) {
		// A trigger other than 1 to 3 changes no view, but returnInt is still stored. The method
		// returns null because its declared type is Void.
		switch (trigger) {
		case 1:
			edtCaseSelector.setText(returnString);
			break;

		case 2:
			edtStageSelector.setText(returnString);
			break;

		case 3:
			edtCourtSelector.setText(returnString);
			break;

		}

		returnedKey = returnInt;
		return null;
	}

}
