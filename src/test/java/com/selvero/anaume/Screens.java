/*
 * Helpers shared by the Robolectric tests: they open the game preferences file and find a button
 * by its exact label in an activity's view tree. They press the button and return the Intent it
 * started, and drive the quiz by pressing letter buttons.
 */
package com.selvero.anaume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

// テスト用の画面操作
class Screens {

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("ANAUME_SELVERO", Context.MODE_PRIVATE);
	}

	/**
	 * Depth-first search for the first TextView, buttons included, whose text equals the label
	 * exactly; null if none matches.
	 */
	static TextView find(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	// ラベルのボタンを押し、開いた画面の Intent を返す
	static Intent click(Activity activity, String label) {
		TextView button = find(activity.getWindow().getDecorView(), label);
		assertNotNull(label, button);
		button.performClick();
		// Null if the click started no activity.
		return shadowOf(activity).getNextStartedActivity();
	}

	// シェア、メダル、遊び方の各ボタン
	static void assertSharedButtons(Activity activity) {
		Intent share = click(activity, "シェア");
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		// The chooser wraps the send Intent in EXTRA_INTENT; its text is the store link followed
		// by the hashtag.
		assertEquals("https://play.google.com/store/apps/details?id=com.selvero.anaume #穴埋めクイズ",
				((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(TrophyActivity.class.getName(), click(activity, "メダル").getComponent().getClassName());
		assertEquals(DescriptionActivity.class.getName(), click(activity, "遊び方").getComponent().getClassName());
	}

	// レベル選択画面からクイズを開く（0:初級 1:中級 2:上級 3:総合）
	static QuizActivity startQuiz(int level) {
		Activity select = Robolectric.buildActivity(SelectActivity.class).setup().get();
		// The level must be 0 to 3, and the Intent the level button starts is used to build the
		// quiz.
		Intent intent = click(select, new String[] {"初級", "中級", "上級", "総合"}[level]);
		return Robolectric.buildActivity(QuizActivity.class, intent).setup().get();
	}

	// 文字ボタンを順に押す
	static void type(QuizActivity quiz, String letters) {
		for (char c : letters.toCharArray()) {
			// Each character presses the first enabled button that shows it, so a repeated letter
			// uses another button; a character with none is skipped.
			for (Button button : quiz.inputBoxes) {
				if (button.isEnabled() && button.getText().toString().equals(String.valueOf(c))) {
					button.performClick();
					break;
				}
			}
		}
	}

	// 正解を入力して回答する
	static void answerRight(QuizActivity quiz) {
		type(quiz, quiz.thisQuizItem.getOutputAnswerText());
		click(quiz, "回答");
	}

	// 空欄の数だけ正解以外の文字を入力して回答する
	static void answerWrong(QuizActivity quiz) {
		// Fills every blank with the first extra letters, one per blank, so the answer check runs
		// with no blank left.
		type(quiz, quiz.thisQuizItem.getInputCharList().substring(0, quiz.answerBoxesOnlyBlank.length));
		click(quiz, "回答");
	}
}
