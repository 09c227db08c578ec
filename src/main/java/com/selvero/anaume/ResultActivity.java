/*
 * Shows the result screen after a quiz round: it computes and stores a level bonus, displays the
 * round's points, awards trophies and shows ads. onCreate runs the steps in a fixed order.
 * checkAndSetBonus adds the bonus to the stored "SCORE" first, totalScore is then re-read, and
 * checkTrophy compares the updated total against point thresholds. Newly earned trophy keys are
 * appended to the list passed in the Intent, and setupTrophyText turns them into one scrolling
 * line. Buttons leave the screen, open other screens, share the app or post the stored score to a
 * leaderboard.
 */
package com.selvero.anaume;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import jp.co.imobile.sdkads.android.ImobileIconParams;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.dorlero.android.fluct.jar.FluctInterstitial;
import jp.maru.scorecenter.ScoreCenter;

/**
 * Earned trophies are kept as boolean preference flags named "TROPHY" plus a category digit plus a
 * three-digit number, and that key format is what setupTrophyText parses back.
 */
public class ResultActivity extends Activity {

	//fluct用
	private FluctInterstitial interstitial;
	/**
	 * The callback ignores the ad status code, so no interstitial result changes the flow of this
	 * screen.
	 */
	private final FluctInterstitial.FluctInterstitialCallback interstitialCallback = new InterstitialCallback();

	/**
	 * Stays 0 unless checkAndSetBonus finds at least 8 correct answers.
	 */
	int bonus = 0;
	/**
	 * The running total from preferences; it already includes this round's bonus once onCreate has
	 * re-read it.
	 */
	int totalScore;
	/**
	 * This round's points plus the bonus; it is only displayed, and this class adds only the bonus
	 * to the stored "SCORE".
	 */
	int currentTotal;

	/**
	 * Arrives from the launching Intent as "TROPHYLIST" and must not be null, because checkTrophy
	 * appends to it and setupTrophyText reads it.
	 */
	ArrayList<String> getTrophyList;

	//トロフィーの一覧（レベル別）
	final String[] trophyList1 = {
			"合計で5問正解",
			"合計で10問正解",
			"合計で20問正解",
			"合計で30問正解",
			"合計で40問正解",
			"合計で50問正解",
			"合計で60問正解",
			"合計で70問正解",
			"合計で80問正解",
			"合計で90問正解",
			"合計で100問正解",
			"合計で150問正解",
			"合計で200問正解",
			"連続で5問正解",
			"連続で10問正解",
			"連続で20問正解",
			"連続で30問正解",
			"連続で40問正解",
			"連続で50問正解",
			"連続で60問正解",
			"連続で70問正解",
			"連続で80問正解",
			"連続で90問正解",
			"連続で100問正解",
			"0～5秒以内に3回連続で正解",
			"5～10秒以内に3回連続で正解",
			"10～15秒以内に3回連続で正解",
			"15～20秒以内に3回連続で正解",
			"20～25秒以内に3回連続で正解",
			"0～5秒以内に5回連続で正解",
			"5～10秒以内に5回連続で正解",
			"10～15秒以内に5回連続で正解",
			"15～20秒以内に5回連続で正解",
			"20～25秒以内に5回連続で正解",
			"0～5秒以内に10回連続で正解",
			"5～10秒以内に10回連続で正解",
			"10～15秒以内に10回連続で正解",
			"15～20秒以内に10回連続で正解",
			"20～25秒以内に10回連続で正解",
			"*全クイズ制覇",
			"*全メダルー獲得"
	};

