package briteto.free.advokit;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * Sets the PIN: LockGridFragment takes the digits, the PIN is stored with PINSTATE 1 in the prefs
 * file that Splash and LoginActivity read, and HintFragment then asks for the hint.
 */
public class ApplicationLock extends Activity implements LockGridFragment.onGridSelectedListner {
	public static final String PREFS_NAME = "MyPrefsFile";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_pin_layout);

		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction()
					.add(R.id.fragment_container, new LockGridFragment()).commit();
		}
	}

	@Override
	public void onItemSelected(String password) {
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("PIN", password);
		editor.putInt("PINSTATE", 1);
		editor.commit();

		getFragmentManager().beginTransaction()
				.add(R.id.fragment_container, new HintFragment()).commit();
	}
}
