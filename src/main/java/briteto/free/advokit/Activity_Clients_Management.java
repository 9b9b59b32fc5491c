/*
 * Shows one client's details read-only, lets the user switch to editing or start from a blank
 * form, and saves the result through DatabaseUtil. The integer setActionMode drives the flow: 1
 * views, 2 edits, 3 creates. It is read from the launching intent, changed to 2 by resetView, and
 * checked by onCreate, onPrepareOptionsMenu and insertRecord. A picture comes from the camera or
 * from a crop request; onActivityResult keeps the returned bitmap and flags it, and insertRecord
 * writes it to a private file whose path is stored in the client row. Deletion is handed to a
 * dialog fragment.
 */
package briteto.free.advokit;

import android.app.ActionBar;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Activity_Clients_Management extends Activity {
	/**
	 * Request codes for startActivityForResult; onActivityResult acts on PICK_FROM_CAMERA and
	 * PIC_CROP and ignores any other code.
	 */
	private final static int FROM_CAMERA_INTENT = 1;	
	private final static int PIC_CROP = 2;
	private final static int PIC_FROM_GALLERY = 3;
	private final static int PICK_FROM_CAMERA = 4;

	private Bitmap selectedImage;	
	private LinearLayout lytCaseSelector;
	private LinearLayout lytLastName;
	private LinearLayout lytMobileNumber;
	private LinearLayout lytDeskNumber;
	private LinearLayout lytEmail;
	private LinearLayout lytLocation;
	private LinearLayout lytMailingDetails;
	private ImageView clientImage;
	private Uri imageUri = null;
	private Uri mImageCaptureUri;
	/**
	 * Static, so the last saved path outlives this activity instance; saveClientImage sets it and
	 * insertRecord reads it right after.
	 */
	private static String filepath;
	private static String fileName;
	/**
	 * Set to 1 only when a picked or captured bitmap arrives; insertRecord uses it to decide
	 * whether to write a new image file.
	 */
	private int imageChanged = 0;
	/**
	 * 1 view, 2 edit, 3 create; stays 1 when the launching intent has no such extra.
	 */
	private int setActionMode = 1;
	private EditText edtClientName;
	private EditText edtLastName;
	private EditText edtMobileNumber;
	private EditText edtDeskNumber;
	private EditText edtEmail;
	private EditText edtlocation;
	private EditText edtMailingDetails;
	/**
	 * strClientID is read from the loaded row and used for updates; clientID is the raw intent
	 * extra passed to the delete dialog.
	 */
	private String strClientID;
	private String clientID;
	/**
	 * Path of the client's image file as stored in the row; an update writes it back unchanged
	 * unless a new picture was saved.
	 */
	String strClientImageID;
	private ActionBar act;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clients_management);		

		initializeLayouts();
		
  		Intent intent = getIntent();
  		setActionMode = intent.getIntExtra("setActionMode", 1) ;
  		clientID = intent.getStringExtra("clientID");

		// Setting a click listener makes the view clickable, so this must come before
		// disableClickables, which turns clicking off again in view mode.
		clientImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The view is registered and its menu shown in the same click; onCreateContextMenu
				// fills the menu.
				registerForContextMenu(clientImage) ;
				v.showContextMenu();
			}
		});
			
  		// Any mode other than 1 or 3 skips both branches, leaving the default title and the fields
  		// as the layout defines them.
  		if (setActionMode==1) {
  			act = getActionBar();
  			act.setTitle("View Client");
  			showDetails(clientID);
  			disableClickables();
  		} else if (setActionMode==3) {
  			act = getActionBar();
  			act.setTitle("Create New Client");
  			enableClickables();
  		}
	}
	
	private void initializeLayouts() {
		clientImage = (ImageView) findViewById(R.id.clientImage);
		lytCaseSelector = (LinearLayout) findViewById(R.id.lytCaseSelector);
	    lytLastName = (LinearLayout) findViewById(R.id.lytLastName);
	    lytMobileNumber = (LinearLayout) findViewById(R.id.lytMobileNumber);
	    lytDeskNumber = (LinearLayout) findViewById(R.id.lytDeskNumber);
	    lytEmail = (LinearLayout) findViewById(R.id.lytEmail);
	    lytLocation = (LinearLayout) findViewById(R.id.lytLocation);
	    lytMailingDetails = (LinearLayout) findViewById(R.id.lytMailingDetails);
	    edtClientName = (EditText)findViewById(R.id.edtClientName);
	    edtLastName = (EditText)findViewById(R.id.edtLastName);
	    edtMobileNumber = (EditText)findViewById(R.id.edtMobileNumber);
	    edtDeskNumber = (EditText)findViewById(R.id.edtDeskNumber);
	    edtEmail = (EditText)findViewById(R.id.edtEmail);
	    edtlocation = (EditText)findViewById(R.id.edtlocation);
	    edtMailingDetails = (EditText)findViewById(R.id.edtMailingDetails);
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Both menu items share the view's id, so the title is what tells them apart; anything not
		// matched as the camera entry goes to the gallery path.
		if (item.getTitle() == "From Camera") {
			fromCamera();
		} else {
			fromGallery();
		}
	    return true;
	}

	private void fromGallery() {
		// Builds a crop request with a 1:1 ratio, 256 by 256 output and return-data so the bitmap
		// comes back in the result extras, then swaps the action for GET_CONTENT below API 19 or
		// PICK from 19 on; the result arrives under PIC_CROP.
		Intent cropIntent = new Intent("com.android.camera.action.CROP");
      	cropIntent.setDataAndType(imageUri, "image/*");

      	if( imageUri != null ) {
      		cropIntent.setData( imageUri );
      	}

      	cropIntent.putExtra( "crop", "true" );
      	cropIntent.putExtra("aspectX", 1);
      	cropIntent.putExtra("aspectY", 1);
      	cropIntent.putExtra("outputX", 256);
      	cropIntent.putExtra("outputY", 256);
      	cropIntent.putExtra("scale", true);
      	cropIntent.putExtra("return-data", true); 

      	if (Build.VERSION.SDK_INT < 19) {
      		cropIntent.setAction(Intent.ACTION_GET_CONTENT);
      	} else {
      		cropIntent.setAction(Intent.ACTION_PICK);
      	}
		startActivityForResult(cropIntent, PIC_CROP);	
	}

	private void fromCamera() {
		Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // return-data asks for the bitmap inline; onActivityResult reads it from the "data"
            // extra.
            cameraIntent.putExtra("return-data", true);

            startActivityForResult(cameraIntent, PICK_FROM_CAMERA);
        } catch (ActivityNotFoundException e) {
        	final String errorMessage = "Your doesnt support capturing images.";
        	final Toast toast = Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT);
        	toast.show();
        }		
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so the previous image and imageChanged stay as
        // they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case PICK_FROM_CAMERA:
                // The camera hands its photo back under "data" too, so it is read the same way.
            case PIC_CROP:
                // get the returned data
                Bundle extras = data.getExtras();
                // get the cropped bitmap
            	if (extras!=null && extras.getParcelable("data")!=null) {
		          // The "data" extra holds the bitmap when the picker honours return-data; a result
		          // without it leaves the current image in place.
		          selectedImage = extras.getParcelable("data");
		          clientImage.setImageBitmap(selectedImage);
		          imageChanged = 1;
            	}
                break;
            }

        }
         
    }

    /**
     * Reads the image bounds first without allocating pixels, then decodes again with a
     * power-of-two inSampleSize. The stream is opened twice because the first decode consumes it.
     */
    private Bitmap decodeUri(Context c, Uri imgUri, int imgSize) throws FileNotFoundException {
        // Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(c.getContentResolver().openInputStream(imgUri), null, o);
     
        // Find the correct scale value. It should be the power of 2.
        int width_temp = o.outWidth, height_temp = o.outHeight;
        int scale = 1;
        while (true) {
            // Example: 1000 by 800 with imgSize 256: 500 and 400 both pass, so scale becomes 2;
            // next 250 is below 256, the loop stops and the image decodes at 500 by 400. An image
            // smaller than twice imgSize on either side keeps scale 1.
            if (width_temp / 2 < imgSize || height_temp / 2 < imgSize) {
                break;
            }
            width_temp /= 2;
            height_temp /= 2;
            scale *= 2;
        }
     
        // Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        return BitmapFactory.decodeStream(c.getContentResolver().openInputStream(imgUri), null, o2);
    }
	
    /**
     * Builds the same request as fromGallery and reports under PIC_CROP.
     */
    private void performCrop() {
		Intent cropIntent = new Intent("com.android.camera.action.CROP");
      	cropIntent.setDataAndType(imageUri, "image/*");

      	if( imageUri != null ) {
      		cropIntent.setData( imageUri );
      	}

      	cropIntent.putExtra( "crop", "true" );
      	cropIntent.putExtra("aspectX", 1);
      	cropIntent.putExtra("aspectY", 1);
      	cropIntent.putExtra("outputX", 256);
      	cropIntent.putExtra("outputY", 256);
      	cropIntent.putExtra("scale", true);
      	cropIntent.putExtra("return-data", true); 

      	if (Build.VERSION.SDK_INT < 19) {
      		cropIntent.setAction(Intent.ACTION_GET_CONTENT);
      	} else {
      		cropIntent.setAction(Intent.ACTION_PICK);
      	}
		startActivityForResult(cropIntent, PIC_CROP);	
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, 
									ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle("Add Client Picture");
		// Both items take the clicked view's id as item id, which is why onContextItemSelected
		// compares titles.
		menu.add(Menu.NONE, v.getId(), 0, "From Camera");
		menu.add(Menu.NONE, v.getId(), 0, "From Gallery");
	}
	
	/**
	 * Makes each text field and its row editable again; used for create mode and when resetView
	 * switches to editing.
	 */
	private void enableClickables() {
		edtClientName.setClickable(true);
		edtLastName.setClickable(true);
		edtMobileNumber.setClickable(true);
		edtDeskNumber.setClickable(true);
		edtEmail.setClickable(true);
		edtlocation.setClickable(true);
		edtMailingDetails.setClickable(true);
		edtClientName.setFocusable(true);
		edtLastName.setFocusable(true);
		edtMobileNumber.setFocusable(true);
		edtDeskNumber.setFocusable(true);
		edtEmail.setFocusable(true);
		edtlocation.setFocusable(true);
		edtMailingDetails.setFocusable(true);
		edtClientName.setFocusableInTouchMode (true);
		edtLastName.setFocusableInTouchMode (true);
		edtMobileNumber.setFocusableInTouchMode (true);
		edtDeskNumber.setFocusableInTouchMode (true);
		edtEmail.setFocusableInTouchMode (true);
		edtlocation.setFocusableInTouchMode (true);
		edtMailingDetails.setFocusableInTouchMode (true);
		
		lytCaseSelector.setClickable(true);
	    lytLastName.setClickable(true);
	    lytMobileNumber.setClickable(true);
	    lytDeskNumber.setClickable(true);
	    lytEmail.setClickable(true);
	    lytLocation.setClickable(true);
	    lytMailingDetails.setClickable(true);
	    clientImage.setClickable(true);
	}

	/**
	 * View mode: fields can neither take focus nor be long-pressed, so text cannot be typed,
	 * selected or pasted, and the picture no longer opens its menu.
	 */
	private void disableClickables() {
		edtClientName.setClickable(false);
		edtLastName.setClickable(false);
		edtMobileNumber.setClickable(false);
		edtDeskNumber.setClickable(false);
		edtEmail.setClickable(false);
		edtlocation.setClickable(false);
		edtMailingDetails.setClickable(false);
	    clientImage.setClickable(false);
		edtClientName.setFocusable(false);
		edtLastName.setFocusable(false);
		edtMobileNumber.setFocusable(false);
		edtDeskNumber.setFocusable(false);
		edtEmail.setFocusable(false);
		edtlocation.setFocusable(false);
		edtMailingDetails.setFocusable(false);
		edtClientName.setFocusableInTouchMode (false);
		edtLastName.setFocusableInTouchMode (false);
		edtMobileNumber.setFocusableInTouchMode (false);
		edtDeskNumber.setFocusableInTouchMode (false);
		edtEmail.setFocusableInTouchMode (false);
		edtlocation.setFocusableInTouchMode (false);
		edtMailingDetails.setFocusableInTouchMode (false);
		edtClientName.setLongClickable(false);
		edtLastName.setLongClickable(false);
		edtMobileNumber.setLongClickable(false);
		edtDeskNumber.setLongClickable(false);
		edtEmail.setLongClickable(false);
		edtlocation.setLongClickable(false);
		edtMailingDetails.setLongClickable(false);
		lytCaseSelector.setClickable(false);
	    lytLastName.setClickable(false);
	    lytMobileNumber.setClickable(false);
	    lytDeskNumber.setClickable(false);
	    lytEmail.setClickable(false);
	    lytLocation.setClickable(false);
	    lytMailingDetails.setClickable(false);
	}
	

	/**
	 * Loads one client row into the form with its own DatabaseUtil. The getString calls read the
	 * cursor's current row, so qryClientDetails must return it already positioned on the client;
	 * cursor and helper are closed at the end.
	 */
	private void showDetails(String ClientIDs) {
		DatabaseUtil db = new DatabaseUtil(getApplicationContext()); 
		db.getReadableDatabase(); 
		Cursor c = null;
		try {
			c = db.qryClientDetails(ClientIDs);
		} catch(Exception err) {
			Toast.makeText(getApplicationContext(), err.getLocalizedMessage(), Toast.LENGTH_LONG).show();
		}

	  	edtClientName.setText(c.getString(c.getColumnIndex("FirstName")));
  		edtLastName.setText(c.getString(c.getColumnIndex("LastName")));
  		edtMobileNumber.setText(c.getString(c.getColumnIndex("PhoneCell")));
  		edtDeskNumber.setText(c.getString(c.getColumnIndex("PhoneHomeorOffice")));
  		edtEmail.setText(c.getString(c.getColumnIndex("EmailAddress")));
  		edtlocation.setText(c.getString(c.getColumnIndex("City")));
  		edtMailingDetails.setText(c.getString(c.getColumnIndex("State")));
  		// Kept for updateClient, so an update targets the id read from the database rather than
  		// the intent.
  		strClientID = c.getString(c.getColumnIndex("idClients"));
  		strClientImageID = c.getString(c.getColumnIndex("Image"));
  		
        // The stored image path is decoded as a file; when it holds the literal placeholder name,
        // the layout's default image stays showing.
        Bitmap myBitmap = BitmapFactory.decodeFile(strClientImageID);
        if (!strClientImageID.equals("R.drawable.ic_avatar.png")) {
        	clientImage.setImageBitmap(myBitmap);
        }
        c.close();
        db.close();
  	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.createnew, menu);
	    return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
	    // This runs again after invalidateOptionsMenu, so modes 2 and 3 show save and cancel,
	    // while view mode shows edit, delete and cancel.
	    MenuItem edit_item = menu.findItem(R.id.UpdateCase);
	    MenuItem delete_item = menu.findItem(R.id.DeleteCase);
	    MenuItem save_item = menu.findItem(R.id.action_save);
	    MenuItem can_item = menu.findItem(R.id.action_cancel);
	    if (setActionMode==3) {
	    	edit_item.setVisible(false);
	    	delete_item.setVisible(false);
	    	save_item.setVisible(true);
	    	can_item.setVisible(true);
	    } else if (setActionMode==2) {
	    	edit_item.setVisible(false);
	    	delete_item.setVisible(false);
	    	save_item.setVisible(true);
	    	can_item.setVisible(true);	    	
	    } else {
	    	edit_item.setVisible(true);
	    	delete_item.setVisible(true);
	    	save_item.setVisible(false);
	    	can_item.setVisible(true);	    	
	    }
	    return super.onPrepareOptionsMenu(menu);
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_cancel:
				finish();
				return true;
			case R.id.action_save:
				boolean rtnVal;
				// The non-short-circuit & evaluates both sides; saving needs a non-empty first
				// name and mobile number, and each empty one gets its own error mark.
				rtnVal = ((edtClientName.getText().toString()).length() > 0 ) &
						 ((edtMobileNumber.getText().toString()).length() > 0);
				if (rtnVal) {
					insertRecord();
				} else {
					if ((edtClientName.getText().toString()).length() == 0) {
						edtClientName.setError("Client name is required!");						
					}
					if ((edtMobileNumber.getText().toString()).length() == 0) {
						edtMobileNumber.setError("Mobile is required!");						
					}
					Toast.makeText(getApplicationContext(),
							"Please enter required fields.",
							Toast.LENGTH_SHORT).show();			
				}
				return true;
			case R.id.UpdateCase:
				resetView();
				return true;
			case R.id.DeleteCase:
				delete();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	


	private void delete() {
	    // The dialog gets the id from the launching intent.
	    DialogFragment newFragment = DeleteClientDialog.newInstance(clientID);
	    newFragment.show(getFragmentManager(), "dialog");
	}

	/**
	 * Image handling comes first: a newly picked bitmap is written to a file; in create mode
	 * without one, the default avatar is written instead, so each new client gets an image file.
	 * In edit mode without a new picture, strClientImageID keeps the path loaded by showDetails.
	 */
	private void insertRecord() {
		if (imageChanged==1) {
			saveClientImage(edtMobileNumber.getText().toString());
	        strClientImageID = filepath;
		} else if (setActionMode==3) {
			selectedImage = BitmapFactory.decodeResource(getResources(),
	                R.drawable.ic_avatar);
			saveClientImage(edtMobileNumber.getText().toString());
	        strClientImageID = filepath;
		}

		DatabaseUtil db = new DatabaseUtil(getApplicationContext()); 
		// Create passes filepath, the path just written; update passes strClientImageID. On
		// success the activity finishes and the list screen re-queries in onResume; on
		// SQLException it stays open with the message shown.
		if (setActionMode==3) {
			try {
				db.insertClient(edtClientName.getText().toString(), 
								edtLastName.getText().toString(), 
								edtMobileNumber.getText().toString(), 
								edtDeskNumber.getText().toString(), 
								edtEmail.getText().toString(), 
								edtlocation.getText().toString(),
								edtMailingDetails.getText().toString(), 
								filepath);
				Toast.makeText(getApplicationContext(), "New Client Added!",
						   Toast.LENGTH_SHORT).show();
				
				finish();
			} catch (SQLException ex) {
				ex.printStackTrace();
				Toast.makeText(getApplicationContext(), ex.getMessage(),
							   Toast.LENGTH_SHORT).show();
			}
		} else if (setActionMode==2) {
			
			try {
				db.updateClient(strClientID, 
								edtClientName.getText().toString(), 
								edtLastName.getText().toString(), 
								edtMobileNumber.getText().toString(), 
								edtDeskNumber.getText().toString(), 
								edtEmail.getText().toString(), 
								edtlocation.getText().toString(),
								edtMailingDetails.getText().toString(), 
								strClientImageID);
				Toast.makeText(getApplicationContext(), "Client Updated!",
						   Toast.LENGTH_SHORT).show();

				finish();

			} catch (SQLException ex) {
				ex.printStackTrace();
				Toast.makeText(getApplicationContext(), ex.getMessage(),
							   Toast.LENGTH_SHORT).show();
			}
		}
	}

	
	private void saveClientImage(String mobileNumber) {
		// The name derives from the mobile number, e.g. 5551234 gives ADV5551234.JPEG in
		// app-private storage, so a later save for the same number replaces that file.
		fileName = "ADV" + mobileNumber + ".JPEG";

		FileOutputStream os;
		try {
		      os = openFileOutput(fileName, MODE_PRIVATE);
		      BufferedOutputStream bos = new BufferedOutputStream(os);
		      
		      // Set once the file has opened, before compressing; if openFileOutput throws,
		      // filepath keeps whatever an earlier save stored.
		      filepath = getApplicationContext().getFileStreamPath(fileName).toString();
		      // Encoded as PNG, for which the quality argument is ignored; flush and close
		      // complete the write.
		      selectedImage.compress(Bitmap.CompressFormat.PNG, 100, bos);
		      bos.flush();
		      bos.close();
		      Toast.makeText(getApplicationContext(), "Image saved in: " + filepath, Toast.LENGTH_LONG).show();
		  } catch (FileNotFoundException e) {
		      Log.w("TAG", "Error saving image file: " + e.getMessage());
		  }catch(IOException e){
			      Toast.makeText(getApplicationContext(), "Clients mobile number already exists.", Toast.LENGTH_LONG).show();
			      }		
	}	
	

	private void resetView() {
		// Switching to edit mode reuses the loaded fields; invalidateOptionsMenu makes
		// onPrepareOptionsMenu replace edit and delete with save.
		setActionMode = 2;
		act = getActionBar();
		act.setTitle("Edit Client Info");
		enableClickables();
		invalidateOptionsMenu();
	}

	
}