	//トロフィーの一覧（ポイント・プレイ日数・全体）
	final String[] trophyList2 = {
			"合計10ポイント獲得",
			"合計50ポイント獲得",
			"合計100ポイント獲得",
			"合計200ポイント獲得",
			"合計300ポイント獲得",
			"合計400ポイント獲得",
			"合計500ポイント獲得",
			"合計600ポイント獲得",
			"合計700ポイント獲得",
			"合計800ポイント獲得",
			"合計900ポイント獲得",
			"合計1,000ポイント獲得",
			"合計2,000ポイント獲得",
			"合計3,000ポイント獲得",
			"合計4,000ポイント獲得",
			"合計5,000ポイント獲得",
			"合計6,000ポイント獲得",
			"合計7,000ポイント獲得",
			"合計8,000ポイント獲得",
			"合計9,000ポイント獲得",
			"合計10,000ポイント獲得",
			"合計20,000ポイント獲得",
			"合計30,000ポイント獲得",
			"プレイ日数合計5日",
			"プレイ日数合計10日",
			"プレイ日数合計20日",
			"プレイ日数合計30日",
			"全クイズ制覇",
			"全メダル獲得",
	};

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Android needs window features requested before setContentView, or it throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activityresultprint);

		/*** インタースティシャル広告の初期化 ***/
		interstitial = new FluctInterstitial(this.getApplicationContext(), "YOUR_FLUCT_MEDIA_ID");
		interstitial.setFluctInterstitialCallback(interstitialCallback);
		// One interstitial is requested as the screen opens; the same instance is shown again
		// before finish() in the two exit handlers.
		interstitial.showIntersitialAd();

		// This must run before totalScore is read below, because it writes the bonus into "SCORE".
		// For example, level 2 with 9 correct and a stored 400 saves 550.
		checkAndSetBonus();
		currentTotal = GlobalData.sGetPoint + bonus;
/*** スコアを加算（ボーナス含む） ***/
		//合計スコアを抽出
		SharedPreferences spSetting = getSharedPreferences(AppProperty.APP_PREFERENCE,MODE_PRIVATE);
		// The value is re-read so that it includes the bonus just committed.
		totalScore = spSetting.getInt("SCORE", 0);

		setupScore();
/*** スコアを表示 ***/

