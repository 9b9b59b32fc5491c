/*
 * Completes ConfirmDeleteDialog: newInstance stores the case id, OK hands it to
 * DatabaseUtil.deleteCase, then the editor finishes.
 */
package briteto.free.advokit;

/**
 * Asks before deleting a case.
 */
public class DeleteCaseDialog extends ConfirmDeleteDialog {

	static DeleteCaseDialog newInstance(String id) {
		return withId(new DeleteCaseDialog(), id);
	}

	@Override
	String question() {
		return "Delete this case with its tasks and hearings?";
	}

	@Override
	void delete(DatabaseUtil db, String id) {
		db.deleteCase(id);
	}
}
