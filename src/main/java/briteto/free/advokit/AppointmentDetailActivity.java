/*
 * Shows the appointment detail layout and loads no data into it.
 */
package briteto.free.advokit;

import android.app.Activity;
import android.os.Bundle;

public class AppointmentDetailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appointment_detail);
	}
}
