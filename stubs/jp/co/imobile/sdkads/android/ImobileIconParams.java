// i-mobile 広告 SDK のアイコン広告パラメータの代役（スタンドイン）。
package jp.co.imobile.sdkads.android;

public class ImobileIconParams {
	public void setIconNumber(int iconNumber) {
	}
}
