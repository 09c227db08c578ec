/*
 * Robolectric tests for the title screen, MainActivity. Each test builds the activity through the
 * full setup, then checks the shared preferences from Screens.prefs(), the Intents its buttons
 * start, the sound icon and the quit dialog raised by the back key. Several tests launch more than
 * once, so values saved by one launch are read by the next.
 */
package com.selvero.anaume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Compares the sound state by the drawable resource id the button's image was created from.
	 */
	private int soundIcon(MainActivity main) {
		return shadowOf(((ImageButton) main.findViewById(R.id.imgbtn_sound)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void startCountsPlayDayAndShowsSoundOn() {
		MainActivity main = start();
		assertEquals(1, Screens.prefs().getInt("PLAYDATECOUNT", 0));
		assertEquals("ON", Screens.prefs().getString("SOUND", ""));
		assertEquals(R.drawable.on, soundIcon(main));
		// 同じ日の再起動では数えない
		start();
		assertEquals(1, Screens.prefs().getInt("PLAYDATECOUNT", 0));
	}

	@Test
	public void playDayMedals() {
		// Each launch on a new day adds one to the play-day count. Preset counts 4, 9, 19 and 29
		// therefore become 5, 10, 20 and 30, and each must set its own medal while the next medal
		// stays unset.
		String[] medals = {"TROPHY4024", "TROPHY4025", "TROPHY4026", "TROPHY4027"};
		int[] before = {4, 9, 19, 29};
		assertFalse(Screens.prefs().getBoolean(medals[0], false));
		for (int i = 0; i < medals.length; i++) {
			// 前回と違う日に起動
			Screens.prefs().edit().putInt("PLAYDATE", 1).putInt("PLAYDATECOUNT", before[i]).commit();
			start();
			assertEquals(before[i] + 1, Screens.prefs().getInt("PLAYDATECOUNT", 0));
			assertTrue(medals[i], Screens.prefs().getBoolean(medals[i], false));
			if (i + 1 < medals.length) {
				assertFalse(Screens.prefs().getBoolean(medals[i + 1], false));
			}
		}
	}

	@Test
	public void soundButtonToggles() {
		MainActivity main = start();
		main.findViewById(R.id.imgbtn_sound).performClick();
		assertEquals("OFF", Screens.prefs().getString("SOUND", ""));
		assertEquals(R.drawable.off, soundIcon(main));
		// A fresh launch must read OFF back from preferences, not just the instance that was
		// clicked.
		assertEquals(R.drawable.off, soundIcon(start()));
		main.findViewById(R.id.imgbtn_sound).performClick();
		assertEquals("ON", Screens.prefs().getString("SOUND", ""));
		assertEquals(R.drawable.on, soundIcon(main));
	}

	@Test
	public void startButtonResetsCountersAndOpensLevelSelect() {
		// Counters are set to non-default values first, so the asserts prove the start button
		// reset them.
		GlobalData.sCurrentNumber = 7;
		GlobalData.sNumCorrect = 5;
		GlobalData.sGetPoint = 30;
		GlobalData.sArrayQuiz[3] = 12;
		Intent next = Screens.click(start(), "スタート");
		assertEquals(SelectActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, GlobalData.sCurrentNumber);
		assertEquals(0, GlobalData.sNumCorrect);
		assertEquals(0, GlobalData.sGetPoint);
		assertEquals(0, GlobalData.sArrayQuiz[3]);
	}

	@Test
	public void rankingPostsChangedScoreOnce() {
		MainActivity main = start();
		// The score is changed after launch so it differs from SAVED_SCORE. The ranking button
		// then copies it there and logs a ScoreCenter line ending in the score.
		Screens.prefs().edit().putInt("SCORE", 42).commit();
		Screens.click(main, "ランキング");
		assertEquals(42, Screens.prefs().getInt("SAVED_SCORE", 0));
		String shown = ShadowLog.getLogsForTag("ScoreCenter").get(0).msg;
		assertTrue(shown, shown.startsWith(AppProperty.SCORE_BOARD + ": [") && shown.endsWith("42]"));
		// 変わっていなければ登録しない
		Screens.click(main, "ランキング");
		// A second press still logs a line, and it must match the first exactly.
		assertEquals(shown, ShadowLog.getLogsForTag("ScoreCenter").get(1).msg);
	}

	@Test
	public void shareMailAndOtherApps() {
		MainActivity main = start();
		Screens.assertSharedButtons(main);
		Intent mail = Screens.click(main, "お問い合わせ");
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:" + AppProperty.MAIL_ADDRESS, mail.getDataString());
		assertEquals("『穴埋めクイズ』に関するお問い合わせ", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		Intent apps = Screens.click(main, "他のアプリ");
		assertEquals("https://play.google.com/store/apps/developer?id=" + AppProperty.DEVELOPER_NAME, apps.getDataString());
	}

	/**
	 * The key-down must be consumed, and the main looper is idled so the quit dialog is showing
	 * before it is read.
	 */
	private AlertDialog pressBack(MainActivity main) {
		assertTrue(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		shadowMainLooper().idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("アプリを終了しますか？", shadowOf(dialog).getMessage());
		return dialog;
	}

	@Test
	public void backKeyAsksBeforeQuitting() {
		MainActivity main = start();
		// The negative and neutral buttons both leave the activity running; only the positive
		// button finishes it.
		pressBack(main).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowMainLooper().idle();
		assertFalse(main.isFinishing());
		AlertDialog dialog = pressBack(main);
		assertEquals("おすすめ", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowMainLooper().idle();
		assertFalse(main.isFinishing());
		pressBack(main).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowMainLooper().idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void quitDialogSurvivesRecreation() {
		// The controller is kept so recreate() can rebuild this same activity, as a configuration
		// change would.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		pressBack(controller.get());
		// 回転などで作り直されてもダイアログが戻り、はいで終了する
		controller.recreate();
		shadowMainLooper().idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowMainLooper().idle();
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void adsRunThroughStandIns() {
		MainActivity main = start();
		assertEquals(Gravity.CENTER, ((LinearLayout) main.findViewById(R.id.ad_icon)).getGravity());
		// The recommendation button starts no activity, so click returns null, and it leaves the
		// screen open.
		assertNull(Screens.click(main, "おすすめ"));
		assertFalse(main.isFinishing());
	}
}
