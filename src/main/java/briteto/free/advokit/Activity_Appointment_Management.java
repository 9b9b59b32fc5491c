/*
 * Lets the user view, edit, create and delete one appointment, steered by the integer
 * setActionMode from the launching intent. Mode 1, the default, loads a stored appointment
 * read-only; mode 2 is the edit mode entered from view mode's edit menu item; mode 3 opens an
 * empty form. Date and time pickers and a client selection screen report back through callbacks
 * and onActivityResult, writing into the on-screen text views, which saving later reads back. The
 * attendee ID string arrClientID and the appointment ID strAppID are held from the load until a
 * save or delete, and the visible menu items follow setActionMode, refreshed through
 * invalidateOptionsMenu.
 */
package briteto.free.advokit;

import android.app.ActionBar;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;

public class Activity_Appointment_Management extends Activity implements
		DatePickers.DatePickCommunication, TimePickers.TimeCom,
		AttendeesPicker.Communicator {

	/**
	 * Which time field the next TimePicked callback fills: 1 for start, 2 for end; set by the
	 * click that opened the picker.
	 */
	private int timePickerSelected;
	/**
	 * Which date field the next datePicked callback fills: 1 for start (also copied to end), 2 for
	 * end only.
	 */
	private int datepickerSelected;
	private LinearLayout lytEventTitle;
	private LinearLayout lytStartDate;
	private LinearLayout lytStartTime;
	private LinearLayout lytEndDate;
	private LinearLayout lytEndTime;
	private LinearLayout lytLocation;
	private LinearLayout lytParticipants;
	private LinearLayout lytEventDetails;
	private EditText edtEventTitle;
	private EditText edtlocation;
	private EditText edtDetails;
	private TextView txtStartDate;
	private TextView txtStartTime;
	private TextView txtEndDate;
	private TextView txtEndTime;
	private ActionBar act;
	private TextView txtParticipants;
	/**
	 * Attendee client IDs held as one string, either from the selection screen's "strARR" extra or
	 * from the stored idClient column with its brackets stripped; passed as it stands to insert
	 * and update.
	 */
	private String arrClientID;
	private String arrClientNames;
	private String idNumber;
	/**
	 * 1 view, 2 edit, 3 create; stays 1 when the intent carries no extra.
	 */
	private int setActionMode = 1;
	private String strAppID;
	/**
	 * Names collected by showDetails for the participants text, in attendee ID order.
	 */
	private ArrayList<String> mIDList;

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any OK result is taken as a client selection, since requestCode is not checked; a
		// cancelled return leaves the current attendees as they were.
		if (resultCode == RESULT_OK) {
			arrClientID = data.getStringExtra("strARR");
			arrClientNames = data.getStringExtra("strARRName");
			txtParticipants.setText(arrClientNames);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appointment_management);

		bindcontrols();
		Intent intent = getIntent();
		setActionMode = intent.getIntExtra("setActionMode", 1);
		idNumber = intent.getStringExtra("idNumber");
		// Must exist before showDetails runs below, which appends to it.
		mIDList = new ArrayList<String>();

		lytStartDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				DatePickers datepick = new DatePickers();
				datepick.show(getFragmentManager(), "showDate");
				// The flag is set after show, but the picker reports only once the user confirms a
				// date, so the callback still reads this value.
				datepickerSelected = 1;

			}
		});

		lytEndDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				DatePickers datepick = new DatePickers();
				datepick.show(getFragmentManager(), "showDate");
				datepickerSelected = 2;
			}
		});

		lytStartTime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				TimePickers timepick = new TimePickers();
				timepick.show(getFragmentManager(), "showTimePicker");
				timePickerSelected = 1;

			}
		});

		lytEndTime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				TimePickers timepick = new TimePickers();
				timepick.show(getFragmentManager(), "showTimePicker");
				timePickerSelected = 2;

			}
		});

		lytParticipants.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(
						"briteto.free.advokit.ClientSelection");
				// Passes request code 1, though onActivityResult accepts any OK result.
				startActivityForResult(i, 1);
			}
		});

		act = getActionBar();

		// Mode 2 has no branch here; it is reached only later through resetView. Fields are
		// disabled after the click listeners are attached, because setOnClickListener makes a view
		// clickable again, so the reverse order would leave the layouts tappable.
		if (setActionMode == 1) {

			act.setTitle("View Appointment");
			showDetails();
			disableClickables();
		}

		else if (setActionMode == 3) {
			act.setTitle("Create New Appointment");
			enableClickables();
		}

	}

	/**
	 * Makes the layouts and edit fields respond again; focusable in touch mode is restored as
	 * well, so the edit fields can take touch focus and typing.
	 */
	private void enableClickables() {
		lytEventTitle.setClickable(true);
		lytStartDate.setClickable(true);
		lytStartTime.setClickable(true);
		lytEndDate.setClickable(true);
		lytEndTime.setClickable(true);
		lytLocation.setClickable(true);
		lytParticipants.setClickable(true);
		lytEventDetails.setClickable(true);

		edtEventTitle.setClickable(true);
		edtEventTitle.setFocusable(true);
		edtEventTitle.setFocusableInTouchMode(true);
		edtlocation.setClickable(true);
		edtlocation.setFocusable(true);
		edtlocation.setFocusableInTouchMode(true);
		edtDetails.setClickable(true);
		edtDetails.setFocusable(true);
		edtDetails.setFocusableInTouchMode(true);

	}

	/**
	 * Blocks taps on the layouts and focus on the edit fields, so the loaded appointment can only
	 * be read.
	 */
	private void disableClickables() {
		lytEventTitle.setClickable(false);
		lytStartDate.setClickable(false);
		lytStartTime.setClickable(false);
		lytEndDate.setClickable(false);
		lytEndTime.setClickable(false);
		lytLocation.setClickable(false);
		lytParticipants.setClickable(false);
		lytEventDetails.setClickable(false);

		edtEventTitle.setClickable(false);
		edtEventTitle.setFocusable(false);
		edtlocation.setClickable(false);
		edtlocation.setFocusable(false);
		edtDetails.setClickable(false);
		edtDetails.setFocusable(false);

	}

	/**
	 * Fills the form from the stored appointment with ID idNumber, then turns its stored attendee
	 * ID list into a string of names; does nothing when the intent gave no ID.
	 */
	private void showDetails() {

		DatabaseUtil db = new DatabaseUtil(getApplicationContext());
		Cursor c = null;

		if (idNumber != null) {

			try {
				c = db.qryAppDetails(idNumber);
			}

			catch (Exception e) {

				Log.d("DB", "Unable to get Details from database");

			}

			// Column names must match the query result exactly, including the lower-case "t" in
			// "Endtime"; getColumnIndex gives -1 for a name it lacks.
			edtEventTitle.setText(c.getString(c
					.getColumnIndex("Title")));
			edtDetails.setText(c.getString(c
					.getColumnIndex("Description")));
			txtStartDate.setText(c.getString(c
					.getColumnIndex("StartDate")));
			txtEndDate.setText(c.getString(c
					.getColumnIndex("EndDate")));
			txtStartTime.setText(c.getString(c
					.getColumnIndex("StartTime")));
			txtEndTime.setText(c.getString(c
					.getColumnIndex("Endtime")));
			edtlocation.setText(c.getString(c
					.getColumnIndex("Location")));
			// Kept so that editing updates, and deleting removes, this same row.
			strAppID = c.getString(c
					.getColumnIndex("idAppointments"));

			Cursor cAttendee = db.qryAttendees(idNumber);

			// With no attendee row, the participants text stays empty and arrClientID stays null.
			if (cAttendee.moveToFirst())
			{
				arrClientID = (cAttendee.getString(cAttendee.getColumnIndex("idClient")));
				if (arrClientID != null) {
					// The stored IDs are a bracketed comma list: for example "[3, 7]" becomes "3,
					// 7", then splits into "3" and " 7", which the trim below matches to client
					// IDs 3 and 7.
					arrClientID = chopPrefix(arrClientID, "[");
					arrClientID = chopSuffix(arrClientID, "]");
					
					String[] arrClientIDSplit = arrClientID.split(",");
					
					Cursor cClientLookup = db.getClientsFullName();
					
					// For each ID the whole client cursor is scanned from the start, so names come
					// out in ID order, an unmatched ID adds nothing and a repeated ID adds its
					// name twice.
					for (int i=0 ; i< arrClientIDSplit.length; i++ )
					{
						String strTMPIDMatch = arrClientIDSplit[i];
						
						//search for a match in the clients IDs 
						cClientLookup.moveToFirst();
						while (!cClientLookup.isAfterLast()) {
							
							if (cClientLookup.getString(cClientLookup.getColumnIndex("idClients")).trim().equals(strTMPIDMatch.trim()) ) {
								
								String strTMPName = cClientLookup.getString(cClientLookup.getColumnIndex("FirstName")) + " " + cClientLookup.getString(cClientLookup.getColumnIndex("LastName"));
								mIDList.add(strTMPName);
								
							}
							
							cClientLookup.moveToNext();
						}
						
					}
					
					String[] strArrID = mIDList.toArray(new String[0]);
					// Arrays.toString gives the same bracketed form, such as "[First Last, Other
					// Name]".
					arrClientNames = Arrays.toString(strArrID);
					txtParticipants.setText(arrClientNames);
					
					cClientLookup.close();
			}
			}
				
		
			cAttendee.close();
			
			
			c.close();

		}
	}

	  /**
	   * Removes one leading copy of prefix, or returns s as given; for example ("[3, 7]", "[")
	   * gives "3, 7]".
	   */
	  public static String chopPrefix(String s, String prefix) {
		    return (s.startsWith(prefix)) ? s.substring(prefix.length()) : s;
		  }

		  /**
		   * Removes one trailing copy of suffix in the same way; ("3, 7]", "]") gives "3, 7".
		   */
		  public static String chopSuffix(String s, String suffix) {
		    return (s.endsWith(suffix)) ? s.substring(0, s.length() -
		        suffix.length()) : s;
		  }

		  /**
		   * Strips the same marker from both ends, one copy each; ("'x'", "'") gives "x".
		   */
		  public static String chopPresuffix(String s, String presuffix) {
		    return chopSuffix(chopPrefix(s, presuffix), presuffix);
		  }


	private void bindcontrols() {

		lytEventTitle = (LinearLayout) findViewById(R.id.lytEventTitle);
		lytStartDate = (LinearLayout) findViewById(R.id.lytStartDate);
		lytStartTime = (LinearLayout) findViewById(R.id.lytStartTime);
		lytEndDate = (LinearLayout) findViewById(R.id.lytEndDate);
		lytEndTime = (LinearLayout) findViewById(R.id.lytEndTime);
		lytLocation = (LinearLayout) findViewById(R.id.lytLocation);
		lytParticipants = (LinearLayout) findViewById(R.id.lytParticipants);
		lytEventDetails = (LinearLayout) findViewById(R.id.lytEventDetails);

		edtEventTitle = (EditText) findViewById(R.id.edtEventTitle);
		edtlocation = (EditText) findViewById(R.id.edtlocation);
		edtDetails = (EditText) findViewById(R.id.edtDetails);

		txtStartDate = (TextView) findViewById(R.id.txtStartDate);
		txtStartTime = (TextView) findViewById(R.id.txtStartTime);
		txtEndDate = (TextView) findViewById(R.id.txtEndDate);
		txtEndTime = (TextView) findViewById(R.id.txtEndTime);
		txtParticipants = (TextView) findViewById(R.id.txtParticipants);

	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.createnew, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Modes 2 and 3 show save and cancel; any other mode, view included, shows edit, delete and
	 * cancel. Runs again after invalidateOptionsMenu, which is how resetView swaps the items.
	 */
	public boolean onPrepareOptionsMenu(Menu menu) {

		MenuItem edit = menu.findItem(R.id.UpdateCase);
		MenuItem delete = menu.findItem(R.id.DeleteCase);
		MenuItem save = menu.findItem(R.id.action_save);
		MenuItem cancel = menu.findItem(R.id.action_cancel);

		if (setActionMode == 3) {

			edit.setVisible(false);
			delete.setVisible(false);
			save.setVisible(true);
			cancel.setVisible(true);

		}

		else if (setActionMode == 2) {

			edit.setVisible(false);
			delete.setVisible(false);
			save.setVisible(true);
			cancel.setVisible(true);
		}

		else {

			edit.setVisible(true);
			delete.setVisible(true);
			save.setVisible(false);
			cancel.setVisible(true);

		}

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean returnVar = true;
		switch (item.getItemId()) {
		case R.id.action_cancel:
			finish();
			break;
		case R.id.action_save:

			// Title, start date, end date and location are required; times, details and attendees
			// are not.
			boolean valTitle = edtEventTitle.getText().toString().length() > 0;
			boolean valSDate = txtStartDate.getText().toString().length() > 0;
			boolean valEDate = txtEndDate.getText().toString().length() > 0;
			boolean valLocation = edtlocation.getText().toString().length() > 0;

			// Only when all four hold is the appointment written; otherwise each empty required
			// field gets its own error mark, then one toast is shown.
			if (valTitle & valSDate & valEDate & valLocation) {

				createAppt();

			}

			else {

				if (edtEventTitle.getText().toString().length() == 0)
					edtEventTitle.setError("Appt name is required!");
				if (txtStartDate.getText().toString().length() == 0)
					txtStartDate.setError("Start date is required!");
				if (txtEndDate.getText().toString().length() == 0)
					txtEndDate.setError("End date is required!");
				if (edtlocation.getText().toString().length() == 0)
					edtlocation.setError("Location is required!");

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
			returnVar = super.onOptionsItemSelected(item);
			break;
		}

		return returnVar;

	}

	/**
	 * Switches from view to edit mode in place, keeping the loaded values and strAppID, and
	 * redraws the menu so save replaces edit and delete.
	 */
	private void resetView() {

		setActionMode = 2;
		act = getActionBar();
		act.setTitle("Edit Appointment");
		enableClickables();
		invalidateOptionsMenu();
	}

	/**
	 * Passes the appointment ID to the confirmation dialog; strAppID is set only by showDetails,
	 * which runs in view mode, the only mode showing delete.
	 */
	private void Delete() {

		DialogFragment newFragment = DeleteAppDialog.newInstance(strAppID
				.toString());
		newFragment.show(getFragmentManager(), "dialog");

	}

	/**
	 * Reads every field back from the screen; mode 3 inserts a new row and mode 2 updates row
	 * strAppID, and both then close the screen, while any other mode writes nothing.
	 */
	private void createAppt() {

		String appTitle = edtEventTitle.getText().toString();
		String appLocation = edtlocation.getText().toString();
		String appDate = txtStartDate.getText().toString();
		String appEDate = txtEndDate.getText().toString();
		String appSTime = txtStartTime.getText().toString();
		String appETime = txtEndTime.getText().toString();
		String appDescription = edtDetails.getText().toString();
		String appAttendees = txtParticipants.getText().toString();

		DatabaseUtil db = new DatabaseUtil(getApplicationContext());

		if (setActionMode == 3) {
			db.insertAppt(appTitle, appLocation, appDate, appEDate, appSTime,
					appETime, appDescription, arrClientID);
			finish();
		}

		else if (setActionMode == 2) {
			db.updateAppt(strAppID, appTitle, appLocation, appDate, appEDate,
					appSTime, appETime, appDescription, arrClientID);
			finish();
		}

	}

	@Override
	public Void AttendeesList(String[] returnList) {
		return null;
	}

	/**
	 * Times are written as zero-padded "HH:mm". Picking a start time also sets the end time one
	 * hour later, so 9:05 gives "09:05" and "10:05", and 23:05 gives "23:05" and "00:05".
	 */
	@Override
	public void TimePicked(int hourofDay, int minute) {

		if (timePickerSelected == 1) {

			if (hourofDay < 10) {
				if (minute < 10) {
					txtStartTime.setText("0" + hourofDay + ":"
							+ "0" + minute);
					txtEndTime.setText(((hourofDay + 1) < 10 ? "0" + (hourofDay + 1) : String.valueOf(hourofDay + 1))
							+ ":" + "0" + minute);
				} else {
					txtStartTime.setText("0" + hourofDay + ":"
							+ minute);
					txtEndTime.setText(((hourofDay + 1) < 10 ? "0" + (hourofDay + 1) : String.valueOf(hourofDay + 1))
							+ ":" + minute);
				}
			} else {
				if (minute < 10) {
					txtStartTime
							.setText(hourofDay + ":"
									+ "0" + minute);
					txtEndTime.setText((hourofDay == 23 ? "00" : String.valueOf(hourofDay + 1)) + ":"
							+ "0" + minute);
				} else {
					txtStartTime.setText(hourofDay + ":"
							+ minute);
					txtEndTime.setText((hourofDay == 23 ? "00" : String.valueOf(hourofDay + 1)) + ":"
							+ minute);
				}
			}

		} else if (timePickerSelected == 2) {

			// The end picker sets only the end time, with the same zero padding, and leaves the
			// start time as it is.
			if (hourofDay < 10) {
				if (minute < 10) {
					txtEndTime.setText("0" + hourofDay + ":"
							+ "0" + minute);
				} else {
					txtEndTime.setText("0" + hourofDay + ":"
							+ minute);

				}
			} else {
				if (minute < 10) {
					txtEndTime.setText(hourofDay + ":"
							+ "0" + minute);
				} else {
					txtEndTime.setText(hourofDay + ":"
							+ minute);
				}
			}
		}

	}

	@Override
	public void datePicked(int year, String monthOfYear, String Day) {

		// Dates are joined as year-month-day, with the month and day strings used as the picker
		// sends them; choosing a start date also copies it to the end date, which the end picker
		// can then change.
		if (datepickerSelected == 1) {
			txtStartDate.setText(year + "-"
					+ monthOfYear + "-" + Day);

			txtEndDate.setText(year + "-"
					+ monthOfYear + "-" + Day);

		} else if (datepickerSelected == 2) {

			txtEndDate.setText(year + "-"
					+ monthOfYear + "-" + Day);
		}

	}

}
