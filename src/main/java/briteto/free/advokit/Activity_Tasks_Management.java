/*
 * Shows one task in a form that switches between viewing, editing and creating according to the
 * "setActionMode" intent extra, which defaults to 1. onCreate fills the due date and time with
 * today's date and the current hour, then wires the rows to date, time and case picker dialogs
 * whose callbacks write back into the text fields; in mode 1 it then loads the stored task and
 * locks the inputs. The Edit menu item moves the form to mode 2 and rebuilds the menu. Save checks
 * four required fields, then inserts in mode 3 or updates in mode 2 through DatabaseUtil. Delete
 * hands the loaded task id to a confirmation dialog. The mode, the loaded task and case ids and
 * the picked case id are shared fields that all these steps read.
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
import android.widget.ToggleButton;

import java.util.Calendar;

public class Activity_Tasks_Management 
extends Activity
implements 
DataSelectorDialog.Communicator, 
DatePickers.DatePickCommunication, 
TimePickers.TimeCom {
	
	//Intialize program;

	private ActionBar act;
	private LinearLayout lytTaskName, lytDueDatePicker, lytDueTimePicker, lytTaskStatus, lytTagCases, lytTaskDetails;
	private EditText edtTaskName, edtTaskDetails;
	private TextView txtTaskStatus, txtDueDate, txtDueTime, txtTagCases;
	private ToggleButton tgButton;
	/**
	 * Holds the status text read from the database; it is only used to set the toggle, and save
	 * derives "Open" or "Closed" from the toggle again.
	 */
	private String strTaskStatus;
	/**
	 * setActionMode drives the title, menu items, clickability and which database call save makes.
	 * intCaseID stays 0 until a case is picked in the selector.
	 */
	private int setActionMode = 1, intCaseID = 0;
	/**
	 * Both ids are set only by showDetails. strTaskID is reused by update and delete, and
	 * strCaseID is kept unless a new case is picked.
	 */
	private String strTaskID, strCaseID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tasks_management);

		//Initialize elements on screen;

		lytTaskName = (LinearLayout) findViewById(R.id.lytTaskName);
		lytDueDatePicker = (LinearLayout) findViewById(R.id.lytDueDatePicker);
		lytDueTimePicker = (LinearLayout) findViewById(R.id.lytDueTimePicker);
		lytTaskStatus = (LinearLayout) findViewById(R.id.lytTaskStatus);
		lytTagCases = (LinearLayout) findViewById(R.id.lytTagCases);
		lytTaskDetails = (LinearLayout) findViewById(R.id.lytTaskDetails);

		edtTaskName = (EditText) findViewById(R.id.edtTaskName);
		txtDueDate = (TextView) findViewById(R.id.txtDueDate);
		txtDueTime = (TextView) findViewById(R.id.txtDueTime);
		txtTagCases = (TextView) findViewById(R.id.txtTagCases);
		edtTaskDetails = (EditText) findViewById(R.id.edttaskDetails);
		txtTaskStatus = (TextView) findViewById(R.id.txtTaskStatus);
		tgButton = (ToggleButton) findViewById(R.id.tglTaskStatus);		

		// Read before any listener can fire, because the case-picker listener and the mode branch
		// below both test it.
		setActionMode = getIntent().getIntExtra("setActionMode", 1);

		
		//DUE DATE/TIME CREATION;		
		Calendar c = Calendar.getInstance();

		// Calendar.MONTH is zero-based, so the display adds 1 below.
		int pDueYear = c.get(Calendar.YEAR);
		int pDueMonth = c.get(Calendar.MONTH);
		int pDueDay = c.get(Calendar.DAY_OF_MONTH);
		int pDueTime = c.get(Calendar.HOUR_OF_DAY);
		
		String setTime = null;
		String monthOfYear = null;
		String dayOfMonth = null;

		// A test of < 9 on the zero-based month pads every month that displays below 10; for
		// example MONTH 2 becomes "03", while MONTH 9 becomes "10".
		if(pDueMonth < 9){
			monthOfYear = "0"+(pDueMonth +1)+"";
		}else{
			monthOfYear = (pDueMonth +1)+"";
		}

		if(pDueDay < 10){
			dayOfMonth = "0"+pDueDay+"";
		}else{
			dayOfMonth = pDueDay+"";
		}

		// Builds year-month-day, for example 2 and 5 give "-03-05". A loaded task later overwrites
		// this with its stored TaskDue.
		txtDueDate.setText(pDueYear +"-"+monthOfYear+"-"+dayOfMonth);

		// The default time is the current hour with zero minutes, for example hour 7 gives "07:00"
		// and hour 14 gives "14:00".
		if (pDueTime < 10) {
			setTime = "0"+pDueTime+":"+"00";
			txtDueTime.setText(setTime);
		}else{
			setTime = pDueTime +":"+"00";
			txtDueTime.setText(setTime);
		}



		lytDueTimePicker.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				TimePickers timepick = new TimePickers();
				timepick.show(getFragmentManager(), "showTimePicker");
				// Clears a "Time is required!" error left by an earlier failed save as soon as the
				// picker opens.
				txtDueTime.setError(null);
			}
		});
		
		lytTaskStatus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tapping anywhere on the status row flips the toggle, so the row works like the
				// toggle itself.
				if(tgButton.isChecked()){
					tgButton.setChecked(false);
				}else{
					tgButton.setChecked(true);
				}
				
			}
		});

		lytDueDatePicker.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				DatePickers datepick = new DatePickers();
				datepick.show(getFragmentManager(), "showDate");
				txtDueDate.setError(null);
			}
		});

		lytTagCases.setOnClickListener(new View.OnClickListener() {

			//Open View with the list of selectable Clients/Cases

			public void onClick(View v) {
	
				// The selector opens only while editing or creating, so in view mode the row does
				// nothing even if it receives a click.
				if(setActionMode == 2 | setActionMode == 3){
					DataSelectorDialog dataSelector = new DataSelectorDialog();					
					Bundle bundle = new Bundle();

					// These arguments tell DataSelectorDialog which list to show. Its result comes
					// back through onDialogMessage.
					bundle.putInt("requestCode", 4);
					bundle.putInt("listCode", 0);

					dataSelector.setArguments(bundle);

					//Show Selector Dialog	
					dataSelector.show(getFragmentManager(), "pickClients");
					txtTagCases.setError(null);
				}
			}
		});


		//Mode 1 views a task, 2 edits it, 3 creates a new one.
		if(setActionMode == 1){
			act = getActionBar();		
			act.setTitle("View Task");
			showDetails();
			// Locking runs after showDetails has filled the fields, so the loaded values stay
			// visible but can't be edited.
			disableClickables();
		}else if(setActionMode == 3){
			act = getActionBar();		
			act.setTitle("Create New Task");
			// New tasks start with the toggle checked, which save stores as "Open".
			tgButton.setChecked(true);
			enableClickables();
		}
	}

	/**
	 * Focusability is switched off along with clickability; otherwise the EditTexts could still
	 * take keyboard input.
	 */
	private void disableClickables(){
		edtTaskName.setFocusable(false);
		edtTaskDetails.setFocusable(false);

		lytDueDatePicker.setClickable(false);
		lytDueTimePicker.setClickable(false);
		lytTaskStatus.setClickable(false);
		edtTaskName.setClickable(false);
		edtTaskDetails.setClickable(false);
		lytTagCases.setClickable(false);
	}

	private void enableClickables(){
		edtTaskName.setFocusable(true);
		edtTaskDetails.setFocusable(true);

		lytDueDatePicker.setClickable(true);
		lytDueTimePicker.setClickable(true);
		lytTaskStatus.setClickable(true);
		lytTagCases.setClickable(true);
		edtTaskName.setClickable(true);
		edtTaskDetails.setClickable(true);

		//Enable editing codes
		edtTaskName.setFocusableInTouchMode(true);
		edtTaskDetails.setFocusableInTouchMode(true);
	}

	/**
	 * Loads the task named by the "idNumber" extra. It keeps strTaskID for update and delete, and
	 * keeps the stored idCases value in strCaseID.
	 */
	private void showDetails(){
		//Set default case name. this is for showing details using passed index #.

		DatabaseUtil db = new DatabaseUtil(this);
		String idNumber = getIntent().getStringExtra("idNumber");

		// Select query;
		Cursor c = db.qryTaskDetails(idNumber);		

		// Reads straight from the cursor returned by qryTaskDetails, so that cursor must already
		// be positioned on the task's row.
		edtTaskName.setText(c.getString(c.getColumnIndex("TaskName")));
		strTaskStatus = c.getString(c.getColumnIndex("Status"));

		// Any status other than exactly "Open" leaves the toggle unchecked.
		if(strTaskStatus.equals("Open")){
			tgButton.setChecked(true);
		}else{
			tgButton.setChecked(false);
		}		

		edtTaskDetails.setText(c.getString(c.getColumnIndex("TaskDetail")));
		txtDueDate.setText(c.getString(c.getColumnIndex("TaskDue")));
		txtDueTime.setText(c.getString(c.getColumnIndex("TaskTime")));


		strTaskID = c.getString(c.getColumnIndex("idTasks"));
		strCaseID = c.getString(c.getColumnIndex("idCases"));

		Cursor cCase = db.qryStageCase(strCaseID);

		// The case name is shown only if the case row exists; otherwise the tag field keeps its
		// layout text.
		if(cCase.moveToFirst()){
			txtTagCases.setText(cCase.getString(cCase.getColumnIndex("CaseName")));
		}

		c.close();
		cCase.close();
		db.close();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.createnew, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		// The menu reuses case menu ids: UpdateCase is the Edit item and DeleteCase is the Delete
		// item for tasks.
		MenuItem edit = menu.findItem(R.id.UpdateCase);
		MenuItem delete = menu.findItem(R.id.DeleteCase);
		MenuItem save = menu.findItem(R.id.action_save);
		MenuItem cancel = menu.findItem(R.id.action_cancel);
		
		// Modes 2 and 3 show Save and Cancel. Any other value, including the default 1, shows
		// Edit, Delete and Cancel.
		if(setActionMode == 3){
			edit.setVisible(false);
			delete.setVisible(false);
			save.setVisible(true);
			cancel.setVisible(true);
		}else if(setActionMode == 2){
			edit.setVisible(false);
			delete.setVisible(false);
			save.setVisible(true);
			cancel.setVisible(true);
		}else{
			edit.setVisible(true);
			delete.setVisible(true);
			save.setVisible(false);
			cancel.setVisible(true);
		}		

		return super.onPrepareOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnMenu = true;
		@SuppressWarnings("unused")
		int a;

		switch (item.getItemId()) {
		case R.id.action_save:			
			
			// Each check yields 1 or 0, and the bitwise AND keeps a at 1 only when all four fields
			// are non-empty. For example, a filled name, date and time with an empty case tag give
			// 1&1&1&0 = 0, so save is refused.
			a = edtTaskName.getText().toString().length() >0 ? 1:0;
			a = a & (txtDueDate.getText().toString().length() >0 ? 1:0);
			a = a & (txtDueTime.getText().toString().length() >0 ? 1:0);
			a = a & (txtTagCases.getText().toString().length() >0 ? 1:0);
			
			if(a != 0){
				callSave();
			}else{		
				
				// Every empty field gets its own error at once, so the user sees all missing
				// fields together rather than one per attempt.
				if(edtTaskName.getText().toString().length() == 0){
					edtTaskName.setError("Task name is required!");	
				}
				if(txtDueDate.getText().toString().length() == 0){
					txtDueDate.setError("Date is required!");
				}
				if(txtDueTime.getText().toString().length() == 0){
					txtDueTime.setError("Time is required!");
				}
				if(txtTagCases.getText().toString().length() == 0){
					txtTagCases.setError("Case is required!");
				}
				
				
				Toast.makeText(getApplicationContext(), "Please enter required fields.", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.action_cancel:
			finish();
			break;
		case R.id.UpdateCase:
			// Switches to edit mode in place, keeping the loaded values and ids.
			resetView();			
			break;
		case R.id.DeleteCase:
			Delete();
			break;
		default:
			returnMenu = super.onOptionsItemSelected(item);
			break;
		}
		return returnMenu;

	}

	private void callSave() {

		String taTask = edtTaskName.getText().toString();
		String taDate = txtDueDate.getText().toString();
		String taTime = txtDueTime.getText().toString();
		String taTaskID = strTaskID;		
		// In create mode the picked case id is stored as is, and it is 0 if no case was picked in
		// this session.
		int taCase = intCaseID;
		String taNotes = edtTaskDetails.getText().toString();
		String taStatus;
		if(tgButton.isChecked()){
			taStatus = "Open";
		}else{
			taStatus = "Closed";
		}
		
				
		DatabaseUtil db = new DatabaseUtil(getApplicationContext());

		// Only modes 3 and 2 write; in any other mode save does nothing. On success the activity
		// finishes, but on an exception the message is toasted and the form stays open for another
		// attempt.
		if (setActionMode == 3) { 
			try {
				db.insertTask(taTask, taDate, taTime, taCase, taStatus, taNotes);

				Toast.makeText(getApplicationContext(), "New Task Created!", Toast.LENGTH_LONG).show();
				finish();
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}

		} else if (setActionMode == 2) {	
						
			// A positive picked id replaces the case loaded by showDetails. Otherwise the update
			// keeps the task's original case.
			if(intCaseID > 0){
				strCaseID  = Integer.toString(intCaseID);
			}		
			
			try {
				db.updateTask(taTaskID, taTask, taDate, taTime, strCaseID, taStatus, taNotes);

				Toast.makeText(getApplicationContext(), "Task information is updated!", Toast.LENGTH_LONG).show();
				finish();
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}	

	}

	private void resetView() {		
		
		// Changing the mode first matters because onPrepareOptionsMenu, which
		// invalidateOptionsMenu triggers, reads it to show Save and hide Edit and Delete.
		setActionMode = 2;
				
		act = getActionBar();		
		act.setTitle("Edit Task");
		enableClickables();

		invalidateOptionsMenu();
	}

	private void Delete() {

		// Uses the id kept by showDetails, which only runs in view mode.
		String idNumber = strTaskID.toString();
		DialogFragment newFragment = DeleteTaskDialog.newInstance(idNumber);
		newFragment.show(getFragmentManager(), "dialog");
	}

	@Override
	public Void onDialogMessage(String returnString, int returnInt) {
		// The selector callback shows the chosen case name and stores its id for callSave. The
		// returned Void is always null.
		txtTagCases.setText(returnString);
		intCaseID = returnInt;
		return null;
	}

	@Override
	public void datePicked(int year, String monthOfYear, String Day) {
		// The picker supplies month and day as strings, so they are joined as given into
		// year-month-day.
		txtDueDate.setText(year +"-"+monthOfYear+"-"+Day);
	}

	@Override
	public void TimePicked(int hourofDay, int minute) {
		//Pad hour and minute to two digits. 1:5 -> 01:05

		if(hourofDay < 10){
			if(minute < 10){
				txtDueTime.setText("0"+hourofDay + ":"+"0"+minute);
			}else{
				txtDueTime.setText("0"+hourofDay + ":"+minute);
			}
		}else{			
			if(minute < 10){
				txtDueTime.setText(hourofDay + ":"+"0"+minute);
			}else{
				txtDueTime.setText(hourofDay + ":"+minute);
			}			
		}
	}
}
