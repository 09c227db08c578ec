/*
 * Supplies the four pages of the medal list, one fragment class per page.
 */
package com.selvero.anaume;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

// メダル一覧のページ（初級・中級・上級・共通）
public class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

	public MyFragmentStatePagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
		case 0:
			return new TrophyActivity1();
		case 1:
			return new TrophyActivity2();
		case 2:
			return new TrophyActivity3();
		default:
			// Any position of 3 or more falls through to the fourth page.
			return new TrophyActivity4();
		}
	}

	@Override
	public int getCount() {
		// The pager asks only for positions 0 to 3.
		return 4;
	}
}
