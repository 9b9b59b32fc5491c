package briteto.free.advokit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

/**
 * The confirmation shared by the delete dialogs: OK deletes the record named by the "id"
 * argument and then closes the editor behind it; Cancel only closes the dialog.
 */
public abstract class ConfirmDeleteDialog extends DialogFragment {

	static <T extends ConfirmDeleteDialog> T withId(T frag, String id) {
		Bundle args = new Bundle();
		args.putString("id", id);
		frag.setArguments(args);
		return frag;
	}

	/** The question the dialog asks. */
	abstract String question();

	/** Removes the record from the database. */
	abstract void delete(DatabaseUtil db, String id);

	/** Runs after the delete; the editor behind the dialog closes. */
	void afterDelete() {
		getActivity().finish();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setIcon(R.drawable.ic_action_about);
		builder.setTitle("Attention");
		builder.setMessage(question());
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				delete(new DatabaseUtil(getActivity()), getArguments().getString("id"));
				Toast.makeText(getActivity(), "Deleted.", Toast.LENGTH_SHORT).show();
				afterDelete();
			}
		});
		builder.setNegativeButton("Cancel", null);
		return builder.create();
	}
}
