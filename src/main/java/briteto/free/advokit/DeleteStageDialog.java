/*
 * Completes ConfirmDeleteDialog: newInstance stores the stage id, OK hands it to
 * DatabaseUtil.deleteStage, then the editor finishes.
 */
package briteto.free.advokit;

/**
 * Asks before deleting a hearing stage.
 */
public class DeleteStageDialog extends ConfirmDeleteDialog {

	static DeleteStageDialog newInstance(String id) {
		return withId(new DeleteStageDialog(), id);
	}

	@Override
	String question() {
		return "Delete this hearing stage?";
	}

	@Override
	void delete(DatabaseUtil db, String id) {
		db.deleteStage(id);
	}
}
