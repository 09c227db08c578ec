// i-mobile 広告 SDK の代役（スタンドイン）。広告サービスには接続せず、広告は表示しない。
// アプリが呼ぶメンバーだけを持つ。
package jp.co.imobile.sdkads.android;

import android.app.Activity;
import android.view.ViewGroup;

public class ImobileSdkAd {

	public static void registerSpotInline(Activity activity, String publisherId, String mediaId, String spotId) {
	}

	public static void registerSpotFullScreen(Activity activity, String publisherId, String mediaId, String spotId) {
	}

	public static void start(String spotId) {
	}

	public static void showAd(Activity activity, String spotId) {
	}

	/**
	 * Nothing is added to the layout here, so no icons appear.
	 */
	public static void showAd(Activity activity, String spotId, ViewGroup layout, ImobileIconParams params) {
	}

	public static void startAll() {
	}

	public static void stopAll() {
	}

	public static void activityDestory() {
	}
}
