package briteto.free.advokit;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment
                            implements DatePickerDialog.OnDateSetListener 
{ 
	public EditText activity_edittext;

    //Defining EditText in Constructor
	@SuppressLint("ValidFragment")
	public DatePickerFragment(EditText edit_text)
    {
        activity_edittext = edit_text;
        // Keeps the field's id, so that a copy that Android re-creates finds the field again
        Bundle args = new Bundle();
        args.putInt("editTextId", edit_text.getId());
        setArguments(args);
    }

    // Android re-creates a shown dialog, after a rotation say, through this constructor
	public DatePickerFragment()
    {
    }
	
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) 
    {
        if (activity_edittext == null)
            activity_edittext = (EditText) getActivity().findViewById(getArguments().getInt("editTextId"));
        // Use today as the default values for the picker
        final Calendar c = Calendar.getInstance();
        return new DatePickerDialog(getActivity(), this, c.get(Calendar.YEAR),
                c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }
    
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) 
    {
        // Write the chosen date as yyyy-MM-dd into the EditText; the picker's month counts from 0
        activity_edittext.setText(year + "-" + (monthOfYear < 9 ? "0" : "") + (monthOfYear + 1)
                + "-" + (dayOfMonth < 10 ? "0" : "") + dayOfMonth);
    }
}
