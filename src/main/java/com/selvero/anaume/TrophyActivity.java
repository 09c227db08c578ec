/*
 * Checks the stored progress flags and unlocks derived trophies, then shows the trophy list in a
 * ViewPager. All of the state lives in one SharedPreferences file as boolean keys named TROPHY
 * plus a digit and a three-digit number. On creation the activity reads the total SCORE first,
 * then runs checkTrophy, which sets any earned flags and commits each one immediately, and only
 * after that attaches the pager adapter. Flags are only ever set to true here and are never
 * cleared.
 */
package com.selvero.anaume;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public class TrophyActivity extends FragmentActivity{
	/**
	 * Attached in onCreate, after checkTrophy has run.
	 */
	ViewPager viewPager;
	/**
	 * Total SCORE from preferences, read in onCreate before checkTrophy compares it against the
	 * point thresholds.
	 */
	int totalScore;
	
	/**
	 * Labels for the per-quiz trophies. The array has 41 entries, and checkTrophy uses its length
	 * minus one (40) as the number of per-quiz flags, TROPHYx001 to TROPHYx040, that a quiz needs
	 * before its medal flag TROPHYx041 is set.
	 */
	final String trophyList1[] = {	"合計で5問正解",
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
									"*全メダル獲得",
								};
	/**
	 * Labels for the shared trophies. For the point entries, position n (counting from 1) matches
	 * the key TROPHY4 followed by n in three digits: 10 points is TROPHY4001 and 30,000 points is
	 * TROPHY4023. The 28th and 29th entries match TROPHY4028 and TROPHY4029, which checkTrophy
	 * sets.
	 */
	final String trophyList2[] = {	"合計10ポイント獲得",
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
	protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activitytrophy);
        
	    SharedPreferences data = getSharedPreferences(AppProperty.APP_PREFERENCE, 
	    Activity.MODE_PRIVATE);
	    // A missing key reads as 0, and then no point flag is set.
	    totalScore = data.getInt("SCORE", 0);

	    checkTrophy();

        viewPager = (ViewPager)findViewById(R.id.pager);
        // The pager is created only after checkTrophy has written its flags.
        viewPager.setAdapter(new MyFragmentStatePagerAdapter(getSupportFragmentManager()));	
	}

	/**
	 * Sets derived trophy flags in a fixed order: all-quiz clear, the three quiz medals, all
	 * medals, then point thresholds. It skips any flag that is already true.
	 */
	public void checkTrophy(){
		Boolean tempFlag = false;
		SharedPreferences clearPref = getSharedPreferences(AppProperty.APP_PREFERENCE, 
	    Activity.MODE_PRIVATE);
		// TROPHY4028 is set once all three stage flags ending in 040 are true. Once set, it is
		// never checked again.
		if( clearPref.getBoolean("TROPHY4028", false) == false ) {//全ステージのクリアフラグ確認
			if( clearPref.getBoolean("TROPHY1040", false) == true  //ステージ全問正解のフラグチェック
					&& clearPref.getBoolean("TROPHY2040", false) == true
					&& clearPref.getBoolean("TROPHY3040", false) == true 
					){
				// Each flag is written with its own synchronous commit.
				clearPref.edit().putBoolean("TROPHY4028",true).commit();
			}
		}
		if( clearPref.getBoolean("TROPHY1041", false) == false ) {//クイズ１メダルフラグ確認
			tempFlag = true;

			// Keys are the prefix followed by p padded to three digits, so p=7 gives TROPHY1007
			// and p=40 gives TROPHY1040. The loop covers p=1 to 40 and stops at the first flag
			// that is false.
			for(int p=1;p<=trophyList1.length-1;p++){
				if(  clearPref.getBoolean("TROPHY1"+ 
					String.format("%1$03d", p), false
					) == false ){//未クリアの問題があれば終了
					tempFlag = false;
					break;
				}
			}
			
			// tempFlag stays true only if every one of the 40 flags was true.
			if(tempFlag==true){//全問正解してればクイズメダルのフラグをセット
				clearPref.edit().putBoolean("TROPHY1041",true).commit();
			}
		}
		// Same medal check as quiz 1, using keys TROPHY2001 to TROPHY2040.
		if( clearPref.getBoolean("TROPHY2041", false) == false ) {//クイズ２メダルフラグ確認
			tempFlag = true;

			for(int p=1;p<=trophyList1.length-1;p++){
				if(  clearPref.getBoolean("TROPHY2"+ 
					String.format("%1$03d", p), false
					) == false ){//未クリアの問題があれば終了
					tempFlag = false;
					break;
				}
			}
			
			if(tempFlag==true){//全問正解してればクイズメダルのフラグをセット
				clearPref.edit().putBoolean("TROPHY2041",true).commit();
			}
		}
		// Same medal check as quiz 1, using keys TROPHY3001 to TROPHY3040.
		if( clearPref.getBoolean("TROPHY3041", false) == false ) {//クイズ３メダルフラグ確認
			tempFlag = true;

			for(int p=1;p<=trophyList1.length-1;p++){
				if(  clearPref.getBoolean("TROPHY3"+ 
					String.format("%1$03d", p), false
					) == false ){//未クリアの問題があれば終了
					tempFlag = false;
					break;
				}
			}
			
			if(tempFlag==true){//全問正解してればクイズメダルのフラグをセット
				clearPref.edit().putBoolean("TROPHY3041",true).commit();
			}
		}
		// Runs after the three medal checks, so medals earned in this same call already count
		// toward TROPHY4029.
		if( clearPref.getBoolean("TROPHY4029", false) == false ) {//全メダル獲得フラグ確認
			if(		clearPref.getBoolean("TROPHY1041", false) == true
					&&  clearPref.getBoolean("TROPHY2041", false) == true
					&&  clearPref.getBoolean("TROPHY3041", false) == true	){
				clearPref.edit().putBoolean("TROPHY4029",true).commit();
			}	
		}
		//ポイント制覇
		if(totalScore >= 10 && clearPref.getBoolean("TROPHY4001", false) == false ){
			clearPref.edit().putBoolean("TROPHY4001",true).commit();	
		}	
		if(totalScore >= 50 && clearPref.getBoolean("TROPHY4002", false) == false ){
			clearPref.edit().putBoolean("TROPHY4002",true).commit();	
		}	
		if(totalScore >= 100 && clearPref.getBoolean("TROPHY4003", false) == false ){
			clearPref.edit().putBoolean("TROPHY4003",true).commit();	
		}	
		if(totalScore >= 200 && clearPref.getBoolean("TROPHY4004", false) == false ){
			clearPref.edit().putBoolean("TROPHY4004",true).commit();	
		}	
		if(totalScore >= 300 && clearPref.getBoolean("TROPHY4005", false) == false ){
			clearPref.edit().putBoolean("TROPHY4005",true).commit();	
		}			
		if(totalScore >= 400 && clearPref.getBoolean("TROPHY4006", false) == false ){
			clearPref.edit().putBoolean("TROPHY4006",true).commit();	
		}	
		if(totalScore >= 500 && clearPref.getBoolean("TROPHY4007", false) == false ){
			clearPref.edit().putBoolean("TROPHY4007",true).commit();	
		}	
		if(totalScore >= 600 && clearPref.getBoolean("TROPHY4008", false) == false ){
			clearPref.edit().putBoolean("TROPHY4008",true).commit();	
		}	
		if(totalScore >= 700 && clearPref.getBoolean("TROPHY4009", false) == false ){
			clearPref.edit().putBoolean("TROPHY4009",true).commit();	
		}			
		if(totalScore >= 800 && clearPref.getBoolean("TROPHY4010", false) == false ){
			clearPref.edit().putBoolean("TROPHY4010",true).commit();	
		}	
		if(totalScore >= 900 && clearPref.getBoolean("TROPHY4011", false) == false ){
			clearPref.edit().putBoolean("TROPHY4011",true).commit();	
		}	
		if(totalScore >= 1000 && clearPref.getBoolean("TROPHY4012", false) == false ){
			clearPref.edit().putBoolean("TROPHY4012",true).commit();	
		}	
		if(totalScore >= 2000 && clearPref.getBoolean("TROPHY4013", false) == false ){
			clearPref.edit().putBoolean("TROPHY4013",true).commit();	
		}			
		if(totalScore >= 3000 && clearPref.getBoolean("TROPHY4014", false) == false ){
			clearPref.edit().putBoolean("TROPHY4014",true).commit();	
		}	
		if(totalScore >= 4000 && clearPref.getBoolean("TROPHY4015", false) == false ){
			clearPref.edit().putBoolean("TROPHY4015",true).commit();	
		}	
		if(totalScore >= 5000 && clearPref.getBoolean("TROPHY4016", false) == false ){
			clearPref.edit().putBoolean("TROPHY4016",true).commit();	
		}	
		if(totalScore >= 6000 && clearPref.getBoolean("TROPHY4017", false) == false ){
			clearPref.edit().putBoolean("TROPHY4017",true).commit();	
		}	
		if(totalScore >= 7000 && clearPref.getBoolean("TROPHY4018", false) == false ){
			clearPref.edit().putBoolean("TROPHY4018",true).commit();	
		}			
		if(totalScore >= 8000 && clearPref.getBoolean("TROPHY4019", false) == false ){
			clearPref.edit().putBoolean("TROPHY4019",true).commit();	
		}	
		if(totalScore >= 9000 && clearPref.getBoolean("TROPHY4020", false) == false ){
			clearPref.edit().putBoolean("TROPHY4020",true).commit();	
		}	
		if(totalScore >= 10000 && clearPref.getBoolean("TROPHY4021", false) == false ){
			clearPref.edit().putBoolean("TROPHY4021",true).commit();	
		}	
		if(totalScore >= 20000 && clearPref.getBoolean("TROPHY4022", false) == false ){
			clearPref.edit().putBoolean("TROPHY4022",true).commit();	
		}	
		if(totalScore >= 30000 && clearPref.getBoolean("TROPHY4023", false) == false ){
			clearPref.edit().putBoolean("TROPHY4023",true).commit();	
		}	



	}   
	
    /**
     * Back button in the layout; it closes the screen.
     */
    public void backActivity(View view) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){

        // Back never arrives here as a key-down event, because dispatchKeyEvent consumes it first.
        return super.onKeyDown(keyCode, event);
    }

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
	  // A back key-down closes the screen and consumes the event. Everything else goes to the
	  // default handling.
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
