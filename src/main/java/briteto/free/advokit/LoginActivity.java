/*
 * Compares the typed PIN with the PIN stored in the shared preferences file and starts the SPLASH
 * action on a match; otherwise it shows an error on the field.
 */
package briteto.free.advokit;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class LoginActivity extends Activity {
	
	private EditText pintext;
	private Button submit;
	public static final String PREFS_NAME = "MyPrefsFile";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		
		pintext = (EditText)findViewById(R.id.loginPin);
		submit = (Button)findViewById(R.id.pinSubmit);
		
		submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SharedPreferences save = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
				// With no PIN stored, the default is the empty string, which matches an empty
				// entry.
				String pin = save.getString("PIN", "");
				if (pin.equals(pintext.getText().toString())) {
					 Intent startMain = new Intent("briteto.free.advokit.SPLASH");
					 // finish is not called, so this activity stays on the back stack under the
					 // started screen.
					 startActivity(startMain);
				} else {
					pintext.setError("Wrong PIN,Try again!");
				}
			}
		});
		
	}

}
