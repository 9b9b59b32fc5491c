/*
 * Completes ConfirmDeleteDialog: newInstance stores the task id, OK hands it to
 * DatabaseUtil.deleteTask, then the editor finishes.
 */
package briteto.free.advokit;

/**
 * Asks before deleting a task.
 */
public class DeleteTaskDialog extends ConfirmDeleteDialog {

	static DeleteTaskDialog newInstance(String id) {
		return withId(new DeleteTaskDialog(), id);
	}

	@Override
	String question() {
		return "Delete this task?";
	}

	@Override
	void delete(DatabaseUtil db, String id) {
		db.deleteTask(id);
	}
}
