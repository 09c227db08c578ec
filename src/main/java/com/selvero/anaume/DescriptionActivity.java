/*
 * Shows the how-to-play screen from a fixed layout, with the title bar hidden.
 */
package com.selvero.anaume;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

// 遊び方画面
public class DescriptionActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// タイトルバー非表示
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout is set after requestWindowFeature, because window features must be requested
		// before any content is added.
		setContentView(R.layout.activitydescription);
	}
}
