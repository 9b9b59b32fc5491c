/*
 * Robolectric tests that drive the case screens, and the settings lists they draw on, through App.
 * They cover adding and removing case types, the checks that block a new case, a create, view and
 * edit pass through the picker dialogs, the required-field errors, the three tabs, and a delete
 * that takes linked tasks and hearings. seed() supplies the clients, types and court that most
 * tests need.
 */
package briteto.free.advokit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CasesTest {

    /**
     * Clients Ann Lee and Bo Ng get ids 1 and 2 in that order, which the later id asserts depend
     * on; the type order, Civil then Criminal, sets the picker rows.
     */
    private static void seed() {
        DatabaseUtil db = App.db();
        db.insertClient("Ann", "Lee", "555", "", "", "Pune", "", "");
        db.insertClient("Bo", "Ng", "777", "", "", "Mumbai", "", "");
        db.insertCaseType("Civil");
        db.insertCaseType("Criminal");
        db.insertCourt("High Court");
    }

    private static String caseColumn(String id, String column) {
        Cursor c = App.db().qryCaseDetails(id);
        return c.getString(c.getColumnIndex(column));
    }

    @Test
    public void settingsListsAddAndRemoveTheirEntries() {
        SettingsActivity settings = App.start(new Intent("briteto.free.advokit.Settings"));
        // The import and export rows stay hidden on the settings screen.
        assertEquals(View.GONE, settings.findViewById(R.id.ImportDB).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.ExportDB).getVisibility());
        App.click(settings, R.id.addStage);
        Settings_Manager stages = App.next(settings);
        // The stage list holds 16 entries even though this test seeds none.
        assertEquals(16, stages.getListView().getAdapter().getCount());
        App.click(settings, R.id.addCourt);
        // The court row asks for the settings list with requestCode 3, the same court code that
        // DeleteSettingsItem takes.
        assertEquals(3, App.started(settings).getIntExtra("requestCode", 0));

        App.click(settings, R.id.addNewCaseType);
        Settings_Manager types = App.next(settings);
        assertEquals("Case Types", types.getActionBar().getTitle());
        // The add item shows an input dialog under the tag dialog; its save button stores the
        // typed name, and the list grows to one row.
        App.menu(types, R.id.addNew);
        Dialog input = App.dialog(types, "dialog").getDialog();
        assertEquals("Add New Case Type", ((TextView) input.findViewById(R.id.dialogTitle)).getText().toString());
        ((TextView) input.findViewById(R.id.returnValue)).setText("Civil");
        input.findViewById(R.id.saveDialogButton).performClick();
        App.idle();
        assertEquals(1, types.getListView().getAdapter().getCount());

        // Tapping a row asks for confirmation; OK removes the type but keeps the list open, and
        // the list reloads through the dismissal that the dialog hands to the activity.
        App.tapRow(types.getListView(), 0);
        App.confirm(types);
        assertFalse(types.isFinishing());
        assertEquals(0, types.getListView().getAdapter().getCount());
        assertEquals(0, App.db().getCaseTypes().getCount());
    }

    @Test
    public void aNewCaseNeedsAClientAndACaseType() {
        Activity_Cases_Home home = App.start(new Intent("briteto.free.advokit.CasesHome"));
        // The add item checks clients first and then case types, with one alert for each missing
        // lookup, before it opens the editor.
        App.menu(home, R.id.addNew);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("no clients"));
        App.db().insertClient("Ann", "Lee", "555", "", "", "", "", "");
        App.menu(home, R.id.addNew);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("no case types"));
        App.db().insertCaseType("Civil");
        App.menu(home, R.id.addNew);
        Activity_Cases_Management editor = App.next(home);
        assertEquals("Create New Case", editor.getActionBar().getTitle());
    }

    @Test
    public void aCaseIsCreatedThroughItsPickersAndKeepsSectionsAndActsApart() {
        seed();
        Activity_Cases_Management editor = App.start(new Intent("briteto.free.advokit.CaseManagement").putExtra("setActionMode", 3));
        App.click(editor, R.id.rlytClient);
        // Row 1 of the client picker is Bo Ng, stored under id 2, as the idClient assert below
        // shows.
        App.pick(editor, "dialog", 1);
        assertEquals("Bo Ng", App.text(editor, R.id.edtClientName));
        App.click(editor, R.id.lytCourt);
        App.pick(editor, "dialog", 0);
        App.click(editor, R.id.lytCaseType);
        // Row 1 of the type picker is Criminal, as the view-mode assert shows.
        App.pick(editor, "dialog", 1);
        App.click(editor, R.id.lytFilingDatePicker);
        App.pickDate(editor, 2026, 1, 5);
        // One tap on the status row is enough for the case to be saved as Closed.
        App.click(editor, R.id.lytCaseStatus);
        App.type(editor, R.id.edtCaseTitle, "Ng v Roy");
        App.type(editor, R.id.edtCaseNumber, "C-7");
        App.type(editor, R.id.edtUnderSections, "S1");
        App.type(editor, R.id.edtUnderActs, "A1");
        App.menu(editor, R.id.action_save);
        assertTrue(editor.isFinishing());

        assertEquals("2026-01-05", caseColumn("2", "FilingDate"));
        assertEquals("Closed", caseColumn("2", "CaseStatus"));
        assertEquals("2", caseColumn("2", "idClient"));
        assertEquals("S1", caseColumn("2", "CaseUnderSections"));
        assertEquals("A1", caseColumn("2", "CaseUnderActs"));

        // caseID alone opens view mode, where the client field shows only the first name and the
        // title cannot take focus.
        Activity_Cases_Management view = App.start(new Intent("briteto.free.advokit.CaseManagement").putExtra("caseID", "2"));
        assertEquals("View Case", view.getActionBar().getTitle());
        assertEquals("Criminal", App.text(view, R.id.txtCaseType));
        assertEquals("High Court", App.text(view, R.id.txtCourt));
        assertEquals("Bo", App.text(view, R.id.edtClientName));
        assertEquals("S1", App.text(view, R.id.edtUnderSections));
        assertEquals("A1", App.text(view, R.id.edtUnderActs));
        assertFalse(view.findViewById(R.id.edtCaseTitle).isFocusable());

        // Changing the title must leave sections and acts as they were, each in its own column.
        App.menu(view, R.id.UpdateCase);
        App.type(view, R.id.edtCaseTitle, "Ng v State");
        App.menu(view, R.id.action_save);
        assertEquals("Ng v State", caseColumn("2", "CaseName"));
        assertEquals("S1", caseColumn("2", "CaseUnderSections"));
        assertEquals("A1", caseColumn("2", "CaseUnderActs"));
    }

    @Test
    public void titleNumberDateClientAndTypeAreRequired() {
        seed();
        Activity_Cases_Management editor = App.start(new Intent("briteto.free.advokit.CaseManagement").putExtra("setActionMode", 3));
        // Saving with nothing filled in marks all five required fields, keeps the editor open and
        // inserts no case.
        App.menu(editor, R.id.action_save);
        assertEquals("Case name is required!", App.error(editor, R.id.edtCaseTitle).toString());
        assertEquals("Case # is required!", App.error(editor, R.id.edtCaseNumber).toString());
        assertEquals("Filing date is required!", App.error(editor, R.id.txtFilingDate).toString());
        assertEquals("Client is required!", App.error(editor, R.id.edtClientName).toString());
        assertEquals("Case type is required!", App.error(editor, R.id.txtCaseType).toString());
        assertFalse(editor.isFinishing());
        assertEquals(0, App.db().getCasesCount().getCount());
    }

    @Test
    public void theTabsListOpenClosedAndAllCasesAndOpenThem() {
        seed();
        DatabaseUtil db = App.db();
        // One open and one closed case, so the first tab, the Closed tab and the all tab hold 1, 1
        // and 2 rows.
        db.insertCase("Lee v Roy", "1", "High Court", "C-1", "Civil", "", "Open", "", "2026-01-05", "", "");
        db.insertCase("Ng v Roy", "2", "High Court", "C-2", "Civil", "", "Closed", "", "2026-02-07", "", "");
        Activity_Cases_Home home = App.start(new Intent("briteto.free.advokit.CasesHome"));
        assertEquals(3, home.getActionBar().getTabCount());
        assertEquals("Closed", home.getActionBar().getTabAt(1).getText());

        ListView open = App.page(home, R.id.pager, 0).getListView();
        assertEquals(1, open.getAdapter().getCount());
        // Builds the first row directly to check its case number and its next-date field, which
        // shows the date passed to insertCase.
        View row = open.getAdapter().getView(0, null, open);
        assertEquals("C-1", ((TextView) row.findViewById(R.id.caseNumberlList)).getText().toString());
        assertEquals("2026-01-05", ((TextView) row.findViewById(R.id.caseNextDateList)).getText().toString());

        // Selecting a tab moves the pager, and moving the pager selects the matching tab, so the
        // two stay in step both ways.
        assertEquals(2, App.tab(home, R.id.pager, 2));
        assertEquals(2, ((ViewPager) home.findViewById(R.id.pager)).getCurrentItem());
        ((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(1);
        assertEquals(1, home.getActionBar().getSelectedNavigationIndex());
        assertEquals(1, App.page(home, R.id.pager, 1).getListAdapter().getCount());
        // Counts must survive a re-created home.
        home = App.recreate(home);
        assertEquals(2, App.tab(home, R.id.pager, 2));

        // Row 1 of the all tab is the second case, so the editor must open Ng v Roy.
        App.page(home, R.id.pager, 2).onListItemClick(App.page(home, R.id.pager, 2).getListView(), null, 1, 0);
        Activity_Cases_Management view = App.next(home);
        assertEquals("Ng v Roy", App.text(view, R.id.edtCaseTitle));
    }

    @Test
    public void deletingACaseTakesItsTasksAndHearings() {
        seed();
        DatabaseUtil db = App.db();
        db.insertCase("Lee v Roy", "1", "High Court", "C-1", "Civil", "", "Open", "", "2026-01-05", "", "");
        // The task is inserted with 2, the id under which the case is then deleted; the hearing
        // names the case by its title.
        db.insertTask("File", "2026-02-01", "10:00", 2, "Open", "");
        db.insertHearing("Lee v Roy", "2026-03-01", "10:00", "Admission", "High Court", "", "");
        // Deletes through the editor's menu and confirm dialog, after which no case, task or
        // hearing query finds a row.
        App.delete(new Intent("briteto.free.advokit.CaseManagement").putExtra("caseID", "2"));
        assertEquals(0, App.db().getCasesCount().getCount());
        assertEquals(0, App.db().getTasks(4).getCount());
        assertEquals(0, App.db().getHearings(3).getCount());
    }
}
