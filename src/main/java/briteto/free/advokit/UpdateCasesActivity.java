package briteto.free.advokit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

public class UpdateCasesActivity extends Activity {

	/**
	 * caseID and db are static, so they are shared by every instance of this activity.
	 */
	private static String  caseID;
	private EditText edtCaseTitle; 
	private static DatabaseUtil db=null;
	private Cursor caseCursor=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_cases);
		
		//Connect to database
		db = new DatabaseUtil(getApplicationContext());
		
		// Get the case id passed by the caller
		Intent intent = getIntent();
		caseID =intent.getStringExtra("CaseNumber");		 
		 // Without a CaseNumber extra there is nothing to show, so the activity finishes.
		 if(caseID!=null)
		 {
			 //Query the database for the details
			 caseCursor=db.qryCaseDetails(caseID);
			 
			 edtCaseTitle=(EditText) findViewById(R.id.txtAppTitle);
			 edtCaseTitle.setText(caseCursor.getString(caseCursor.getColumnIndex("CaseName")));
			 
			 fillData(caseID);
		 } else // This Actually Closes the Update Activity
			 {
			 	finish();
			 }
		 
		//Close the Database and Cursor
		if (caseCursor != null)
			caseCursor.close();
		db.close();
	}
		
	private void fillData(String caseID) {
		// Fills the case's number, status and filing date from the cursor read for caseID
		((EditText) findViewById(R.id.txtCaseNumber)).setText(caseCursor.getString(caseCursor.getColumnIndex("CaseNumber")));
		((EditText) findViewById(R.id.txtStatus)).setText(caseCursor.getString(caseCursor.getColumnIndex("CaseStatus")));
		((EditText) findViewById(R.id.txtFilingDate)).setText(caseCursor.getString(caseCursor.getColumnIndex("FilingDate")));
		}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.createnew, menu);
		return true;
	}

	@SuppressLint("ShowToast") @Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Handle item selection
		switch (item.getItemId()) 
		{
			case R.id.action_save:
			{
				Toast.makeText(getApplicationContext(), "Your information is successfully updated!", Toast.LENGTH_LONG);
				finish();
				return true;
			}
			case R.id.action_cancel:
			{
			    finish();
			    return true;
			}
			default:
				return super.onOptionsItemSelected(item);
		}		
	}
}
