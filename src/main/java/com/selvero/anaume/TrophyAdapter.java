/*
 * Renders each row of a trophy list from strings whose first two characters give a tier: '1_',
 * '2_' or '3_', with anything else handled as the fourth group. getView reuses or inflates a
 * trophy_row view and strips or relabels the tier prefix. It then checks the app's private
 * SharedPreferences for a flag under a key built from the tier digit and the row position. Earned
 * rows show the tier's image with bold white text, and other rows show the nashi image with normal
 * gray text. A row appears earned only when a true flag is stored under that exact key.
 */
package com.selvero.anaume;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class TrophyAdapter extends ArrayAdapter<String> {

	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Set to the row's title view on each getView call, so it holds only the last one touched.
	 */
	private TextView mTitle;

	public TrophyAdapter(Context context, List<String> objects) {
		super(context, 0, objects);
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mContext = context;
	}

	//固有のViewを作る
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		//キャッシュされてるViewがあって使いまわすことができるなら使いまわし、そうでなければレイアウトから新しく作る
		View view;
		// Reusing convertView works because every branch below resets the image, typeface and
		// colour, so a recycled row keeps nothing from the item it showed before.
		if(null != convertView) {
			view = convertView;
		} else {
			view = mInflater.inflate(R.layout.trophy_row,null);
		}

		String title = getItem(position);
		SharedPreferences pref = mContext.getSharedPreferences(AppProperty.APP_PREFERENCE, Context.MODE_PRIVATE);

		TextView titleView;
		// Titles need at least three characters, because this substring and the later substring(2,
		// 3) throw StringIndexOutOfBoundsException on shorter strings.
		String level = title.substring(0, 2);
		//トロフィーの画像
		if (level.equals("1_")){
			//初級
			if (title.substring(2, 3).equals("*")){
				// replaceAll takes a regex, so the star is escaped; '1_*Clear' becomes '初級Clear'.
				// Every match in the string is replaced, not just the leading one.
				title = title.replaceAll("1_\\*", "初級");
			}
			else{
				title = title.replaceAll("1_", "");
			}
			// The key joins the tier digit to the 1-based list position padded to three digits, so
			// position 4 gives TROPHY1005. A missing key reads as false, meaning not earned.
			if (pref.getBoolean("TROPHY1" + String.format("%1$03d", position+1), false)){
				//画像を取ってくる
				ImageView imgView = (ImageView) view.findViewById(R.id.trophyimage);
				imgView.setImageResource(R.drawable.dou);
				//文字表示設定
				titleView = (TextView) view.findViewById(R.id.item_title);
				titleView.setTypeface(null, Typeface.BOLD);
				titleView.setTextColor(Color.WHITE);
			}
			else{
				//画像を取ってくる
				ImageView imgView = (ImageView) view.findViewById(R.id.trophyimage);
				imgView.setImageResource(R.drawable.nashi);
				//文字表示設定
				titleView = (TextView) view.findViewById(R.id.item_title);
				titleView.setTypeface(null, Typeface.NORMAL);
				titleView.setTextColor(Color.GRAY);
			}			
		}
		else if (level.equals("2_")){
			//中級
			if (title.substring(2, 3).equals("*")){
				title = title.replaceAll("2_\\*", "中級");
			}
			else{
				title = title.replaceAll("2_", "");
			}
			if (pref.getBoolean("TROPHY2" + String.format("%1$03d", position+1), false)){
				//画像を取ってくる
				ImageView imgView = (ImageView) view.findViewById(R.id.trophyimage);
				imgView.setImageResource(R.drawable.gin);
				//文字設定
				titleView = (TextView) view.findViewById(R.id.item_title);
				titleView.setTypeface(null, Typeface.BOLD);
				titleView.setTextColor(Color.WHITE);
			}
			else{
				//画像を取ってくる
				ImageView imgView = (ImageView) view.findViewById(R.id.trophyimage);
				imgView.setImageResource(R.drawable.nashi);
				//文字表示設定
				titleView = (TextView) view.findViewById(R.id.item_title);
				titleView.setTypeface(null, Typeface.NORMAL);
				titleView.setTextColor(Color.GRAY);
			}

		}
		else if (level.equals("3_")){
			//上級
			if (title.substring(2, 3).equals("*")){
				title = title.replaceAll("3_\\*", "上級");
			}
			else{
				title = title.replaceAll("3_", "");
			}
			if (pref.getBoolean("TROPHY3" + String.format("%1$03d", position+1), false)){
				//画像を取ってくる
				ImageView imgView = (ImageView) view.findViewById(R.id.trophyimage);
				imgView.setImageResource(R.drawable.kin);
				//文字設定
				titleView = (TextView) view.findViewById(R.id.item_title);
				titleView.setTypeface(null, Typeface.BOLD);
				titleView.setTextColor(Color.WHITE);
			}
			else{
				//画像を取ってくる
				ImageView imgView = (ImageView) view.findViewById(R.id.trophyimage);
				imgView.setImageResource(R.drawable.nashi);
				//文字表示設定
				titleView = (TextView) view.findViewById(R.id.item_title);
				titleView.setTypeface(null, Typeface.NORMAL);
				titleView.setTextColor(Color.GRAY);
			}

		}
		else{
			//共通項目
			if (title.substring(2, 3).equals("*")){
				title = title.replaceAll("4_\\*", "共通");
			}
			else{
				title = title.replaceAll("4_", "");
			}
			// Any prefix other than 1_, 2_ or 3_ ends up here and reads a TROPHY4 key, while only
			// a literal '4_' is removed from the title.
			if (pref.getBoolean("TROPHY4" + String.format("%1$03d", position+1), false)){
				//画像を取ってくる
				ImageView imgView = (ImageView) view.findViewById(R.id.trophyimage);
				imgView.setImageResource(R.drawable.kin);
				//文字設定
				titleView = (TextView) view.findViewById(R.id.item_title);
				titleView.setTypeface(null, Typeface.BOLD);
				titleView.setTextColor(Color.WHITE);
			}
			else{
				//画像を取ってくる
				ImageView imgView = (ImageView) view.findViewById(R.id.trophyimage);
				imgView.setImageResource(R.drawable.nashi);
				//文字表示設定
				titleView = (TextView) view.findViewById(R.id.item_title);
				titleView.setTypeface(null, Typeface.NORMAL);
				titleView.setTextColor(Color.GRAY);
			}
		}

		//テキストを設定
		if (title != null ) {
			mTitle = (TextView)view.findViewById(R.id.item_title);
			mTitle.setText(title);
		}

		return view;
	}

}
