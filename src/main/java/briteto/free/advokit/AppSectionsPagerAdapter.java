/*
 * Supplies a three-page pager in which each position, including any position outside 0 to 2, gets
 * a new CasesFragment built with that position.
 */
package briteto.free.advokit;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class AppSectionsPagerAdapter extends FragmentPagerAdapter {
	public AppSectionsPagerAdapter(FragmentManager fm) {
		super(fm);
		
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		switch (position) {
		case 0:			

			fragment = new CasesFragment(position);
			break;
		case 1: 
			fragment = new CasesFragment(position);
			break;		
		case 2: 
			fragment = new CasesFragment(position);
			
			break;

		default:
			fragment = new CasesFragment(position);
			break;
		}

		return fragment;
	}

	@Override
	public int getCount() {
		
		// Fixed at three pages; getItem is only asked for positions below this count.
		return 3;
	}

	
}
