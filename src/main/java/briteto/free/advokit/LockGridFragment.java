/*
 * Numeric keypad fragment. Digit buttons append to a PIN text view and CLR empties it. The
 * backSpace button, relabelled Done, hands the entered text to the host activity and removes the
 * fragment. onAttach requires the host to implement onGridSelectedListner, and onActivityCreated
 * finds the buttons through the activity's view tree and wires them to this fragment's onClick.
 */
package briteto.free.advokit;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class LockGridFragment extends Fragment implements  View.OnClickListener{
	
	/**
	 * Set in onAttach; it receives the entered PIN when Done is pressed.
	 */
	onGridSelectedListner mCallback;
	private Button b0;
	private Button b1;
	private Button b2;
	private Button b3;
	private Button b4;
	private Button b5;
	private Button b6;
	private Button b7;
	private Button b8;
	private Button b9;
	private Button clr;
	private Button backspace;
	private TextView pin_entry;
	
	/**
	 * Callback the host activity implements to receive the entered text.
	 */
	interface onGridSelectedListner {
		public void onItemSelected(String password);
	}
	
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The cast fails at attach time, so a host without the interface is reported at once
			// and not on the first Done press.
			mCallback = (onGridSelectedListner) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ "must implement OnGridSelectedListner");
		}
		
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Lookups go through getActivity(), which searches the whole activity view tree, so each
		// of these ids must be unique within the activity.
		b1 = (Button)getActivity().findViewById(R.id.one);
		b2 = (Button)getActivity().findViewById(R.id.two);
		b3 = (Button)getActivity().findViewById(R.id.three);
		b4 = (Button)getActivity().findViewById(R.id.four);
		b5 = (Button)getActivity().findViewById(R.id.five);
		b6 = (Button)getActivity().findViewById(R.id.six);
		b7 = (Button)getActivity().findViewById(R.id.seven);
		b8 = (Button)getActivity().findViewById(R.id.eight);
		b9 = (Button)getActivity().findViewById(R.id.nine);
		b0 = (Button)getActivity().findViewById(R.id.zero);
		clr = (Button)getActivity().findViewById(R.id.CLR);
		backspace = (Button)getActivity().findViewById(R.id.backSpace);
		pin_entry= (TextView)getActivity().findViewById(R.id.pinNumber);
		
		b1.setOnClickListener(this);
		b2.setOnClickListener(this);
		b3.setOnClickListener(this);
		b4.setOnClickListener(this);
		b5.setOnClickListener(this);
		b6.setOnClickListener(this);
		b7.setOnClickListener(this);
		b8.setOnClickListener(this);
		b9.setOnClickListener(this);
		b0.setOnClickListener(this);
		clr.setOnClickListener(this);
		backspace.setOnClickListener(this);
		
		
		
		// The backspace key is repurposed as Done, so there is no key that removes a single digit.
		backspace.setText("Done");
		
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.one:
			// The current text plus the digit becomes the new text; with "12" shown, pressing 1
			// gives "121".
			pin_entry.setText(pin_entry.getText() + "1");
			break;
		case R.id.two:
			pin_entry.setText(pin_entry.getText() + "2");
			break;
		case R.id.three:
			pin_entry.setText(pin_entry.getText() + "3");
			break;
		case R.id.four:
			pin_entry.setText(pin_entry.getText() + "4");
			break;
		case R.id.five:
			pin_entry.setText(pin_entry.getText() + "5");
			break;
		case R.id.six:
			pin_entry.setText(pin_entry.getText() + "6");
			break;
		case R.id.seven:
			pin_entry.setText(pin_entry.getText() + "7");
			break;
		case R.id.eight:
			pin_entry.setText(pin_entry.getText() + "8");
			break;
		case R.id.nine:
			pin_entry.setText(pin_entry.getText() + "9");
			break;
		case R.id.CLR:
			pin_entry.setText("");
			// Also clears any error shown on the entry, so a fresh attempt starts without the old
			// message.
			pin_entry.setError(null);
			break;
		case R.id.zero:
			pin_entry.setText(pin_entry.getText() + "0");
			break;
		case R.id.backSpace:
			
			// Passes the whole text, empty included, then removes this fragment through the
			// activity's fragment manager, so the fragment must have been added there.
			mCallback.onItemSelected(pin_entry.getText().toString());
			getActivity().getFragmentManager().beginTransaction().remove(this).commit();
			
			break;
		}
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 View rootView = inflater.inflate(R.layout.lock_screen, container, false);
		
		 return rootView;
		
	}

	
	
}
