/*
 * Takes a hint text and, when the Done action is chosen, saves it under HINT in the shared
 * preferences file and closes the activity. The text field is looked up in onActivityCreated, and
 * setHasOptionsMenu makes the Done item appear.
 */
package briteto.free.advokit;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

public class HintFragment extends Fragment {

	private EditText edtHint;
	public static final String PREFS_NAME = "MyPrefsFile";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 View rootView = inflater.inflate(R.layout.set_hint, container, false);
		 
		return rootView;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The view is only available once onCreateView has returned, so the field is found here
		// and not in onCreate.
		edtHint = (EditText)getView().findViewById(R.id.edtHint);
		
	
		
		
	}
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu is never called and the Done item does not show.
        setHasOptionsMenu(true);
        
       
     
        }
	@Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            
        getActivity().getMenuInflater().inflate(R.menu.done,menu);
        
    }
	
	public boolean onOptionsItemSelected(MenuItem item) {
    	switch(item.getItemId()) {
		case R.id.action_done:
			// length counts characters; with "abc", the length is 3, so the error shows and the
			// screen stays open.
			if(edtHint.length() < 4 ) {
				edtHint.setError("Minimum length of the hint should be 4 characters.");
			} else {
			// Same prefs file as LoginActivity and NewPinDialog.
			SharedPreferences settings = getActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		    SharedPreferences.Editor editor = settings.edit();
		    editor.putString("HINT", edtHint.getText().toString());
		    // commit writes synchronously, so the hint is stored before finish closes the
		    // activity.
		    editor.commit();
		    Toast.makeText(getActivity(), "Advokit is now locked!", Toast.LENGTH_LONG).show();
		    getActivity().finish();
			}
		}

		// super runs for every item, Done included.
		return super.onOptionsItemSelected(item);
	}
}
