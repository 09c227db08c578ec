/*
 * Runs one timed fill-in-the-blank round of Japanese proverb and four-character idiom questions.
 * On question 1 it draws distinct row indices, skipping recently asked ones, into
 * GlobalData.sArrayQuiz, and turns each row into a Quiz with a shuffled string of answer and decoy
 * characters. For the current question it lays out blank answer boxes and a 15-slot grid of
 * character buttons, while two main-thread Handler loops run a 30-second countdown and reveal the
 * question text one character every 60 ms. Submitting, skipping or timing out calls checkAnswer,
 * which scores by level and remaining time, updates counters and trophy flags in
 * SharedPreferences, and shows a dialog. That dialog either rebuilds the screen for the next
 * question or ends the round in ResultActivity with the trophies earned.
 */
package com.selvero.anaume;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.view.KeyEvent;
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

/**
 * The annotation silences lint's HandlerLeak warning, which applies because timerForComment and
 * timerForTimer are non-static inner Handler subclasses that call back into this activity.
 */
@SuppressLint("HandlerLeak")
public class QuizActivity extends Activity {

	/**
	 * Built one character per tapped button in tap order and compared with the Quiz's output
	 * answer text, so its length always equals inputCount.
	 */
	String finalAnswer;
	TextView tv_quiz, tv_time;
	int timeCount;
	/**
	 * The current question text as characters, which updateComment appends to the screen one at a
	 * time.
	 */
	char[] data;
	/**
	 * Trophy keys earned during this round; created only when question 1 is set up, so it
	 * accumulates across every question until it is passed to ResultActivity.
	 */
	ArrayList<String> getTrophyList;
	int sound_id_ok, sound_id_ng, sound_id_cursor, sound_id_clear;
	SoundPool sp;
	/**
	 * One TextView per character of the output box pattern, including the fixed characters.
	 */
	TextView[] answerBoxes;
	/**
	 * The subset of answerBoxes that are blanks ('*'), in left-to-right order; its length is the
	 * number of characters the player must enter.
	 */
	TextView[] answerBoxesOnlyBlank;
	/**
	 * The tappable character buttons, one per character of the shuffled input string.
	 */
	Button[] inputBoxes;
	/**
	 * Records which button filled each blank, indexed like answerBoxesOnlyBlank, so clearOneChar
	 * can re-enable the right button.
	 */
	Button[] inputtedBoxes;

	/**
	 * Number of blanks filled so far; stays between 0 and answerBoxesOnlyBlank.length and also
	 * indexes the next blank to fill.
	 */
	int inputCount;
	/**
	 * Side length in pixels of each answer box, set by checkDisplaySize before setupAnswerBox uses
	 * it.
	 */
	int answerBoxSize;
	int displaySizeWidth;
	/**
	 * Zero-based index into selectedQuizItems of the question on screen; it is also used to tell
	 * whether old views must be removed from the layouts.
	 */
	int cnt_q;

	/**
	 * Sound effects play only when this stored setting equals "ON"; the empty-string default keeps
	 * them silent.
	 */
	String mSoundStr;

	// タイマー
	private timerForTimer loopEngineForTimer = new timerForTimer();
	// 問題文表示
	private timerForComment loopEngineForComment = new timerForComment();
	// 問題セットクイズ用
	private ArrayList<Quiz> selectedQuizItems;
	/**
	 * Concatenation of the three level tables, built only when all levels are selected.
	 */
	String[][] quizArray4;
	/**
	 * The table that indices in GlobalData.sArrayQuiz refer to, chosen by initQuizArray.
	 */
	String[][] quizArrayFinal;
	/**
	 * 1, 2 or 3 from the question's level column, or 0 when the column is unrecognised; scoring,
	 * counter keys and trophy keys all depend on it.
	 */
	int level;
	ImageView answerImage;
	Quiz thisQuizItem;

	/**
	 * Row count of the selected table, used as the exclusive bound when drawing question indices.
	 */
	public static int max_question=0;

	/**
	 * The call order matters. answerImage must exist before setupCurrentQuizDisplay clears it,
	 * answerBoxSize before setupAnswerBox, the quiz list and cnt_q before the display is built,
	 * and tv_quiz before startTimer starts revealing text into it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activityquiz);

		// The image that shows the correct or incorrect mark after each answer;
		// setupCurrentQuizDisplay clears it for every new question.
		answerImage = (ImageView)findViewById(R.id.marubatsu);

		//効果音のロード
		sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		// The SoundPool allows up to 5 simultaneous streams; the returned ids are what sp.play
		// needs later, and they are released in onDestroy.
		sound_id_ok = sp.load(this, R.raw.ok, 1);
		sound_id_ng = sp.load(this, R.raw.ng, 1);
		sound_id_cursor = sp.load(this, R.raw.cursor, 1);
		sound_id_clear = sp.load(this, R.raw.clear, 1);

		// プリファレンスを取得
        final SharedPreferences setting = getSharedPreferences(AppProperty.APP_PREFERENCE, MODE_PRIVATE);
		// サウンド設定
		mSoundStr = setting.getString("SOUND", "");

		//画面サイズに応じた回答ボックスのサイズ設定
		checkDisplaySize();

		// When sCurrentNumber is 1 this draws and builds a new question set; otherwise it only
		// points cnt_q at an existing list.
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

	/**
	 * Resets the countdown to 30 and starts both loops; it is called for every question, so it
	 * must fully re-arm the timer and comment loops.
	 */
	public void startTimer(){
		//タイム
		tv_time = (TextView) findViewById(R.id.textview_time);
		// The first tick runs synchronously inside start(), so the value shown stays 30 while
		// timeCount drops to 29 straight away; the text always shows one more than timeCount.
		timeCount = 30;
		tv_time.setText("残り" + Integer.toString(timeCount) + "秒");
		// Each start() cancels any pending tick before scheduling a new one, so restarting for the
		// next question does not create a second loop.
		loopEngineForTimer.start();
		loopEngineForComment.start();
	}

	/**
	 * The SoundPool is released here; it is not used again after the activity is destroyed.
	 */
	@Override
	public void onDestroy(){
		super.onDestroy();
		//SoundPool開放
		sp.release();
	}

	//戻るボタン画面遷移
	public void switchFinish(View v) {
		finish();
	}

	//画面サイズに応じて回答ボックスのサイズを設定（画面幅の1/10）
	public void checkDisplaySize(){
		// getDefaultDisplay is used to read the screen size in pixels.
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
	    Display disp = wm.getDefaultDisplay();
	    // The display height is stored in displaySizeWidth as the code stands.
	    displaySizeWidth = disp.getHeight();
		// Integer division; a 1080-pixel-wide display gives 108-pixel boxes, so ten boxes fill one
		// row.
		answerBoxSize = disp.getWidth() / 10;
	}

	/**
	 * Chooses the table and its size from GlobalData.sLevel: 0 to 2 pick one level's table, 3
	 * joins all three, and any other value falls back to the first table. Each row has 7 columns:
	 * number, level code, question, display answer, box pattern with '*' for blanks, characters
	 * that fill the blanks, and decoy characters.
	 */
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
            // The 7 matches the column count of every row. The arraycopy calls below then replace
            // the allocated rows with references to the existing rows, so with 44, 42 and 45 rows
            // the joined table has 131 entries.
            quizArray4 = new String[quizArray1.length+quizArray2.length+quizArray3.length][7];
			System.arraycopy(quizArray1,0,quizArray4,0,quizArray1.length);
			System.arraycopy(quizArray2,0,quizArray4,quizArray1.length,quizArray2.length);
			System.arraycopy(quizArray3,0,quizArray4,quizArray1.length+quizArray2.length,quizArray3.length);
			max_question = quizArray4.length;
			quizArrayFinal = quizArray4;
			break;
		// Unknown levels behave like level 0.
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
		// Turns each index drawn in GlobalData.sArrayQuiz into a Quiz by copying the row's 7
		// columns. It then builds the string of character buttons by permuting the answer
		// characters followed by the decoys. Both lists are recreated, so trophies earned are
		// reset at the start of each new set.
		selectedQuizItems = new ArrayList<Quiz>();
		getTrophyList = new ArrayList<String>();