/*** トロフィーの処理 ***/
		getTrophyList = (ArrayList<String>) this.getIntent().getSerializableExtra("TROPHYLIST");

		//各トロフィーのチェック・取得
		checkTrophy();

		//トロフィーパネルの表示
		setupTrophyText();

		//広告を表示
		setupAdArea();
	}

	/*** スコア表示 ***/
	public void setupScore() {
		//今回の正解数
		TextView textview1 = (TextView)findViewById(R.id.score1);
		textview1.setText(Integer.toString(GlobalData.sNumCorrect));

		//今回獲得ポイント
		TextView textview2 = (TextView)findViewById(R.id.score2);
		textview2.setText(Integer.toString(GlobalData.sGetPoint));

		//ボーナスポイント
		TextView textview3 = (TextView)findViewById(R.id.score3);
		textview3.setText(Integer.toString(bonus));

		//今回獲得した合計ポイント
		TextView textview4 = (TextView)findViewById(R.id.score4);
		textview4.setText(Integer.toString(currentTotal));

		//今回獲得した合計ポイント
		TextView textview5 = (TextView)findViewById(R.id.currentscore);
		textview5.setText(Integer.toString(currentTotal));

		//これまでに取得した合計ポイント
		TextView textview6 = (TextView)findViewById(R.id.totalscore);
		textview6.setText(Integer.toString(totalScore));
	}

	/*** 各トロフィーのチェック、必要なら取得 ***/
	public void checkTrophy() {
		// Reused by the three all-medal checks. Each check resets it to true before its loop.
		Boolean tmpBool = false;
		SharedPreferences spSetting = getSharedPreferences(AppProperty.APP_PREFERENCE,MODE_PRIVATE); //ローカルデータを扱う準備

		//全クイズ制覇
		if (!spSetting.getBoolean("TROPHY4028", false)) {		//未取得の場合のみチェック
			// This trophy needs all three per-level flags 1040, 2040 and 3040. Each nested check
			// reads only stored flags, so a flag earned earlier in this call still counts.
			if (spSetting.getBoolean("TROPHY1040", false)) {	//初級の全クイズ制覇
				if (spSetting.getBoolean("TROPHY2040", false)) {	//中級の全クイズ制覇
					if (spSetting.getBoolean("TROPHY3040", false)) {	//上級の全クイズ制覇
						spSetting.edit().putBoolean("TROPHY4028", true).commit(); //トロフィー取得
						getTrophyList.add("TROPHY4028"); //取得したトロフィーをリストに保持
					}
				}
			}
		}

		//初級の全メダル獲得のチェック
		if (!spSetting.getBoolean("TROPHY1041", false)) {		//未取得の場合のみチェック
			tmpBool = true;
			// Since trophyList1 has 41 entries, i runs from 1 to 40 and checks keys TROPHY1001 to
			// TROPHY1040, while 041 is the all-medal flag itself. The first missing flag ends the
			// loop.
			for (int i = 1; i <= trophyList1.length - 1; i++) {			//どれか一つでも未取得なら未達成扱いに
				if (!spSetting.getBoolean("TROPHY1" + String.format("%1$03d", i), false)) {
					tmpBool = false;
					break;
				}
			}
			// When the flag is set here, the check for TROPHY4029 further down can succeed in the
			// same call.
			if (tmpBool == true) {
				spSetting.edit().putBoolean("TROPHY1041", true).commit(); //トロフィー取得
				getTrophyList.add("TROPHY1041"); //取得したトロフィーをリストに保持
			}
		}

		//中級の全メダル獲得のチェック
		if (!spSetting.getBoolean("TROPHY2041", false)) {		//未取得の場合のみチェック
			tmpBool = true;
			// This is the same scan as for level 1, over TROPHY2001 to TROPHY2040.
			for (int i = 1; i <= trophyList1.length - 1; i++) {			//どれか一つでも未取得なら未達成扱いに
				if (!spSetting.getBoolean("TROPHY2" + String.format("%1$03d", i), false)) {
					tmpBool = false;
					break;
				}
			}
			if (tmpBool == true) {
				spSetting.edit().putBoolean("TROPHY2041", true).commit(); //トロフィー取得
				getTrophyList.add("TROPHY2041"); //取得したトロフィーをリストに保持
			}
		}


		//上級の全メダル獲得のチェック
		if (!spSetting.getBoolean("TROPHY3041", false)) {		//未取得の場合のみチェック
			tmpBool = true;
			// This is the same scan again, over TROPHY3001 to TROPHY3040.
			for (int i = 1; i <= trophyList1.length - 1; i++) {			//どれか一つでも未取得なら未達成扱いに
				if (!spSetting.getBoolean("TROPHY3" + String.format("%1$03d", i), false)) {
					tmpBool = false;
					break;
				}
			}
			if (tmpBool == true) {
				spSetting.edit().putBoolean("TROPHY3041", true).commit(); //トロフィー取得
				getTrophyList.add("TROPHY3041"); //取得したトロフィーをリストに保持
			}
		}

		//全メダル獲得のチェック
		if (!spSetting.getBoolean("TROPHY4029", false)) {		//未取得の場合のみチェック
			// This runs after the three per-level checks above, so medals completed in this call
			// are already committed and can combine into TROPHY4029.
			if (spSetting.getBoolean("TROPHY1041", false)) {	//初級の全メダル獲得
				if (spSetting.getBoolean("TROPHY2041", false)) {	//中級の全メダル獲得
					if (spSetting.getBoolean("TROPHY3041", false)) {	//上級の全メダル獲得
						spSetting.edit().putBoolean("TROPHY4029", true).commit(); //トロフィー取得
						getTrophyList.add("TROPHY4029"); //取得したトロフィーをリストに保持
					}
				}
			}
		}


		//ポイント取得型トロフィーのチェック・取得
		if (totalScore >= 10) {
			if (!spSetting.getBoolean("TROPHY4001", false)) {
				// Each award is committed at once, so it persists even if the screen is left
				// before the list is shown.
				spSetting.edit().putBoolean("TROPHY4001", true).commit(); //トロフィー取得
				getTrophyList.add("TROPHY4001"); //取得したトロフィーをリストに保持
			}
		}

		if (totalScore >= 50) {
			if (!spSetting.getBoolean("TROPHY4002", false)) {
				spSetting.edit().putBoolean("TROPHY4002", true).commit(); //トロフィー取得
				getTrophyList.add("TROPHY4002"); //取得したトロフィーをリストに保持
			}
		}

		if (totalScore >= 100) {
			if (!spSetting.getBoolean("TROPHY4003", false)) {
				spSetting.edit().putBoolean("TROPHY4003", true).commit(); //トロフィー取得
				getTrophyList.add("TROPHY4003"); //取得したトロフィーをリストに保持
			}
		}

		if (totalScore >= 200) {
			if (!spSetting.getBoolean("TROPHY4004", false)) {
				spSetting.edit().putBoolean("TROPHY4004", true).commit(); //トロフィー取得
				getTrophyList.add("TROPHY4004"); //取得したトロフィーをリストに保持
			}
		}

		if (totalScore >= 300) {
			if (!spSetting.getBoolean("TROPHY4005", false)) {
				spSetting.edit().putBoolean("TROPHY4005", true).commit(); //トロフィー取得
				getTrophyList.add("TROPHY4005"); //取得したトロフィーをリストに保持
			}
		}

		if (totalScore >= 400) {
			if (!spSetting.getBoolean("TROPHY4006", false)) {
				spSetting.edit().putBoolean("TROPHY4006", true).commit(); //トロフィー取得
				getTrophyList.add("TROPHY4006"); //取得したトロフィーをリストに保持
			}
		}

		if (totalScore >= 500) {
			if (!spSetting.getBoolean("TROPHY4007", false)) {
				spSetting.edit().putBoolean("TROPHY4007", true).commit(); //トロフィー取得
				getTrophyList.add("TROPHY4007"); //取得したトロフィーをリストに保持
			}
		}

		if (totalScore >= 600) {
			if (!spSetting.getBoolean("TROPHY4008", false)) {
				spSetting.edit().putBoolean("TROPHY4008", true).commit(); //トロフィー取得
				getTrophyList.add("TROPHY4008"); //取得したトロフィーをリストに保持
			}
		}

		if (totalScore >= 700) {
			if (!spSetting.getBoolean("TROPHY4009", false)) {
				spSetting.edit().putBoolean("TROPHY4009", true).commit(); //トロフィー取得
				getTrophyList.add("TROPHY4009"); //取得したトロフィーをリストに保持
			}
		}

		if (totalScore >= 800) {
			if (!spSetting.getBoolean("TROPHY4010", false)) {
				spSetting.edit().putBoolean("TROPHY4010", true).commit(); //トロフィー取得
				getTrophyList.add("TROPHY4010"); //取得したトロフィーをリストに保持
			}
		}

		if (totalScore >= 900) {
			if (!spSetting.getBoolean("TROPHY4011", false)) {
				spSetting.edit().putBoolean("TROPHY4011", true).commit(); //トロフィー取得
				getTrophyList.add("TROPHY4011"); //取得したトロフィーをリストに保持
			}
		}

		if (totalScore >= 1000) {
			if (!spSetting.getBoolean("TROPHY4012", false)) {
				spSetting.edit().putBoolean("TROPHY4012", true).commit(); //トロフィー取得
				getTrophyList.add("TROPHY4012"); //取得したトロフィーをリストに保持
			}
		}

		if (totalScore >= 2000) {
			if (!spSetting.getBoolean("TROPHY4013", false)) {
				spSetting.edit().putBoolean("TROPHY4013", true).commit(); //トロフィー取得
				getTrophyList.add("TROPHY4013"); //取得したトロフィーをリストに保持
			}
		}

		if (totalScore >= 3000) {
			if (!spSetting.getBoolean("TROPHY4014", false)) {
				spSetting.edit().putBoolean("TROPHY4014", true).commit(); //トロフィー取得
				getTrophyList.add("TROPHY4014"); //取得したトロフィーをリストに保持
			}
		}

		if (totalScore >= 4000) {
			if (!spSetting.getBoolean("TROPHY4015", false)) {
				spSetting.edit().putBoolean("TROPHY4015", true).commit(); //トロフィー取得
				getTrophyList.add("TROPHY4015"); //取得したトロフィーをリストに保持
			}
		}

		if (totalScore >= 5000) {
			if (!spSetting.getBoolean("TROPHY4016", false)) {
				spSetting.edit().putBoolean("TROPHY4016", true).commit(); //トロフィー取得
				getTrophyList.add("TROPHY4016"); //取得したトロフィーをリストに保持
			}
		}

		if (totalScore >= 6000) {
			if (!spSetting.getBoolean("TROPHY4017", false)) {
				spSetting.edit().putBoolean("TROPHY4017", true).commit(); //トロフィー取得
				getTrophyList.add("TROPHY4017"); //取得したトロフィーをリストに保持
			}
		}

		if (totalScore >= 7000) {
			if (!spSetting.getBoolean("TROPHY4018", false)) {
				spSetting.edit().putBoolean("TROPHY4018", true).commit(); //トロフィー取得
				getTrophyList.add("TROPHY4018"); //取得したトロフィーをリストに保持
			}
		}

		if (totalScore >= 8000) {
			if (!spSetting.getBoolean("TROPHY4019", false)) {
				spSetting.edit().putBoolean("TROPHY4019", true).commit(); //トロフィー取得
				getTrophyList.add("TROPHY4019"); //取得したトロフィーをリストに保持
			}
		}

		if (totalScore >= 9000) {
			if (!spSetting.getBoolean("TROPHY4020", false)) {
				spSetting.edit().putBoolean("TROPHY4020", true).commit(); //トロフィー取得
				getTrophyList.add("TROPHY4020"); //取得したトロフィーをリストに保持
			}
		}

		if (totalScore >= 10000) {
			if (!spSetting.getBoolean("TROPHY4021", false)) {
				spSetting.edit().putBoolean("TROPHY4021", true).commit(); //トロフィー取得
				getTrophyList.add("TROPHY4021"); //取得したトロフィーをリストに保持
			}
		}

		if (totalScore >= 20000) {
			if (!spSetting.getBoolean("TROPHY4022", false)) {
				spSetting.edit().putBoolean("TROPHY4022", true).commit(); //トロフィー取得
				getTrophyList.add("TROPHY4022"); //取得したトロフィーをリストに保持
			}
		}

		if (totalScore >= 30000) {
			if (!spSetting.getBoolean("TROPHY4023", false)) {
				spSetting.edit().putBoolean("TROPHY4023", true).commit(); //トロフィー取得
				getTrophyList.add("TROPHY4023"); //取得したトロフィーをリストに保持
			}
		}


	}

	/*** トロフィーの表示 ***/
	public void setupTrophyText() {
		TextView textview = (TextView)findViewById(R.id.trophytext);
		String tmpString;
		// The default hint applies only when nothing new was earned. Otherwise the heading is
		// followed by the names.
		if (getTrophyList.size() > 0) {
			tmpString = "メダルGET!!";
		} else {
			tmpString = "8問以上正解でボーナスポイントをGETできます!!";
		}
		for (int i = 0; i < getTrophyList.size(); i++) {
			// Character 6 is the category digit after "TROPHY". Digits 1 to 3 are per-level
			// trophies named by trophyList1, and anything else uses trophyList2.
			if (getTrophyList.get(i).substring(6, 7).equals("1") || getTrophyList.get(i).substring(6, 7).equals("2") || getTrophyList.get(i).substring(6, 7).equals("3")) {
				// The three digits are a 1-based index. "TROPHY1041" gives 41-1 = 40, the last
				// trophyList1 entry, and "TROPHY4028" maps to trophyList2[27].
				tmpString = tmpString + "「" + trophyList1[Integer.parseInt(getTrophyList.get(i).substring(7, 10)) - 1] + "」　";
			} else {
				tmpString = tmpString + "「" + trophyList2[Integer.parseInt(getTrophyList.get(i).substring(7, 10)) - 1] + "」　";
			}
		}
		textview.setText(tmpString);
		// Single line, selected state and MARQUEE together make the long name list scroll
		// horizontally instead of wrapping.
		textview.setSingleLine();
		textview.setSelected(true);
		textview.setFocusableInTouchMode(true);
		textview.setEllipsize(TextUtils.TruncateAt.MARQUEE);
	}

	/*** 出題レベルに応じてポイントを加算 ***/
	public void checkAndSetBonus() {
		// Eight correct answers is the bonus threshold. Below it, bonus stays 0 and nothing is
		// written.
		if (GlobalData.sNumCorrect >= 8) {
			SharedPreferences spSetting = getSharedPreferences(AppProperty.APP_PREFERENCE,MODE_PRIVATE); //ローカルデータを扱う準備（スコアの取り出し・保存）
			totalScore = spSetting.getInt("SCORE", 0); //これまでの合計スコアを取得
			// Levels 0, 1, 2 and 3 give 50, 100, 150 and 100. Any other level leaves the bonus at
			// 0, although the unchanged total is still committed.
			switch (GlobalData.sLevel) {
			case 0: //初級
				bonus += 50;
				break;
			case 1: //中級
				bonus += 100;
				break;
			case 2: //上級
				bonus += 150;
				break;
			case 3:
				bonus += 100;
				break;
			}
			totalScore += bonus; //これまでの合計に加算
			spSetting.edit().putInt("SCORE", totalScore).commit(); //保存
		}
	}

	/*** レビュー促進の処理 ***/
	public void switchReviewStart(View v) {
		// The store page is built from this app's own package name, so it works under any
		// application id.
		Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName()); //アプリのURIを取得
		Intent intent = new Intent(Intent.ACTION_VIEW, uri); //アプリのストアを開く
		startActivity(intent);
	}

	/*** アプリの共有 ***/
	public void switchShareStart(View v) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + this.getPackageName() + " #" + this.getText(R.string.app_name));
		// A chooser lets the user pick the receiving app for the plain-text link.
		startActivity(Intent.createChooser(intent, "アプリケーションを選択"));
	}

	/*** トロフィー一覧へ ***/
	public void switchActivityTrophy(View v) {
		Intent intent = new Intent(this, TrophyActivity.class);
		startActivity(intent);
	}

	/*** トロフィーの実績解説へ ***/
	public void switchActivityDescription(View v) {
		Intent intent = new Intent(this, DescriptionActivity.class);
		startActivity(intent);
	}

	/*** もう一度ボタンを押したときのメインアクティビティへの処理 ***/
	public void switchActivityAgain(View v) {
		// The interstitial is requested again before finishing, back to the previous activity.
		interstitial.showIntersitialAd();
		finish();
	}

	/*** ホームへボタンを押したときのメインアクティビティへの処理 ***/
	public void switchActivityEnd(View v) {
		// A shared flag is set before finishing, so whatever reads GlobalData next can tell this
		// exit from "play again".
		GlobalData.sFinishFlag = true;
		interstitial.showIntersitialAd();
		finish();
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
	}
	@Override  // KeyEventを処理します
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// This only delegates. The back key is already consumed in dispatchKeyEvent, before it
		// gets here.
		return super.onKeyDown(keyCode, event);
	}

	public void setupAdArea() {
		// The inline spot has to be registered and started before showAd below can fill the
		// layout.
		ImobileSdkAd.registerSpotInline(this, "YOUR_PUBLISHER_ID", "YOUR_MEDIA_ID", "YOUR_SPOT_ID");
		ImobileSdkAd.start("YOUR_SPOT_ID");

		ImobileIconParams iconParams = new ImobileIconParams();
		// Exactly one icon ad is requested for the centred container.
		iconParams.setIconNumber(1);

		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ad_icon);
		linearLayout.setGravity(Gravity.CENTER);

		ImobileSdkAd.showAd(this, "YOUR_SPOT_ID", linearLayout, iconParams);

	}

	public void switchActivityRank(View v) {
		ScoreCenter sc = ScoreCenter.getInstance();
		SharedPreferences spSetting = getSharedPreferences(AppProperty.APP_PREFERENCE,MODE_PRIVATE); //ローカルデータを扱う準備（スコアの取り出し・保存）
		Log.d("Score", "value1=" + spSetting.getInt("SCORE",  0));
		Log.d("Score", "value2=" + spSetting.getInt("SAVED_SCORE",  0));

		//送信済みのスコアと異なる場合のみ送信
		if (spSetting.getInt("SCORE",  0) != spSetting.getInt("SAVED_SCORE", 0)) {
			SharedPreferences.Editor editor = spSetting.edit();
			// "SAVED_SCORE" is updated before postScore is called, so the comparison above will
			// treat the value as sent even if the post does not complete.
			editor.putInt("SAVED_SCORE", spSetting.getInt("SCORE",  0));
			editor.commit();

			sc.postScore(AppProperty.SCORE_BOARD, String.valueOf(spSetting.getInt("SCORE",  0)));
		}

		// The leaderboard is shown whether or not a new score was posted.
		sc.show(AppProperty.SCORE_BOARD);
	}

	@Override  // KeyEventを処理するメソッド
	public boolean dispatchKeyEvent(KeyEvent keyEvent) {
		switch (keyEvent.getAction()) {      // KeyDown/KeyUpを識別
		case KeyEvent.ACTION_DOWN:           // KeyDownの場合
			switch (keyEvent.getKeyCode()) { // どのキーが押されたかの判別
			case KeyEvent.KEYCODE_BACK:     // バックキーが押された場合
				// Consuming the back key's down event keeps it from reaching the framework, so
				// this screen can be left only through its buttons.
				return true;                // 本来の処理をキャンセル
			default:
				break;
			}
			break;
		case KeyEvent.ACTION_UP:             // 今回は処理なし
			break;
		}

		return super.dispatchKeyEvent(keyEvent);
	}

	/**
	 * インタースティシャルコールバック（受信結果は特に処理しない）
	 */
	private final class InterstitialCallback implements FluctInterstitial.FluctInterstitialCallback {

		@Override
		public void onReceiveAdInfo(int statusCode) {
		}

	}
}
