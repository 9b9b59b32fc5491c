package briteto.free.advokit;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

  /**
   * Shows the splash layout for three seconds, then opens the next screen according to the stored
   * lock state.
   */
  public class Splash extends Activity {
	public static final String PREFS_NAME = "MyPrefsFile";
  @Override
  protected void onCreate(Bundle savedInstanceState) 
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.splash);
    
	ActionBar act = getActionBar();
	act.hide();

    Thread timer = new Thread("")
    
    { 
    
      @Override
      public void run(){
    
        try
         {
           // The wait runs on its own thread so it does not block the UI thread.
           sleep(3000);
         }
         catch(InterruptedException ex) 
         {
               ex.printStackTrace();
         }
         finally{
                 /*After 3 seconds the next activity starts automatically */
        
        	 SharedPreferences sharedPref = getSharedPreferences(PREFS_NAME,MODE_PRIVATE);
        	 int defaultValue = 0;
        	 int PINSTATE = sharedPref.getInt("PINSTATE", defaultValue);
      
        	 // 0 goes to the SPLASH action and 1 to the PIN unlock screen. Any other value, or a
        	 // splash that the user left during the wait, starts nothing.
        	 if (isFinishing())
        		return;
        	 if (PINSTATE == 0)
        	 {
        		Intent intent = new Intent("briteto.free.advokit.SPLASH");
        		startActivity(intent);
        	 }
        	 else if(PINSTATE == 1)
        	 {
         		Intent intent = new Intent("briteto.free.advokit.PinUnlocker");
         		startActivity(intent);
        	 }
        }
     }
    };
    timer.start();
    /*This timer variable is used to create thread and with that thread we have started our second activity*/
	}
  @Override
	protected void onPause()
	{
		super.onPause();
		// Finishing on pause drops the splash from the back stack once the next screen covers it.
		this.finish();
	}	
}
