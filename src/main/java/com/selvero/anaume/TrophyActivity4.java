/*
 * Shows a fixed list of trophy labels in a ListView. onCreateView inflates the layout, and each
 * onStart calls findViews, which creates a new TrophyAdapter, fills it from trophyList in order
 * and attaches it to the activity's list.
 */
package com.selvero.anaume;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

public class TrophyActivity4 extends Fragment {

    TrophyAdapter mAdapter;
    ArrayList<String> mItems;
    ListView listView;
    /**
     * These labels have the "4_" prefix and a different set of entries from the other trophy
     * fragments; rows follow array order.
     */
    final String[] trophyList = {"4_合計10ポイント獲得", "4_合計50ポイント獲得", "4_合計100ポイント獲得", "4_合計200ポイント獲得", "4_合計300ポイント獲得", "4_合計400ポイント獲得",
            "4_合計500ポイント獲得", "4_合計600ポイント獲得", "4_合計700ポイント獲得", "4_合計800ポイント獲得",
            "4_合計900ポイント獲得", "4_合計1,000ポイント獲得", "4_合計2,000ポイント獲得", "4_合計3,000ポイント獲得",
            "4_合計4,000ポイント獲得", "4_合計5,000ポイント獲得", "4_合計6,000ポイント獲得", "4_合計7,000ポイント獲得",
            "4_合計8,000ポイント獲得", "4_合計9,000ポイント獲得", "4_合計10,000ポイント獲得", "4_合計20,000ポイント獲得",
            "4_合計30,000ポイント獲得", "4_プレイ日数合計5日", "4_プレイ日数合計10日", "4_プレイ日数合計20日", "4_プレイ日数合計30日",
            "4_全クイズ制覇", "4_全メダル獲得"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the fragment manager adds the returned view to the container.
        View view = inflater.inflate(R.layout.activitytrophy4, null);
        return view;
    }
    @Override
    public void onStart() {
        super.onStart();
        // A new list and adapter are made on each start, so the rows are rebuilt rather than
        // duplicated.
        findViews();
    }

    protected void findViews() {

        mItems = new ArrayList<>();
        mAdapter = new TrophyAdapter(getActivity(),mItems);
        // Needs this fragment's view attached to the activity; list4 must not clash with the other
        // lists' ids.
        listView = (ListView) getActivity().findViewById(R.id.list4);

        for (int i = 0; i < trophyList.length; i++) {
            mAdapter.add(trophyList[i]);
        }
        mAdapter.notifyDataSetChanged();
        listView.setAdapter(mAdapter);
        listView.invalidateViews();
    }
}
