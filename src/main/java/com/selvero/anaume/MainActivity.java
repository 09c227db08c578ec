/*
 * Title screen of the quiz app. On creation it counts distinct play days and grants day-count
 * trophy flags in SharedPreferences, restores the sound toggle image, and starts the inline icon
 * ad, an interstitial, a full-screen wall spot and the score service. Click handlers reset
 * GlobalData and open level selection, post the stored score to the ranking board only when it
 * changed, or launch the sharing, mail, trophy, description and store screens. Lifecycle callbacks
 * stop, restart and tear down the ad SDK, and the Back key opens an exit confirmation dialog
 * instead of closing directly.
 */
package com.selvero.anaume;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.util.Calendar;

import jp.co.imobile.sdkads.android.ImobileIconParams;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.dorlero.android.fluct.jar.FluctInterstitial;
import jp.maru.scorecenter.ScoreCenter;

public class MainActivity extends FragmentActivity {

	/**
	 * Created in onCreate; its status callback is the InterstitialCallback below, which ignores
	 * the result.
	 */
	private FluctInterstitial interstitial;
	private final FluctInterstitial.FluctInterstitialCallback interstitialCallback = new InterstitialCallback();
	ImageButton soundImage;

	@Override
	protected void onStart() {
		super.onStart();
		RateThisApp.onStart(this);
		RateThisApp.showRateDialogIfNeeded(this);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.main);

		// Runs on every onCreate, including recreation after rotation, but the day count only
		// grows when the encoded date differs from the stored one.
		checkAndGetTrophy();

		//音の初期表示
		displaySoundButton();

		// 広告表示
		setupAdArea();

		interstitial = new FluctInterstitial(getApplicationContext(),
				"YOUR_FLUCT_MEDIA_ID");

		// インターステイシャル広告のコールバックを設定
		interstitial.setFluctInterstitialCallback(interstitialCallback);

	//	インタースティシャル広告
		interstitial.showIntersitialAd();

		//インプレッション広告
		ImobileSdkAd.registerSpotFullScreen(this,AppProperty.PUBLISHER_ID,AppProperty.WALL_MEDIA_ID,AppProperty.WALL_SPOT_ID);
		// The wall spot is only registered and started here; it is displayed on demand by
		// onClickWallAd2 or the exit dialog's neutral button.
		ImobileSdkAd.start(AppProperty.WALL_SPOT_ID);


