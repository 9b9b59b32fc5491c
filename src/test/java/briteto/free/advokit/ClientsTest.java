/*
 * Drives the client screens through Robolectric and then reads the database back to check what was
 * stored. The screens covered are the list, the editor in its create, view and edit modes, the
 * picture chooser and the multi-select picker. Rows are made either through the screens via
 * newClient or directly with DatabaseUtil inserts. Ids follow insertion order, so the first client
 * is read back as "1". Each test expects an empty database when it starts.
 */
package briteto.free.advokit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.android.internal.view.menu.ContextMenuBuilder;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClientsTest {

    /**
     * Opens the create screen from the list's add menu, fills name, surname and mobile plus a
     * fixed city of Pune, then saves. The editor is returned so callers can check its title and
     * that saving finished it. The list itself is not refreshed here, so callers resume it before
     * reading rows.
     */
    private static Activity_Clients_Management newClient(Activity_Clients_Home list, String first, String last, String mobile) {
        App.menu(list, R.id.addNew);
        Activity_Clients_Management editor = App.next(list);
        App.type(editor, R.id.edtClientName, first);
        App.type(editor, R.id.edtLastName, last);
        App.type(editor, R.id.edtMobileNumber, mobile);
        App.type(editor, R.id.edtlocation, "Pune");
        App.menu(editor, R.id.action_save);
        return editor;
    }

    /**
     * Inflates a fresh row view for a zero-based position by passing a null convertView, then
     * reads the text of one of its TextViews; for example position 0 with strclientName gives the
     * first saved client's full name.
     */
    private static String row(ListView list, int position, int viewId) {
        View view = list.getAdapter().getView(position, null, list);
        return ((TextView) view.findViewById(viewId)).getText().toString();
    }

    @Test
    public void newClientsAreSavedWithTheAvatarAndListed() {
        Activity_Clients_Home list = App.start(new Intent("briteto.free.advokit.ClientsHome"));
        Activity_Clients_Management editor = newClient(list, "Ann", "Lee", "555");
        // The editor opened from the add menu is titled for creation, and a successful save
        // finishes it.
        assertEquals("Create New Client", editor.getActionBar().getTitle());
        assertTrue(editor.isFinishing());
        newClient(list, "Bo", "Ng", "777");
        // The list is resumed after both editors closed so it reflects the two saved rows, which
        // come back in insertion order: Ann Lee first, Bo Ng second.
        App.resume(list);

        ListView rows = list.getListView();
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("Ann Lee", row(rows, 0, R.id.strclientName));
        assertEquals("777", row(rows, 1, R.id.strclientMobile));
        // The first client gets id 1. Its city comes from newClient, and with no picture taken its
        // Image column still points to a non-empty file written on save.
        Cursor client = App.db().qryClientDetails("1");
        assertEquals("Pune", client.getString(client.getColumnIndex("City")));
        assertTrue(new File(client.getString(client.getColumnIndex("Image"))).length() > 0);

        // The settings and about menu items each start their own activity.
        App.menu(list, R.id.action_settings);
        assertTrue(App.next(list) instanceof SettingsActivity);
        App.menu(list, R.id.action_about);
        assertTrue(App.next(list) instanceof AboutActivity);
    }

    @Test
    public void nameAndMobileAreRequired() {
        // setActionMode 3 opens the editor directly for a new client, without going through the
        // list.
        Activity_Clients_Management editor = App.start(new Intent("briteto.free.advokit.AddClient").putExtra("setActionMode", 3));
        App.type(editor, R.id.edtLastName, "Lee");
        App.menu(editor, R.id.action_save);
        // With only a surname, saving flags both required fields at once, keeps the screen open
        // and writes no row.
        assertEquals("Client name is required!", App.error(editor, R.id.edtClientName).toString());
        assertEquals("Mobile is required!", App.error(editor, R.id.edtMobileNumber).toString());
        assertFalse(editor.isFinishing());
        assertEquals(0, App.db().getClients().getCount());

        // Filling the name alone is not enough: the mobile error stays and still no row is saved.
        App.type(editor, R.id.edtClientName, "Ann");
        App.menu(editor, R.id.action_save);
        assertEquals("Mobile is required!", App.error(editor, R.id.edtMobileNumber).toString());
        assertEquals(0, App.db().getClients().getCount());
    }

    @Test
    public void aClientOpensReadOnlyAndIsEditedInPlace() {
        // Seeds one client directly; the email, city and mailing address given here are read back
        // in the view and after the edit.
        App.db().insertClient("Ann", "Lee", "555", "020", "ann@x.in", "Pune", "Main St", "R.drawable.ic_avatar.png");
        Activity_Clients_Home list = App.start(new Intent("briteto.free.advokit.ClientsHome"));
        // Tapping the first row opens the editor in view mode for that client.
        App.tapRow(list.getListView(), 0);
        Activity_Clients_Management editor = App.next(list);

        assertEquals("View Client", editor.getActionBar().getTitle());
        assertEquals("ann@x.in", App.text(editor, R.id.edtEmail));
        assertEquals("Main St", App.text(editor, R.id.edtMailingDetails));
        // View mode makes the fields unfocusable, and the menu offers update and delete while
        // hiding save.
        assertFalse(editor.findViewById(R.id.edtClientName).isFocusable());
        Menu menu = shadowOf(editor).getOptionsMenu();
        assertTrue(menu.findItem(R.id.UpdateCase).isVisible());
        assertTrue(menu.findItem(R.id.DeleteCase).isVisible());
        assertFalse(menu.findItem(R.id.action_save).isVisible());

        // Update switches the same screen into edit mode, retitling it and making the fields
        // focusable again.
        App.menu(editor, R.id.UpdateCase);
        assertEquals("Edit Client Info", editor.getActionBar().getTitle());
        assertTrue(editor.findViewById(R.id.edtClientName).isFocusable());
        App.type(editor, R.id.edtMobileNumber, "999");
        App.menu(editor, R.id.action_save);
        assertTrue(editor.isFinishing());
        // Saving in edit mode rewrites row 1 in place: the new mobile is stored and untouched
        // fields, such as city, keep their values.
        Cursor client = App.db().qryClientDetails("1");
        assertEquals("999", client.getString(client.getColumnIndex("PhoneCell")));
        assertEquals("Pune", client.getString(client.getColumnIndex("City")));
    }

    @Test
    public void deletingAClientTakesItsCasesTasksAndHearings() {
        DatabaseUtil db = App.db();
        // Two clients each get one case; client 1's case Lee v Roy also gets a hearing, tied to it
        // by name, while client 2's case must survive.
        db.insertClient("Ann", "Lee", "555", "", "", "", "", "");
        db.insertClient("Bo", "Ng", "777", "", "", "", "", "");
        db.insertCaseType("Civil");
        db.insertCourt("High Court");
        db.insertCase("Lee v Roy", "1", "High Court", "C-1", "Civil", "", "Open", "", "2026-01-05", "", "");
        db.insertCase("Ng v Roy", "2", "High Court", "C-2", "Civil", "", "Open", "", "2026-01-05", "", "");
        db.insertTask("File", "2026-02-01", "10:00", 2, "Open", "");
        db.insertHearing("Lee v Roy", "2026-03-01", "10:00", "Admission", "High Court", "", "");

        // Deleting goes through the editor opened in mode 1 for client 1. Afterwards only Bo Ng
        // and that client's case remain, and the task and hearing are gone too.
        App.delete(new Intent("briteto.free.advokit.AddClient")
                .putExtra("setActionMode", 1).putExtra("clientID", "1"));
        assertEquals(1, App.db().getClients().getCount());
        assertEquals(1, App.db().getCasesCount().getCount());
        assertEquals(0, App.db().getTasks(4).getCount());
        assertEquals(0, App.db().getHearings(3).getCount());
    }

    @Test
    public void aPictureFromTheCameraOrTheGalleryIsShownAndSaved() {
        Activity_Clients_Management editor = App.start(new Intent("briteto.free.advokit.AddClient").putExtra("setActionMode", 3));
        View picture = editor.findViewById(R.id.clientImage);
        // The context menu is built by hand and filled by the editor's own onCreateContextMenu, so
        // its items can be selected directly: item 0 starts the camera and item 1 the gallery.
        picture.performClick();
        ContextMenuBuilder choices = new ContextMenuBuilder(editor);
        editor.onCreateContextMenu(choices, picture, null);
        assertEquals("From Gallery", choices.getItem(1).getTitle());

        editor.onContextItemSelected(choices.getItem(1));
        // Each choice starts an activity for a result; reading it here also consumes it, so the
        // next read sees the following start.
        Intent gallery = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        editor.onContextItemSelected(choices.getItem(0));
        Intent camera = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        // The camera's photo is the picture; a pick that brings back no bitmap keeps it.
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // Once the camera result arrives, nothing else is started.
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
        shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra("crop", "true"));
        assertSame(photo, ((BitmapDrawable) ((ImageView) picture).getDrawable()).getBitmap());

        App.type(editor, R.id.edtClientName, "Ann");
        App.type(editor, R.id.edtMobileNumber, "555");
        App.menu(editor, R.id.action_save);
        Cursor client = App.db().qryClientDetails("1");
        // The image file name is built from the mobile number: with mobile 555 the stored path
        // ends in ADV555.JPEG.
        assertTrue(client.getString(client.getColumnIndex("Image")).endsWith("ADV555.JPEG"));
    }

    @Test
    public void clientSelectionReturnsThePickedIdsAndNames() {
        // Ids 1 and 2 follow insertion order and are what the picker returns.
        App.db().insertClient("Ann", "Lee", "555", "", "", "", "", "");
        App.db().insertClient("Bo", "Ng", "777", "", "", "", "", "");
        ClientSelection picker = App.start(new Intent("briteto.free.advokit.ClientSelection"));
        assertEquals(2, picker.getListView().getCount());
        picker.getListView().setItemChecked(0, true);
        picker.getListView().setItemChecked(1, true);
        App.menu(picker, R.id.action_done);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Both extras are list-style strings in row order, holding ids and full names, e.g. [1, 2]
        // for the two checked rows.
        assertEquals("[1, 2]", shadowOf(picker).getResultIntent().getStringExtra("strARR"));
        assertEquals("[Ann Lee, Bo Ng]", shadowOf(picker).getResultIntent().getStringExtra("strARRName"));

        ClientSelection cancelled = App.start(new Intent("briteto.free.advokit.ClientSelection"));
        cancelled.getListView().setItemChecked(0, true);
        // Cancelling after a check still returns an intent, but with RESULT_CANCELED and no ids.
        App.menu(cancelled, R.id.action_cancel);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        assertNull(shadowOf(cancelled).getResultIntent().getStringExtra("strARR"));
    }
}
