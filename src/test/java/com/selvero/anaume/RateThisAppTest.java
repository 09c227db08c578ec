/*
 * Robolectric tests for the rating prompt shown when MainActivity starts. Launch count and install
 * date live in a separate RateThisApp preferences file. The tests edit that file directly to reach
 * the thresholds.
 */
package com.selvero.anaume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RateThisAppTest {

	private MainActivity main;

	// 起動して評価ダイアログが出たかを返す
	private boolean startAsksToRate() {
		// Counts shown dialogs before and after building a new MainActivity, so only a dialog
		// raised by this launch counts.
		int shown = ShadowDialog.getShownDialogs().size();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		return ShadowDialog.getShownDialogs().size() > shown;
	}

	private void press(int which) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("アプリの評価", shadowOf(dialog).getTitle());
		((AlertDialog) dialog).getButton(which).performClick();
		shadowMainLooper().idle();
	}

	private SharedPreferences rate() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
	}

	@Test
	public void asksOnTenthStartAndRateOpensStoreOnce() {
		for (int i = 1; i <= 9; i++) {
			assertFalse("start " + i, startAsksToRate());
		}
		// The tenth launch asks. Rating opens the store listing, and later launches no longer ask.
		assertTrue(startAsksToRate());
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("https://play.google.com/store/apps/details?id=com.selvero.anaume",
				shadowOf(main).getNextStartedActivity().getDataString());
		assertFalse(startAsksToRate());
	}

	@Test
	public void asksAfterSevenDays() {
		// Six days since install does not trigger the prompt; seven days does.
		rate().edit().putLong("INSTALL_DATE", System.currentTimeMillis() - 6L * 24 * 60 * 60 * 1000).commit();
		assertFalse(startAsksToRate());
		rate().edit().putLong("INSTALL_DATE", System.currentTimeMillis() - 7L * 24 * 60 * 60 * 1000).commit();
		assertTrue(startAsksToRate());
	}

	@Test
	public void laterStartsAgainAndNoThanksNeverAsks() {
		// After later, the next start does not ask, but it asks again once LAUNCH_COUNT is set
		// back to 9. After no-thanks, it does not ask even at 9.
		rate().edit().putLong("INSTALL_DATE", System.currentTimeMillis() - 8L * 24 * 60 * 60 * 1000).putInt("LAUNCH_COUNT", 9).commit();
		assertTrue(startAsksToRate());
		press(AlertDialog.BUTTON_NEUTRAL);
		assertFalse(startAsksToRate());
		rate().edit().putInt("LAUNCH_COUNT", 9).commit();
		assertTrue(startAsksToRate());
		press(AlertDialog.BUTTON_NEGATIVE);
		rate().edit().putInt("LAUNCH_COUNT", 9).commit();
		assertFalse(startAsksToRate());
	}
}
