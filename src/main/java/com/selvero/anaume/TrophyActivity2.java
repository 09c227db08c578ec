/*
 * Shows a fixed list of trophy labels in a ListView. onCreateView inflates the fragment's layout,
 * and each onStart calls findViews, which builds a new TrophyAdapter, loads it from trophyList in
 * array order and attaches it to the list in the host activity.
 */
package com.selvero.anaume;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

public class TrophyActivity2 extends Fragment {

    TrophyAdapter mAdapter;
    ArrayList<String> mItems;
    ListView listView;
    /**
     * Every label has the "2_" prefix, and the rows appear in array order.
     */
    final String[] trophyList = {"2_合計で5問正解", "2_合計で10問正解", "2_合計で20問正解", "2_合計で30問正解", "2_合計で40問正解", "2_合計で50問正解",
            "2_合計で60問正解", "2_合計で70問正解", "2_合計で80問正解", "2_合計で90問正解",
            "2_合計で100問正解", "2_合計で150問正解", "2_合計で200問正解", "2_連続で5問正解",
            "2_連続で10問正解", "2_連続で20問正解", "2_連続で30問正解", "2_連続で40問正解",
            "2_連続で50問正解", "2_連続で60問正解", "2_連続で70問正解", "2_連続で80問正解",
            "2_連続で90問正解", "2_連続で100問正解",
            "2_0～5秒以内に3回連続で正解", "2_5～10秒以内に3回連続で正解", "2_10～15秒以内に3回連続で正解", "2_15～20秒以内に3回連続で正解", "2_20～25秒以内に3回連続で正解",
            "2_0～5秒以内に5回連続で正解", "2_5～10秒以内に5回連続で正解", "2_10～15秒以内に5回連続で正解", "2_15～20秒以内に5回連続で正解", "2_20～25秒以内に5回連続で正解",
            "2_0～5秒以内に10回連続で正解", "2_5～10秒以内に10回連続で正解", "2_10～15秒以内に10回連続で正解", "2_15～20秒以内に10回連続で正解", "2_20～25秒以内に10回連続で正解",
            "2_*全クイズ制覇", "2_*全メダル獲得"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is given here; the fragment manager adds the returned view to the container.
        View view = inflater.inflate(R.layout.activitytrophy2, null);
        return view;
    }
    @Override
    public void onStart() {
        super.onStart();
        // Called on every start with a new list and adapter, so coming back to this fragment
        // rebuilds the rows instead of adding them a second time.
        findViews();
    }

    protected void findViews() {

        mItems = new ArrayList<>();
        mAdapter = new TrophyAdapter(getActivity(),mItems);
        // Searched across the whole activity, which works only after this fragment's view is
        // attached; list2 must stay distinct from the ids of the other trophy lists.
        listView = (ListView) getActivity().findViewById(R.id.list2);

        for (int i = 0; i < trophyList.length; i++) {
            mAdapter.add(trophyList[i]);
        }
        mAdapter.notifyDataSetChanged();
        listView.setAdapter(mAdapter);
        listView.invalidateViews();
    }
}