		for (int i = 0; i < SelectActivity.cnt_question; i++) {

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
			// A new Random per question; the permutation only needs indices that are all distinct.
			Random rand = new Random();
			// The inner loop reuses j. After x is stored, j moves to the first index holding x and
			// is then incremented, so a value that repeats an earlier one sends filling back to
			// just after that earlier copy. The loop ends only when every slot holds a distinct
			// value. With length 3 and draws 2, 2, 0, 1: slot 0 gets 2, slot 1 gets 2 and is
			// redrawn as 0, and slot 2 gets 1, giving the permutation [2,0,1].
			for(int j=0; j < randomArray.length; j++){
	            int x = rand.nextInt(randomArray.length);
	            randomArray[j] = x;
	            for (j=0; j < randomArray.length; j++) {
	                if (randomArray[j] == x) {
	                    break;
	                }
	            }
	        }

			// Cleared first and set again below once the shuffled string is complete.
			quizData.setInputCharRandomList("");

			// The answer characters come first, so index values below the answer's length pick
			// answer characters and the rest pick decoys.
			String wkStr = quizData.getOutputAnswerText()
					+ quizData.getInputCharList();

			String wkFinalStr = "";

			// Each index contributes one character, so the result has the same length and
			// characters as wkStr in permuted order. For example, with wkStr "おちわにじくさせぐ" and
			// randomArray starting [8,0,…], the result begins "ぐお".
			for(int j=0; j < randomArray.length; j++){
				wkFinalStr = wkFinalStr + wkStr.substring(randomArray[j], randomArray[j] + 1);
			}

			// ランダムに変換した文字列をセット
			quizData.setInputCharRandomList(wkFinalStr);

			// List order follows GlobalData.sArrayQuiz, so list position cnt_q is question number
			// cnt_q+1.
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

		// A new set is drawn only for question 1. Later questions reuse selectedQuizItems, which
		// was built when question 1 was set up in this same activity, so cnt_q becomes the
		// question number minus one.
		if(GlobalData.sCurrentNumber == 1){

			//簡単・普通・難しいか、全部か判定
			initQuizArray();

			//どの問題を出すのかをランダムで決め、テーブルに保存
			SharedPreferences preferences =	getSharedPreferences("outQuizNumber", MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();

			//全問カウンタをインクリメントする。すでに3以上の場合はテーブル削除
			int i = preferences.getInt("playCount", 0);
			// The play counter goes 0→1, 1→2, 2→3 on the first three new sets, and on the fourth
			// it is 3. That clears the whole table, counter and asked-question flags included, so
			// every question becomes eligible again and the next set starts counting from 0.
			if(i >= 3){
				// A separate editor is used for the clear; the editor created above still applies
				// its own puts when committed later.
				preferences.edit().clear().commit();
			}else{
				i++;
				editor.putInt("playCount",i).commit();
			}

			// Draws SelectActivity.cnt_question indices below max_question that are neither marked
			// as asked nor repeated within the set.
			Random rand = new Random();
			// The loop variable is reused from the play-count step, so it is reset to 0 here.
			for (i=0; i < SelectActivity.cnt_question; i++) {
				GlobalData.sArrayQuiz[i] = rand.nextInt(max_question);
				//重複チェック
	            int x = GlobalData.sArrayQuiz[i];

				// 今回の乱数がすでにテーブル登録済ならやり直し
				if(preferences.getBoolean(String.valueOf(GlobalData.sArrayQuiz[i]), false)){
					// The decrement cancels the loop's increment, so the same position is redrawn
					// when the index was used in an earlier set.
					i--;
					continue;
				}

	            // As in setupQuizData, the loop variable ends at the first position holding x. A
	            // repeat of an earlier entry therefore moves filling back to just after it, and a
	            // new value leaves it at the current position so the outer loop advances.
	            for (i=0; i < SelectActivity.cnt_question; i++) {
	                if (GlobalData.sArrayQuiz[i] == x) {
	                    break;
	                }
	            }

	        }

			// 選んだ問題を出題済としてテーブルに保存
			for (i = 0; i < SelectActivity.cnt_question; i++) {
				// Keys are the row indices as decimal strings, such as "17", in the
				// "outQuizNumber" file, separate from the app preference file where question
				// numbers like "1017" are stored.
				editor.putBoolean(String.valueOf(GlobalData.sArrayQuiz[i]),true);
			}
			editor.commit();

			// Starting at list position 0 shows the first drawn question.
			cnt_q = 0;
			//問題をセット
			setupQuizData();

		}else{
			// For example, question 3 shows selectedQuizItems.get(2).
			cnt_q = GlobalData.sCurrentNumber - 1;
		}
	}


	/*
	 * 問題の表示設定 問題として表示される情報をクイズインスタンスから取得するよ
	 * 画面に表示されるし、内部的にも使う
	 */
	public void setupCurrentQuizDisplay() {
		// Fills the number and level labels for the current Quiz and resets all per-question
		// state: input count, typed answer, the reveal position and text, and the
		// correct/incorrect image. It must run before setupAnswerBox and setupInputBox, which read
		// thisQuizItem.
		TextView tv_number = (TextView) findViewById(R.id.textview_number);
		tv_number.setText("第" + Integer.toString(GlobalData.sCurrentNumber) + "問");
		// Levels "01", "02" and "03" map to 1, 2 and 3; anything else shows an unknown label and
		// sets level 0, which earns no points and updates no counters in checkAnswer.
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

		// Resetting these makes the new question start with every blank empty.
		inputCount=0;
		finalAnswer="";

		// テロップ文表示
		data = thisQuizItem.getQuestion().toCharArray();
		// Resetting the reveal position and accumulated text makes updateComment start the new
		// question's text from its first character.
		commentCount = 0;
		put_text = "";

		// Resource id 0 clears the image left over from the previous answer.
		answerImage.setImageResource(0);
	}



	// 制限時間タイマーの更新
	public void updateTimer() {
		// The label is written before the decrement, so when the label reads 25 timeCount is
		// already 24.
		tv_time.setText("残り" + Integer.toString(timeCount) + "秒");
		// 残り時間更新
		if (timeCount <= 0) {
			// The loop is stopped before the forced check so no further tick can call checkAnswer
			// again.
			loopEngineForTimer.stop();
			// 回答が指定時間に入力されていなくても強制的に答え合わせを行う。
			ImageButton im = (ImageButton) findViewById(R.id.next);
			// Passing the next button makes checkAnswer's condition true even when blanks are
			// still empty, so an incomplete or empty answer is simply judged incorrect.
			checkAnswer(im);

		} else {
			// At 0 the label shows 0 and no decrement happens, so timeCount never goes negative.
			timeCount--;
		}
	}


	/**
	 * State of the question-text reveal: the next character index, the last character shown and
	 * the text shown so far.
	 */
	int commentCount = 0;
	String put_word = "";
	String put_text = "";

	/**
	 * Appends one character per call until all of data is shown, then stops its own loop. A
	 * 13-character question is complete after 13 ticks, about 0.78 s at 60 ms per tick, and the
	 * 14th call stops the loop.
	 */
	public void updateComment() {
		int arr_num = data.length;
		if (commentCount < arr_num) {
			put_word = String.valueOf(data[commentCount]);
			put_text = put_text+put_word;
			tv_quiz.setText(put_text);
			commentCount++;
		} else {
			// An empty question stops the loop on the first call.
			loopEngineForComment.stop();
		}
	}


	/**
	 * 回答を表示するテキストボックスを設定
	 */
	public void setupAnswerBox() {
		// Builds one square box per character of the box pattern. A '*' becomes an empty bordered
		// blank and any other character is shown fixed, so "さるもきから**る" gives eight boxes, two of
		// them blanks.
		final LinearLayout linearLayout = (LinearLayout) findViewById(R.id.answerarea);
		// On question 1 the layout holds no generated views yet; later questions must clear the
		// previous question's boxes first.
		if (cnt_q != 0) {
			linearLayout.removeAllViews();
		}
		String wkStr = thisQuizItem.getOutputBoxText();

		// The blank count is the pattern length minus its length with every '*' removed; for
		// "****じっこう" that is 10 − 6 = 4.
		answerBoxes = new TextView[wkStr.length()];
		// 空白のみ
		answerBoxesOnlyBlank = new TextView[wkStr.length()
				- wkStr.replaceAll("\\*", "").length()];
		// 入力済ボタンを保持する配列
		inputtedBoxes = new Button[wkStr.length() - wkStr.replaceAll("\\*", "").length()];
		// The arrays are prefilled with placeholder Buttons, so identity checks in clearOneChar
		// never match a real input button in an unfilled slot.
		for (int i = 0; i < inputtedBoxes.length; i++) {
			inputtedBoxes[i] = new Button(this);
		}
		// Next free slot in answerBoxesOnlyBlank, so blanks are stored left to right.
		int j=0;
		for (int i = 0; i < wkStr.length(); i++) {
			answerBoxes[i] = new TextView(this);
			// Blanks get a placeholder character and the border background.
			if(wkStr.substring(i, i + 1).equals("*")){
				answerBoxes[i].setText("　");
				answerBoxes[i].setBackgroundResource(R.drawable.answerboxborder);

				// Shares the same TextView, so writing a character into the blank updates the
				// visible box.
				answerBoxesOnlyBlank[j++] = answerBoxes[i];
			}else{
				answerBoxes[i].setText(wkStr.substring(i, i + 1));
			}
			answerBoxes[i].setTextColor(Color.WHITE);
			answerBoxes[i].setTextSize(22);
			answerBoxes[i].setShadowLayer( 0.1f, 1, 2, Color.BLACK );
			answerBoxes[i].setTypeface(Typeface.DEFAULT_BOLD);
			answerBoxes[i].setGravity(Gravity.CENTER);
			// Width and height both come from answerBoxSize, so every box is square.
			answerBoxes[i].setWidth(answerBoxSize);
			answerBoxes[i].setHeight(answerBoxSize);
			linearLayout.addView(answerBoxes[i]);
		}
	}

	/**
	 * 入力ボタンを表示するテキストボックスを設定
	 */
	public void setupInputBox() {
		// Lays out the shuffled characters as weighted buttons in three rows of five (indices 0–4,
		// 5–9, 10+), then pads the grid to 15 slots with blank buttons so rows keep equal widths.
		final LinearLayout linearLayout1 = (LinearLayout) findViewById(R.id.inputarea1);
		final LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.inputarea2);
		final LinearLayout linearLayout3 = (LinearLayout) findViewById(R.id.inputarea3);
		// Same rule as setupAnswerBox: only questions after the first have old buttons to remove.
		if (cnt_q != 0) {
			linearLayout1.removeAllViews();
			linearLayout2.removeAllViews();
			linearLayout3.removeAllViews();
		}

		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Equal weight shares each row's width evenly among its buttons; one params object is
		// shared by every button.
		params.weight = 1;
		String wkStr = thisQuizItem.getInputCharRandomList();

		// Sized by the shuffled string, so it holds answer and decoy characters together.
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

			// A level-1 row has 2 + 7 = 9 characters, so indices 0–4 fill the first row and 5–8
			// the second.
			if(i>=0 && i<= 4){
				linearLayout1.addView(inputBoxes[i]);
			}else if(i>=5 && i<= 9){
				linearLayout2.addView(inputBoxes[i]);
			}else{
				linearLayout3.addView(inputBoxes[i]);
			}
			// After the loop j holds the last used index, so padding starts right after it.
			j = i;
			}

		// 残りの枠を空ボタンで埋める
		for (j = j+1; j < 15; j++) {
			// Padding buttons have no text or listener. For 9 characters, slots 9–14 are filled,
			// one in the second row and five in the third; a 15-character set needs none.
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
		// Empties every filled blank and restores every input button to its enabled look. It does
		// nothing, not even a sound, when no blank is filled.
		if (inputCount > 0) {
			if(mSoundStr.equals("ON")){sp.play(sound_id_clear, 1.0f, 1.0f, 0, 0, 1.0f);}

			// Only the first inputCount blanks can hold characters, because blanks are filled
			// strictly left to right.
			for (int i = 0; i < inputCount; i++) {
				answerBoxesOnlyBlank[i].setText(" ");
			}
			Button bt_inputbox;
			// Every button is restored, including those grayed when the last blank was filled.
			for (int i = 0; i < inputBoxes.length; i++) {
				bt_inputbox = inputBoxes[i];
				bt_inputbox.setEnabled(true);
				bt_inputbox.setBackgroundResource(R.drawable.button_change);
				bt_inputbox.setTextColor(Color.WHITE);
			}
			// inputtedBoxes is not cleared; resetting the count means its entries are overwritten
			// by the next taps.
			inputCount = 0;
			finalAnswer="";
		}
	}

