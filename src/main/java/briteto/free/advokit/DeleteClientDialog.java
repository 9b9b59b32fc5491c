/*
 * Completes ConfirmDeleteDialog: newInstance stores the client id, OK hands it to
 * DatabaseUtil.deleteClient, then the editor finishes.
 */
package briteto.free.advokit;

/**
 * Asks before deleting a client.
 */
public class DeleteClientDialog extends ConfirmDeleteDialog {

	static DeleteClientDialog newInstance(String id) {
		return withId(new DeleteClientDialog(), id);
	}

	@Override
	String question() {
		return "Delete this client with all its cases, tasks and hearings?";
	}

	@Override
	void delete(DatabaseUtil db, String id) {
		db.deleteClient(id);
	}
}
