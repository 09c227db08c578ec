// ランキングサーバー ScoreCenter の代役（スタンドイン）。サーバーには接続しない。
// postScore はボードごとにスコアをメモリに保持し、show はそのボードのスコアをログに出す。
package jp.maru.scorecenter;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreCenter {
	private static final ScoreCenter instance = new ScoreCenter();
	private final Map<String, List<String>> boards = new HashMap<String, List<String>>();

	public static ScoreCenter getInstance() {
		return instance;
	}

	public void initialize(Context context) {
	}

	public void setLogEnable(boolean enable) {
	}

	public void setKeepViewCacheEnable(boolean enable) {
	}

	public void hello() {
	}

	public void postScore(String board, String score) {
		if (!boards.containsKey(board)) {
			boards.put(board, new ArrayList<String>());
		}
		boards.get(board).add(score);
	}

	/**
	 * A board with no posts logs "null"; otherwise every posted score is listed in post order,
	 * with duplicates kept.
	 */
	public void show(String board) {
		Log.i("ScoreCenter", board + ": " + boards.get(board));
	}
}