	// 入力文字ボタンのリスナ
	private OnClickListener inputButtonOnClickListener = new OnClickListener() {
		// Fills the next blank with the tapped button's character and disables that button; taps
		// are ignored once every blank is filled.
		@Override
		public void onClick(View v) {
			// 空欄がすべて埋まっている場合は入力させない
			if (answerBoxesOnlyBlank.length != inputCount) {
				if(mSoundStr.equals("ON")){sp.play(sound_id_cursor, 1.0f, 1.0f, 0, 0, 1.0f);}

				Button bt_inputbox = (Button) v;
				// Disabling prevents the same character from being used twice.
				bt_inputbox.setEnabled(false);
				bt_inputbox.setBackgroundResource(R.drawable.button_on);
				bt_inputbox.setTextColor(Color.GRAY);
				// Stored at the blank's index so undo can find the button that filled the latest
				// blank.
				inputtedBoxes[inputCount] = bt_inputbox;


				TextView tv_answerbox = answerBoxesOnlyBlank[inputCount];
				tv_answerbox.setText(bt_inputbox.getText());
				inputCount++;
				finalAnswer = finalAnswer + bt_inputbox.getText();

				// 最後の入力後は全ボタンを無効の見た目にする
				if (answerBoxesOnlyBlank.length == inputCount) {
					// After the last blank is filled, the remaining buttons only look disabled;
					// they stay enabled, and further taps are blocked by the count check above.
					for (int i = 0; i < inputBoxes.length; i++) {
						Button bt_inputboxs = inputBoxes[i];
						bt_inputboxs.setBackgroundResource(R.drawable.button_on);
						bt_inputboxs.setTextColor(Color.GRAY);
					}
				}
			}
		}
	};

	public void clearOneChar(View v) {
		// Removes the most recent character. When the answer was full it also restores the look of
		// the unused buttons grayed by the final tap. It does nothing when no blank is filled.
		if (inputCount == answerBoxesOnlyBlank.length) { //回答が満杯
			if (mSoundStr.equals("ON")) {
				sp.play(sound_id_clear, 1.0f, 1.0f, 0, 0, 1);
			}
			// With two blanks both filled, inputCount is 2, so index 1 holds the button that
			// filled the last blank.
			Button bt_inputbox = inputtedBoxes[inputCount - 1];

			bt_inputbox.setEnabled(true);
			bt_inputbox.setBackgroundResource(R.drawable.button_change);
			bt_inputbox.setTextColor(Color.WHITE);

			Button bt_temp;

			// Restores only buttons not recorded in inputtedBoxes, leaving the still-used
			// characters disabled and gray.
			for (int i = 0; i < inputBoxes.length; i++) {
				bt_temp = inputBoxes[i];
				int j = 0;
				for (j = 0; j < inputtedBoxes.length; j++) {
					if (bt_temp == inputtedBoxes[j]) {
						break;
					}
				}

				// Reaching the end without a break means the button was never used to fill a
				// blank.
				if (j == inputtedBoxes.length) {

					bt_temp.setEnabled(true);
					bt_temp.setBackgroundResource(R.drawable.button_change);
					bt_temp.setTextColor(Color.WHITE);
				}
			}

			// The blank is reset to an empty-looking value.
			answerBoxesOnlyBlank[inputCount - 1].setText(" ");

			// Each tap added exactly one character, so dropping the last one keeps finalAnswer
			// aligned with inputCount.
			StringBuffer sb = new StringBuffer(finalAnswer);
			sb.delete(finalAnswer.length() - 1, finalAnswer.length());

			finalAnswer = sb.toString();
			inputCount--;
		} else {
			// In a partly filled answer the unused buttons were never grayed, so only the removed
			// button is restored.
			if (inputCount > 0) {
				if (mSoundStr.equals("ON")) {
					sp.play(sound_id_clear, 1.0f, 1.0f, 0, 0, 1);
				}
				Button bt_inputbox = inputtedBoxes[inputCount - 1];

				bt_inputbox.setEnabled(true);
				bt_inputbox.setBackgroundResource(R.drawable.button_change);
				bt_inputbox.setTextColor(Color.WHITE);

				answerBoxesOnlyBlank[inputCount - 1].setText(" ");

				StringBuffer sb = new StringBuffer(finalAnswer);
				sb.delete(finalAnswer.length() - 1, finalAnswer.length());

				finalAnswer = sb.toString();
				inputCount--;
			}
		}
	}

	public void skipActivity(View v) {
		// Passing the next button forces the answer check even with empty blanks, ending the
		// question early.
		checkAnswer(findViewById(R.id.next));
	}

	public void checkAnswer(View v) {
		// The answer is judged only when every blank is filled or the call comes from the next
		// button, which the timeout and skip paths also use. It stops the countdown, scores or
		// resets counters, and shows a dialog that cannot be cancelled, so the player can only
		// continue through its button.
		if (inputCount == answerBoxesOnlyBlank.length || v == findViewById(R.id.next)) {

			// isUpdate is false after a timeout, which has already stopped the loop.
			if (loopEngineForTimer.isUpdate) {
				loopEngineForTimer.stop();
			}
			AlertDialog.Builder aldl = new AlertDialog.Builder(QuizActivity.this);
			StringBuffer sb = new StringBuffer();
			// An exact string match against the answer column; an empty or partial answer never
			// matches.
			if (thisQuizItem.getOutputAnswerText().equals(finalAnswer)) {
				GlobalData.sNumCorrect++;
				if (mSoundStr.equals("ON")) {
					sp.play(sound_id_ok, 1.0f, 1.0f, 0, 0, 1);
				}
				answerImage.setImageResource(R.drawable.maru);
				// Score, counters and trophy flags share the app preference file.
				SharedPreferences pref = getSharedPreferences(AppProperty.APP_PREFERENCE, Activity.MODE_PRIVATE);
				int totalScore = pref.getInt("SCORE", 0);

				// Undoes the lag built into updateTimer, so timeCount again equals the seconds
				// last shown. A label of 22 gives 21 + 1 = 22, and the scoring and
				// checkRemainingTimeForTrophy both read this adjusted value.
				timeCount++;

				// Points by tier (≥25, ≥20, ≥15, ≥10, below): level 1 gives 5/4/3/2/1, level 2
				// double and level 3 triple. For example, level 2 at 22 seconds adds 8 to both the
				// round total and the stored score; level 0 adds nothing.
				switch (level) {
				case 1:
					//残り時間ボーナス
					if(timeCount >= 25)
					{
						GlobalData.sGetPoint += 5;
						totalScore += 5;
					}else if (timeCount >= 20) {
						GlobalData.sGetPoint += 4;
						totalScore += 4;
					} else if (timeCount >= 15) {
						GlobalData.sGetPoint += 3;
						totalScore += 3;
					} else if (timeCount >= 10) {
						GlobalData.sGetPoint += 2;
						totalScore += 2;
					} else {
						GlobalData.sGetPoint += 1;
						totalScore += 1;
					}

					// Both counters are committed before the trophy checks below read them back,
					// so a fifth correct answer is seen as 5.
					pref.edit()
					.putInt("TOTALCORRECT1",
							(pref.getInt("TOTALCORRECT1", 0) + 1)).commit();
					pref.edit()
					.putInt("CHAINCORRECT1",
							(pref.getInt("CHAINCORRECT1", 0) + 1)).commit();
					break;
				case 2:
					//残り時間ボーナス
					if(timeCount >= 25)
					{
						GlobalData.sGetPoint += 10;
						totalScore += 10;
					}else if (timeCount >= 20) {
						GlobalData.sGetPoint += 8;
						totalScore += 8;
					} else if (timeCount >= 15) {
						GlobalData.sGetPoint += 6;
						totalScore += 6;
					} else if (timeCount >= 10) {
						GlobalData.sGetPoint += 4;
						totalScore += 4;
					} else {
						GlobalData.sGetPoint += 2;
						totalScore += 2;
					}

					pref.edit()
					.putInt("TOTALCORRECT2",
							(pref.getInt("TOTALCORRECT2", 0) + 1)).commit();
					pref.edit()
					.putInt("CHAINCORRECT2",
							(pref.getInt("CHAINCORRECT2", 0) + 1)).commit();
					break;
				case 3:

					//残り時間ボーナス
					if(timeCount >= 25)
					{
						GlobalData.sGetPoint += 15;
						totalScore += 15;
					}else if (timeCount >= 20) {
						GlobalData.sGetPoint += 12;
						totalScore += 12;
					} else if (timeCount >= 15) {
						GlobalData.sGetPoint += 9;
						totalScore += 9;
					} else if (timeCount >= 10) {
						GlobalData.sGetPoint += 6;
						totalScore += 6;
					} else {
						GlobalData.sGetPoint += 3;
						totalScore += 3;
					}

					pref.edit()
					.putInt("TOTALCORRECT3",
							(pref.getInt("TOTALCORRECT3", 0) + 1)).commit();
					pref.edit()
					.putInt("CHAINCORRECT3",
							(pref.getInt("CHAINCORRECT3", 0) + 1)).commit();
					break;
				}

				// The question number (such as "2017") is stored as answered correctly;
				// checkCompleteQuizForTrophy reads these flags.
				if (!pref
						.getBoolean(thisQuizItem.getNumber(), false)) {
					pref.edit().putBoolean(thisQuizItem.getNumber(), true)
					.commit();
				}

				// All four checks use level and the adjusted timeCount, and may add keys to
				// getTrophyList.
				checkTotalCorrectForTrophy();
				checkChainCorrectForTrophy();
				checkRemainingTimeForTrophy();
				checkCompleteQuizForTrophy();

				aldl.setTitle("正解です！");
				sb.append("答え : " + thisQuizItem.getAnswerDispText());
				aldl.setMessage(sb.toString());
				// The score is read before the switch and written once here.
				pref.edit().putInt("SCORE", totalScore).commit();
			} else {

				if (mSoundStr.equals("ON")) {
					sp.play(sound_id_ng, 1.0f, 1.0f, 0, 0, 1);
				}

				SharedPreferences pref = getSharedPreferences(AppProperty.APP_PREFERENCE, Activity.MODE_PRIVATE);
				// A wrong answer resets only the current level's streak; total counts and the
				// remaining-time chains are not touched.
				switch (level) {
				case 1:
					pref.edit().putInt("CHAINCORRECT1", 0).commit();
					break;
				case 2:
					pref.edit().putInt("CHAINCORRECT2", 0).commit();
					break;
				case 3:
					pref.edit().putInt("CHAINCORRECT3", 0).commit();
					break;
				}

				answerImage.setImageResource(R.drawable.batsu);
				aldl.setTitle("不正解です！");
				sb.append("答え : " + thisQuizItem.getAnswerDispText());
				aldl.setMessage(sb.toString());
			}
			// Because the dialog cannot be cancelled, the question only ends through the button
			// below.
			aldl.setCancelable(false);
			aldl.setPositiveButton("次の問題へ",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

							// After the last question the activity closes and ResultActivity
							// receives the accumulated trophy list.
							if (GlobalData.sCurrentNumber == SelectActivity.cnt_question) {
								finish();
								Intent varIntent = new Intent(
										QuizActivity.this,
										ResultActivity.class);
								varIntent.putExtra("TROPHYLIST", getTrophyList);
								startActivity(varIntent);
							} else {
								// The number is raised before goNextQuiz, so initQuizData moves
								// cnt_q forward instead of drawing a new set. The views are then
								// rebuilt, and the timer and reveal restart at 30 seconds.
								GlobalData.sCurrentNumber += 1;
								goNextQuiz();
							}
						}
					});

