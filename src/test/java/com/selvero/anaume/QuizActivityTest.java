/*
 * Robolectric tests for QuizActivity. Each quiz is opened through Screens.startQuiz, so the
 * level-select screen sets the level and question order. Time is moved on with the main looper's
 * idleFor, which drives the countdown, the letter-by-letter question text and the time-out check.
 * After answers typed on letter buttons, the tests check the dialog title, SCORE and medal flags
 * in preferences, GlobalData counters and getTrophyList.
 */
package com.selvero.anaume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowInstrumentation.getInstrumentation;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {

	private static String text(QuizActivity quiz, int id) {
		return ((TextView) quiz.findViewById(id)).getText().toString();
	}

	private static int childCount(QuizActivity quiz, int id) {
		return ((LinearLayout) quiz.findViewById(id)).getChildCount();
	}

	/**
	 * Runs every main-looper message due within the given seconds, so a whole 30-second question
	 * can expire in one call.
	 */
	private static void wait(int seconds) {
		shadowMainLooper().idleFor(Duration.ofSeconds(seconds));
	}

	// 答え合わせのダイアログの題名
	private static String dialogTitle() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	// 「次の問題へ」を押し、開いた画面の Intent を返す
	private static Intent next(QuizActivity quiz) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowMainLooper().idle();
		return shadowOf(quiz).getNextStartedActivity();
	}

	private static int score() {
		return Screens.prefs().getInt("SCORE", 0);
	}

	@Test
	public void levelButtonsOpenQuizAtLevel() {
		String[] names = {"初級", "中級", "上級"};
		for (int level = 0; level < 3; level++) {
			QuizActivity quiz = Screens.startQuiz(level);
			assertEquals(level, GlobalData.sLevel);
			assertEquals(names[level], text(quiz, R.id.textview_level));
		}
		QuizActivity all = Screens.startQuiz(3);
		// Level 3 mixes all levels, so its pool is the three level arrays joined.
		assertEquals(all.quizArray1.length + all.quizArray2.length + all.quizArray3.length, all.quizArrayFinal.length);
	}

	@Test
	public void questionScreen() {
		QuizActivity quiz = Screens.startQuiz(0);
		Quiz item = quiz.thisQuizItem;
		assertEquals("第1問", text(quiz, R.id.textview_number));
		assertEquals("残り30秒", text(quiz, R.id.textview_time));
		// 問題文は1文字ずつ表示
		assertEquals(item.getQuestion().substring(0, 1), text(quiz, R.id.textview_quiz));
		// One second later the full question is shown and the clock reads 29.
		wait(1);
		assertEquals("残り29秒", text(quiz, R.id.textview_time));
		assertEquals(item.getQuestion(), text(quiz, R.id.textview_quiz));
		// One answer-area box per box-text character, and one blank box per answer character.
		assertEquals(item.getOutputBoxText().length(), childCount(quiz, R.id.answerarea));
		assertEquals(item.getOutputAnswerText().length(), quiz.answerBoxesOnlyBlank.length);
		assertEquals(15, childCount(quiz, R.id.inputarea1) + childCount(quiz, R.id.inputarea2) + childCount(quiz, R.id.inputarea3));
		// 文字ボタンは空欄の文字とその他の文字の並べ替え
		char[] offered = item.getInputCharRandomList().toCharArray();
		char[] letters = (item.getOutputAnswerText() + item.getInputCharList()).toCharArray();
		// Sorting both sides makes this a multiset check: the offered letters are exactly the
		// answer letters plus the extra letters.
		Arrays.sort(offered);
		Arrays.sort(letters);
		assertEquals(new String(letters), new String(offered));
	}

	@Test
	public void fillEraseOneAndEraseAll() {
		QuizActivity quiz = Screens.startQuiz(1);
		String answer = quiz.thisQuizItem.getOutputAnswerText();
		// Each blank fills in order and the button used is disabled; inputtedBoxes records those
		// buttons by position.
		Screens.type(quiz, answer);
		for (int i = 0; i < answer.length(); i++) {
			assertEquals(answer.substring(i, i + 1), quiz.answerBoxesOnlyBlank[i].getText().toString());
			assertFalse(quiz.inputtedBoxes[i].isEnabled());
		}
		// 埋まった後は入力できない
		Screens.type(quiz, quiz.thisQuizItem.getInputCharList().substring(0, 1));
		assertEquals(answer, quiz.finalAnswer);
		Button last = quiz.inputtedBoxes[answer.length() - 1];
		// Erase-one sets the last blank to a single space, drops the last character and re-enables
		// the button that typed it.
		Screens.click(quiz, "1文字消す");
		assertEquals(answer.substring(0, answer.length() - 1), quiz.finalAnswer);
		assertEquals(" ", quiz.answerBoxesOnlyBlank[answer.length() - 1].getText().toString());
		assertTrue(last.isEnabled());
		Screens.click(quiz, "1文字消す");
		assertEquals(answer.length() - 2, quiz.inputCount);
		Screens.click(quiz, "全部消す");
		assertEquals("", quiz.finalAnswer);
		assertEquals(" ", quiz.answerBoxesOnlyBlank[0].getText().toString());
		for (Button button : quiz.inputBoxes) {
			assertTrue(button.isEnabled());
		}
	}

	@Test
	public void rightAndWrongAnswers() {
		QuizActivity quiz = Screens.startQuiz(0);
		Quiz item = quiz.thisQuizItem;
		// 空欄が残っていれば答え合わせしない
		Screens.click(quiz, "回答");
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		Screens.answerRight(quiz);
		assertEquals("正解です！", dialogTitle());
		assertEquals("答え : " + item.getAnswerDispText(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals(R.drawable.maru, shadowOf(((ImageView) quiz.findViewById(R.id.marubatsu)).getDrawable()).getCreatedFromResId());
		// A level-0 answer with 30 seconds left scores 5. It is counted in SCORE, sNumCorrect and
		// TOTALCORRECT1, and the question number is saved as a true flag.
		assertEquals(5, score());
		assertEquals(1, GlobalData.sNumCorrect);
		assertEquals(1, Screens.prefs().getInt("TOTALCORRECT1", 0));
		assertTrue(Screens.prefs().getBoolean(item.getNumber(), false));
		next(quiz);
		assertEquals("第2問", text(quiz, R.id.textview_number));
		assertEquals("残り30秒", text(quiz, R.id.textview_time));
		Screens.answerWrong(quiz);
		assertEquals("不正解です！", dialogTitle());
		assertEquals(R.drawable.batsu, shadowOf(((ImageView) quiz.findViewById(R.id.marubatsu)).getDrawable()).getCreatedFromResId());
		assertEquals(5, score());
		assertEquals(1, GlobalData.sNumCorrect);
	}

	@Test
	public void giveUpAndTimeOutCheckTheAnswer() {
		QuizActivity quiz = Screens.startQuiz(0);
		// The give-up button checks the answer at once and marks it wrong.
		quiz.findViewById(R.id.next).performClick();
		AlertDialog givenUp = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("不正解です！", dialogTitle());
		next(quiz);
		// Twenty seconds into the next question, no new dialog has appeared.
		wait(20);
		assertEquals(givenUp, ShadowAlertDialog.getLatestAlertDialog());
		// 時間切れで答え合わせ
		wait(15);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() != givenUp);
		assertEquals("不正解です！", dialogTitle());
		assertEquals("残り0秒", text(quiz, R.id.textview_time));
		// 時間切れでも正しく埋まっていれば正解
		next(quiz);
		Screens.type(quiz, quiz.thisQuizItem.getOutputAnswerText());
		// A correct answer left filled at time-out still counts, but scores 1, the lowest level-0
		// value.
		wait(35);
		assertEquals("正解です！", dialogTitle());
		assertEquals(1, score());
	}

	@Test
	public void tenthAnswerOpensResult() {
		QuizActivity quiz = Screens.startQuiz(0);
		// TOTALCORRECT1 starts at 4, so the first right answer makes 5 and earns TROPHY1001, which
		// must reach the result screen in TROPHYLIST.
		Screens.prefs().edit().putInt("TOTALCORRECT1", 4).commit();
		Intent result = null;
		for (int i = 1; i <= 10; i++) {
			assertEquals("第" + i + "問", text(quiz, R.id.textview_number));
			Screens.answerRight(quiz);
			result = next(quiz);
		}
		assertTrue(quiz.isFinishing());
		assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals(10, GlobalData.sNumCorrect);
		// Ten immediate level-0 answers at 5 points each make 50.
		assertEquals(50, GlobalData.sGetPoint);
		assertTrue(((ArrayList<?>) result.getSerializableExtra("TROPHYLIST")).contains("TROPHY1001"));
	}

	@Test
	public void pointsByLevelAndTimeLeft() {
		// 時計の刻みは少しずつ遅れるので、各段階の中ほどで回答する
		int[] seconds = {0, 8, 13, 18, 23};
		// One row per level, 0 to 2. Each step drops by a fifth of the top value: waits of 0, 8,
		// 13, 18 and 23 seconds give 5, 4, 3, 2, 1 at level 0 and 15, 12, 9, 6, 3 at level 2.
		int[][] points = {{5, 4, 3, 2, 1}, {10, 8, 6, 4, 2}, {15, 12, 9, 6, 3}};
		for (int level = 0; level < 3; level++) {
			QuizActivity quiz = Screens.startQuiz(level);
			for (int i = 0; i < seconds.length; i++) {
				int before = score();
				wait(seconds[i]);
				Screens.answerRight(quiz);
				assertEquals("level " + level + " after " + seconds[i] + "s", points[level][i], score() - before);
				next(quiz);
			}
		}
	}

	@Test
	public void chainMedalAndWrongAnswerResetsChain() {
		QuizActivity quiz = Screens.startQuiz(1);
		// With CHAINCORRECT2 at 4, one more right answer makes a chain of 5 and earns TROPHY2014;
		// a wrong answer resets the chain to 0.
		Screens.prefs().edit().putInt("CHAINCORRECT2", 4).commit();
		Screens.answerRight(quiz);
		assertEquals(5, Screens.prefs().getInt("CHAINCORRECT2", 0));
		assertTrue(Screens.prefs().getBoolean("TROPHY2014", false));
		assertTrue(quiz.getTrophyList.contains("TROPHY2014"));
		next(quiz);
		Screens.answerWrong(quiz);
		assertEquals(0, Screens.prefs().getInt("CHAINCORRECT2", 0));
	}

	@Test
	public void speedChainMedals() {
		QuizActivity quiz = Screens.startQuiz(0);
		// An instant answer raises TIMECHAIN1LV1 from 2 to 3, earns TROPHY1025 and resets
		// TIMECHAIN2LV1. An answer after 8 seconds resets the first streak and earns TROPHY1031 as
		// the second reaches 5.
		Screens.prefs().edit().putInt("TIMECHAIN1LV1", 2).putInt("TIMECHAIN2LV1", 4).commit();
		Screens.answerRight(quiz);
		assertEquals(3, Screens.prefs().getInt("TIMECHAIN1LV1", 0));
		assertEquals(0, Screens.prefs().getInt("TIMECHAIN2LV1", 0));
		assertTrue(quiz.getTrophyList.contains("TROPHY1025"));
		next(quiz);
		Screens.prefs().edit().putInt("TIMECHAIN2LV1", 4).commit();
		wait(8);
		Screens.answerRight(quiz);
		assertEquals(0, Screens.prefs().getInt("TIMECHAIN1LV1", 0));
		assertTrue(quiz.getTrophyList.contains("TROPHY1031"));
		next(quiz);
		// 残り5秒未満は数えない
		wait(28);
		Screens.answerRight(quiz);
		// The late answer leaves the second streak at 5, neither raised nor reset, and adds no
		// medal.
		assertEquals(5, Screens.prefs().getInt("TIMECHAIN2LV1", 0));
		assertEquals(2, quiz.getTrophyList.size());
	}

	@Test
	public void totalCorrectMedals() {
		QuizActivity quiz = Screens.startQuiz(2);
		// TOTALCORRECT3 at 4 makes the next answer the 5th, earning TROPHY3001; 199 makes a later
		// answer the 200th, earning TROPHY3013.
		Screens.prefs().edit().putInt("TOTALCORRECT3", 4).commit();
		Screens.answerRight(quiz);
		assertTrue(Screens.prefs().getBoolean("TROPHY3001", false));
		assertTrue(quiz.getTrophyList.contains("TROPHY3001"));
		next(quiz);
		// 取得済みのメダルは二度目に数えない
		Screens.answerRight(quiz);
		assertEquals(1, quiz.getTrophyList.size());
		next(quiz);
		Screens.prefs().edit().putInt("TOTALCORRECT3", 199).commit();
		Screens.answerRight(quiz);
		assertTrue(quiz.getTrophyList.contains("TROPHY3013"));
	}

	@Test
	public void allQuestionsMedal() {
		QuizActivity quiz = Screens.startQuiz(0);
		// Every level-0 question is marked answered except this game's second question, and the
		// current question's flag is removed. TROPHY1040 should therefore come only once both are
		// answered.
		String other = quiz.quizArrayFinal[GlobalData.sArrayQuiz[1]][0];
		for (String[] row : quiz.quizArray1) {
			Screens.prefs().edit().putBoolean(row[0], !row[0].equals(other)).commit();
		}
		Screens.prefs().edit().remove(quiz.thisQuizItem.getNumber()).commit();
		Screens.answerRight(quiz);
		assertFalse(Screens.prefs().getBoolean("TROPHY1040", false));
		next(quiz);
		Screens.answerRight(quiz);
		assertTrue(Screens.prefs().getBoolean("TROPHY1040", false));
		assertTrue(quiz.getTrophyList.contains("TROPHY1040"));
	}

	@Test
	public void sevenGamesOfOneLevelAskNewQuestions() {
		Set<Integer> asked = new HashSet<Integer>();
		// Each level-2 game draws ten questions. None may repeat across games 1 to 3, and again
		// none across games 4 to 7.
		for (int game = 1; game <= 7; game++) {
			Screens.startQuiz(2);
			// 4回目の開始で出題済テーブルをクリア
			if (game == 4) {
				asked.clear();
			}
			for (int i = 0; i < 10; i++) {
				assertTrue("game " + game, asked.add(GlobalData.sArrayQuiz[i]));
			}
		}
	}

	@Test
	public void everyQuestionAnswerable() {
		QuizActivity quiz = Screens.startQuiz(0);
		String[][][] arrays = {quiz.quizArray1, quiz.quizArray2, quiz.quizArray3};
		Set<String> numbers = new HashSet<String>();
		for (int level = 1; level <= 3; level++) {
			assertTrue(arrays[level - 1].length >= 40);
			// Each row needs seven fields, a unique numeric id and "0" plus its level. It must
			// have at most 10 box characters, one answer letter per '*' and at most 15 answer plus
			// extra letters, to fit the 15 buttons.
			for (String[] row : arrays[level - 1]) {
				String id = Arrays.toString(row);
				assertEquals(id, 7, row.length);
				assertTrue(id, row[0].matches("[0-9]+") && numbers.add(row[0]));
				assertEquals(id, "0" + level, row[1]);
				assertTrue(id, row[4].length() <= 10);
				assertEquals(id, row[4].length() - row[4].replace("*", "").length(), row[5].length());
				assertTrue(id, row[5].length() + row[6].length() <= 15);
			}
		}
	}

	@Test
	public void effectsPlayOnlyWhenSoundOn() {
		// With SOUND OFF neither effect plays; a quiz started after switching to ON plays both.
		Screens.prefs().edit().putString("SOUND", "OFF").commit();
		QuizActivity quiz = Screens.startQuiz(0);
		Screens.answerRight(quiz);
		assertFalse(shadowOf(quiz.sp).wasResourcePlayed(R.raw.cursor));
		assertFalse(shadowOf(quiz.sp).wasResourcePlayed(R.raw.ok));
		Screens.prefs().edit().putString("SOUND", "ON").commit();
		quiz = Screens.startQuiz(0);
		Screens.answerRight(quiz);
		assertTrue(shadowOf(quiz.sp).wasResourcePlayed(R.raw.cursor));
		assertTrue(shadowOf(quiz.sp).wasResourcePlayed(R.raw.ok));
		// ほかの画面から戻っても効果音は開放されていない（SoundPool の mState 0 は開放済み）
		getInstrumentation().callActivityOnPause(quiz);
		getInstrumentation().callActivityOnResume(quiz);
		assertTrue(0 != (int) ReflectionHelpers.getField(quiz.sp, "mState"));
	}

	@Test
	public void backStopsTimerAndCloses() {
		QuizActivity quiz = Screens.startQuiz(0);
		// Back must also stop the countdown: forty seconds later the clock still reads 30 and no
		// time-out dialog has been shown.
		assertTrue(quiz.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK)));
		assertTrue(quiz.isFinishing());
		wait(40);
		assertEquals("残り30秒", text(quiz, R.id.textview_time));
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		quiz = Screens.startQuiz(0);
		Screens.click(quiz, "戻る");
		assertTrue(quiz.isFinishing());
	}
}
