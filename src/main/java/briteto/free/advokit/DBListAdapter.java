/*
 * Lists CaseListItemDetails objects, inflating cases_listview_item for each row and filling the
 * title, case number, next hearing date and icon. The count and items come from the list given to
 * the constructor, and an item's ID is its position.
 */
package briteto.free.advokit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class DBListAdapter extends BaseAdapter {

	Context context;
	LayoutInflater layoutInflator;
	String[] caseTitle;
	String[] caseNumber;
	String[] caseNextHearingDate;
	int[] caseIcon;
	/**
	 * The field is static, so every instance reads the list passed to the most recent constructor.
	 */
	private static ArrayList<CaseListItemDetails> itemDetailsArrayList;

	public DBListAdapter(ArrayList<CaseListItemDetails> arrayList, Context c) {
		itemDetailsArrayList = arrayList;
		context=c;
	}

	public int getCount() {
		return itemDetailsArrayList.size();
	}

	public Object getItem(int position) {
		return itemDetailsArrayList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Each call inflates a new row and does not reuse convertView. Passing parent with false gives
	 * the row the parent's layout params without attaching it.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		layoutInflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View row;
		row = layoutInflator.inflate(R.layout.cases_listview_item, parent, false);
		TextView textview = (TextView) row.findViewById(R.id.txtName);
		textview.setText(itemDetailsArrayList.get(position).getCaseTitle());
		TextView casenumber = (TextView) row.findViewById(R.id.caseNumberlList);
		casenumber.setText(itemDetailsArrayList.get(position).getCaseNumber());	
		TextView caseDate = (TextView) row.findViewById(R.id.caseNextDateList);
		caseDate.setText(itemDetailsArrayList.get(position).getCaseNextHearingDate());	
		ImageView caseImage = (ImageView) row.findViewById(R.id.imageList);
		// getCaseIcon returns an int that is used as a drawable resource ID.
		caseImage.setImageResource(itemDetailsArrayList.get(position).getCaseIcon());	
		return row;
	}

}
