package com.selvero.anaume;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.SoundPool;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class QuizActivity extends Activity {
	int level;
	Quiz thisQuizItem; // いわゆるアイテム
	int timeCount, inputCount;
	String finalAnswer;

	Button[] inputBoxes;  // 選択肢
	TextView[] answerBoxesOnlyBlank;  // 回答
	Button[] inputtedBoxes; // 入力した
	SoundPool sp;
	int sound_id_ok, sound_id_clear, sound_id_ng;
	String mSoundStr;
	ArrayList<String> getTrophyList;
	ImageView answerImage;
	private timerForTimer loopEngineForTimer = new timerForTimer();

	public void clearOneChar(View v) {
		if (inputCount == answerBoxesOnlyBlank.length) { //回答が満杯
			if (mSoundStr.equals("ON")) {
				sp.play(sound_id_clear, 1.0f, 1.0f, 0, 0, 1);
			}
			Button bt_inputbox = inputtedBoxes[inputCount - 1];

			bt_inputbox.setEnabled(true);
			bt_inputbox.setBackgroundResource(R.drawable.button_change);
			bt_inputbox.setTextColor(Color.WHITE);

			Button bt_temp;

			for (int i = 0; i < inputBoxes.length; i++) {
				bt_temp = inputBoxes[i];
				int j = 0;
				for (j = 0; j < inputtedBoxes.length; j++) {
					if (bt_temp == inputtedBoxes[j]) {
						break;
					}
				}

				if (j == inputtedBoxes.length) {

					bt_temp.setEnabled(true);
					bt_temp.setBackgroundResource(R.drawable.button_change);
					bt_temp.setTextColor(Color.WHITE);
				}
			}

			answerBoxesOnlyBlank[inputCount - 1].setText(" ");

			StringBuffer sb = new StringBuffer(finalAnswer);
			sb.delete(finalAnswer.length() - 1, finalAnswer.length());

			finalAnswer = sb.toString();
			inputCount--;
		} else {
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
		checkAnswer((ImageButton)findViewById(R.id.next));
	}

	public void checkAnswer(View v) {
		if (inputCount == answerBoxesOnlyBlank.length || v == (ImageButton)findViewById(R.id.next)) {

			if (loopEngineForTimer.isUpdate) {
				loopEngineForTimer.stop();
			}
			AlertDialog.Builder aldl = new AlertDialog.Builder(QuizActivity.this);
			StringBuffer sb = new StringBuffer();
			if (thisQuizItem.getOutputAnswerText().equals(finalAnswer)) {
				GlobalData.sNumCorrect++;
				if (mSoundStr.equals("ON")) {
					sp.play(sound_id_ok, 1.0f, 1.0f, 0, 0, 1);
				}
				answerImage.setImageResource(R.drawable.maru);
				SharedPreferences pref = getSharedPreferences("ANAUME_SELVERO", Activity.MODE_PRIVATE);
				int totalScore = pref.getInt("SCORE", 0);

				timeCount++;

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

				if (!pref
						.getBoolean(thisQuizItem.getNumber(), false)) {
					pref.edit().putBoolean(thisQuizItem.getNumber(), true)
					.commit();
				}

				checkTotalCorrectForTrophy();
				checkChainCorrectForTrophy();
				checkRemainingTimeForTrophy();
				checkCompleteQuizForTrophy();

				aldl.setTitle("正解です！");
				sb.append("答え : " + thisQuizItem.getAnswerDispText());
				aldl.setMessage(sb.toString());
				pref.edit().putInt("SCORE", totalScore).commit();
			} else {

				if (mSoundStr.equals("ON")) {
					sp.play(sound_id_ng, 1.0f, 1.0f, 0, 0, 1);
				}

				SharedPreferences pref = getSharedPreferences("ANAUME_SELVERO", Activity.MODE_PRIVATE);
				switch (level) {
				case 1:
					pref.edit().putInt("CHAINCORRECT1", (0)).commit();
					break;
				case 2:
					pref.edit().putInt("CHAINCORRECT2", (0)).commit();
					break;
				case 3:
					pref.edit().putInt("CHAINCORRECT3", (0)).commit();
					break;
				}

				answerImage.setImageResource(R.drawable.batsu);
				aldl.setTitle("不正解です！");
				sb.append("答え : " + thisQuizItem.getAnswerDispText());
				aldl.setMessage(sb.toString());
			}
			aldl.setCancelable(false);
			aldl.setPositiveButton("次の問題へ",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

							if (GlobalData.sCurrentNumber == 10) {
								finish();
								Intent varIntent = new Intent(
										QuizActivity.this,
										ResultActivity.class);
								varIntent.putExtra("TROPHYLIST", getTrophyList);
								startActivity(varIntent);
							} else {
								GlobalData.sCurrentNumber += 1;
								goNextQuiz();
							}
						}
					});

			AlertDialog alertDialog = aldl.create();
			WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
			lp.y = 170;// y座標を170にする
			alertDialog.getWindow().setAttributes(lp);
			alertDialog.show();

		}
	}

	public void checkTotalCorrectForTrophy() {
		SharedPreferences pref = getSharedPreferences("ANAUME_SELVERO", Activity.MODE_PRIVATE);
		int totalCorrect = 0;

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

}
