/*
 * Robolectric tests for ResultActivity. The result helper fills GlobalData's level, correct count
 * and points, and passes medal keys in the TROPHYLIST extra, as the quiz screen does. The tests
 * then read the score fields, the medal text, and the SCORE and medal flags written to the shared
 * preferences.
 */
package com.selvero.anaume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

	// クイズの結果画面を開く
	private ResultActivity result(int level, int correct, int points, String... medals) {
		GlobalData.sLevel = level;
		GlobalData.sNumCorrect = correct;
		GlobalData.sGetPoint = points;
		ArrayList<String> list = new ArrayList<String>();
		for (String medal : medals) {
			list.add(medal);
		}
		Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("TROPHYLIST", list);
		return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
	}

	private static String text(ResultActivity result, int id) {
		return ((TextView) result.findViewById(id)).getText().toString();
	}

	@Test
	public void showsScoresBonusAndMedals() {
		Screens.prefs().edit().putInt("SCORE", 100).commit();
		// Eight correct at level 0 earn a 50 bonus on top of 20 points, 70 in all. Added to the
		// stored 100 that makes 150, which is saved back. The 10, 50 and 100 point medals follow
		// the passed-in medal.
		ResultActivity result = result(0, 8, 20, "TROPHY1001");
		assertEquals("8", text(result, R.id.score1));
		assertEquals("20", text(result, R.id.score2));
		assertEquals("50", text(result, R.id.score3));
		assertEquals("70", text(result, R.id.score4));
		assertEquals("70", text(result, R.id.currentscore));
		assertEquals("150", text(result, R.id.totalscore));
		assertEquals(150, Screens.prefs().getInt("SCORE", 0));
		assertEquals("メダルGET!!「合計で5問正解」　「合計10ポイント獲得」　「合計50ポイント獲得」　「合計100ポイント獲得」　",
				text(result, R.id.trophytext));
	}

	@Test
	public void bonusByLevelAndNoneBelowEight() {
		// Eight or more correct give a bonus of 50, 100 and 150 for levels 0 to 2, and 100 for
		// level 3. With 7 correct there is no bonus, SCORE is unchanged and a hint replaces the
		// medal text.
		int[] bonus = {50, 100, 150, 100};
		for (int level = 0; level < 4; level++) {
			assertEquals(String.valueOf(bonus[level]), text(result(level, 8, 0), R.id.score3));
		}
		Screens.prefs().edit().putInt("SCORE", 5).commit();
		ResultActivity result = result(2, 7, 0);
		assertEquals("0", text(result, R.id.score3));
		assertEquals(5, Screens.prefs().getInt("SCORE", 0));
		assertEquals("8問以上正解でボーナスポイントをGETできます!!", text(result, R.id.trophytext));
	}

	@Test
	public void pointMedals() {
		Screens.prefs().edit().putInt("SCORE", 9).commit();
		result(0, 0, 0);
		assertFalse(Screens.prefs().getBoolean("TROPHY4001", false));
		// Score 9 earns no point medal. 29999 reaches TROPHY4022 but not TROPHY4023, which 30000
		// earns. It is shown alone, since the lower medals were set by earlier runs.
		Screens.prefs().edit().putInt("SCORE", 29999).commit();
		result(0, 0, 0);
		assertTrue(Screens.prefs().getBoolean("TROPHY4022", false));
		assertFalse(Screens.prefs().getBoolean("TROPHY4023", false));
		Screens.prefs().edit().putInt("SCORE", 30000).commit();
		assertTrue(text(result(0, 0, 0), R.id.trophytext).equals("メダルGET!!「合計30,000ポイント獲得」　"));
	}

	@Test
	public void allClearAndAllMedalMedals() {
		for (int level = 1; level <= 3; level++) {
			for (int i = 1; i <= 40; i++) {
				// Sets all 40 medals of levels 1 and 2, and all of level 3 except TROPHY3025.
				// TROPHY3041 and TROPHY4029 then wait until TROPHY3025 is set.
				Screens.prefs().edit().putBoolean("TROPHY" + level + String.format("%03d", i), level != 3 || i != 25).commit();
			}
		}
		String shown = text(result(0, 0, 0), R.id.trophytext);
		assertTrue(Screens.prefs().getBoolean("TROPHY4028", false));
		assertTrue(Screens.prefs().getBoolean("TROPHY1041", false));
		assertTrue(Screens.prefs().getBoolean("TROPHY2041", false));
		assertFalse(Screens.prefs().getBoolean("TROPHY3041", false));
		assertFalse(Screens.prefs().getBoolean("TROPHY4029", false));
		assertTrue(shown, shown.contains("「全クイズ制覇」"));
		Screens.prefs().edit().putBoolean("TROPHY3025", true).commit();
		result(0, 0, 0);
		assertTrue(Screens.prefs().getBoolean("TROPHY3041", false));
		assertTrue(Screens.prefs().getBoolean("TROPHY4029", false));
	}

	@Test
	public void againReturnsToLevelSelectAndHomeToTitle() {
		ActivityController<SelectActivity> select = Robolectric.buildActivity(SelectActivity.class).setup();
		Screens.click(result(0, 0, 0), "もう一度");
		// Cycling the level-select screen through pause, stop and restart shows the effect of the
		// result buttons. Again leaves it running, while home finishes it.
		select.pause().stop().restart();
		assertFalse(select.get().isFinishing());
		ResultActivity result = result(0, 0, 0);
		Screens.click(result, "ホームへ");
		assertTrue(result.isFinishing());
		select.pause().stop().restart();
		assertTrue(select.get().isFinishing());
	}

	@Test
	public void buttonsOpenScreensAndBackKeyIsIgnored() {
		ResultActivity result = result(0, 0, 0);
		assertEquals("https://play.google.com/store/apps/details?id=com.selvero.anaume", Screens.click(result, "レビュー").getDataString());
		Screens.assertSharedButtons(result);
		Screens.prefs().edit().putInt("SCORE", 77).commit();
		Screens.click(result, "ランキング");
		assertEquals(77, Screens.prefs().getInt("SAVED_SCORE", 0));
		// The back key is consumed, but the result screen stays open.
		assertTrue(result.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(result.isFinishing());
	}
}
