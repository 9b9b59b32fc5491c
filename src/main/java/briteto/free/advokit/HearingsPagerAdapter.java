/*
 * Supplies four pager pages, each a FragmentHearings built with its own position as the tab
 * number.
 */
package briteto.free.advokit;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class HearingsPagerAdapter extends FragmentPagerAdapter {
	public HearingsPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	/**
	 * Every branch, default included, builds the same fragment, so the position alone picks the
	 * tab.
	 */
	public Fragment getItem(int position) {
		Fragment p;

		switch (position) {
		case 0:
			p = new FragmentHearings(position);
			break;
		case 1:
			p = new FragmentHearings(position);
			break;
		case 2:
			p = new FragmentHearings(position);
			break;
		case 3:
			p = new FragmentHearings(position);
			break;
		default:
			p = new FragmentHearings(position);
			break;
		}
		return p;
	}

	@Override
	public int getCount() {
		// The pager shows positions 0 to 3.
		return 4;
	}

}
