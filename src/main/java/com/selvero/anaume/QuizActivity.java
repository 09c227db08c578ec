package com.selvero.anaume;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

@SuppressLint("HandlerLeak")
public class QuizActivity extends Activity {

	String finalAnswer;
	TextView tv_quiz, tv_time;
	int timeCount;
	char[] data;
	ArrayList<String> getTrophyList;
	int sound_id_ok, sound_id_ng, sound_id_cursor, sound_id_clear;
	SoundPool sp;
	TextView[] answerBoxes;
	TextView[] answerBoxesOnlyBlank;
	Button[] inputBoxes;
	Button[] inputtedBoxes;

	int inputCount;
	int answerBoxSize;
	int displaySizeWidth;
	int cnt_q;

	String mSoundStr;

	// タイマー
	private timerForTimer loopEngineForTimer = new timerForTimer();
	// 問題文表示
	private timerForComment loopEngineForComment = new timerForComment();
	// タイマーハンドラ
	class timerForTimer extends Handler {
		private boolean isUpdate;
		public void start() {
			isUpdate = true;
			handleMessage(new Message());
		}
		public void stop() {
			isUpdate = false;
		}
		@Override
		public void handleMessage(Message msg) {
			removeMessages(0);
			if (isUpdate) {
				updateTimer();
				sendMessageDelayed(obtainMessage(0), 1000);
			}
		}
	}
	// コメントハンドラ
	class timerForComment extends Handler {
		private boolean isUpdate;
		public void start() {
			isUpdate = true;
			handleMessage(new Message());
		}
		public void stop() {
			isUpdate = false;
		}
		@Override
		public void handleMessage(Message msg) {
			removeMessages(0);
			if (isUpdate) {
				updateComment();
				sendMessageDelayed(obtainMessage(0), 60);
			}
		}
	}

	// 問題セットクイズ用
	private ArrayList<Quiz> selectedQuizItems;
	String[][] quizArray4;
	String[][] quizArrayFinal;
	int level;
	ImageView answerImage;
	Quiz thisQuizItem;

