package briteto.free.advokit;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Time picker that opens on the current time and hands the pick to its host activity, which must
 * implement TimeCom and format the time itself.
 */
public class TimePickers extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

	interface TimeCom {
		public void TimePicked(int hourofDay, int minute);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Calendar c = Calendar.getInstance();
		return new TimePickerDialog(getActivity(), this, c.get(Calendar.HOUR_OF_DAY),
				c.get(Calendar.MINUTE), DateFormat.is24HourFormat(getActivity()));
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		((TimeCom) getActivity()).TimePicked(hourOfDay, minute);
	}
}
