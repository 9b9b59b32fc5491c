/*
 * Dialog that reuses input_dialog_layout to take a hint text and save it under HINT in the same
 * preferences file that HintFragment uses. Unlike HintFragment, it checks no minimum length, so
 * even empty text is saved.
 */
package briteto.free.advokit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

public class NewPinDialog extends DialogFragment{
	
	private ImageButton saveButton;
	private ImageButton cancelButton;
	private TextView DialogTitle;
	private EditText returnText;
	public static final String PREFS_NAME = "MyPrefsFile";
	

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		
		// A null parent is passed because the AlertDialog provides the container for the inflated
		// view.
		View view = getActivity().getLayoutInflater().inflate(R.layout.input_dialog_layout, null);
		builder.setView(view);

		saveButton = (ImageButton) view.findViewById(R.id.saveDialogButton);
		cancelButton = (ImageButton) view.findViewById(R.id.cancelDialogButton);
		DialogTitle = (TextView) view.findViewById(R.id.dialogTitle);
		returnText = (EditText) view.findViewById(R.id.returnValue);
		
		// This fixed title replaces the layout's own title text.
		DialogTitle.setText("Enter your Hint");
		
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				
			}
		});
		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// MyPrefsFile in private mode is the same file LoginActivity reads the PIN from.
				SharedPreferences settings = getActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			    SharedPreferences.Editor editor = settings.edit();
			    editor.putString("HINT", returnText.getText().toString());
			    // commit writes synchronously, so the hint is stored before the toast and dismiss.
			    editor.commit();
			    Toast.makeText(getActivity(), "Your new PIN is set and application is locked", Toast.LENGTH_LONG).show();
				dismiss();
			}
		});
		

		
		Dialog dialog = builder.create();
		return dialog;
	}
}