	public static int max_question=0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activityquiz);

		answerImage = (ImageView)findViewById(R.id.marubatsu);

		//効果音のロード
		sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		sound_id_ok = sp.load(this, R.raw.ok, 1);
		sound_id_ng = sp.load(this, R.raw.ng, 1);
		sound_id_cursor = sp.load(this, R.raw.cursor, 1);
		sound_id_clear = sp.load(this, R.raw.clear, 1);

		// プリファレンスを取得
        final SharedPreferences setting = getSharedPreferences("ANAUME_SELVERO", MODE_PRIVATE);
		// サウンド設定
		mSoundStr = setting.getString("SOUND", "");

		//画面サイズに応じた回答ボックスのサイズ設定
		checkDisplaySize();

		initQuizData();

		//問題表示
		tv_quiz = (TextView) findViewById(R.id.textview_quiz);

		//表示するクイズに関するデータ取得、出力
		setupCurrentQuizDisplay();
		//検査対象出力ボックスを初期化
		setupAnswerBox();
		//検査用文字入力ボックスを初期化
		setupInputBox();

		//タイマーと問題文表示を開始
		startTimer();


	}

	public void startTimer(){
		//タイム
		tv_time = (TextView) findViewById(R.id.textview_time);
		timeCount = 30;
		tv_time.setText("残り" + Integer.toString(timeCount) + "秒");
		loopEngineForTimer.start();
		loopEngineForComment.start();
	}

	@Override
	public void onPause(){
		super.onPause();
		//SoundPool開放
		sp.release();
	}

	//戻るボタン画面遷移
	public void switchFinish(View v) {
		finish();
	}

	//画面サイズに応じて回答ボックスのサイズを設定（画面幅の1/10）
	public void checkDisplaySize(){
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
	    Display disp = wm.getDefaultDisplay();
	    displaySizeWidth = disp.getHeight();
		answerBoxSize = disp.getWidth() / 10;
	}

	public void initQuizArray(){

		switch(GlobalData.sLevel){
		case 0://簡単（初級）
			max_question = quizArray1.length;
			quizArrayFinal = quizArray1;
			break;
		case 1://普通（中級）
			max_question = quizArray2.length;
			quizArrayFinal = quizArray2;
			break;
		case 2://難しい（上級）
			max_question = quizArray3.length;
			quizArrayFinal = quizArray3;
			break;
		case 3://全問（総合）
            quizArray4 = new String[quizArray1.length+quizArray2.length+quizArray3.length][7];
			System.arraycopy(quizArray1,0,quizArray4,0,quizArray1.length);
			System.arraycopy(quizArray2,0,quizArray4,quizArray1.length,quizArray2.length);
			System.arraycopy(quizArray3,0,quizArray4,quizArray1.length+quizArray2.length,quizArray3.length);
			max_question = quizArray4.length;
			quizArrayFinal = quizArray4;
			break;
		default:
			max_question = quizArray1.length;
			quizArrayFinal = quizArray1;
			break;
		}

	}

	/*
	 * 問題をセットする配列を生成 各クイズをインスタンス化し、リストにつめる クイズごとの入力文字もランダムでつくっとく
	 */
	public void setupQuizData() {
		selectedQuizItems = new ArrayList<Quiz>();
		getTrophyList = new ArrayList<String>();


		for (int i = 0; i < 10; i++) {

			Quiz quizData = new Quiz();
			quizData.setNumber(quizArrayFinal[GlobalData.sArrayQuiz[i]][0]);
			quizData.setLevel(quizArrayFinal[GlobalData.sArrayQuiz[i]][1]);
			quizData.setQuestion(quizArrayFinal[GlobalData.sArrayQuiz[i]][2]);
			quizData.setAnswerDispText(quizArrayFinal[GlobalData.sArrayQuiz[i]][3]);
			quizData.setOutputBoxText(quizArrayFinal[GlobalData.sArrayQuiz[i]][4]);
			quizData.setOutputAnswerText(quizArrayFinal[GlobalData.sArrayQuiz[i]][5]);
			quizData.setInputCharList(quizArrayFinal[GlobalData.sArrayQuiz[i]][6]);

			// 入力文字をランダムに並べ替える。その際重複しない乱数の配列をつくる
			int[] randomArray = new int[(quizData.getOutputAnswerText()
					+ quizData.getInputCharList()).length()];
			Random rand = new Random();
			for(int j=0; j < randomArray.length; j++){
	            int x = rand.nextInt(randomArray.length);
	            randomArray[j] = x;
	            for (j=0; j < randomArray.length; j++) {
	                if (randomArray[j] == x) {
	                    break;
	                }
	            }
	        }

			quizData.setInputCharRandomList("");

			String wkStr = quizData.getOutputAnswerText()
					+ quizData.getInputCharList();

			String wkFinalStr = "";

			for(int j=0; j < randomArray.length; j++){
				wkFinalStr = wkFinalStr + wkStr.substring(randomArray[j], randomArray[j] + 1);
			}

			// ランダムに変換した文字列をセット
			quizData.setInputCharRandomList(wkFinalStr);

			selectedQuizItems.add(quizData);

		}
	}

