/*
 * Decides when to ask the user to rate the app, using one preferences file shared by both methods.
 * onStart saves the first launch time and counts launches. showRateDialogIfNeeded reads those
 * values and shows the dialog once either threshold is reached, unless the user has opted out.
 * Rating or refusing sets the opt-out flag for good. "Later" restarts both the launch count and
 * the day count.
 */
package com.selvero.anaume;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

// アプリ評価のお願いダイアログ
public class RateThisApp {
	private static final String PREF_NAME = "RateThisApp";
	private static final String KEY_INSTALL_DATE = "INSTALL_DATE";
	private static final String KEY_LAUNCH_COUNT = "LAUNCH_COUNT";
	private static final String KEY_OPT_OUT = "OPT_OUT";
	// 起動回数・経過日数のしきい値
	private static final int LAUNCH_TIMES = 10;
	private static final long INSTALL_DAYS = 7;

	// 起動時に呼ぶ：初回起動日を保存し、起動回数を数える
	public static void onStart(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		// A stored value of 0 means unset, so only the first launch writes the time.
		if (pref.getLong(KEY_INSTALL_DATE, 0) == 0) {
			editor.putLong(KEY_INSTALL_DATE, System.currentTimeMillis());
		}
		editor.putInt(KEY_LAUNCH_COUNT, pref.getInt(KEY_LAUNCH_COUNT, 0) + 1);
		editor.commit();
	}

	// 条件を満たしていれば評価ダイアログを表示
	public static void showRateDialogIfNeeded(final Context context) {
		final SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		if (pref.getBoolean(KEY_OPT_OUT, false)) {
			return;
		}
		// One day is 86,400,000 ms, and the division drops the remainder, so 3.5 days count as 3.
		// If onStart never ran, the install date is 0, so the day count is huge and the dialog
		// shows.
		long days = (System.currentTimeMillis() - pref.getLong(KEY_INSTALL_DATE, 0)) / (24 * 60 * 60 * 1000L);
		// The dialog stays hidden only while both limits are unmet. For example, 4 launches after
		// 8 days still shows it.
		if (pref.getInt(KEY_LAUNCH_COUNT, 0) < LAUNCH_TIMES && days < INSTALL_DAYS) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("アプリの評価");
		builder.setMessage("『" + context.getText(R.string.app_name) + "』を楽しんでいただけましたか？よろしければ評価をお願いします。");
		builder.setPositiveButton("評価する", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// The flag is saved before the store opens, so the dialog never comes back.
				pref.edit().putBoolean(KEY_OPT_OUT, true).commit();
				Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName());
				context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
			}
		});
		builder.setNeutralButton("後で", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// 起動回数と日数を今からやり直す
				pref.edit().putLong(KEY_INSTALL_DATE, System.currentTimeMillis()).putInt(KEY_LAUNCH_COUNT, 0).commit();
			}
		});
		builder.setNegativeButton("いいえ、結構です", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Refusing sets the same flag as rating, but opens nothing.
				pref.edit().putBoolean(KEY_OPT_OUT, true).commit();
			}
		});
		builder.show();
	}
}
