/*
 * Runs as a JUnit test under Robolectric that launches MainActivity and prints the app name, then
 * the screen's text. It walks the window's view tree depth-first, parent before children.
 */
package com.selvero.anaume;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// アプリの起動：MainActivity を開き、画面の文字を出力する（mvn test -Dtest=Launcher）
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("== " + activity.getText(R.string.app_name) + " ==");
		print(activity.getWindow().getDecorView());
	}

	/**
	 * A TextView prints its text and skips its content description. Any other view prints its
	 * description in brackets, or nothing if it has none.
	 */
	static void print(View view) {
		if (view instanceof TextView) {
			System.out.println(((TextView) view).getText());
		} else if (view.getContentDescription() != null) {
			System.out.println("[" + view.getContentDescription() + "]");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
