/*
 * Acts as the level-select menu. Each of the four level buttons resets the quiz progress held in
 * the static GlobalData fields, stores a level from 0 to 3, and opens QuizActivity. The other
 * buttons post and show the ranking board, open the store page, share a link, or open the trophy
 * and description screens. The static GlobalData.sFinishFlag ties this screen to the rest of the
 * app: onCreate clears it, and onRestart closes this screen if it has been set by the time the
 * user returns here.
 */
package com.selvero.anaume;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import jp.co.imobile.sdkads.android.ImobileIconParams;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.maru.scorecenter.ScoreCenter;

public class SelectActivity extends Activity {
    
    public static final int MENU_SELECT_A = 0;
    public static final int MENU_SELECT_B = 1;
    public static final int MENU_SELECT_C = 2;
    
    /**
     * Number of GlobalData.sArrayQuiz slots each level handler clears, so that array must hold at
     * least 10 entries.
     */
    public static final int cnt_question = 10;          // クイズ問題数
    
	//----------------------------------------------------------------------
	//	アクティビティが初めて生成されたときに呼ばれます。
	//----------------------------------------------------------------------
	@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
	        // タイトルバー非表示
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
			// The no-title request just above has to come before this call, because the platform
			// rejects window features once content has been set.
			setContentView(R.layout.activityselectlevel);
		    // Cleared on every creation so that a flag left over from an earlier run cannot close
		    // this new screen at its first restart.
		    GlobalData.sFinishFlag = false;

