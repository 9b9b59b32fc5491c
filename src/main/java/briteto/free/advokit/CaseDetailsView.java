package briteto.free.advokit;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

/**
 * Shows one case looked up by the "caseNumber" extra. The menu offers update and delete.
 */
public class CaseDetailsView extends Activity {

	public Cursor mCursor; public Cursor mCaseCursor;
	private TextView txtCaseTitle, txtCaseNumber, txtCaseStatus, txtCourt, txtFilingDate;
	public SimpleCursorAdapter newCursorAdapter;
	public DatabaseUtil db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cases_details_view);

		showDetails();

	}

	/**
	 * Runs from both onCreate and onResume, so the fields refresh after returning from the update
	 * screen.
	 */
	private void showDetails(){

		DatabaseUtil db = new DatabaseUtil(CaseDetailsView.this);
		String caseID = getIntent().getStringExtra("caseNumber");

		// Select query;
		Cursor c = db.qryCaseDetails(caseID);

		txtCaseTitle = (TextView) findViewById(R.id.txtAppTitle);
		txtCaseNumber = (TextView) findViewById(R.id.txtCaseNumber);
		txtCaseStatus = (TextView) findViewById(R.id.txtStatus);
		txtCourt = (TextView) findViewById(R.id.txtCourtName);
		txtFilingDate = (TextView) findViewById(R.id.txtDueDate);

		txtCaseTitle.setText(c.getString(c.getColumnIndex("CaseName")));
		txtCaseNumber.setText(c.getString(c.getColumnIndex("CaseNumber")));
		txtCaseStatus.setText(c.getString(c.getColumnIndex("CaseStatus")));
		txtCourt.setText(c.getString(c.getColumnIndex("idCourt")));
		txtFilingDate.setText(c.getString(c.getColumnIndex("FilingDate")));

		c.close();
		db.close();

	}

	@Override
	protected void onResume() {
		showDetails();
		super.onResume();
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.detailsmenu, menu);
		// Returning true makes the menu show.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnMenu = true;

		switch (item.getItemId()) {

		case R.id.UpdateCase:
			UpdateCase();			
			break;
		case R.id.DeleteCase:
			DeleteCase();
			break;
		default:
			returnMenu = super.onOptionsItemSelected(item);
			break;
		}
		return returnMenu;

	}

	private void DeleteCase() {

		// Delete and update both use the case id from the intent extra; the number on screen is
		// the case's own number, which the id lookups do not match.
		String caseID = getIntent().getStringExtra("caseNumber");
		DialogFragment newFragment = DeleteCaseDialog.newInstance(caseID);
		newFragment.show(getFragmentManager(), "dialog");

	}

	private void UpdateCase() {

		String caseID = getIntent().getStringExtra("caseNumber");
		// Opens the update screen through the action string and passes the id under
		// "CaseNumber", a different key from the "caseNumber" extra this screen reads.
		Intent intent = new Intent("briteto.free.advokit.UpdateCase");
		intent.putExtra("CaseNumber", caseID);
		startActivity(intent);

	}

}
