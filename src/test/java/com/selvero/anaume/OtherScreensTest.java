/*
 * Robolectric tests for the level-select, medal-list and how-to-play screens. Medal flags and the
 * score are seeded in the shared preferences, then rows are read straight from the list adapters
 * and button Intents are followed. Each screen must finish on the back key or its back button.
 */
package com.selvero.anaume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

	private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

	@Test
	public void levelSelectButtonsAndBack() {
		SelectActivity select = Robolectric.buildActivity(SelectActivity.class).setup().get();
		assertEquals("https://play.google.com/store/apps/details?id=com.selvero.anaume", Screens.click(select, "レビュー").getDataString());
		Screens.assertSharedButtons(select);
		// Set after the activity is up, so the ranking button copies the new value into
		// SAVED_SCORE.
		Screens.prefs().edit().putInt("SCORE", 12).commit();
		Screens.click(select, "ランキング");
		assertEquals(12, Screens.prefs().getInt("SAVED_SCORE", 0));
		assertTrue(select.dispatchKeyEvent(BACK));
		assertTrue(select.isFinishing());
		// A second instance is needed for the back-button check, because the first is already
		// finishing.
		select = Robolectric.buildActivity(SelectActivity.class).setup().get();
		Screens.click(select, "戻る");
		assertTrue(select.isFinishing());
	}

	// メダル一覧の行（画像、題名）
	private static void assertRow(TrophyActivity trophy, int listId, int position, int image, String title) {
		ListView list = (ListView) trophy.findViewById(listId);
		// A null convertView makes the adapter inflate a fresh row, independent of what the
		// ListView has on screen.
		android.view.View row = list.getAdapter().getView(position, null, list);
		assertEquals(image, Shadows.shadowOf(((ImageView) row.findViewById(R.id.trophyimage)).getDrawable()).getCreatedFromResId());
		assertEquals(title, ((TextView) row.findViewById(R.id.item_title)).getText().toString());
	}

	@Test
	public void medalListPagesShowWonMedals() {
		// One won medal in each of the first three lists. Row 0 of list1, row 39 of list2 and row
		// 40 of list3 must show medal images, and unset rows show the nashi image.
		Screens.prefs().edit().putBoolean("TROPHY1001", true).putBoolean("TROPHY2040", true).putBoolean("TROPHY3041", true).commit();
		TrophyActivity trophy = Robolectric.buildActivity(TrophyActivity.class).setup().get();
		ViewPager pager = (ViewPager) trophy.findViewById(R.id.pager);
		// A ViewPager only builds pages near the current one, so list3 and list4 are read after
		// moving to the last page and idling.
		assertEquals(4, pager.getAdapter().getCount());
		assertRow(trophy, R.id.list1, 0, R.drawable.dou, "合計で5問正解");
		assertRow(trophy, R.id.list1, 1, R.drawable.nashi, "合計で10問正解");
		// 獲得済みの行を使い回しても、未獲得の行は新しい行と同じ書体（太字にならない）
		ListView list1 = (ListView) trophy.findViewById(R.id.list1);
		// Row 0, a won medal, is passed in as the convertView for row 1.
		TextView reused = (TextView) list1.getAdapter().getView(1, list1.getAdapter().getView(0, null, list1), list1).findViewById(R.id.item_title);
		assertEquals(((TextView) list1.getAdapter().getView(1, null, list1).findViewById(R.id.item_title)).getTypeface(), reused.getTypeface());
		assertRow(trophy, R.id.list2, 39, R.drawable.gin, "中級全クイズ制覇");
		pager.setCurrentItem(3);
		shadowMainLooper().idle();
		assertRow(trophy, R.id.list3, 40, R.drawable.kin, "上級全メダル獲得");
		assertRow(trophy, R.id.list4, 0, R.drawable.nashi, "合計10ポイント獲得");
		assertTrue(trophy.dispatchKeyEvent(BACK));
		assertTrue(trophy.isFinishing());
	}

	@Test
	public void medalListComputesAggregateMedals() {
		// A score of 100 plus the three all-clear flags make the medal screen set aggregate flags
		// on creation: TROPHY4003 and TROPHY4028, but not TROPHY4004.
		Screens.prefs().edit().putInt("SCORE", 100).putBoolean("TROPHY1040", true).putBoolean("TROPHY2040", true)
				.putBoolean("TROPHY3040", true).commit();
		TrophyActivity trophy = Robolectric.buildActivity(TrophyActivity.class).setup().get();
		assertTrue(Screens.prefs().getBoolean("TROPHY4003", false));
		assertTrue(!Screens.prefs().getBoolean("TROPHY4004", false));
		assertTrue(Screens.prefs().getBoolean("TROPHY4028", false));
		((ViewPager) trophy.findViewById(R.id.pager)).setCurrentItem(3);
		shadowMainLooper().idle();
		assertRow(trophy, R.id.list4, 2, R.drawable.kin, "合計100ポイント獲得");
		Screens.click(trophy, "戻る");
		assertTrue(trophy.isFinishing());
	}

	@Test
	public void descriptionShowsHowToPlay() {
		DescriptionActivity description = Robolectric.buildActivity(DescriptionActivity.class).setup().get();
		// The how-to-play text is the first child of a ScrollView at the content root. It is
		// checked for the question count, the time limit and the advanced point range.
		ScrollView content = (ScrollView) ((ViewGroup) description.findViewById(android.R.id.content)).getChildAt(0);
		String text = ((TextView) content.getChildAt(0)).getText().toString();
		assertTrue(text, text.contains("10問") && text.contains("30秒") && text.contains("上級：3～15ポイント"));
		description.onBackPressed();
		assertTrue(description.isFinishing());
	}
}
