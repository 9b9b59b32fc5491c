package briteto.free.advokit;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Date picker that opens on today and hands the pick to its host activity, which must implement
 * DatePickCommunication.
 */
public class DatePickers extends DialogFragment implements DatePickerDialog.OnDateSetListener {

	/**
	 * monthOfYear counts from 1; month and day come zero-padded, so the host can join them into
	 * yyyy-MM-dd.
	 */
	interface DatePickCommunication {
		public void datePicked(int year, String monthOfYear, String Day);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Calendar c = Calendar.getInstance();
		return new DatePickerDialog(getActivity(), this, c.get(Calendar.YEAR),
				c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// DatePicker counts months from zero.
		String month = (monthOfYear < 9 ? "0" : "") + (monthOfYear + 1);
		String day = (dayOfMonth < 10 ? "0" : "") + dayOfMonth;
		((DatePickCommunication) getActivity()).datePicked(year, month, day);
	}
}
