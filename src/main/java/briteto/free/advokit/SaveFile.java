/*
 * Saves a Bitmap as a JPEG in the folder /Advokit_Images under the external storage root. The file
 * name is built from a fixed prefix and the client number. SaveImage creates the folder if it is
 * missing, then writes the file and reports success or failure in a toast.
 */
package briteto.free.advokit;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveFile{

	private String folderName = "/Advokit_Images";
	private String nameOftheFile = "ADV";
	private Context TheThis;
	private String ClientNumber;
	
	
	public void SaveImage(Context context,Bitmap ImageToSave,String clientNumber) {
		this.TheThis = context;
		String FilePath = Environment.getExternalStorageDirectory().getAbsolutePath()+folderName;

		File dir = new File(FilePath);
		if(!dir.exists()) {dir.mkdirs();}
		
		ClientNumber = clientNumber;
		// For example, clientNumber "42" gives ADV42.jpg. Saving again with the same number
		// overwrites that file, because FileOutputStream truncates an existing file.
		File file = new File(dir, nameOftheFile+ClientNumber+".jpg");
		try{
			FileOutputStream fOut = new FileOutputStream(file);
			// 85 is the JPEG quality, on a scale of 0 to 100.
			ImageToSave.compress(Bitmap.CompressFormat.JPEG, 85, fOut);
			fOut.flush();
			fOut.close();
			Toast.makeText(TheThis,"Your Image is saved successfully.", Toast.LENGTH_LONG).show();
		
		}catch(FileNotFoundException e)
		{
			// This catch must stay before the IOException catch, since FileNotFoundException is a
			// subclass of IOException.
			Toast.makeText(TheThis,"Unable to save the image.", Toast.LENGTH_LONG).show();

		} catch(IOException e)
		{
			Toast.makeText(TheThis,"Unable to save the image.", Toast.LENGTH_LONG).show();

		}
	}
	
}