/*
 * [問題取得処理]
 * 問題番号が1の場合はランダムに問題を選び、出題済としてプリファレンスに保存する
 * それ以外の場合は、問題番号からカウンタを設定する
 *
*/
	public void initQuizData(){

		if(GlobalData.sCurrentNumber == 1){

			//簡単・普通・難しいか、全部か判定
			initQuizArray();

			//どの問題を出すのかをランダムで決め、テーブルに保存
			SharedPreferences preferences =	getSharedPreferences("outQuizNumber", MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();

			//全問カウンタをインクリメントする。すでに3以上の場合はテーブル削除
			int i = preferences.getInt("playCount", 0);
			if(i >= 3){
				preferences.edit().clear().commit();
			}else{
				i++;
				editor.putInt("playCount",i).commit();
			}

			Random rand = new Random();
			for (i=0; i < 10; i++) {
				GlobalData.sArrayQuiz[i] = rand.nextInt(max_question);
				//重複チェック
	            int x = GlobalData.sArrayQuiz[i];

				// 今回の乱数がすでにテーブル登録済ならやり直し
				if(preferences.getBoolean(String.valueOf(GlobalData.sArrayQuiz[i]), false)){
					i--;
					continue;
				}

	            for (i=0; i < 10; i++) {
	                if (GlobalData.sArrayQuiz[i] == x) {
	                    break;
	                }
	            }

	        }

			// 選んだ問題を出題済としてテーブルに保存
			for (i = 0; i < 10; i++) {
				editor.putBoolean(String.valueOf(GlobalData.sArrayQuiz[i]),true);
			}
			editor.commit();

			cnt_q = 0;
			//問題をセット
			setupQuizData();

		}else{
			cnt_q = GlobalData.sCurrentNumber - 1;
		}
	}


	/*
	 * 問題の表示設定 問題として表示される情報をクイズインスタンスから取得するよ
	 * 画面に表示されるし、内部的にも使う
	 */
	public void setupCurrentQuizDisplay() {
		TextView tv_number = (TextView) findViewById(R.id.textview_number);
		tv_number.setText("第" + Integer.toString(GlobalData.sCurrentNumber) + "問");
		TextView tv_level = (TextView) findViewById(R.id.textview_level);

		// クイズリストからカウンタに応じたインスタンス取得
		thisQuizItem = selectedQuizItems.get(cnt_q);


		// 難易度表示設定
		if(thisQuizItem.getLevel().equals("01")){
			tv_level.setText("初級");
			level = 1;
		}else if(thisQuizItem.getLevel().equals("02")){
			tv_level.setText("中級");
			level = 2;
		}else if(thisQuizItem.getLevel().equals("03")){
			tv_level.setText("上級");
			level = 3;
		}else{
			tv_level.setText("不明");
			level = 0;
		}

		inputCount=0;
		finalAnswer="";

		// テロップ文表示
		data = thisQuizItem.getQuestion().toCharArray();
		commentCount = 0;
		put_text = "";

		answerImage.setImageResource(0);
	}



	// 制限時間タイマーの更新
	public void updateTimer() {
		tv_time.setText("残り" + Integer.toString(timeCount) + "秒");
		// 残り時間更新
		if (timeCount <= 0) {
			loopEngineForTimer.stop();
			// 回答が指定時間に入力されていなくても強制的に答え合わせを行う。
			ImageButton im = (ImageButton) findViewById(R.id.next);
			checkAnswer(im);

		} else {
			timeCount--;
		}
	}


	int commentCount = 0;
	String put_word = "";
	String put_text = "";

	public void updateComment() {
		int arr_num = data.length;
		if (commentCount < arr_num) {
			put_word = String.valueOf(data[commentCount]);
			put_text = put_text+put_word;
			tv_quiz.setText(put_text);
			commentCount++;
		} else {
			loopEngineForComment.stop();
		}
	}


	/**
	 * 回答を表示するテキストボックスを設定
	 */
	public void setupAnswerBox() {
		final LinearLayout linearLayout = (LinearLayout) findViewById(R.id.answerarea);
		if (cnt_q != 0) {
			linearLayout.removeAllViews();
		}
		String wkStr = thisQuizItem.getOutputBoxText();

		answerBoxes = new TextView[wkStr.length()];
		// 空白のみ
		answerBoxesOnlyBlank = new TextView[wkStr.length()
				- wkStr.replaceAll("\\*", "").length()];
		// 入力済ボタンを保持する配列
		inputtedBoxes = new Button[wkStr.length() - wkStr.replaceAll("\\*", "").length()];
		for (int i = 0; i < inputtedBoxes.length; i++) {
			inputtedBoxes[i] = new Button(this);
		}
		int j=0;
		for (int i = 0; i < wkStr.length(); i++) {
			answerBoxes[i] = new TextView(this);
			if(wkStr.substring(i, i + 1).equals("*")){
				answerBoxes[i].setText("　");
				answerBoxes[i].setBackgroundResource(R.drawable.answerboxborder);

				answerBoxesOnlyBlank[j] = new TextView(this);
				answerBoxesOnlyBlank[j++] = answerBoxes[i];
			}else{
				answerBoxes[i].setText(wkStr.substring(i, i + 1));
			}
			answerBoxes[i].setTextColor(Color.WHITE);
			answerBoxes[i].setTextSize(22);
			answerBoxes[i].setShadowLayer( 0.1f, 1, 2, Color.BLACK );
			answerBoxes[i].setTypeface(Typeface.DEFAULT_BOLD);
			answerBoxes[i].setGravity(Gravity.CENTER);
			answerBoxes[i].setWidth(answerBoxSize);
			answerBoxes[i].setHeight(answerBoxSize);
			linearLayout.addView(answerBoxes[i]);
		}
	}

	/**
	 * 入力ボタンを表示するテキストボックスを設定
	 */
	public void setupInputBox() {
		final LinearLayout linearLayout1 = (LinearLayout) findViewById(R.id.inputarea1);
		final LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.inputarea2);
		final LinearLayout linearLayout3 = (LinearLayout) findViewById(R.id.inputarea3);
		if (cnt_q != 0) {
			linearLayout1.removeAllViews();
			linearLayout2.removeAllViews();
			linearLayout3.removeAllViews();
		}

		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.weight = 1;
		String wkStr = thisQuizItem.getInputCharRandomList();

		inputBoxes = new Button[wkStr.length()];
		int j=0;
		for (int i = 0; i < wkStr.length(); i++) {
			inputBoxes[i] = new Button(this);
			inputBoxes[i].setText(wkStr.substring(i, i + 1));

			inputBoxes[i].setTag(String.valueOf(i));
			inputBoxes[i].setTextColor(Color.WHITE);
			inputBoxes[i].setTextSize(25);
			inputBoxes[i].setShadowLayer( 0.1f, 1, 2, Color.BLACK );
			inputBoxes[i].setBackgroundResource(R.drawable.button_change);
			inputBoxes[i].setTypeface(Typeface.DEFAULT_BOLD);
			inputBoxes[i].setGravity(Gravity.CENTER);
			inputBoxes[i].setLayoutParams(params);
			inputBoxes[i].setOnClickListener(inputButtonOnClickListener);

			if(i>=0 && i<= 4){
				linearLayout1.addView(inputBoxes[i]);
			}else if(i>=5 && i<= 9){
				linearLayout2.addView(inputBoxes[i]);
			}else{
				linearLayout3.addView(inputBoxes[i]);
			}
			j = i;
			}

		// 残りの枠を空ボタンで埋める
		for (j = j+1; j < 15; j++) {
			Button bt_inputbox = new Button(this);
			bt_inputbox.setBackgroundResource(R.drawable.button_on);
			bt_inputbox.setLayoutParams(params);

			if(j>=0 && j<= 4){
				linearLayout1.addView(bt_inputbox);
			}else if(j>=5 && j<= 9){
				linearLayout2.addView(bt_inputbox);
			}else{
				linearLayout3.addView(bt_inputbox);
			}
			}
		}


	/* 文字クリア */
	public void clearAllChar(View v) {
		if (inputCount > 0) {
			if(mSoundStr.equals("ON")){sp.play(sound_id_clear, 1.0f, 1.0f, 0, 0, 1.0f);}

			for (int i = 0; i < inputCount; i++) {
				answerBoxesOnlyBlank[i].setText(" ");
			}
			Button bt_inputbox;
			for (int i = 0; i < inputBoxes.length; i++) {
				bt_inputbox = inputBoxes[i];
				bt_inputbox.setEnabled(true);
				bt_inputbox.setBackgroundResource(R.drawable.button_change);
				bt_inputbox.setTextColor(Color.WHITE);
			}
			inputCount = 0;
			finalAnswer="";
		}
	}

	// 入力文字ボタンのリスナ
	private OnClickListener inputButtonOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// 空欄がすべて埋まっている場合は入力させない
			if (answerBoxesOnlyBlank.length != inputCount) {
				if(mSoundStr.equals("ON")){sp.play(sound_id_cursor, 1.0f, 1.0f, 0, 0, 1.0f);}

				Button bt_inputbox = (Button) v;
				bt_inputbox.setEnabled(false);
				bt_inputbox.setBackgroundResource(R.drawable.button_on);
				bt_inputbox.setTextColor(Color.GRAY);
				inputtedBoxes[inputCount] = bt_inputbox;


				TextView tv_answerbox = answerBoxesOnlyBlank[inputCount];
				tv_answerbox.setText(bt_inputbox.getText());
				inputCount++;
				finalAnswer = finalAnswer + bt_inputbox.getText();

				// 最後の入力後は全ボタンを無効の見た目にする
				if (answerBoxesOnlyBlank.length == inputCount) {
					for (int i = 0; i < inputBoxes.length; i++) {
						Button bt_inputboxs = inputBoxes[i];
						bt_inputboxs.setBackgroundResource(R.drawable.button_on);
						bt_inputboxs.setTextColor(Color.GRAY);
					}
				}
			}
		}
	};
}