			AlertDialog alertDialog = aldl.create();
			// Setting y shifts the dialog vertically from its default position.
			WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
			lp.y = 170;// y座標を170にする
			alertDialog.getWindow().setAttributes(lp);
			alertDialog.show();

		}
	}

	public void checkTotalCorrectForTrophy() {
		// Awards one milestone trophy for the level's total correct answers: 5, 10, 20, …, 90 in
		// steps of 10, then 100, 150 and 200 or more map to keys ending 001–013.
		SharedPreferences pref = getSharedPreferences(AppProperty.APP_PREFERENCE, Activity.MODE_PRIVATE);
		int totalCorrect = 0;

		// Level 0 leaves the total at 0, which matches no band, so no trophy is awarded.
		switch (level) {

		case 1:
			totalCorrect = pref.getInt("TOTALCORRECT1", 0);
			break;
		case 2:
			totalCorrect = pref.getInt("TOTALCORRECT2", 0);
			break;
		case 3:
			totalCorrect = pref.getInt("TOTALCORRECT3", 0);
			break;

		}

		// Only the band holding the current total is checked; since the total rises by one per
		// correct answer, each band is passed through. For level 2 with 12 correct, the key is
		// "TROPHY2002".
		if (totalCorrect >= 5 && totalCorrect < 10) {
			if (!pref.getBoolean("TROPHY" + String.valueOf(level)
					+ "001", false)) {
				pref.edit()
				.putBoolean("TROPHY" + String.valueOf(level) + "001", true)
				.commit();
				getTrophyList.add("TROPHY" + String.valueOf(level) + "001");
			}
		} else if (totalCorrect >= 10 && totalCorrect < 20) {
			if (!pref.getBoolean("TROPHY" + String.valueOf(level)
					+ "002", false)) {
				pref.edit()
				.putBoolean("TROPHY" + String.valueOf(level) + "002", true)
				.commit();
				getTrophyList.add("TROPHY" + String.valueOf(level) + "002");
			}
		} else if (totalCorrect >= 20 && totalCorrect < 30) {
			if (!pref.getBoolean("TROPHY" + String.valueOf(level)
					+ "003", false)) {
				pref.edit()
				.putBoolean("TROPHY" + String.valueOf(level) + "003", true)
				.commit();
				getTrophyList.add("TROPHY" + String.valueOf(level) + "003");
			}
		} else if (totalCorrect >= 30 && totalCorrect < 40) {
			if (!pref.getBoolean("TROPHY" + String.valueOf(level)
					+ "004", false)) {
				pref.edit()
				.putBoolean("TROPHY" + String.valueOf(level) + "004", true)
				.commit();
				getTrophyList.add("TROPHY" + String.valueOf(level) + "004");
			}
		} else if (totalCorrect >= 40 && totalCorrect < 50) {
			if (!pref.getBoolean("TROPHY" + String.valueOf(level)
					+ "005", false)) {
				pref.edit()
				.putBoolean("TROPHY" + String.valueOf(level) + "005", true)
				.commit();
				getTrophyList.add("TROPHY" + String.valueOf(level) + "005");
			}
		} else if (totalCorrect >= 50 && totalCorrect < 60) {
			if (!pref.getBoolean("TROPHY" + String.valueOf(level)
					+ "006", false)) {
				pref.edit()
				.putBoolean("TROPHY" + String.valueOf(level) + "006", true)
				.commit();
				getTrophyList.add("TROPHY" + String.valueOf(level) + "006");
			}
		} else if (totalCorrect >= 60 && totalCorrect < 70) {
			if (!pref.getBoolean("TROPHY" + String.valueOf(level)
					+ "007", false)) {
				pref.edit()
				.putBoolean("TROPHY" + String.valueOf(level) + "007", true)
				.commit();
				getTrophyList.add("TROPHY" + String.valueOf(level) + "007");
			}
		} else if (totalCorrect >= 70 && totalCorrect < 80) {
			if (!pref.getBoolean("TROPHY" + String.valueOf(level)
					+ "008", false)) {
				pref.edit()
				.putBoolean("TROPHY" + String.valueOf(level) + "008", true)
				.commit();
				getTrophyList.add("TROPHY" + String.valueOf(level) + "008");
			}
		} else if (totalCorrect >= 80 && totalCorrect < 90) {
			if (!pref.getBoolean("TROPHY" + String.valueOf(level)
					+ "009", false)) {
				pref.edit()
				.putBoolean("TROPHY" + String.valueOf(level) + "009", true)
				.commit();
				getTrophyList.add("TROPHY" + String.valueOf(level) + "009");
			}
		} else if (totalCorrect >= 90 && totalCorrect < 100) {
			if (!pref.getBoolean("TROPHY" + String.valueOf(level)
					+ "010", false)) {
				pref.edit()
				.putBoolean("TROPHY" + String.valueOf(level) + "010", true)
				.commit();
				getTrophyList.add("TROPHY" + String.valueOf(level) + "010");
			}
		} else if (totalCorrect >= 100 && totalCorrect < 150) {
			if (!pref.getBoolean("TROPHY" + String.valueOf(level)
					+ "011", false)) {
				pref.edit()
				.putBoolean("TROPHY" + String.valueOf(level) + "011", true)
				.commit();
				getTrophyList.add("TROPHY" + String.valueOf(level) + "011");
			}
		} else if (totalCorrect >= 150 && totalCorrect < 200) {
			if (!pref.getBoolean("TROPHY" + String.valueOf(level)
					+ "012", false)) {
				pref.edit()
				.putBoolean("TROPHY" + String.valueOf(level) + "012", true)
				.commit();
				getTrophyList.add("TROPHY" + String.valueOf(level) + "012");
			}
		} else if (totalCorrect >= 200) {
			if (!pref.getBoolean("TROPHY" + String.valueOf(level)
					+ "013", false)) {
				pref.edit()
				.putBoolean("TROPHY" + String.valueOf(level) + "013", true)
				.commit();
				getTrophyList.add("TROPHY" + String.valueOf(level) + "013");
			}
		}
	}

	// 連答カウントを元にトロフィーチェック
	// Check for trophy based on chained correct-answer count
	public void checkChainCorrectForTrophy() {
		// Same banding as the total check, applied to the level's current streak of correct
		// answers, with keys ending 014–024. A wrong answer resets the streak in checkAnswer.
		SharedPreferences pref = getSharedPreferences(
				AppProperty.APP_PREFERENCE, Context.MODE_PRIVATE);

		// 連答数
		// Chained correct-answer count
		int chainCount = 0;

		// Level 0 leaves the streak at 0, which matches no band.
		switch (level) {
		case 1:
			chainCount = pref.getInt("CHAINCORRECT1", 0);
			break;
		case 2:
			chainCount = pref.getInt("CHAINCORRECT2", 0);
			break;
		case 3:
			chainCount = pref.getInt("CHAINCORRECT3", 0);
			break;
		}

		// Being in a band is enough, so a streak of 7 awards "TROPHY" + level + "014" unless it is
		// already held.
		if (5 <= chainCount && chainCount < 10) {
			if (pref.getBoolean("TROPHY" + String.valueOf(level) + "014",
					false) == false) {

				// トロフィー取得処理
				// Trophy acquisition processing
				pref.edit()
						.putBoolean("TROPHY" + String.valueOf(level) + "014",
								true).commit();
				getTrophyList.add("TROPHY" + String.valueOf(level) + "014");
			}
		} else if (10 <= chainCount && chainCount < 20) {
			if (pref.getBoolean("TROPHY" + String.valueOf(level) + "015",
					false) == false) {
				pref.edit()
						.putBoolean("TROPHY" + String.valueOf(level) + "015",
								true).commit();
				getTrophyList.add("TROPHY" + String.valueOf(level) + "015");
			}
		} else if (20 <= chainCount && chainCount < 30) {
			if (pref.getBoolean("TROPHY" + String.valueOf(level) + "016",
					false) == false) {
				pref.edit()
						.putBoolean("TROPHY" + String.valueOf(level) + "016",
								true).commit();
				getTrophyList.add("TROPHY" + String.valueOf(level) + "016");
			}
		} else if (30 <= chainCount && chainCount < 40) {
			if (pref.getBoolean("TROPHY" + String.valueOf(level) + "017",
					false) == false) {
				pref.edit()
						.putBoolean("TROPHY" + String.valueOf(level) + "017",
								true).commit();
				getTrophyList.add("TROPHY" + String.valueOf(level) + "017");
			}
		} else if (40 <= chainCount && chainCount < 50) {
			if (pref.getBoolean("TROPHY" + String.valueOf(level) + "018",
					false) == false) {
				pref.edit()
						.putBoolean("TROPHY" + String.valueOf(level) + "018",
								true).commit();
				getTrophyList.add("TROPHY" + String.valueOf(level) + "018");
			}
		} else if (50 <= chainCount && chainCount < 60) {
			if (pref.getBoolean("TROPHY" + String.valueOf(level) + "019",
					false) == false) {
				pref.edit()
						.putBoolean("TROPHY" + String.valueOf(level) + "019",
								true).commit();
				getTrophyList.add("TROPHY" + String.valueOf(level) + "019");
			}
		} else if (60 <= chainCount && chainCount < 70) {
			if (pref.getBoolean("TROPHY" + String.valueOf(level) + "020",
					false) == false) {
				pref.edit()
						.putBoolean("TROPHY" + String.valueOf(level) + "020",
								true).commit();
				getTrophyList.add("TROPHY" + String.valueOf(level) + "020");
			}
		} else if (70 <= chainCount && chainCount < 80) {
			if (pref.getBoolean("TROPHY" + String.valueOf(level) + "021",
					false) == false) {
				pref.edit()
						.putBoolean("TROPHY" + String.valueOf(level) + "021",
								true).commit();
				getTrophyList.add("TROPHY" + String.valueOf(level) + "021");
			}
		} else if (80 <= chainCount && chainCount < 90) {
			if (pref.getBoolean("TROPHY" + String.valueOf(level) + "022",
					false) == false) {
				pref.edit()
						.putBoolean("TROPHY" + String.valueOf(level) + "022",
								true).commit();
				getTrophyList.add("TROPHY" + String.valueOf(level) + "022");
			}
		} else if (90 <= chainCount && chainCount < 100) {
			if (pref.getBoolean("TROPHY" + String.valueOf(level) + "023",
					false) == false) {
				pref.edit()
						.putBoolean("TROPHY" + String.valueOf(level) + "023",
								true).commit();
				getTrophyList.add("TROPHY" + String.valueOf(level) + "023");
			}
		} else if (100 <= chainCount) {
			if (pref.getBoolean("TROPHY" + String.valueOf(level) + "024",
					false) == false) {
				pref.edit()
						.putBoolean("TROPHY" + String.valueOf(level) + "024",
								true).commit();
				getTrophyList.add("TROPHY" + String.valueOf(level) + "024");
			}
		}
	}

	// 残り時間を元にトロフィーチェック
	// Check for trophy based on remaining time
	public void checkRemainingTimeForTrophy() {
		// Tracks streaks of correct answers in the same remaining-time tier (≥25, ≥20, ≥15, ≥10,
		// ≥5 seconds). Each tier has a counter per level; an answer increments its tier's counter
		// and zeroes the other four. Trophies are awarded when a counter reaches exactly 3, 5 or
		// 10.
		SharedPreferences pref = getSharedPreferences(
				AppProperty.APP_PREFERENCE, Context.MODE_PRIVATE);

		// timeCount here is already adjusted by checkAnswer. Below 5 seconds no branch runs and
		// every counter is left as it was.
		if (timeCount >= 25) {
			// 制限時間以内に回答(残り25秒以上)
			// Answer within the time limit (25 or more seconds remaining)
			if (pref.getBoolean("TROPHY" + String.valueOf(level) + "025",
					false) == false
					|| pref.getBoolean("TROPHY" + String.valueOf(level) + "030",
							false) == false
					|| pref.getBoolean("TROPHY" + String.valueOf(level) + "035",
							false) == false) {

				// 加算後のチェインカウント
				// Chain count after adding
				int chainCount = pref.getInt("TIMECHAIN1LV"
						+ String.valueOf(level), 0);
				// Counters are updated only while one of the tier's three trophies is still
				// missing; once all three are held, an answer in this tier changes no counter at
				// all.
				chainCount += 1;

				// チェインカウント更新処理
				// Chain count update processing
				pref.edit()
						.putInt("TIMECHAIN1LV" + String.valueOf(level),
								chainCount).commit();
				// Zeroing the other tiers means only consecutive answers in the same tier count.
				// Three answers at 26, 27 and 21 seconds leave TIMECHAIN1 at 0 and TIMECHAIN2 at
				// 1.
				pref.edit().putInt("TIMECHAIN2LV" + String.valueOf(level), 0)
						.commit();
				pref.edit().putInt("TIMECHAIN3LV" + String.valueOf(level), 0)
						.commit();
				pref.edit().putInt("TIMECHAIN4LV" + String.valueOf(level), 0)
						.commit();
				pref.edit().putInt("TIMECHAIN5LV" + String.valueOf(level), 0)
						.commit();

				// トロフィーの獲得チェック
				// Check for trophy acquisition
				switch (chainCount) {
				// Exact matches only. A counter that passes 10 keeps rising but awards nothing
				// more, and a trophy already held is not added again.
				case 3:
					if (pref.getBoolean("TROPHY" + String.valueOf(level)
							+ "025", false) == false) {
						pref.edit()
								.putBoolean(
										"TROPHY" + String.valueOf(level)
												+ "025", true).commit();
						getTrophyList.add("TROPHY" + String.valueOf(level)
								+ "025");
					}
					break;
				case 5:
					if (pref.getBoolean("TROPHY" + String.valueOf(level)
							+ "030", false) == false) {
						pref.edit()
								.putBoolean(
										"TROPHY" + String.valueOf(level)
												+ "030", true).commit();
						getTrophyList.add("TROPHY" + String.valueOf(level)
								+ "030");
					}
					break;
				case 10:
					if (pref.getBoolean("TROPHY" + String.valueOf(level)
							+ "035", false) == false) {
						pref.edit()
								.putBoolean(
										"TROPHY" + String.valueOf(level)
												+ "035", true).commit();
						getTrophyList.add("TROPHY" + String.valueOf(level)
								+ "035");
					}
					break;
				}
			}
		} else if (20 <= timeCount) {
			// 制限時間以内に回答(残り20秒以上)
			// Answer within the time limit (20 or more seconds remaining)
			if (pref.getBoolean("TROPHY" + String.valueOf(level) + "026",
					false) == false
					|| pref.getBoolean("TROPHY" + String.valueOf(level) + "031",
							false) == false
					|| pref.getBoolean("TROPHY" + String.valueOf(level) + "036",
							false) == false) {

				// 加算後のチェインカウント
				// Chain count after adding
				int chainCount = pref.getInt("TIMECHAIN2LV"
						+ String.valueOf(level), 0);
				// The ≥20 tier uses keys 026, 031 and 036 with its own counter, following the same
				// pattern as the first tier.
				chainCount += 1;

				// チェインカウント更新処理
				// Chain count update processing
				pref.edit()
						.putInt("TIMECHAIN2LV" + String.valueOf(level),
								chainCount).commit();
				pref.edit().putInt("TIMECHAIN1LV" + String.valueOf(level), 0)
						.commit();
				pref.edit().putInt("TIMECHAIN3LV" + String.valueOf(level), 0)
						.commit();
				pref.edit().putInt("TIMECHAIN4LV" + String.valueOf(level), 0)
						.commit();
				pref.edit().putInt("TIMECHAIN5LV" + String.valueOf(level), 0)
						.commit();

				// トロフィーの獲得チェック
				// Check for trophy acquisition
				switch (chainCount) {
				case 3:
					if (pref.getBoolean("TROPHY" + String.valueOf(level)
							+ "026", false) == false) {
						pref.edit()
								.putBoolean(
										"TROPHY" + String.valueOf(level)
												+ "026", true).commit();
						getTrophyList.add("TROPHY" + String.valueOf(level)
								+ "026");
					}
					break;
				case 5:
					if (pref.getBoolean("TROPHY" + String.valueOf(level)
							+ "031", false) == false) {
						pref.edit()
								.putBoolean(
										"TROPHY" + String.valueOf(level)
												+ "031", true).commit();
						getTrophyList.add("TROPHY" + String.valueOf(level)
								+ "031");
					}
					break;
				case 10:
					if (pref.getBoolean("TROPHY" + String.valueOf(level)
							+ "036", false) == false) {
						pref.edit()
								.putBoolean(
										"TROPHY" + String.valueOf(level)
												+ "036", true).commit();
						getTrophyList.add("TROPHY" + String.valueOf(level)
								+ "036");
					}
					break;
				}
			}
		} else if (15 <= timeCount) {
			// 制限時間以内に回答(残り15秒以上)
			// Answer within the time limit (15 or more seconds remaining)
			if (pref.getBoolean("TROPHY" + String.valueOf(level) + "027",
					false) == false
					|| pref.getBoolean("TROPHY" + String.valueOf(level) + "032",
							false) == false
					|| pref.getBoolean("TROPHY" + String.valueOf(level) + "037",
							false) == false) {

				// 加算後のチェインカウント
				// Chain count after adding
				int chainCount = pref.getInt("TIMECHAIN3LV"
						+ String.valueOf(level), 0);
				// The ≥15 tier uses keys 027, 032 and 037.
				chainCount += 1;

				// チェインカウント更新処理
				// Chain count update processing
				pref.edit()
						.putInt("TIMECHAIN3LV" + String.valueOf(level),
								chainCount).commit();
				pref.edit().putInt("TIMECHAIN1LV" + String.valueOf(level), 0)
						.commit();
				pref.edit().putInt("TIMECHAIN2LV" + String.valueOf(level), 0)
						.commit();
				pref.edit().putInt("TIMECHAIN4LV" + String.valueOf(level), 0)
						.commit();
				pref.edit().putInt("TIMECHAIN5LV" + String.valueOf(level), 0)
						.commit();

				// トロフィーの獲得チェック
				// Check for trophy acquisition
				switch (chainCount) {
				case 3:
					if (pref.getBoolean("TROPHY" + String.valueOf(level)
							+ "027", false) == false) {
						pref.edit()
								.putBoolean(
										"TROPHY" + String.valueOf(level)
												+ "027", true).commit();
						getTrophyList.add("TROPHY" + String.valueOf(level)
								+ "027");
					}
					break;
				case 5:
					if (pref.getBoolean("TROPHY" + String.valueOf(level)
							+ "032", false) == false) {
						pref.edit()
								.putBoolean(
										"TROPHY" + String.valueOf(level)
												+ "032", true).commit();
						getTrophyList.add("TROPHY" + String.valueOf(level)
								+ "032");
					}
					break;
				case 10:
					if (pref.getBoolean("TROPHY" + String.valueOf(level)
							+ "037", false) == false) {
						pref.edit()
								.putBoolean(
										"TROPHY" + String.valueOf(level)
												+ "037", true).commit();
						getTrophyList.add("TROPHY" + String.valueOf(level)
								+ "037");
					}
					break;
				}
			}
		} else if (10 <= timeCount) {
			// 制限時間以内に回答(残り10秒以上)
			// Answer within the time limit (10 or more seconds remaining)
			if (pref.getBoolean("TROPHY" + String.valueOf(level) + "028",
					false) == false
					|| pref.getBoolean("TROPHY" + String.valueOf(level) + "033",
							false) == false
					|| pref.getBoolean("TROPHY" + String.valueOf(level) + "038",
							false) == false) {

				// 加算後のチェインカウント
				// Chain count after adding
				int chainCount = pref.getInt("TIMECHAIN4LV"
						+ String.valueOf(level), 0);
				// The ≥10 tier uses keys 028, 033 and 038.
				chainCount += 1;

				// チェインカウント更新処理
				// Chain count update processing
				pref.edit()
						.putInt("TIMECHAIN4LV" + String.valueOf(level),
								chainCount).commit();
				pref.edit().putInt("TIMECHAIN1LV" + String.valueOf(level), 0)
						.commit();
				pref.edit().putInt("TIMECHAIN2LV" + String.valueOf(level), 0)
						.commit();
				pref.edit().putInt("TIMECHAIN3LV" + String.valueOf(level), 0)
						.commit();
				pref.edit().putInt("TIMECHAIN5LV" + String.valueOf(level), 0)
						.commit();

				// トロフィーの獲得チェック
				// Check for trophy acquisition
				switch (chainCount) {
				case 3:
					if (pref.getBoolean("TROPHY" + String.valueOf(level)
							+ "028", false) == false) {
						pref.edit()
								.putBoolean(
										"TROPHY" + String.valueOf(level)
												+ "028", true).commit();
						getTrophyList.add("TROPHY" + String.valueOf(level)
								+ "028");
					}
					break;
				case 5:
					if (pref.getBoolean("TROPHY" + String.valueOf(level)
							+ "033", false) == false) {
						pref.edit()
								.putBoolean(
										"TROPHY" + String.valueOf(level)
												+ "033", true).commit();
						getTrophyList.add("TROPHY" + String.valueOf(level)
								+ "033");
					}
					break;
				case 10:
					if (pref.getBoolean("TROPHY" + String.valueOf(level)
							+ "038", false) == false) {
						pref.edit()
								.putBoolean(
										"TROPHY" + String.valueOf(level)
												+ "038", true).commit();
						getTrophyList.add("TROPHY" + String.valueOf(level)
								+ "038");
					}
					break;
				}
			}
		} else if (5 <= timeCount) {
			// 制限時間以内に回答(残り5秒以上)
			// Answer within the time limit (5 or more seconds remaining)
			if (pref.getBoolean("TROPHY" + String.valueOf(level) + "029",
					false) == false
					|| pref.getBoolean("TROPHY" + String.valueOf(level) + "034",
							false) == false
					|| pref.getBoolean("TROPHY" + String.valueOf(level) + "039",
							false) == false) {

				// 加算後のチェインカウント
				// Chain count after adding
				int chainCount = pref.getInt("TIMECHAIN5LV"
						+ String.valueOf(level), 0);
				// The lowest tier (5–9 seconds) uses keys 029, 034 and 039.
				chainCount += 1;

				// チェインカウント更新処理
				// Chain count update processing
				pref.edit()
						.putInt("TIMECHAIN5LV" + String.valueOf(level),
								chainCount).commit();
				pref.edit().putInt("TIMECHAIN1LV" + String.valueOf(level), 0)
						.commit();
				pref.edit().putInt("TIMECHAIN2LV" + String.valueOf(level), 0)
						.commit();
				pref.edit().putInt("TIMECHAIN3LV" + String.valueOf(level), 0)
						.commit();
				pref.edit().putInt("TIMECHAIN4LV" + String.valueOf(level), 0)
						.commit();

				// トロフィーの獲得チェック
				// Check for trophy acquisition
				switch (chainCount) {
				case 3:
					if (pref.getBoolean("TROPHY" + String.valueOf(level)
							+ "029", false) == false) {
						pref.edit()
								.putBoolean(
										"TROPHY" + String.valueOf(level)
												+ "029", true).commit();
						getTrophyList.add("TROPHY" + String.valueOf(level)
								+ "029");
					}
					break;
				case 5:
					if (pref.getBoolean("TROPHY" + String.valueOf(level)
							+ "034", false) == false) {
						pref.edit()
								.putBoolean(
										"TROPHY" + String.valueOf(level)
												+ "034", true).commit();
						getTrophyList.add("TROPHY" + String.valueOf(level)
								+ "034");
					}
					break;
				case 10:
					if (pref.getBoolean("TROPHY" + String.valueOf(level)
							+ "039", false) == false) {
						pref.edit()
								.putBoolean(
										"TROPHY" + String.valueOf(level)
												+ "039", true).commit();
						getTrophyList.add("TROPHY" + String.valueOf(level)
								+ "039");
					}
					break;
				}
			}
		}
	}

	// 全問コンプリートしたかチェック
	// Check whether all questions have been completed
	public void checkCompleteQuizForTrophy() {
		// Awards the level's completion trophy once every question in that level's table has been
		// answered correctly at least once, using the question-number flags written by
		// checkAnswer. Levels other than 1–3 check nothing.
		SharedPreferences pref = getSharedPreferences(
				AppProperty.APP_PREFERENCE, Context.MODE_PRIVATE);

		// It starts false and becomes true only if the scan finds no unanswered row.
		Boolean updateFlag = false;

		if (level == 1) {
			if (pref.getBoolean("TROPHY1040", false) == false) {
				updateFlag = true;
				// Scans the level's own table, not the selected one; every row in these tables
				// carries its table's level code, so each row counts.
				for (int i = 0; i < quizArray1.length; i++) {
					if (pref.getBoolean(quizArray1[i][0], false) == false
							&& quizArray1[i][1].equals("01")) {
						updateFlag = false;
						break;
					}
				}

				// Checked only while the trophy is missing, so it is added to the list at most
				// once.
				if (updateFlag) {
					pref.edit().putBoolean("TROPHY1040", true).commit();
					getTrophyList.add("TROPHY1040");
				}
			}
		} else if (level == 2) {
			if (pref.getBoolean("TROPHY2040", false) == false) {
				updateFlag = true;
				for (int i = 0; i < quizArray2.length; i++) {
					if (pref.getBoolean(quizArray2[i][0], false) == false
							&& quizArray2[i][1].equals("02")) {
						updateFlag = false;
						break;
					}
				}

				if (updateFlag) {
					pref.edit().putBoolean("TROPHY2040", true).commit();
					getTrophyList.add("TROPHY2040");
				}
			}
		} else if (level == 3) {
			if (pref.getBoolean("TROPHY3040", false) == false) {
				updateFlag = true;
				for (int i = 0; i < quizArray3.length; i++) {
					if (pref.getBoolean(quizArray3[i][0], false) == false
							&& quizArray3[i][1].equals("03")) {
						updateFlag = false;
						break;
					}
				}

				if (updateFlag) {
					pref.edit().putBoolean("TROPHY3040", true).commit();
					getTrophyList.add("TROPHY3040");
				}
			}
		}
	}

	// 次クイズを設定
	// Set up the next quiz
	public void goNextQuiz() {
		// 各クイズのデータ初期化
		// Initialize the data for each quiz
		initQuizData();
		// 問題経過
		// Question progression
		setupCurrentQuizDisplay();
		// 選択部品設定
		// Configure the answer parts
		setupAnswerBox();
		// 入力部品作成
		// Create the input parts
		setupInputBox();
		// タイマー処理
		// Timer processing
		startTimer();
	}

	// 戻る
	// Go back
	public void backActivity(View view) {
		// タイマー停止処理
		// Stop the timer
		loopEngineForTimer.stop();
		// Only the countdown is stopped before closing, which keeps it from forcing an answer
		// check after leaving.
		finish();
	}

	/**
	 * Adds nothing of its own; the back key is already consumed in dispatchKeyEvent before
	 * reaching here.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the key-down of the back key is intercepted; all other events, including the back
		// key-up, go to the default dispatch.
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			switch (event.getKeyCode()) {
			// Stops the countdown and closes the quiz; returning true consumes the event so the
			// default back handling does not also run.
			case KeyEvent.KEYCODE_BACK:
				// タイマー停止処理
				// Stop the timer
				loopEngineForTimer.stop();
				finish();
				return true;
			}
			break;
		case KeyEvent.ACTION_UP:
			break;
		}

		// Other keys keep their default behaviour.
		return super.dispatchKeyEvent(event);
	}

	// コメント時間を管理するクラス
	// Class that manages the comment time
	class timerForComment extends Handler {
		/**
		 * Accessible from the outer class, which calls stop() and start(); a false value ends the
		 * loop on the next message.
		 */
		private boolean isUpdate;

		/**
		 * Runs the first tick synchronously on the caller's thread, so the first character appears
		 * immediately.
		 */
		public void start() {
			isUpdate = true;
			handleMessage(new Message());
		}

		public void stop() {
			isUpdate = false;
		}

		@Override
		public void handleMessage(Message msg) {
			// Cancelling any pending tick first guarantees at most one queued message, even when
			// start() is called while a previous loop is still scheduled.
			removeMessages(0);

			// stop() only flips the flag, so an already queued message arrives here and ends the
			// loop without rescheduling.
			if (isUpdate == false) {
				return;
			}

			updateComment();

			// 2回目以降処理(60ミリ秒後に再び自分を呼ぶことでループさせる）
			// After the second iteration, loop by calling itself again after 60 milliseconds
			sendMessageDelayed(obtainMessage(0), 60);
		}

	}

	// タイマーを管理するクラス(1000ミリ秒毎に呼び出される)
	// Class that manages the timer (called every 1000 milliseconds)
	class timerForTimer extends Handler {
		/**
		 * Read by checkAnswer to see whether the countdown is still running.
		 */
		private boolean isUpdate;

		/**
		 * Like the comment loop, the first tick runs at once, so the first decrement happens
		 * before a second has passed.
		 */
		public void start() {
			isUpdate = true;
			handleMessage(new Message());
		}

		public void stop() {
			isUpdate = false;
		}

		@Override
		public void handleMessage(Message msg) {
			// Removing pending ticks keeps restarts for each new question from producing two ticks
			// per second.
			removeMessages(0);

			if (isUpdate == false) {
				return;
			}

			updateTimer();

			// 2回目以降処理(1000ミリ秒後に再び自分を呼ぶことでループさせる）
			// After the second iteration, loop by calling itself again after 1000 milliseconds
			sendMessageDelayed(obtainMessage(0), 1000);
		}

	}

	// 問題データ（番号, レベル, 問題文, 答え, 回答ボックス, 空欄に入る文字, その他の文字）
	// 初級
	String[][] quizArray1 = {
			{"1001", "01", "ことわざ：猿も木から○○る", "猿も木から落ちる", "さるもきから**る", "おち", "わにじくさせぐ"},
			{"1002", "01", "ことわざ：○○より団子", "花より団子", "**よりだんご", "はな", "くぷほおしでぞ"},
			{"1003", "01", "ことわざ：急がば○○れ", "急がば回れ", "いそがば**れ", "まわ", "けみしだくたへ"},
			{"1004", "01", "ことわざ：時は○○なり", "時は金なり", "ときは**なり", "かね", "けじくまきてり"},
			{"1005", "01", "ことわざ：○○に小判", "猫に小判", "**にこばん", "ねこ", "ぞとちれはそひ"},
			{"1006", "01", "ことわざ：○○に真珠", "豚に真珠", "**にしんじゅ", "ぶた", "ぐすけくふぴぞ"},
			{"1007", "01", "ことわざ：○○に金棒", "鬼に金棒", "**にかなぼう", "おに", "ろぶびぐるめは"},
			{"1008", "01", "ことわざ：○○とすっぽん", "月とすっぽん", "**とすっぽん", "つき", "めしるゃぴんば"},
			{"1009", "01", "ことわざ：井の○○の蛙", "井の中の蛙", "いの**のかわず", "なか", "らさちぺぞねん"},
			{"1010", "01", "ことわざ：○○降って地固まる", "雨降って地固まる", "**ふってじかたまる", "あめ", "なぱぞきさろん"},
			{"1011", "01", "ことわざ：○○は災いの元", "口は災いの元", "**はわざわいのもと", "くち", "がぴびこすゆべ"},
			{"1012", "01", "ことわざ：○○転び八起き", "七転び八起き", "**ころびやおき", "なな", "けくるどよごん"},
			{"1013", "01", "ことわざ：灯台○○暗し", "灯台下暗し", "とうだい**くらし", "もと", "うぶぎぬそぴく"},
			{"1014", "01", "ことわざ：転ばぬ先の○○", "転ばぬ先の杖", "ころばぬさきの**", "つえ", "ほらてめじぽぴ"},
			{"1015", "01", "ことわざ：寝る子は○○つ", "寝る子は育つ", "ねるこは**つ", "そだ", "さぬばじゆてで"},
			{"1016", "01", "ことわざ：腐っても○○", "腐っても鯛", "くさっても**", "たい", "っよぞぎごみに"},
			{"1017", "01", "ことわざ：泣きっ面に○○", "泣きっ面に蜂", "なきっつらに**", "はち", "さねなみゃいぱ"},
			{"1018", "01", "ことわざ：焼け石に○○", "焼け石に水", "やけいしに**", "みず", "ねもよあてぞぐ"},
			{"1019", "01", "ことわざ：○○の手も借りたい", "猫の手も借りたい", "**のてもかりたい", "ねこ", "ろつぺきびじゅ"},
			{"1020", "01", "ことわざ：善は○○げ", "善は急げ", "ぜんは**げ", "いそ", "ずじたぼっけひ"},
			{"1021", "01", "ことわざ：○○からぼた餅", "棚からぼた餅", "**からぼたもち", "たな", "けへどぬそんき"},
			{"1022", "01", "ことわざ：○○うより慣れよ", "習うより慣れよ", "**うよりなれよ", "なら", "せあとすぐえこ"},
			{"1023", "01", "ことわざ：果報は○○待て", "果報は寝て待て", "かほうは**まて", "ねて", "へごなもがぐべ"},
			{"1024", "01", "ことわざ：負けるが○○", "負けるが勝ち", "まけるが**", "かち", "つたぱぶぼぽれ"},
			{"1025", "01", "ことわざ：○○で鯛を釣る", "海老で鯛を釣る", "**でたいをつる", "えび", "しとそをもぼに"},
			{"1026", "01", "ことわざ：出る○○は打たれる", "出る杭は打たれる", "でる**はうたれる", "くい", "ぽえへゃぐなお"},
			{"1027", "01", "ことわざ：臭い物に○○", "臭い物に蓋", "くさいものに**", "ふた", "ゃるしやぽぐぬ"},
			{"1028", "01", "ことわざ：○○から棒", "藪から棒", "**からぼう", "やぶ", "がへゅぷわょの"},
			{"1029", "01", "ことわざ：無い○○は振れない", "無い袖は振れない", "ない**はふれない", "そで", "みじまひぽぴが"},
			{"1030", "01", "ことわざ：○○は道連れ", "旅は道連れ", "**はみちづれ", "たび", "えっゆべもはん"},
			{"1031", "01", "ことわざ：○○から出た実", "嘘から出た実", "**からでたまこと", "うそ", "ばがぐしまたみ"},
			{"1032", "01", "ことわざ：類は○○を呼ぶ", "類は友を呼ぶ", "るいは**をよぶ", "とも", "べひんふぼあぽ"},
			{"1033", "01", "ことわざ：○○の威を借る狐", "虎の威を借る狐", "**のいをかるきつね", "とら", "がさたざひぼね"},
			{"1034", "01", "ことわざ：紺屋の○○袴", "紺屋の白袴", "こうやの**ばかま", "しろ", "でをすじぶずさ"},
			{"1035", "01", "ことわざ：損して○○取れ", "損して得取れ", "そんして**とれ", "とく", "ぬねつえにぶな"},
			{"1036", "01", "ことわざ：悪事千里を○○る", "悪事千里を走る", "あくじせんりを**る", "はし", "べがなつういそ"},
			{"1037", "01", "ことわざ：一寸先は○○", "一寸先は闇", "いっすんさきは**", "やみ", "ゃつでのふえめ"},
			{"1038", "01", "ことわざ：瓢箪から○○", "瓢箪から駒", "ひょうたんから**", "こま", "へりぷむわやぞ"},
			{"1039", "01", "ことわざ：渡りに○○", "渡りに船", "わたりに**", "ふね", "ちくぎびぽぞぷ"},
			{"1040", "01", "ことわざ：身から出た○○", "身から出た錆", "みからでた**", "さび", "つゅなゃぺうで"},
			{"1041", "01", "ことわざ：○○より証拠", "論より証拠", "**よりしょうこ", "ろん", "ねあとぬてべた"},
			{"1042", "01", "ことわざ：○○は身を助ける", "芸は身を助ける", "**はみをたすける", "げい", "けろぽゃぼそっ"},
			{"1043", "01", "慣用句：○○が広い", "顔が広い", "**がひろい", "かお", "めひよくそぷば"},
			{"1044", "01", "慣用句：○○を長くする", "首を長くする", "**をながくする", "くび", "えこでろぷぺひ"},
	};
	// 中級
	String[][] quizArray2 = {
			{"2001", "02", "四字熟語：一石二○○○", "一石二鳥", "いっせきに***", "ちょう", "よばぺぼぷめやぶっ"},
			{"2002", "02", "四字熟語：○○○人十色", "十人十色", "***にんといろ", "じゅう", "ひばてぞちざどにか"},
			{"2003", "02", "四字熟語：○○○一会", "一期一会", "***いちえ", "いちご", "むでさほるつにぼぎ"},
			{"2004", "02", "四字熟語：○○○自得", "自業自得", "***じとく", "じごう", "ぎとめてべほせひば"},
			{"2005", "02", "四字熟語：○○○知新", "温故知新", "***ちしん", "おんこ", "ぴぬまょどぜがへそ"},
			{"2006", "02", "四字熟語：○○○伝心", "以心伝心", "***でんしん", "いしん", "ぐろせげえがぶまっ"},
			{"2007", "02", "四字熟語：電光○○○", "電光石火", "でんこう***", "せっか", "うざをぽりこちびじ"},
			{"2008", "02", "四字熟語：○○○晩成", "大器晩成", "***ばんせい", "たいき", "むちすゆよくひなざ"},
			{"2009", "02", "四字熟語：半信○○○", "半信半疑", "はんしん***", "はんぎ", "ちでもぜとぷろかつ"},
			{"2010", "02", "四字熟語：起○○○転結", "起承転結", "き***てんけつ", "しょう", "けはださゆえせずて"},
			{"2011", "02", "四字熟語：○○○応変", "臨機応変", "***おうへん", "りんき", "しほこもちぶいぬゆ"},
			{"2012", "02", "四字熟語：四苦○○○", "四苦八苦", "しく***", "はっく", "ぞゆつかむたにゃえ"},
			{"2013", "02", "四字熟語：単刀直○○○", "単刀直入", "たんとうちょく***", "にゅう", "はふれゃへりばもん"},
			{"2014", "02", "四字熟語：前代○○○", "前代未聞", "ぜんだい***", "みもん", "ぬゆぎうめおいぷげ"},
			{"2015", "02", "四字熟語：五里霧○○○", "五里霧中", "ごりむ***", "ちゅう", "ぷひぺべめばそをぜ"},
			{"2016", "02", "四字熟語：○○○大敵", "油断大敵", "***たいてき", "ゆだん", "どぷじぺるふほにす"},
			{"2017", "02", "四字熟語：針○○○棒大", "針小棒大", "しん***ぼうだい", "しょう", "とずがくていさろげ"},
			{"2018", "02", "四字熟語：日進○○○", "日進月歩", "にっしん***", "げっぽ", "むだなくさぐゆらた"},
			{"2019", "02", "四字熟語：○○○道断", "言語道断", "***どうだん", "ごんご", "よかびねなもばあち"},
			{"2020", "02", "四字熟語：○○○万別", "千差万別", "***ばんべつ", "せんさ", "げをわめおれほのす"},
			{"2021", "02", "四字熟語：一○○○一夕", "一朝一夕", "いっ***いっせき", "ちょう", "あをごしべよふつも"},
			{"2022", "02", "四字熟語：無我夢○○○", "無我夢中", "むがむ***", "ちゅう", "あすやょなずきふい"},
			{"2023", "02", "四字熟語：○○○一憂", "一喜一憂", "***いちゆう", "いっき", "るょみすにざわぐめ"},
			{"2024", "02", "四字熟語：○○○三文", "二束三文", "***さんもん", "にそく", "ぬりなかぽでとぶゆ"},
			{"2025", "02", "四字熟語：○○○令暮改", "朝令暮改", "***れいぼかい", "ちょう", "ぷえみしおきとろは"},
			{"2026", "02", "四字熟語：○○○引水", "我田引水", "***いんすい", "がでん", "せごびきうみぴちあ"},
			{"2027", "02", "四字熟語：○○○一転", "心機一転", "***いってん", "しんき", "ぶこぺせょぼもぜお"},
			{"2028", "02", "四字熟語：一挙○○○得", "一挙両得", "いっきょ***とく", "りょう", "もみふまびぴごかゅ"},
			{"2029", "02", "四字熟語：○○○応報", "因果応報", "***おうほう", "いんが", "よきひさとわめろご"},
			{"2030", "02", "四字熟語：八方○○○", "八方美人", "はっぽう***", "びじん", "らついぱくぴもぺわ"},
			{"2031", "02", "四字熟語：自画○○○", "自画自賛", "じが***", "じさん", "せへぴらよべぺまざ"},
			{"2032", "02", "四字熟語：○○○実行", "不言実行", "***じっこう", "ふげん", "たはるさぼうらまお"},
			{"2033", "02", "四字熟語：一○○○一短", "一長一短", "いっ***いったん", "ちょう", "ぷばゆざへぺさりき"},
			{"2034", "02", "四字熟語：大同○○○異", "大同小異", "だいどう***い", "しょう", "なゃやぐてよちぎは"},
			{"2035", "02", "四字熟語：試行○○○", "試行錯誤", "しこう***", "さくご", "みぷぴずえぬあぼめ"},
			{"2036", "02", "四字熟語：○○○暗鬼", "疑心暗鬼", "***あんき", "ぎしん", "びぜりとだがざにく"},
			{"2037", "02", "四字熟語：切磋○○○", "切磋琢磨", "せっさ***", "たくま", "んあをがずつふぐょ"},
			{"2038", "02", "四字熟語：○○○楚歌", "四面楚歌", "***そか", "しめん", "りもごけずじこのべ"},
			{"2039", "02", "四字熟語：孤立○○○", "孤立無援", "こりつ***", "むえん", "でよくょそゅらろべ"},
			{"2040", "02", "四字熟語：美辞○○○", "美辞麗句", "びじ***", "れいく", "にめゆどぽわひじは"},
			{"2041", "02", "四字熟語：○○○自棄", "自暴自棄", "***じき", "じぼう", "だおずふしくぜほる"},
			{"2042", "02", "四字熟語：神出○○○", "神出鬼没", "しんしゅつ***", "きぼつ", "とらぴくてねべへぺ"},
	};
	// 上級
	String[][] quizArray3 = {
			{"3001", "03", "四字熟語：○○○○実行", "有言実行", "****じっこう", "ゆうげん", "らるめもぞみなぺよをひ"},
			{"3002", "03", "四字熟語：本末○○○○", "本末転倒", "ほんまつ****", "てんとう", "ちのねさほぺらたみべょ"},
			{"3003", "03", "四字熟語：東奔○○○○", "東奔西走", "とうほん****", "せいそう", "ぶどにへやたぺはりくの"},
			{"3004", "03", "四字熟語：○○○○正大", "公明正大", "****せいだい", "こうめい", "もざよへおだふほょゅち"},
			{"3005", "03", "四字熟語：青天○○○○", "青天白日", "せいてん****", "はくじつ", "ざよがけぺらりぴひこゅ"},
			{"3006", "03", "四字熟語：危機○○○○", "危機一髪", "きき****", "いっぱつ", "ぺゅほすゆめひふわまゃ"},
			{"3007", "03", "四字熟語：付和○○○○", "付和雷同", "ふわ****", "らいどう", "ろおてきでぱぴるめあゃ"},
			{"3008", "03", "四字熟語：七転○○○○", "七転八倒", "しちてん****", "ばっとう", "じゅべびめそたさぱやん"},
			{"3009", "03", "四字熟語：絶体○○○○", "絶体絶命", "ぜったい****", "ぜつめい", "そべしきあてたりょえを"},
			{"3010", "03", "四字熟語：適材○○○○", "適材適所", "てきざい****", "てきしょ", "れとやどちそおぬゆるぷ"},
			{"3011", "03", "四字熟語：質実○○○○", "質実剛健", "しつじつ****", "ごうけん", "ずやまあいるみとぬわで"},
			{"3012", "03", "四字熟語：○○○○同体", "一心同体", "****どうたい", "いっしん", "めぼむょおぞぐわにぺう"},
			{"3013", "03", "四字熟語：馬耳○○○○", "馬耳東風", "ばじ****", "とうふう", "ひぷだしやむでべはたも"},
			{"3014", "03", "四字熟語：喜怒○○○○", "喜怒哀楽", "きど****", "あいらく", "きぎでごぜへうぞにざど"},
			{"3015", "03", "四字熟語：異口○○○○", "異口同音", "いく****", "どうおん", "ぽさへぺふれじぞそちみ"},
			{"3016", "03", "四字熟語：臥薪○○○○○", "臥薪嘗胆", "がしん*****", "しょうたん", "みゆるちぺろせぶつも"},
			{"3017", "03", "四字熟語：粉骨○○○○", "粉骨砕身", "ふんこつ****", "さいしん", "でけにぜくまうれすほお"},
			{"3018", "03", "四字熟語：森羅○○○○○", "森羅万象", "しんら*****", "ばんしょう", "けはずぶろげっきぼす"},
			{"3019", "03", "四字熟語：天真○○○○", "天真爛漫", "てんしん****", "らんまん", "をのねべおれざだゅにへ"},
			{"3020", "03", "四字熟語：○○○○○無人", "傍若無人", "*****ぶじん", "ぼうじゃく", "ねたあすよきのへばこ"},
			{"3021", "03", "四字熟語：温厚○○○○", "温厚篤実", "おんこう****", "とくじつ", "ほざぐろばすえゅめせひ"},
			{"3022", "03", "四字熟語：○○○○繚乱", "百花繚乱", "****りょうらん", "ひゃっか", "ばはわぐべえろへちずぱ"},
			{"3023", "03", "四字熟語：意気○○○○", "意気投合", "いき****", "とうごう", "ぜきざかべこけつせげゃ"},
			{"3024", "03", "四字熟語：○○○○地異", "天変地異", "****ちい", "てんぺん", "をぐやわかもれぶつなあ"},
			{"3025", "03", "四字熟語：栄枯○○○○", "栄枯盛衰", "えいこ****", "せいすい", "こおむちぼべじずとぶま"},
			{"3026", "03", "四字熟語：○○○○○不断", "優柔不断", "*****ふだん", "ゆうじゅう", "ぷつっのいるぞがざさ"},
			{"3027", "03", "四字熟語：虎視○○○○", "虎視眈々", "こし****", "たんたん", "みろれびぐさひじごぺち"},
			{"3028", "03", "四字熟語：支離○○○○", "支離滅裂", "しり****", "めつれつ", "ぞけおぱをにでばきゅち"},
			{"3029", "03", "四字熟語：○○○○無恥", "厚顔無恥", "****むち", "こうがん", "すへそでぺぶせちさょみ"},
			{"3030", "03", "四字熟語：花鳥○○○○", "花鳥風月", "かちょう****", "ふうげつ", "めちるゅらよはてざぴせ"},
			{"3031", "03", "四字熟語：呉越○○○○○", "呉越同舟", "ごえつ*****", "どうしゅう", "ばめはょむになっぶり"},
			{"3032", "03", "四字熟語：○○○○雨読", "晴耕雨読", "****うどく", "せいこう", "へんしぜゆやぽよてょぞ"},
			{"3033", "03", "四字熟語：千載○○○○", "千載一遇", "せんざい****", "いちぐう", "そぼきたあぱびだつでみ"},
			{"3034", "03", "四字熟語：○○○○自若", "泰然自若", "****じじゃく", "たいぜん", "ごきりみつくせるだゅぷ"},
			{"3035", "03", "四字熟語：○○○○不敵", "大胆不敵", "****ふてき", "だいたん", "さごゃのぶやじぷをあく"},
			{"3036", "03", "四字熟語：起死○○○○", "起死回生", "きし****", "かいせい", "ぎまきごがにくちとえれ"},
			{"3037", "03", "四字熟語：一騎○○○○", "一騎当千", "いっき****", "とうせん", "ほいをだざひろぬかたえ"},
			{"3038", "03", "四字熟語：一触○○○○", "一触即発", "いっしょく****", "そくはつ", "ぺぴこだせぜがりさをら"},
			{"3039", "03", "四字熟語：抱腹○○○○", "抱腹絶倒", "ほうふく****", "ぜっとう", "すぬじゆぞらをにへおぱ"},
			{"3040", "03", "四字熟語：○○○○打尽", "一網打尽", "****だじん", "いちもう", "げでょおごへぺぽぷたあ"},
			{"3041", "03", "四字熟語：○○○○創痍", "満身創痍", "****そうい", "まんしん", "どにでたすぜげみじさけ"},
			{"3042", "03", "四字熟語：無病○○○○", "無病息災", "むびょう****", "そくさい", "うけぬぜたざぺゆせすひ"},
			{"3043", "03", "四字熟語：○○○○不出", "門外不出", "****ふしゅつ", "もんがい", "らにゅぬこそはむじぞぜ"},
			{"3044", "03", "四字熟語：猪突○○○○", "猪突猛進", "ちょとつ****", "もうしん", "ふれてきぴわおょぼぺひ"},
			{"3045", "03", "四字熟語：画竜○○○○", "画竜点睛", "がりょう****", "てんせい", "すねみぞへぱっりたえぽ"},
	};
}