		ScoreCenter sc = ScoreCenter.getInstance();
		sc.initialize(this.getApplicationContext());
		sc.setLogEnable(false);  //ログ出力が必要なときにtrue
		sc.setKeepViewCacheEnable(false); //View表示用の画像をstorageにキャッシュしたい場合はtrue
		sc.hello();

	}

	public void checkAndGetTrophy() {
        final Calendar cal = Calendar.getInstance();
        int mYear = cal.get(Calendar.YEAR);
        int mMonth = cal.get(Calendar.MONTH);
        int mDay = cal.get(Calendar.DAY_OF_MONTH);
        // Packs the date as year*10000 + month*100 + day, with Calendar.MONTH zero-based, so year
        // Y, MONTH 2, day 5 gives Y*10000 + 205. Only inequality with the stored value is used, so
        // the encoding just has to change from day to day.
        int mDate = mYear * 10000 + mMonth * 100 + mDay;
		SharedPreferences pref = getSharedPreferences(AppProperty.APP_PREFERENCE, MODE_PRIVATE);
//		前回プレイ日
		int pickDate = pref.getInt("PLAYDATE", 0);
		if(pickDate == 0) {
        	pref.edit().putInt("PLAYDATE", mDate).commit();
        	pref.edit().putInt("PLAYDATECOUNT", 1).commit();
		} else {
			//前回プレイ日と違えば
			if(mDate != pickDate) {
				//プレイ日保存
	        	pref.edit().putInt("PLAYDATE", mDate).commit();
	        	// Each write commits on its own, and this increment reads the committed count, so
	        	// it rises by exactly one per distinct day however often onCreate runs that day.
	        	pref.edit().putInt("PLAYDATECOUNT", pref.getInt("PLAYDATECOUNT", 0)+1).commit();
			}
			//プレイ日数
			if(pref.getInt("PLAYDATECOUNT", 0) >= 5 && pref.getInt("PLAYDATECOUNT", 0) < 10) {
				//トロフィー５付与済みでなければ
				if(!pref.getBoolean("TROPHY4024", false)) {
					// Bands are 5–9, 10–19, 20–29 and 30 or more days, and only the band holding
					// the current count is checked. Because the count moves one at a time, each
					// band is reached in turn: going from 9 to 10 days sets TROPHY4025 and leaves
					// TROPHY4024 unchanged. No flag is ever cleared here.
					pref.edit().putBoolean("TROPHY4024", true).commit();

				}
			} else if(pref.getInt("PLAYDATECOUNT", 0) >= 10 && pref.getInt("PLAYDATECOUNT", 0) < 20) {
				//トロフィー１０付与済みでなければ
				if(!pref.getBoolean("TROPHY4025", false)) {
					pref.edit().putBoolean("TROPHY4025", true).commit();

				}
			} else if(pref.getInt("PLAYDATECOUNT", 0) >= 20 && pref.getInt("PLAYDATECOUNT", 0) < 30) {
				//トロフィー２０付与済みでなければ
				if(!pref.getBoolean("TROPHY4026", false)) {
					pref.edit().putBoolean("TROPHY4026", true).commit();

				}
			} else if(pref.getInt("PLAYDATECOUNT", 0) >= 30) {
				//トロフィー３０付与済みでなければ
				if(!pref.getBoolean("TROPHY4027", false)) {
					pref.edit().putBoolean("TROPHY4027", true).commit();

				}
			}
		}

	}


	// レベル選択画面へ
	public void switchActivityStart(View v) {

		// The question counter restarts at 1, not 0, and the loop bound matches the length
		// GlobalData gives sArrayQuiz.
		GlobalData.sCurrentNumber = 1;
		GlobalData.sNumCorrect = 0;
		GlobalData.sGetPoint = 0;
		for (int i = 0; i < SelectActivity.cnt_question; i++) {
			GlobalData.sArrayQuiz[i] = 0;
		}

		Intent varIntent = new Intent(MainActivity.this, SelectActivity.class);
		startActivity(varIntent);
	}

	public void onClickGooglePlay(View v) {

			// DEVELOPER_NAME is appended without encoding, so it must already be in query form,
			// where '+' reads as a space. switchActivityGoogleplay builds the same intent.
			Uri uri = Uri
			.parse("https://play.google.com/store/apps/developer?id=" + AppProperty.DEVELOPER_NAME);
			Intent varIntent = new Intent(Intent.ACTION_VIEW,
			uri);
			startActivity(varIntent);

	}
	public void onClickWallAd2(View v) {

		ImobileSdkAd.showAd(this, AppProperty.WALL_SPOT_ID);

	}

	// ランキング画面へ
	public void switchActivityRank(View v) {

		ScoreCenter sc = ScoreCenter.getInstance();
		SharedPreferences pref = getSharedPreferences(AppProperty.APP_PREFERENCE, MODE_PRIVATE);

		Log.d("Score","value1="+pref.getInt("SCORE", 0));
		Log.d("Score","value2="+pref.getInt("SAVED_SCORE", 0));

		//スコアが変わった場合は登録する
		if(pref.getInt("SCORE", 0) != pref.getInt("SAVED_SCORE", 0)) {
        	//スコア保存
	        SharedPreferences.Editor editor = pref.edit();
	     	// SAVED_SCORE holds the last value posted, so a score is sent only when SCORE has
	     	// changed since then. With neither key set, both read 0 and nothing is posted.
	     	editor.putInt("SAVED_SCORE", pref.getInt("SCORE", 0));
			editor.commit();
			sc.postScore(AppProperty.SCORE_BOARD,String.valueOf(pref.getInt("SCORE", 0)));
		}

		// The board opens whether or not a new score was posted.
		sc.show(AppProperty.SCORE_BOARD);

	}

	// トロフィー画面へ
	public void switchActivityTrophy(View v) {
		Intent varIntent = new Intent(MainActivity.this, TrophyActivity.class);
		startActivity(varIntent);

	}

	// Share画面へ
	public void switchShareStart(View v)

	{

		// アプリ紹介用のintentを出すよ

    	// インテント生成
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        // The shared text is the store listing URL for this package, then a space, '#' and the app
        // name.
        shareIntent.setType("text/plain");
        // 送信内容
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
		"https://play.google.com/store/apps/details?id=" + this.getPackageName()
		+ " #" + getText(R.string.app_name));
        // アプリ選択ダイアログの起動
        startActivity(Intent.createChooser(shareIntent, "アプリケーションを選択"));
	}

	// 説明画面へ
	public void switchActivityDescription(View v)
	{
			Intent varIntent = new Intent(MainActivity.this,DescriptionActivity.class);
			startActivity(varIntent);
	}

	// おすすめ画面へ
	public void switchActivityGoogleplay(View v)
	{
		Uri uri = Uri
				.parse("https://play.google.com/store/apps/developer?id=" + AppProperty.DEVELOPER_NAME);
				Intent varIntent = new Intent(Intent.ACTION_VIEW,
				uri);
				startActivity(varIntent);

	}

    // メール送信
    public void switchMailStart(View v) {

		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SENDTO);
		// ACTION_SENDTO with a mailto: URI limits the handlers to mail apps; the subject wraps the
		// app name and the body is empty.
		intent.setData(Uri.parse("mailto:"+AppProperty.MAIL_ADDRESS));
		intent.putExtra(Intent.EXTRA_SUBJECT, "『"+getText(R.string.app_name)+"』" + "に関するお問い合わせ");
		intent.putExtra(Intent.EXTRA_TEXT, "");
		startActivity(intent);
	}

	// 背景音表示
    public void displaySoundButton() {
		SharedPreferences pref = getSharedPreferences(AppProperty.APP_PREFERENCE, MODE_PRIVATE);
		String wkSound;

		wkSound = pref.getString("SOUND", "");
		soundImage = (ImageButton) findViewById(R.id.imgbtn_sound);

		// This method only reads SOUND to choose the image, and writes ON only when nothing is
		// stored yet.
		if(wkSound == "" || wkSound.equals("ON")) {
			soundImage.setImageResource(R.drawable.on);
			//初回起動なら保存
			if(wkSound == "") {
	    		pref.edit().putString("SOUND","ON").commit();
			}
		} else {
			//音OFF
			soundImage.setImageResource(R.drawable.off);
		}
    }

	// 背景音チェンジ
    public void changeSound(View v) {
		SharedPreferences pref = getSharedPreferences(AppProperty.APP_PREFERENCE, MODE_PRIVATE);
		String wkSound;

		wkSound = pref.getString("SOUND", "");

		soundImage = (ImageButton) findViewById(R.id.imgbtn_sound);
		// Flips the stored flag and the image together, using the same test as displaySoundButton
		// so the two always agree.
		if(wkSound == "" || wkSound.equals("ON")) {
			//音ＯＦＦ
    		pref.edit().putString("SOUND","OFF").commit();
    		soundImage.setImageResource(R.drawable.off);

		} else {
			//音ＯＮ
    		pref.edit().putString("SOUND","ON").commit();
			soundImage.setImageResource(R.drawable.on);
		}
    }

	// 広告設置
	public void setupAdArea(){

	    // 登録
	    ImobileSdkAd.registerSpotInline(this, AppProperty.PUBLISHER_ID, AppProperty.ICON_MEDIA_ID, AppProperty.ICON_SPOT_ID);
	    // 開始
	    ImobileSdkAd.start(AppProperty.ICON_SPOT_ID);
	    // ADパラメータ
	    ImobileIconParams iparams = new ImobileIconParams();
	    // One icon is requested, placed in the ad_icon container and centred by the gravity set
	    // below.
	    iparams.setIconNumber(1); // アイコン1個
	    // リソースからViewを取得
	    LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ad_icon);
	    linearLayout.setGravity(Gravity.CENTER);
	    // 表示開始
	    ImobileSdkAd.showAd(this, AppProperty.ICON_SPOT_ID, linearLayout, iparams);

	}

	@Override
	protected void onDestroy() {
		// Activityごとに広告を削除します
		ImobileSdkAd.activityDestory();
		// The SDK teardown runs before super.onDestroy, as the SDK calls in onPause and onResume
		// also run first.
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// インプレッション広告の中止を呼びます。
	    ImobileSdkAd.stopAll();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// インプレッション広告の開始を呼びます。
	    ImobileSdkAd.startAll();
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
	  // Only the Back key's down event is intercepted: it shows the exit dialog and returns true,
	  // so default back handling never sees it. Every other key and action goes to super.
	  switch(event.getAction()){
	  case KeyEvent.ACTION_DOWN:
	    switch(event.getKeyCode()){
	    case KeyEvent.KEYCODE_BACK:
	    	FragmentManager manager = getSupportFragmentManager();
			MainFragmentDialog dialog = new MainFragmentDialog();
			dialog.show(manager, "dialog");


	    	return true; // 握りつぶす（破棄）
	    }
	  }

	  return super.dispatchKeyEvent(event);

	}

	private final class InterstitialCallback implements
			FluctInterstitial.FluctInterstitialCallback {

		@Override
		public void onReceiveAdInfo(int status) {
			// 受信結果は使用しない
		}
	}

	/**
	 * Static, so the fragment framework can recreate it without an enclosing activity instance; it
	 * reaches its host only through getActivity().
	 */
	public static class MainFragmentDialog extends DialogFragment {

	    @Override

	    public Dialog onCreateDialog(Bundle savedInstanceState) {

	        // レイアウトXMLからビューを作成
	        LayoutInflater inflater = getActivity().getLayoutInflater();
	        // Inflated with no parent and attached through setView, so the dialog_ad layout shows
	        // along with the title, message and three buttons.
	        View view = inflater.inflate(R.layout.dialog_ad, null, false);

	        // アラートダイアログビルダーを取得
	        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

	        builder.setTitle("確認");
	        builder.setMessage("アプリを終了しますか？");
	        builder.setPositiveButton("はい",

	                new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int id) {
	                    	getActivity().finish();

	                    }
                });
	        builder.setNeutralButton("おすすめ",

	                new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int id) {

	                    	ImobileSdkAd.showAd(getActivity(), AppProperty.WALL_SPOT_ID);

	                    }
	                });
	        builder.setNegativeButton("いいえ",

	                new DialogInterface.OnClickListener() {
	                    // Empty: choosing No only dismisses the dialog and the app keeps running.
	                    public void onClick(DialogInterface dialog, int id) {
	                    }
	        });

	        // 表示するビューを設定
	        builder.setView(view);


	        // ダイアログを作成して返す
	        return builder.create();

	    }

	}

}
