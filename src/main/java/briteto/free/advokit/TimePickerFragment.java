package briteto.free.advokit;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.EditText;
import android.widget.TimePicker;

import java.util.Calendar;

public class TimePickerFragment extends DialogFragment
                            implements TimePickerDialog.OnTimeSetListener 
{ 
	public EditText activity_edittext;

    //Defining EditText in Constructor
	@SuppressLint("ValidFragment")
	public TimePickerFragment(EditText edit_text)
    {
        activity_edittext = edit_text;
        // Keeps the field's id, so that a copy that Android re-creates finds the field again
        Bundle args = new Bundle();
        args.putInt("editTextId", edit_text.getId());
        setArguments(args);
    }

    // Android re-creates a shown dialog, after a rotation say, through this constructor
	public TimePickerFragment()
    {
    }
	
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) 
    {
        if (activity_edittext == null)
            activity_edittext = (EditText) getActivity().findViewById(getArguments().getInt("editTextId"));
        // Use the current time as the default values for the picker
        final Calendar c = Calendar.getInstance();
        // HOUR_OF_DAY gives 0 to 23. The dialog shows 12- or 24-hour form per the device setting.
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
    
        // Create a new instance of TimePickerDialog and return it
        return new TimePickerDialog(getActivity(), this, hour, minute,
                DateFormat.is24HourFormat(getActivity()));  
    }
    
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) 
    {
        // Write the chosen time as HH:MM into the EditText
    	if (hourOfDay<10)
    	{
    		if (minute<10)
    			activity_edittext.setText("0"+hourOfDay+ ":" +"0"+minute);
    		else
    			activity_edittext.setText("0"+hourOfDay+ ":" +minute);
    	}
    	else
    	{
    		if (minute<10)
    			activity_edittext.setText(hourOfDay+ ":"+"0"+minute);
    		else
    			activity_edittext.setText(hourOfDay+ ":"+minute);
    	}
    }
}
