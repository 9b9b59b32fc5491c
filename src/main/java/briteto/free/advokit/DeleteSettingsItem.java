package briteto.free.advokit;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Asks before deleting a case type (requestCode "1"), stage type ("2") or court ("3") by name.
 * As InputDialog does, it hands its dismissal to a host that listens, so the list reloads.
 */
public class DeleteSettingsItem extends ConfirmDeleteDialog {

	static DeleteSettingsItem newInstance(String item, String requestCode) {
		DeleteSettingsItem frag = withId(new DeleteSettingsItem(), item);
		frag.getArguments().putString("requestCode", requestCode);
		return frag;
	}

	@Override
	String question() {
		return "Delete \"" + getArguments().getString("id") + "\"?";
	}

	@Override
	void delete(DatabaseUtil db, String id) {
		db.deleteSettingsItem(id, getArguments().getString("requestCode"));
	}

	/** The list stays open. */
	@Override
	void afterDelete() {
	}

	@Override
	public void onDismiss(final DialogInterface dialog) {
		super.onDismiss(dialog);
		final Activity activity = getActivity();
		if (activity instanceof DialogInterface.OnDismissListener) {
			((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
		}
	}
}
