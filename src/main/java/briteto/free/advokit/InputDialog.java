/*
 * Dialog that adds a new case type, stage or court, picked by the request code 1, 2 or 3 passed to
 * newInstance. The code sets the title and picks which DatabaseUtil insert the Save button calls.
 * The insert's returned string is shown as a toast and the dialog is dismissed. On any dismissal,
 * the event is passed on to the host activity if it listens for dismissals.
 */
package briteto.free.advokit;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

public class InputDialog extends DialogFragment {

	private ImageButton saveButton;
	private ImageButton cancelButton;
	private TextView DialogTitle;
	private EditText returnText;
	private int mRequestCode;
	
	
	/**
	 * Puts the values into the arguments bundle, which onCreateDialog reads back, also after the
	 * dialog is re-created.
	 */
	static InputDialog newInstance(String actName,int requestCode) {
	    InputDialog frag = new InputDialog();
	    Bundle args = new Bundle();
	    args.putString("actName", actName);
	    args.putInt("requestCode", requestCode);
	    frag.setArguments(args);
		return frag;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		 // Read before the listeners are set up, because the Save listener and the title switch
		 // both test it.
		 mRequestCode = getArguments().getInt("requestCode");
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		
		// A null parent is passed because the AlertDialog provides the container for this view.
		View view = getActivity().getLayoutInflater().inflate(R.layout.input_dialog_layout, null);
		builder.setView(view);

		saveButton = (ImageButton) view.findViewById(R.id.saveDialogButton);
		cancelButton = (ImageButton) view.findViewById(R.id.cancelDialogButton);
		DialogTitle = (TextView) view.findViewById(R.id.dialogTitle);
		returnText = (EditText) view.findViewById(R.id.returnValue);
		
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				
			}
		});
		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				DatabaseUtil db = new DatabaseUtil(getActivity());
				
				// For any code other than 1, 2 or 3, Save does nothing and the dialog stays open.
				if (mRequestCode == 1) {
					String returnVal = db.insertCaseType(returnText.getText().toString());
					Toast.makeText(getActivity(), returnVal, Toast.LENGTH_LONG).show();
					dismiss();
					
				} else if (mRequestCode == 2) {
					String returnVal = db.insertStage(returnText.getText().toString());
					Toast.makeText(getActivity(), returnVal, Toast.LENGTH_LONG).show();
					dismiss();
					
				} else if (mRequestCode == 3) {
					String returnVal = db.insertCourt(returnText.getText().toString());
					Toast.makeText(getActivity(), returnVal, Toast.LENGTH_LONG).show();
					dismiss();
					
				}
			}
		});
		

		// For a code outside 1 to 3, the title keeps the layout's own text.
		switch (mRequestCode) {

		case 1:
			DialogTitle.setText("Add New Case Type");
			break;
		case 2:
			DialogTitle.setText("Add New Stage");
			break;
		case 3:
			DialogTitle.setText("Add New Court");
			break;
		}

		Dialog dialog = builder.create();
		return dialog;
	}

	@Override
	public void onDismiss(final DialogInterface dialog) {
	    super.onDismiss(dialog);
	    final Activity activity = getActivity();
	    // Lets the host activity react to every dismissal, whether it comes from Save, Cancel or
	    // the back key.
	    if (activity instanceof DialogInterface.OnDismissListener) {
	        ((DialogInterface.OnDismissListener)activity).onDismiss(dialog);
	    }
	}

}
