package com.selvero.anaume;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import java.util.ArrayList;

/*
 * Excerpt of the QuizActivity class. This file shows the trophy checks for chained
 * correct answers, timed chains and completed quizzes, plus the navigation, back-key
 * handling and the timer and comment handlers. Members declared in other parts of
 * the class that this part uses:
 *
 *   String[][] quizArray1
 *   String[][] quizArray2
 *   String[][] quizArray3
 *   public void initQuizData()
 *   public void setupCurrentQuizDisplay()
 *   public void setupAnswerBox()
 *   public void setupInputBox()
 *   public void startTimer()
 *   public void updateTimer()
 *   public void updateComment()
 */
@SuppressLint("HandlerLeak")
public class QuizActivity extends Activity {
	// タイマーカウンター
	// Timer counter
	int timeCount;

	// クイズのレベル
	// Quiz level
	int level;

	// リアルタイムでのタイマーの実行用
	// For running the timer in real time
	private timerForTimer loopEngineForTimer = new timerForTimer();

	// 獲得したトロフィー一覧
	// List of trophies acquired
	ArrayList<String> getTrophyList;

	// 連答カウントを元にトロフィーチェック
	// Check for trophy based on chained correct-answer count
	public void checkChainCorrectForTrophy() {
		SharedPreferences pref = getSharedPreferences(
				"ANAUME_SELVERO", Context.MODE_PRIVATE);

		// 連答数
		// Chained correct-answer count
		int chainCount = 0;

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
		SharedPreferences pref = getSharedPreferences(
				"ANAUME_SELVERO", Context.MODE_PRIVATE);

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
				chainCount += 1;

				// チェインカウント更新処理
				// Chain count update processing
				pref.edit()
						.putInt("TIMECHAIN1LV" + String.valueOf(level),
								chainCount).commit();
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
		SharedPreferences pref = getSharedPreferences(
				"ANAUME_SELVERO", Context.MODE_PRIVATE);

		Boolean updateFlag = false;

		if (level == 1) {
			if (pref.getBoolean("TROPHY1040", false) == false) {
				updateFlag = true;
				for (int i = 0; i < quizArray1.length; i++) {
					if (pref.getBoolean(quizArray1[i][0], false) == false
							&& quizArray1[i][1].equals("01")) {
						updateFlag = false;
						break;
					}
				}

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
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		return super.onKeyDown(keyCode, msg);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			switch (event.getKeyCode()) {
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

		return super.dispatchKeyEvent(event);
	}

	// コメント時間を管理するクラス
	// Class that manages the comment time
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

			if (isUpdate == false) {
				return;
			}

			updateComment();

			{
				// 2回目以降処理(60ミリ秒後に再び自分を呼ぶことでループさせる）
				// After the second iteration, loop by calling itself again after 60 milliseconds
				sendMessageDelayed(obtainMessage(0), 60);
			}
		}

	}

	// タイマーを管理するクラス(1000ミリ秒毎に呼び出される)
	// Class that manages the timer (called every 1000 milliseconds)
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

			if (isUpdate == false) {
				return;
			}

			updateTimer();

			{
				// 2回目以降処理(1000ミリ秒後に再び自分を呼ぶことでループさせる）
				// After the second iteration, loop by calling itself again after 1000 milliseconds
				sendMessageDelayed(obtainMessage(0), 1000);
			}
		}

	}
}