		    // Must run after setContentView, because it looks up the ad_icon view in this layout.
		    setupAdArea();
		}

	/**
	 * Level 0 button. This and the three handlers below reset the same state (question 1, zero
	 * correct, zero points, slots 0 to 9 of sArrayQuiz) and differ only in the value they store in
	 * sLevel.
	 */
	public void switchActivityStart1(View view) {
		
		//現在の問題数を1に設定
		GlobalData.sCurrentNumber = 1;
		//難易度を０に設定
		GlobalData.sLevel = 0;
		//正解数をクリア
		GlobalData.sNumCorrect = 0;
        GlobalData.sGetPoint = 0;
		//結果確認用の配列の内容をクリア
		for (int liLoop = 0; liLoop < cnt_question ; liLoop ++)		// ループ回数
		{
			GlobalData.sArrayQuiz[liLoop] = 0;
		}
		Intent intent = new Intent(this,QuizActivity.class);
		startActivity(intent);
	}
	/**
	 * Level 1 button, with the same reset as switchActivityStart1.
	 */
	public void switchActivityStart2(View view) {
		GlobalData.sCurrentNumber = 1;
		//難易度を１に設定
		GlobalData.sLevel = 1;
	
		GlobalData.sNumCorrect = 0;
        GlobalData.sGetPoint = 0;
		for (int liLoop = 0; liLoop < cnt_question ; liLoop ++)		// ループ回数
		{
			GlobalData.sArrayQuiz[liLoop] = 0;
		}


		Intent intent = new Intent(this,QuizActivity.class);
		startActivity(intent);
	}
    /**
     * Level 2 button, with the same reset as switchActivityStart1.
     */
    public void switchActivityStart3(View view) {
    	
		GlobalData.sCurrentNumber = 1;
    	//難易度を２に設定
    	GlobalData.sLevel = 2;
    	
    	GlobalData.sNumCorrect = 0;
        GlobalData.sGetPoint = 0;
    	for (int liLoop = 0; liLoop < cnt_question ; liLoop ++)		// ループ回数
		{
    		GlobalData.sArrayQuiz[liLoop] = 0;
		}
		Intent intent = new Intent(this,QuizActivity.class);
		startActivity(intent);
    }
    /**
     * Level 3 button, with the same reset as switchActivityStart1.
     */
    public void switchActivityStart4(View view) {
    	
		GlobalData.sCurrentNumber = 1;
    	//難易度を３に設定
    	GlobalData.sLevel = 3;
    	
    	GlobalData.sNumCorrect = 0;
        GlobalData.sGetPoint = 0;
    	for (int liLoop = 0; liLoop < cnt_question ; liLoop ++)		// ループ回数
		{
    		GlobalData.sArrayQuiz[liLoop] = 0;
		}
    	
		Intent intent = new Intent(this,QuizActivity.class);
		startActivity(intent);
    }
    
    /**
     * Posts the stored SCORE to the ranking board only when it differs from the last posted value,
     * kept as SAVED_SCORE, and then shows the board on every tap.
     */
    public void switchActivityRank(View view) {
    	ScoreCenter scoreCenter=ScoreCenter.getInstance();
		SharedPreferences data = getSharedPreferences(AppProperty.APP_PREFERENCE, 
	    Activity.MODE_PRIVATE);
		
		Log.d("Score","value1="+data.getInt("SCORE", 0));
		Log.d("Score","value2="+data.getInt("SAVED_SCORE", 0));
		
		// For example, SCORE 120 and SAVED_SCORE 100 lead to storing 120 and posting "120". The
		// next tap finds both equal and only shows the board.
		if(data.getInt("SCORE", 0)!=data.getInt("SAVED_SCORE", 0)){
			SharedPreferences.Editor edit = data.edit();
			edit.putInt("SAVED_SCORE", data.getInt("SCORE", 0));
			edit.commit();
			// SAVED_SCORE is committed before the post, so later taps post again only if SCORE has
			// changed.
			scoreCenter.postScore(AppProperty.SCORE_BOARD,String.valueOf(data.getInt("SCORE", 0)));
		}
		scoreCenter.show(AppProperty.SCORE_BOARD);
    }
    
    public void switchReviewStart(View view) {
 
        // Store details page for this app, built from its own package name.
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
    
    public void switchShareStart(View view) {
	    //インテントの作成
	    Intent tweetIntent = new Intent(Intent.ACTION_SEND);
	    tweetIntent.setType("text/plain");
	    // The shared text is the store link, then a space and a hashtag made from the app name.
	    tweetIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+getPackageName()+ " #"+getText(R.string.app_name));
	    //共有アプリの起動
	    startActivity(Intent.createChooser(tweetIntent, "アプリケーションを選択"));
    }
    
    public void switchActivityTrophy(View view) {
        Intent intent = new Intent(this,TrophyActivity.class);
        startActivity(intent);
    }    
    
    public void switchActivityDescription(View view) {
        Intent intent = new Intent(this,DescriptionActivity.class);
        startActivity(intent); 
    }
    
    //----------------------------------------------------------------------
    //  処理が再開されたときに呼ばれます。
    //----------------------------------------------------------------------
    @Override
        public void onRestart() {
            super.onRestart();

            // Another screen can set this static flag to close this menu when the user navigates
            // back to it.
            if(GlobalData.sFinishFlag) {
                finish();
            }
        }

    public void backActivity(View view) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){

        // Back never arrives here as a key-down event, because dispatchKeyEvent consumes it first.
        return super.onKeyDown(keyCode, event);
    }


	//アイコン追加
	public void setupAdArea() {
		// The spot has to be registered and started before showAd uses the same spot ID.
		ImobileSdkAd.registerSpotInline(this, "5219", "161549", "428007");	
	    ImobileSdkAd.start("428007");
	    ImobileIconParams params = new ImobileIconParams();
        params.setIconNumber(1);// 一行アイコン数
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ad_icon);
        linearLayout.setGravity(Gravity.CENTER);
        ImobileSdkAd.showAd(this, "428007", linearLayout, params);
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
	  // A back key-down closes the screen and consumes the event. Key-up events and all other keys
	  // go to the default handling.
	  switch (event.getAction()) {
	    case KeyEvent.ACTION_DOWN:
	      switch (event.getKeyCode()) {
	        case KeyEvent.KEYCODE_BACK:
	          // バックキー押下
	          finish();
	          return true;
	      }
	      break;
	  }
	  return super.dispatchKeyEvent(event);
	}


}
