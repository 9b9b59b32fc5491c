/*
 * Robolectric tests of the task screens that seed the database through DatabaseUtil and read it
 * back with qryTaskDetails for task "1". One test checks how the tabbed pager splits tasks by due
 * date and which tick each row shows. Another takes a task through create, edit and delete. The
 * last checks required-field errors. The tests assume the first task saved gets id "1".
 */
package briteto.free.advokit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {

    /**
     * Returns null when task "1" has no row, which is how deletion and rejected saves are
     * detected.
     */
    private static String task(String column) {
        Cursor c = App.db().qryTaskDetails("1");
        return c.getCount() == 0 ? null : c.getString(c.getColumnIndex(column));
    }

    /**
     * Returns the resource id that the row's imageList background was created from, so it can be
     * compared with R.drawable constants.
     */
    private static int tick(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return shadowOf(row.findViewById(R.id.imageList).getBackground()).getCreatedFromResId();
    }

    @Test
    public void theTabsListOpenTasksByDueDateWithTheirTicks() {
        DatabaseUtil db = App.db();
        String today = StagesTest.day(Calendar.DATE, 0);
        // The four tasks are due eight days ago, today (open), today (closed), and one month
        // ahead.
        db.insertTask("Late", StagesTest.day(Calendar.DATE, -8), "10:00", 1, "Open", "File it");
        db.insertTask("Due", today, "10:00", 1, "Open", "");
        db.insertTask("Done", today, "10:00", 1, "Closed", "");
        db.insertTask("Later", StagesTest.day(Calendar.MONTH, 1), "10:00", 1, "Open", "");
        Activity_Tasks_Home home = App.start(new Intent("briteto.free.advokit.TasksHome"));
        assertEquals("This Month", home.getActionBar().getTabAt(3).getText());

        ListView late = App.page(home, R.id.taskspager, 0).getListView();
        assertEquals(1, late.getAdapter().getCount());
        View row = late.getAdapter().getView(0, null, late);
        assertEquals("Late", ((TextView) row.findViewById(R.id.txtName)).getText().toString());
        assertEquals("File it", ((TextView) row.findViewById(R.id.strDetails)).getText().toString());
        assertEquals(R.drawable.red_tick_whitebg, tick(late, 0));
        assertEquals(1, App.tab(home, R.id.taskspager, 1));
        assertEquals(R.drawable.green_tick_whitebg, tick(App.page(home, R.id.taskspager, 1).getListView(), 0));
        assertEquals(1, App.tab(home, R.id.taskspager, 2));
        // The "This Month" count may be 1 or 2, since the date eight days back can fall in the
        // previous month.
        int month = App.tab(home, R.id.taskspager, 3);
        assertTrue(month == 1 || month == 2);
        // The last tab lists all four seeded tasks, including the closed one.
        assertEquals(4, App.tab(home, R.id.taskspager, 4));

        // Position 3 is "Later", the latest due date, so this tab lists tasks in due-date order.
        App.page(home, R.id.taskspager, 4).onListItemClick(App.page(home, R.id.taskspager, 4).getListView(), null, 3, 0);
        Activity_Tasks_Management view = App.next(home);
        assertEquals("Later", App.text(view, R.id.edtTaskName));
    }

    @Test
    public void aTaskTaggedToACaseIsCreatedEditedAndDeleted() {
        // Position 1 in the pickClients dialog tags the seeded case, stored as id "2" and shown as
        // "Lee v Roy".
        StagesTest.seedCase();
        Activity_Tasks_Home home = App.start(new Intent("briteto.free.advokit.TasksHome"));
        App.menu(home, R.id.addNew);
        Activity_Tasks_Management editor = App.next(home);
        assertEquals("Create New Task", editor.getActionBar().getTitle());
        // A new task starts with today's date and a whole-hour time.
        assertEquals(StagesTest.day(Calendar.DATE, 0), App.text(editor, R.id.txtDueDate));
        assertTrue(App.text(editor, R.id.txtDueTime).matches("\\d\\d:00"));
        App.type(editor, R.id.edtTaskName, "Draft reply");
        App.click(editor, R.id.lytTagCases);
        App.pick(editor, "pickClients", 1);
        App.click(editor, R.id.lytDueDatePicker);
        // These pickers come back zero-padded in storage as "2027-05-06" and "14:05".
        App.pickDate(editor, 2027, 5, 6);
        App.click(editor, R.id.lytDueTimePicker);
        App.pickTime(editor, 14, 5);
        App.menu(editor, R.id.action_save);
        assertTrue(editor.isFinishing());
        assertEquals("2", task("idCases"));
        assertEquals("2027-05-06", task("TaskDue"));
        assertEquals("14:05", task("TaskTime"));
        assertEquals("Open", task("Status"));

        Activity_Tasks_Management view = App.start(new Intent("briteto.free.advokit.TaskDetail").putExtra("idNumber", "1"));
        assertEquals("Lee v Roy", App.text(view, R.id.txtTagCases));
        // After UpdateCase, a tap on the status layout and a save turn Open into Closed, and the
        // case tag stays "2".
        App.menu(view, R.id.UpdateCase);
        App.click(view, R.id.lytTaskStatus);
        App.menu(view, R.id.action_save);
        assertEquals("Closed", task("Status"));
        assertEquals("2", task("idCases"));

        App.delete(new Intent("briteto.free.advokit.TaskDetail").putExtra("idNumber", "1"));
        assertEquals(null, task("TaskName"));
    }

    @Test
    public void nameAndCaseAreRequired() {
        // Saving with setActionMode 3 and empty fields must set both required errors, leave the
        // due date without an error, keep the activity open, and write no row.
        Activity_Tasks_Management editor = App.start(new Intent("briteto.free.advokit.TaskDetail").putExtra("setActionMode", 3));
        App.menu(editor, R.id.action_save);
        assertEquals("Task name is required!", App.error(editor, R.id.edtTaskName).toString());
        assertEquals("Case is required!", App.error(editor, R.id.txtTagCases).toString());
        assertEquals(null, App.error(editor, R.id.txtDueDate));
        assertFalse(editor.isFinishing());
        assertEquals(null, task("TaskName"));
    }
}
