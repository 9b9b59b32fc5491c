/*
 * Shows a dialog that lists rows from one of several DatabaseUtil queries (clients, cases, cases
 * for tasks, or one of three type tables) and hands the tapped row back to the host activity.
 * onAttach casts the activity to Communicator. onCreateView reads requestCode and listCode from
 * the arguments and picks one show method. Each show method opens a cursor into the shared mCursor
 * field, binds it to the list through a SimpleCursorAdapter, and installs a click listener that
 * sends a text and an int from the tapped row through onDialogMessage before dismissing the
 * dialog. onDestroy closes the cursor and helper left in the fields.
 */
package briteto.free.advokit;

import android.app.Activity;
import android.app.DialogFragment;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

/**
 * Dialog to select an object such as a Client from the client list,
 * or a Court from the list of court types.
 */


public class DataSelectorDialog extends DialogFragment implements
	View.OnClickListener {

    /**
     * Each show method replaces this with a new helper instance, and onDestroy closes the last
     * one.
     */
    private DatabaseUtil db;
    /**
     * Shared by the adapter and the click listeners, so it stays open while the list is shown; it
     * is closed in onDestroy, or by showLists before that method replaces it.
     */
    private Cursor mCursor;
    /**
     * Set in onAttach from the host activity; it receives the selected row's text and number.
     */
    Communicator communicator;
    public SimpleCursorAdapter mCursorAdapter;
    /**
     * Both defaults are overwritten in onCreateView by argument values; getInt gives 0 for an
     * absent key, and 0 matches no case in either switch.
     */
    private int requestCode = 1;
    private int listCode = 3;
    private ListView listview;
    private TextView textView;
    private SimpleCursorAdapter simAdapter;
    
  /**
   * Contract the host activity must implement; data and id carry different columns per list, for
   * example CaseName and idCases for a case selection.
   */
  interface Communicator {
    public Void onDialogMessage(String data, int id);
  }
	
	
  @Override
  public void onAttach(Activity activity) {
      super.onAttach(activity);
      // A host without the interface fails here at attach time rather than on the first tap in the
      // list.
      try {
          communicator = (Communicator) activity;
      } catch (ClassCastException e) {
    	  throw new ClassCastException(activity.toString()
          + " must implement communicator interface");
      }
  }
  
	
	
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
          Bundle savedInstanceState) {
	  
    // getArguments() must be non-null, so the dialog has to be given a Bundle holding requestCode
    // and, for requestCode 3, listCode.
    requestCode = getArguments().getInt("requestCode");
    listCode = getArguments().getInt("listCode");
    
	// Inflated with a null parent, so the root element's layout parameters are not resolved
	// against a container.
	View view = inflater.inflate(
            R.layout.fragment_cases_list, null);


    // requestCode selects the query: 1 clients, 2 cases, 3 a type table chosen by listCode, 4
    // cases for tasks. Case 3 sets its title inside showLists; any other value returns the bare
    // layout with no adapter.
    switch(requestCode)
    {
    case 1:
    	// Get client list
        view = showClients(view);
        getDialog().setTitle("Select a Client");
        break;
    case 2:
    	// Get cases list
    	view = showCases(view);
        getDialog().setTitle("Select a Case");
    	break;
    case 3:
    	// Get lists table list
    	view = showLists(view, listCode);
    	break;
    case 4:
    	// Get cases list for tasks
    	view = showCasesTasks(view);
    	getDialog().setTitle("Select a Case");
    	break;

    }
      return view;
    }

    
    
    /**
     * requestCall is listCode: 1 case types, 2 stage types, 3 courts. It is final so the click
     * listener can read it, and it also picks which columns that listener returns.
     */
    private View showLists(View view, final int requestCall)
    {
        db = new DatabaseUtil(getActivity());
        int[] to = new int[] {R.id.listItem};
        
        // Closes a cursor from an earlier call before the field is replaced.
        if(mCursor != null)
        	mCursor.close();

		db.getReadableDatabase();
		// If getTypes throws, only the stack trace is printed and mCursor keeps the value it had
		// before this call.
		try {
		mCursor = db.getTypes(requestCall);
		} catch(Exception e)
		{
			e.printStackTrace();
		}

		
        // The message is shown only when the query gave no cursor at all; a cursor with zero rows
        // still hides it.
        textView = (TextView) view.findViewById(android.R.id.empty);
        textView.setText("Currently there are no records");
       
        if(mCursor != null)
            textView.setVisibility(View.GONE);
        else
            textView.setVisibility(View.VISIBLE);
        
        
        
        listview = (ListView) view.findViewById(android.R.id.list);
     
        // Each branch maps one column of the chosen table to the single listItem view; the click
        // listener reads that same column plus the table's id column.
        switch(requestCall)
        {
        case 1: 
        	// Case types
        	getDialog().setTitle("Select a Case Type");
            String[] from1 = new String[] {"CaseType"};
            simAdapter = new SimpleCursorAdapter(getActivity(), R.layout.simple_list_item, mCursor, from1, to);
            break;
        case 2:
        	// Stage types
        	String[] from2 = new String[] {"StageType"};
        	getDialog().setTitle("Select a Case Stage");
           	simAdapter = new SimpleCursorAdapter(getActivity(), R.layout.simple_list_item, mCursor, from2, to);
            break;
        case 3:
        	// Court selector 
        	String[] from3 = new String[] {"CourtType"};
        	getDialog().setTitle("Select a Court");
           	simAdapter = new SimpleCursorAdapter(getActivity(), R.layout.simple_list_item, mCursor, from3, to);
           	break;

        }
       
        
        // Set the adapter for the list view
        listview.setAdapter(simAdapter);
        
        // Set the list's click listener
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
				    int position, long id) {
				// The adapter leaves the cursor on the last row it bound, not the tapped one.
				mCursor.moveToPosition(position);
            	String returnString;
            	int returnInt;
            	
            	// The id column differs per table: _id for case types, idStage for stages, and
            	// idCourt for courts, which also covers any requestCall other than 1 or 2.
            	if(requestCall == 1)
            	{
				returnString = mCursor.getString(mCursor.getColumnIndex("CaseType"));
				returnInt = mCursor.getInt(mCursor.getColumnIndex("_id"));
				communicator.onDialogMessage(returnString, returnInt);
            	} else if (requestCall == 2)
            	{
				returnString = mCursor.getString(mCursor.getColumnIndex("StageType"));
				returnInt = mCursor.getInt(mCursor.getColumnIndex("idStage"));
				communicator.onDialogMessage(returnString, returnInt);
            		
            	} else
            	{
    				returnString = mCursor.getString(mCursor.getColumnIndex("CourtType"));
    				returnInt = mCursor.getInt(mCursor.getColumnIndex("idCourt"));
    				communicator.onDialogMessage(returnString, returnInt);
            	}
				
          
				// Dismissal comes after the callback returns, so the host has the selection before
				// the dialog closes.
				dismiss();
            }
        });

    	return view;

    }
    
    
    /**
     * Lists cases from getCasesSelector in the case row layout; five columns fill five views by
     * position, and a tap returns CaseName with idCases.
     */
    private View showCases(View view)
    {
        db = new DatabaseUtil(getActivity());
		db.getReadableDatabase();
        
        String[] from = new String[] {"CaseName","CaseNumber", "idCases", "Image", "FilingDate"};
        int[] to = new int[] { R.id.txtName, R.id.caseNumberlList, R.id.txtCaseID, R.id.imagelist, R.id.caseNextDateList };

        try {
			mCursor = db.getCasesSelector();
        } catch(Exception e)
        {
        	e.printStackTrace();
        }
		// Only the helper is closed here; mCursor stays open for the adapter until onDestroy.
		db.close();
		   
        textView = (TextView) view.findViewById(android.R.id.empty);
        textView.setText("Currently there are no open cases. Create a case to tag to this task!");
       
        if(mCursor != null)
            textView.setVisibility(View.GONE);
        else
            textView.setVisibility(View.VISIBLE);

        
        // SimpleCursorAdapter needs a column named _id in the cursor, so the selector query has to
        // provide one.
        SimpleCursorAdapter caseAdapter;
        caseAdapter = new SimpleCursorAdapter(getActivity(),R.layout.cases_listview_item, mCursor, from, to);

        listview = (ListView) view.findViewById(android.R.id.list);
        // Set the adapter for the list view
        listview.setAdapter(caseAdapter);
        // Set the list's click listener
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
				    int position, long id) {
				// The adapter leaves the cursor on the last row it bound, not the tapped one.
				mCursor.moveToPosition(position);
				String returnString;
				int returnInt;
				returnString = mCursor.getString(mCursor.getColumnIndex("CaseName"));
				returnInt = mCursor.getInt(mCursor.getColumnIndex("idCases"));
				communicator.onDialogMessage(returnString, returnInt);
			
				dismiss();
            }
        });
		return view;
    }

    
    /**
     * Lists clients in the client row layout; unlike the other show methods it sets no text on the
     * empty view, so that view keeps its layout text.
     */
    private View showClients(View view)
    {
        db = new DatabaseUtil(getActivity());
		db.getReadableDatabase();
		
        String[] projection = new String[] { "FirstName" , "LastName", "PhoneCell", "Image" };       
        int[] to = new int[] { R.id.strclientName, R.id.strLastName, R.id.strclientMobile, R.id.imageList };
        
		SimpleCursorAdapter cursorAdapter;

		db.getReadableDatabase();
		try
		{
			mCursor = db.getClients();
		} catch (SQLException e)
		{
			
			e.printStackTrace();
		}
        
		db.close();
       
        textView = (TextView) view.findViewById(android.R.id.empty);
       
        if(mCursor != null)
            textView.setVisibility(View.GONE);
        else
            textView.setVisibility(View.VISIBLE);

       
        listview = (ListView) view.findViewById(android.R.id.list);
        cursorAdapter = new SimpleCursorAdapter(getActivity(),
    			R.layout.clients_list_item, mCursor,
    			projection, to);
        
        // Attach the adapter
        listview.setAdapter(cursorAdapter);
     
        
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
				    int position, long id) {
				// The adapter leaves the cursor on the last row it bound, not the tapped one.
				mCursor.moveToPosition(position);
            	
				String returnString;
				int returnInt;
				returnString = mCursor.getString(mCursor.getColumnIndex("idClients"));
				returnInt = mCursor.getInt(mCursor.getColumnIndex("PhoneCell"));
				communicator.onDialogMessage(returnString, returnInt);
				dismiss();
            }
        });
		return view;
    }

    
    /**
     * Same as showCases except the rows come from getCasesSelectorTasks; the layout, column
     * mapping and values returned on a tap are identical.
     */
    private View showCasesTasks(View view)
    {
        db = new DatabaseUtil(getActivity());
		db.getReadableDatabase();
        
        String[] from = new String[] {"CaseName","CaseNumber", "idCases", "Image", "FilingDate"};
        int[] to = new int[] { R.id.txtName, R.id.caseNumberlList, R.id.txtCaseID, R.id.imagelist, R.id.caseNextDateList };

        try {
			mCursor = db.getCasesSelectorTasks();
        } catch(Exception e)
        {
        	e.printStackTrace();
        }
		db.close();
		   
        textView = (TextView) view.findViewById(android.R.id.empty);
        textView.setText("Currently there are no open cases. Create a case to tag to this task!");
       
        if(mCursor != null)
            textView.setVisibility(View.GONE);
        else
            textView.setVisibility(View.VISIBLE);

        
        SimpleCursorAdapter caseAdapter;
        caseAdapter = new SimpleCursorAdapter(getActivity(),R.layout.cases_listview_item, mCursor, from, to);

        listview = (ListView) view.findViewById(android.R.id.list);
        // Set the adapter for the list view
        listview.setAdapter(caseAdapter);
        // Set the list's click listener
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
				    int position, long id) {
				// The adapter leaves the cursor on the last row it bound, not the tapped one.
				mCursor.moveToPosition(position);
				String returnString;
				int returnInt;
				returnString = mCursor.getString(mCursor.getColumnIndex("CaseName"));
				returnInt = mCursor.getInt(mCursor.getColumnIndex("idCases"));
				communicator.onDialogMessage(returnString, returnInt);
			
				dismiss();
            }
        });
		return view;
    }
    

    
    
    /**
     * Releases the cursor the adapter was reading and the most recent helper instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCursor != null)
            mCursor.close();
        if (db != null)
            db.close();
    }

    /**
     * Required by View.OnClickListener; nothing in this class registers the dialog as a view's
     * click listener, so the body does nothing.
     */
    @Override
	public void onClick(View v) {
		
	}
    
     


}
