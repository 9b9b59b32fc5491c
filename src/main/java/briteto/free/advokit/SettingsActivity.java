/*
 * Settings screen whose lock toggle mirrors the "PINSTATE" int in the "MyPrefsFile" preferences,
 * where 0 means unlocked. The lock row either writes 0 or opens ApplicationLock. The case type,
 * stage and court rows open SettingsManager with requestCode 1, 2 or 3, which Settings_Manager
 * turns into the matching list. onResume re-reads PINSTATE, so the toggle matches whatever was
 * stored while another screen was open.
 */
package briteto.free.advokit;

import android.app.Activity;
import android.app.backup.BackupManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.io.File;
import java.io.IOException;

  public class SettingsActivity extends Activity {
	/**
	 * Splash reads PINSTATE from a preferences file of the same name, so the two must match.
	 */
	public static final String PREFS_NAME = "MyPrefsFile";
	private ToggleButton OnOff;
	private TableRow tCaseType;
	private TableRow tStage;
	private TableRow tCourt;
	private TableRow tImportDB;
	private TableRow tExportDB;
	private TableRow lockApp;
	private ProgressBar progressBar;
	private DatabaseUtil db;
	

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.settings);
    
    tCaseType=(TableRow)  findViewById(R.id.addNewCaseType);
    tCourt=(TableRow) findViewById(R.id.addCourt);
    tStage=(TableRow) findViewById(R.id.addStage);
    tImportDB=(TableRow) findViewById(R.id.ImportDB);
    tExportDB=(TableRow) findViewById(R.id.ExportDB);
    lockApp=(TableRow) findViewById(R.id.locApp);
    OnOff=(ToggleButton) findViewById(R.id.lockOnOff);
    progressBar=(ProgressBar) findViewById(R.id.progressBar);
    
    // The toggle only displays state; clicks go to the lockApp row, which decides the new state.
    OnOff.setClickable(false);
    
    SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME,MODE_PRIVATE);
    int defaultValue = 0;
    // A missing key reads as 0 (unlocked); any nonzero value shows the toggle checked.
    int PINSTATE = sharedPref.getInt("PINSTATE", defaultValue);
 
    if (PINSTATE == 0)
   	 OnOff.setChecked(false);
    else
   	 OnOff.setChecked(true);
    
    // The progress bar and the import and export rows start hidden, so their click handlers can
    // only run once these views are made visible.
    progressBar.setVisibility(View.GONE);
    tImportDB.setVisibility(View.GONE);
    tExportDB.setVisibility(View.GONE);
    
    lockApp.setOnClickListener(new View.OnClickListener() 
    {
		@Override
		public void onClick(View v) 
		{
		// When checked, the toggle is unchecked and PINSTATE is set to 0 at once. Otherwise the
		// toggle is checked before ApplicationLock opens, but nothing is stored here. On return,
		// onResume resets the toggle from whatever that screen stored.
		if(OnOff.isChecked())	
		{
			OnOff.setChecked(false);
			setLockState();
			Toast.makeText(getApplicationContext(), "Advokit is now ulocked.",Toast.LENGTH_LONG).show();
		}
		else
		{
			OnOff.setChecked(true);
			Intent intent = new Intent("briteto.free.advokit.ApplicationLock");
			startActivity(intent);
			}
		}
    });
    
    tCaseType.setOnClickListener(new View.OnClickListener() 
    {
		@Override
		public void onClick(View v) 
		{
		Intent intent = new Intent("briteto.free.advokit.SettingsManager");
		// Settings_Manager maps 1 to case types, 2 to stage types and 3 to court types.
		intent.putExtra("requestCode", 1);  
		startActivity(intent);	
		}
    });
    
    tStage.setOnClickListener(new View.OnClickListener() 
    {
		@Override
		public void onClick(View v) 
		{
			Intent intent = new Intent("briteto.free.advokit.SettingsManager");
			intent.putExtra("requestCode", 2);
			startActivity(intent);
		}
    });
    
    tCourt.setOnClickListener(new View.OnClickListener() 
    {
		@Override
		public void onClick(View v) 
		{
			Intent intent = new Intent("briteto.free.advokit.SettingsManager");
			intent.putExtra("requestCode", 3);
			startActivity(intent);
			
		}
    });
    
    tExportDB.setOnClickListener(new View.OnClickListener() 
    {
		@Override
		public void onClick(View v) 
		{
			try
			{
				progressBar.setVisibility(View.VISIBLE);
				File filepath = null ;
				filepath=getApplicationContext().getDatabasePath("Advokit");
				// backupDatabase declares IOException, which the catch below handles; the success
				// toast follows its own "initiated" toast.
				backupDatabase(filepath);			
				Toast.makeText(getApplicationContext(), "Database Backup complete!",Toast.LENGTH_LONG).show();
				progressBar.setVisibility(View.GONE);
			}
			catch (IOException e) 
			{
			// On this path the line that hides the progress bar is skipped.
			Toast.makeText(getApplicationContext(), "File not Found!",Toast.LENGTH_LONG).show();
			}
		}
    });
  
    tImportDB.setOnClickListener(new View.OnClickListener() {
    	@Override
    	public void onClick(View v) {
    		BackupManager backupManager = new BackupManager(getApplicationContext());
    		// Asks the system backup service to restore this app's data. No observer is passed, so
    		// no callback reports the outcome.
    		backupManager.requestRestore(null);    		
    		}
    	// Imports the database from the "Advokit" file stream path
		private String findFilePath(File dir, String filename) throws IOException 
		{
		    File filepath = null ;
		    
		    try
		    {
		    	filepath=getFileStreamPath("Advokit");
		    	Toast.makeText(getApplicationContext(), "Advokit" ,Toast.LENGTH_LONG).show();
	    	}
		    catch(Exception e)
		    {
		    	Toast.makeText(getApplicationContext(), "There is no database file with name Advokit" ,Toast.LENGTH_LONG).show();
		    }
		    dir.getAbsoluteFile().toString();
		    db = new DatabaseUtil(getApplicationContext());
			db.ImportDatabase(filepath.toString());
			
			// The method returns null whatever its arguments; its effect is the ImportDatabase
			// call above.
			return null;
		}
    });
}
  
  @Override
  protected void onResume() {
  	super.onResume();
      
  	// Rereading here, and not only in onCreate, picks up a PINSTATE written by ApplicationLock or
  	// setLockState.
  	SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME,MODE_PRIVATE);
  	int defaultValue = 0;
  	int PINSTATE = sharedPref.getInt("PINSTATE", defaultValue);
  	
  	if (PINSTATE == 0)
		 OnOff.setChecked(false);
	else
		 OnOff.setChecked(true);
  	}


@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.about, menu);
		return true;
	}

@Override
public boolean onOptionsItemSelected(MenuItem item)
 {
    switch(item.getItemId())
    { 
    
	    // Closes this screen; any other menu id goes to the superclass.
	    case R.id.action_cancel:
	    	finish();
	    	return true;	 
	    default:
        return super.onOptionsItemSelected(item);
    }
 }

public void backupDatabase(File filepath) throws IOException
{
	BackupManager BM = new BackupManager(this);
	// dataChanged only tells the backup service to schedule a backup pass; the copy itself runs
	// later, outside this call.
	BM.dataChanged();
	Toast.makeText(getApplicationContext(),"Database backup is initiated.",Toast.LENGTH_LONG).show();
}

public void setLockState()
{
	SharedPreferences settings = getSharedPreferences(PREFS_NAME,MODE_PRIVATE);
	SharedPreferences.Editor editor = settings.edit();	
	// 0 means unlocked, which Splash uses to skip the PinUnlocker screen. commit writes
	// synchronously, so the value is stored before the next read.
	editor.putInt("PINSTATE", 0);
	editor.commit();
}

}
