/*
 * Provides one screen for viewing, creating and editing a single case record, driven by the
 * integer setActionMode taken from the launching intent. Mode 1 loads an existing case by caseID
 * and locks the form, mode 3 starts an empty editable form, and mode 2 is entered from view mode
 * through the edit menu item. Picker rows open a date picker or a shared data selector dialog, and
 * pickerInit records which row opened the selector so that onDialogMessage knows which field the
 * returned string fills. Saving checks the required fields, then inserts in mode 3 or updates by
 * caseID in any other mode, and closes the screen.
 */
package briteto.free.advokit;

import android.app.ActionBar;
import android.app.DialogFragment;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

public class Activity_Cases_Management extends FragmentActivity
		implements
			DatePickers.DatePickCommunication,
			DataSelectorDialog.Communicator
{
	private EditText edtCaseTitle;
	private EditText edtOpposition;
	private EditText edtCaseNumber;
	private EditText edtUnderSections;
	private EditText edtUnderActs;
	private EditText edtCaseDetails;
	private LinearLayout lytCaseStatus;
	private LinearLayout lytFilingDatePicker;
	private LinearLayout lytCourt;
	private LinearLayout lytCaseType;
	private RelativeLayout rlytClient;
	private TextView txtFilingDate;
	private TextView txtCourt;
	private TextView txtFirstName;
	private TextView txtLastName;
	private TextView txtCaseType;
	private TextView txtCaseStatus;
	private TextView txtCity;
	private ImageView clientImage;
	private ActionBar act;
	private ToggleButton tglCaseStatus;
	/**
	 * File path of the client's photo, decoded with BitmapFactory.decodeFile.
	 */
	private String strClientImageID;
	/**
	 * Set from the loaded case row or from the client selector, and written as the client value on
	 * insert or update.
	 */
	private String strClientID;
	/**
	 * Read from the intent only in mode 1; resetView keeps it, so an update in mode 2 targets the
	 * same row.
	 */
	private String caseID;
	private String strCaseStatus;
	private String strCourtID;
	private String strCaseType;

	/**
	 * 1 means view, 2 edit and 3 create; it defaults to 1 when the intent carries no extra.
	 */
	private int setActionMode;
	/**
	 * Stays 0 until a selector opens. The row listeners set it to 1 for client, 2 for court and 4
	 * for case type.
	 */
	private int pickerInit=0;
	private void bindControls()
	{
		edtCaseTitle = (EditText) findViewById(R.id.edtCaseTitle);
		edtOpposition = (EditText) findViewById(R.id.edtOpposition);
		edtCaseNumber = (EditText) findViewById(R.id.edtCaseNumber);
		edtUnderSections = (EditText) findViewById(R.id.edtUnderSections);
		edtUnderActs = (EditText) findViewById(R.id.edtUnderActs);
		edtCaseDetails = (EditText) findViewById(R.id.edtCaseDetails);
		lytCaseStatus = (LinearLayout) findViewById(R.id.lytCaseStatus);
		lytFilingDatePicker = (LinearLayout) findViewById(R.id.lytFilingDatePicker);
		lytCourt = (LinearLayout) findViewById(R.id.lytCourt);
		lytCaseType = (LinearLayout) findViewById(R.id.lytCaseType);
		txtFilingDate = (TextView) findViewById(R.id.txtFilingDate);
		txtCourt = (TextView) findViewById(R.id.txtCourt);
		txtFirstName = (TextView) findViewById(R.id.edtClientName);
		txtLastName = (TextView) findViewById(R.id.txtLastName);
		txtCaseType = (TextView) findViewById(R.id.txtCaseType);
		txtCaseStatus = (TextView) findViewById(R.id.txtDueTime);
		txtCity = (TextView) findViewById(R.id.txtCity);
		clientImage = (ImageView) findViewById(R.id.clientImage);
		tglCaseStatus = (ToggleButton) findViewById(R.id.tglCaseStatus);
		rlytClient=(RelativeLayout) findViewById(R.id.rlytClient);
	}

	/**
	 * Edit texts need all three flags before touch typing works. Because setOnClickListener marks
	 * a view clickable by itself, any disabling must happen after the listeners are registered,
	 * which is the order onCreate follows.
	 */
	private void enableClickables()
	{
		edtCaseTitle.setClickable(true);
		edtOpposition.setClickable(true);
		edtCaseNumber.setClickable(true);
		edtUnderSections.setClickable(true);
		edtUnderActs.setClickable(true);
		edtCaseDetails.setClickable(true);
		edtCaseTitle.setFocusable(true);
		edtOpposition.setFocusable(true);
		edtCaseNumber.setFocusable(true);
		edtUnderSections.setFocusable(true);
		edtUnderActs.setFocusable(true);
		edtCaseDetails.setFocusable(true);
		edtCaseTitle.setFocusableInTouchMode(true);
		edtOpposition.setFocusableInTouchMode(true);
		edtCaseNumber.setFocusableInTouchMode(true);
		edtUnderSections.setFocusableInTouchMode(true);
		edtUnderActs.setFocusableInTouchMode(true);
		edtCaseDetails.setFocusableInTouchMode(true);
		lytCaseStatus.setClickable(true);
		lytCourt.setClickable(true);
		lytFilingDatePicker.setClickable(true);
		lytCaseType.setClickable(true);
		rlytClient.setClickable(true);
	}

	/**
	 * Leaves the listeners attached but makes the views non-clickable, so taps on the picker rows
	 * no longer reach them and the text fields cannot take focus.
	 */
	private void disableClickables()
	{
		edtCaseTitle.setClickable(false);
		edtOpposition.setClickable(false);
		edtCaseNumber.setClickable(false);
		edtUnderSections.setClickable(false);
		edtUnderActs.setClickable(false);
		edtCaseDetails.setClickable(false);
		edtCaseTitle.setFocusable(false);
		edtOpposition.setFocusable(false);
		edtCaseNumber.setFocusable(false);
		edtUnderSections.setFocusable(false);
		edtUnderActs.setFocusable(false);
		edtCaseDetails.setFocusable(false);
		edtCaseTitle.setFocusableInTouchMode(false);
		edtOpposition.setFocusableInTouchMode(false);
		edtCaseNumber.setFocusableInTouchMode(false);
		edtUnderSections.setFocusableInTouchMode(false);
		edtUnderActs.setFocusableInTouchMode(false);
		edtCaseDetails.setFocusableInTouchMode(false);
		lytCaseStatus.setClickable(false);
		lytCourt.setClickable(false);
		lytFilingDatePicker.setClickable(false);
		lytCaseType.setClickable(false);
		rlytClient.setClickable(false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_cases_management);
		Intent intent = getIntent();
		setActionMode = intent.getIntExtra("setActionMode", 1);
		// Create mode leaves caseID null.
		if(setActionMode ==1){caseID = intent.getStringExtra("caseID");}
		bindControls();

		lytFilingDatePicker.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// The picked date comes back through datePicked, because this activity implements
				// DatePickCommunication.
				DialogFragment datepick = new DatePickers();
				datepick.show(getFragmentManager(), "showDate");

			}
		});
		
		lytCaseStatus.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Tapping the row flips the toggle. createCase later maps checked to "Open" and
				// unchecked to "Closed".
				if(tglCaseStatus.isChecked())
				{
					tglCaseStatus.setChecked(false);
				}
				else{tglCaseStatus.setChecked(true);}

			}
		});

		lytCourt.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				DialogFragment newFragment = new DataSelectorDialog();
				Bundle bundle = new Bundle();
				bundle.putInt("requestCode", 3);
				bundle.putInt("listCode", 3);
				newFragment.setArguments(bundle);
				newFragment.show(getFragmentManager(), "dialog");
				// The choice arrives later in onDialogMessage, which switches on this value to
				// decide which field to fill.
				pickerInit = 2;
			}
		});
		
		rlytClient.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				DialogFragment newFragment = new DataSelectorDialog();
				Bundle bundle = new Bundle();
				bundle.putInt("requestCode", 1);
				bundle.putInt("listCode", 0);
				newFragment.setArguments(bundle);
				newFragment.show(getFragmentManager(), "dialog");
				pickerInit = 1;
			}
		});

		lytCaseType.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				DialogFragment newFragment = new DataSelectorDialog();
				Bundle bundle = new Bundle();
				bundle.putInt("requestCode", 3);
				bundle.putInt("listCode", 1);
				newFragment.setArguments(bundle);
				newFragment.show(getFragmentManager(), "dialog");
				pickerInit = 4;
			}
		});

		// Only modes 1 and 3 get set up here; mode 2 is reached only through resetView.
		if (setActionMode == 1)
		{
			act = getActionBar();
			act.setTitle("View Case");
			showDetails();
			disableClickables();
		}
		else if (setActionMode == 3)
		{
			act = getActionBar();
			act.setTitle("Create New Case");
			tglCaseStatus.setChecked(true);
			enableClickables();
		}
	}
	
	/**
	 * Reads columns from the case cursor without moving it, so the cursor must already sit on the
	 * case row when it comes back. The type, client and court ids stored in that row then drive
	 * three lookups, and each label is filled only if its lookup finds a row.
	 */
	private void showDetails()
	{
		DatabaseUtil db = new DatabaseUtil(this);
		Cursor caseCursor = null;
		try
		{
			caseCursor = db.qryCaseDetails(caseID);
		} catch (SQLException e)
		{
			e.printStackTrace();
		}
		edtCaseTitle.setText(caseCursor.getString(caseCursor.getColumnIndex("CaseName")));
		edtCaseNumber.setText(caseCursor.getString(caseCursor.getColumnIndex("CaseNumber")));
		strCaseStatus=caseCursor.getString(caseCursor.getColumnIndex("CaseStatus"));
		// Any value other than exactly "Open", for example "Closed", unchecks the toggle.
		if(strCaseStatus.equals("Open"))
		{
			tglCaseStatus.setChecked(true);
		}
		else
		{
			tglCaseStatus.setChecked(false);
		}
		txtFilingDate.setText(caseCursor.getString(caseCursor.getColumnIndex("FilingDate")));
		edtCaseDetails.setText(caseCursor.getString(caseCursor.getColumnIndex("CaseDetails")));
		edtOpposition.setText(caseCursor.getString(caseCursor.getColumnIndex("Opposition")));
		edtUnderSections.setText(caseCursor.getString(caseCursor.getColumnIndex("CaseUnderSections")));
		edtUnderActs.setText(caseCursor.getString(caseCursor.getColumnIndex("CaseUnderActs")));
		strCaseType=caseCursor.getString(caseCursor.getColumnIndex("CaseType"));
		strClientID=caseCursor.getString(caseCursor.getColumnIndex("idClient"));
		strCourtID=caseCursor.getString(caseCursor.getColumnIndex("idCourt"));
		Cursor cCaseType=db.qryCaseType(strCaseType);
		Cursor cClient=db.qryClientDetails(strClientID);
		Cursor cCourt=db.qryStageCourt(strCourtID);
		Bitmap myBitmap;
		if (cCaseType.moveToFirst())
		{
			txtCaseType.setText(cCaseType.getString(cCaseType
					.getColumnIndex("CaseType")));
		}
		if(cClient.moveToFirst())
		{
			txtFirstName.setText(cClient.getString(cClient
					.getColumnIndex("FirstName")));
			txtLastName.setText(cClient.getString(cClient
					.getColumnIndex("LastName")));
			txtCity.setText(cClient.getString(cClient
					.getColumnIndex("City")));
			strClientImageID=cClient.getString(cClient.getColumnIndex("Image"));
			// decodeFile returns null when the file is missing or cannot be decoded, and a null
			// bitmap leaves the image view empty.
			myBitmap=BitmapFactory.decodeFile(strClientImageID);
			clientImage.setImageBitmap(myBitmap);	
		}
		if(cCourt.moveToFirst())
		{
			txtCourt.setText(cCourt.getString(cCourt
					.getColumnIndex("CourtType")));
		}
		caseCursor.close();
		cCourt.close();
		cCaseType.close();
		cClient.close();
		db.close();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Create our menu
		getMenuInflater().inflate(R.menu.createnew, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * Runs again after invalidateOptionsMenu in resetView, so item visibility follows each mode
	 * change.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		MenuItem edit = menu.findItem (R.id.UpdateCase);
		MenuItem delete = menu.findItem(R.id.DeleteCase);
		MenuItem save = menu.findItem(R.id.action_save);
		MenuItem cancel = menu.findItem(R.id.action_cancel);
		// Modes 3 and 2 show the same items. Every other value, including 1, shows edit and delete
		// instead of save.
		if (setActionMode == 3)
		{
			edit.setVisible(false);
			delete.setVisible(false);
			save.setVisible(true);
			cancel.setVisible(true);
		} else if (setActionMode == 2)
		{
			edit.setVisible(false);
			delete.setVisible(false);
			save.setVisible(true);
			cancel.setVisible(true);
		} else
		{
			edit.setVisible(true);
			delete.setVisible(true);
			save.setVisible(false);
			cancel.setVisible(true);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle presses on the action bar items
		switch (item.getItemId())
		{
			case R.id.action_cancel:
				finish();
				return true;
			case R.id.action_save:
				// Title, number, filing date, client and case type are required; court,
				// opposition, acts, sections and details may be empty.
				boolean hasTitle = edtCaseTitle.getText().toString().length() > 0;
				boolean hasNumber = edtCaseNumber.getText().toString().length() > 0;
				boolean hasDate= txtFilingDate.getText().toString().length() > 0;
				boolean hasClient = txtFirstName.getText().toString().length() > 0;
				boolean hasType = txtCaseType.getText().toString().length() > 0;
				
				// Using & on booleans evaluates every operand but gives the same result as &&.
				if (hasTitle & hasNumber & hasDate & hasClient & hasType)
				{
					createCase();
				} 
				else 
				{
					// Each empty field gets its own error, so all missing fields are marked at
					// once; for example, an empty title and an empty type are both flagged.
					if(edtCaseTitle.getText().toString().length() == 0)
					{
						edtCaseTitle.setError("Case name is required!");
					}
					if(edtCaseNumber.getText().toString().length() == 0)
					{
						edtCaseNumber.setError("Case # is required!");
					}
					if(txtFilingDate.getText().toString().length() == 0)
					{
						txtFilingDate.setError("Filing date is required!");
					}
					if(txtFirstName.getText().toString().length() == 0)
					{
						txtFirstName.setError("Client is required!");
					}
					if(txtCaseType.getText().toString().length() == 0)
					{
						txtCaseType.setError("Case type is required!");
					}
					
					Toast.makeText(getApplicationContext(), "Please enter required fields.", Toast.LENGTH_SHORT).show();					
				}
				return true;
			case R.id.UpdateCase:
				// Switches to edit mode without reloading, so the fields keep their loaded values.
				resetView();
				return true;
			case R.id.DeleteCase:
				Delete();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
		
	}

	private void Delete()
	{
		DialogFragment newFragment = DeleteCaseDialog.newInstance(caseID);
		newFragment.show(getFragmentManager(), "dialog");
	}

	private void resetView()
	{
		setActionMode = 2;
		act = getActionBar();
		act.setTitle("Edit Case");
		enableClickables();
		invalidateOptionsMenu();
	}
	
	/**
	 * Court and case type are saved as the text shown in their labels, while the client is saved
	 * as strClientID. finish() runs after either branch, including after an insert SQLException
	 * that is caught and printed, in which case no toast appears.
	 */
	public void createCase()
	{
		DatabaseUtil db = new DatabaseUtil(getApplicationContext());
		String caStatus;
		if(tglCaseStatus.isChecked())
		{
			caStatus = "Open";
		}
		else{caStatus="Closed";}
		// Only mode 3 inserts; modes 1 and 2 both reach the update branch.
		if (setActionMode == 3)
		{
			try
			{
				db.insertCase(edtCaseTitle.getText().toString(),strClientID,txtCourt.getText().toString(),edtCaseNumber.getText().toString(),txtCaseType.getText().toString(),edtOpposition.getText().toString(),caStatus,edtCaseDetails.getText().toString(),txtFilingDate.getText().toString(),edtUnderActs.getText().toString(),edtUnderSections.getText().toString());
				Toast.makeText(getApplicationContext(), "New case is created.", Toast.LENGTH_LONG).show();
				db.close();
			} catch (SQLException ex)
			{
				ex.printStackTrace();
			}
		} 
		else
		{
			db.updateCase(edtCaseTitle.getText().toString(), strClientID,
					txtCourt.getText().toString(), edtCaseNumber
							.getText().toString(),
							txtCaseType.getText().toString(),
							edtOpposition.getText().toString(),
							caStatus,
							edtCaseDetails.getText().toString(),
							txtFilingDate.getText().toString(),
							edtUnderActs.getText().toString(),
							edtUnderSections.getText().toString(), caseID);
			db.close();
			Toast.makeText(getApplicationContext(), "Information is updated.",
					Toast.LENGTH_LONG).show();
		}

		finish();
	}

	@Override
	public void datePicked(int year, String monthOfYear, String Day)
	{
		// Stored as year, month and day joined by hyphens. Month and day arrive as strings, so any
		// zero padding comes from the picker.
		txtFilingDate.setText(year+"-"+monthOfYear+"-"+Day);
		
	}

	@Override
	public Void onDialogMessage(String returnString, int returnInt)
	{
		
		// A pickerInit of 0, or any value without a case, ignores the result.
		switch(pickerInit)
        {
        case 1:
        	strClientID=returnString;
        	DatabaseUtil db= new DatabaseUtil(this);
        	Cursor cClient=db.qryClientDetails(strClientID);
        	Bitmap myBitmap;
        	if(cClient.moveToFirst())
        	{
    			// Unlike view mode, the first and last names are joined with a space into the
    			// single first-name view, which the save check then tests for emptiness.
    			txtFirstName.setText(cClient.getString(cClient.getColumnIndex("FirstName")) + " " + cClient.getString(cClient.getColumnIndex("LastName")));
    			txtCity.setText(cClient.getString(cClient
    					.getColumnIndex("City")));
    			strClientImageID=cClient.getString(cClient.getColumnIndex("Image"));
    			myBitmap=BitmapFactory.decodeFile(strClientImageID);
    			clientImage.setImageBitmap(myBitmap);	
    		}
        	cClient.close();
        	db.close();
        	break;
        case 2:
        	txtCourt.setText(returnString);
        	break;
        case 3:
        	txtCaseStatus.setText(returnString);
        	break;
        case 4:
        	txtCaseType.setText(returnString);
        	break;
        }
		// The return type is the boxed Void, so null is the only possible value.
		return null;
	}


}
