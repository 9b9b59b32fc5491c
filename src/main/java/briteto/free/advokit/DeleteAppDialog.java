/*
 * Completes ConfirmDeleteDialog: OK passes the stored id to DatabaseUtil.deleteApp, then the
 * editor behind the dialog finishes.
 */
package briteto.free.advokit;

/**
 * Asks before deleting an appointment.
 */
public class DeleteAppDialog extends ConfirmDeleteDialog {

	static DeleteAppDialog newInstance(String id) {
		return withId(new DeleteAppDialog(), id);
	}

	@Override
	String question() {
		return "Delete this appointment?";
	}

	@Override
	void delete(DatabaseUtil db, String id) {
		db.deleteApp(id);
	}
}
