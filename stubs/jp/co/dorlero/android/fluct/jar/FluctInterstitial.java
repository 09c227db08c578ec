// fluct インタースティシャル広告 SDK の代役（スタンドイン）。広告サービスには接続せず、広告は表示しない。
package jp.co.dorlero.android.fluct.jar;

import android.content.Context;

public class FluctInterstitial {

	public interface FluctInterstitialCallback {
		void onReceiveAdInfo(int status);
	}

	public FluctInterstitial(Context context, String mediaId) {
	}

	/**
	 * The callback is discarded, so onReceiveAdInfo never fires here.
	 */
	public void setFluctInterstitialCallback(FluctInterstitialCallback callback) {
	}

	public void showIntersitialAd() {
	}
}
