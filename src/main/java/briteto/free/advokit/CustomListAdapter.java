/*
 * Backs a ListView with the list passed to the constructor, holding the caller's list itself. The
 * count and the items come straight from that list, a row's id is its position, and getView builds
 * each row from the listview_items layout.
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

/**
 * Adapter over ListItemDetails for the home menu. Each row shows the title, the description and
 * the icon.
 */
public class CustomListAdapter extends BaseAdapter {

	Context context;
	LayoutInflater layoutInflator;
	private ArrayList<ListItemDetails> itemDetailsrrayList;

	public CustomListAdapter(ArrayList<ListItemDetails> arrayList, Context c) {
		itemDetailsrrayList = arrayList;
		context = c;
	}

	public int getCount() {
		return itemDetailsrrayList.size();
	}

	public Object getItem(int position) {
		return itemDetailsrrayList.get(position);
	}

	/**
	 * Ids are positions, so an id changes whenever the list's order changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		// Each call inflates a new row rather than reusing convertView, and fetches the inflater
		// from the context again.
		layoutInflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View row;
		row = layoutInflator.inflate(R.layout.listview_items, parent, false);
		TextView title = (TextView) row.findViewById(R.id.title);
		title.setText(itemDetailsrrayList.get(position).getName());
		// The description goes into the view with id artist.
		TextView description = (TextView) row.findViewById(R.id.artist);
		description.setText(itemDetailsrrayList.get(position).getDescription());
		ImageView icon = (ImageView) row.findViewById(R.id.list_image);
		icon.setImageResource(itemDetailsrrayList.get(position).getImage());
		return row;
	}

}
