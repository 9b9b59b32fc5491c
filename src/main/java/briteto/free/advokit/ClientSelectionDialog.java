/*
 * Builds an alert dialog titled "Choose Attendees" from the clientselect layout. Its Attendeelist
 * shows each client's FirstName from getClients as a multi-choice row. The clientselectListner
 * interface declares an updateResult callback that takes names and IDs as strings.
 */
package briteto.free.advokit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

public class ClientSelectionDialog extends DialogFragment {
	public SimpleCursorAdapter newCursorAdapter;

	public interface clientselectListner {
		void updateResult(String strNames, String strIDs);
	}

	/**
	 * num is not stored; each call returns a new dialog with no arguments.
	 */
	static ClientSelectionDialog newInstance(String num) {
		ClientSelectionDialog f = new ClientSelectionDialog();
		return f;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View view;

		// Inflate and set the layout for the dialog
		// Pass null as the parent view because its going in the dialog layout
		view = inflater.inflate(R.layout.clientselect, null);
		builder.setView(view);
		builder.setTitle("Choose Attendees");

		// Get the required listview
		DatabaseUtil db = new DatabaseUtil(getActivity());
		db.getReadableDatabase();

		// The cursor goes to the adapter, which reads rows from it as the list draws.
		Cursor mCursor = db.getClients();

		final ListView listview = (ListView) view.findViewById(
				R.id.Attendeelist);
		final Button button = (Button) view.findViewById(R.id.testbutton);

		getResources().getStringArray(R.array.spnCaseStatusArray);

		// Only FirstName is bound, to the text1 view of the platform multiple-choice row.
		String[] fromColumns = { "FirstName", };

		int[] toViews = { android.R.id.text1 };

		SimpleCursorAdapter newCursorAdapter = new SimpleCursorAdapter(
				getActivity(),
				android.R.layout.simple_list_item_multiple_choice, mCursor,
				fromColumns, toViews);

		// Multiple-choice mode lets several attendees be checked at once.
		listview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

		listview.setAdapter(newCursorAdapter);

		Dialog dialog = builder.create();
		return dialog;
	}
}
