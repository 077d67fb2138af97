/*
 * Lets the user search the Shanghai station names. As the text in the custom SearchView changes,
 * up to maxResults stations containing that text feed the auto-complete list, and a fixed list of
 * hint stations backs the tips list. Submitting a query fills the result list, returns the query
 * to the caller as the Station extra and finishes. Each adapter wraps a list that is cleared and
 * refilled in place, so a refresh only needs notifyDataSetChanged.
 */
package com.zenritia.find.subway.free.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.zenritia.find.subway.free.MyApp;
import com.zenritia.find.subway.free.adapter.SearchAdapter;
import com.zenritia.find.subway.free.data.SubwayStations;
import com.zenritia.find.subway.free.view.SearchView;
import com.zenritia.find.subway.shanghai.free.R;

import java.util.ArrayList;
import java.util.List;

public class StationEditselectActivity extends Activity implements SearchView.SearchViewListener {
    private List<String> allStations;

    private ArrayAdapter<String> tipsHintAdapter;//历史搜索记录，热门搜索记录
    private ArrayAdapter<String> autoCompleteAdapter;//自动匹配的适配器
    private SearchAdapter stationAdapter;//搜索结果的适配器

    private List<String> hintStations;//热门搜索和历史纪录的list
    private List<String> filteredStations;//自动匹配的数据的list
    private List<String> matchedStations;//搜索结果的数据的list
    /**
     * Static, so the cap of 10 is shared by every instance of this activity.
     */
    private static int defaultMaxResults = 10;//自动联想显示的最多数量
    private static int maxResults = defaultMaxResults;
    private ListView searchResultsList;//结果显示的ListView
    private SearchView searchView;//自定义的搜索栏

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.activities.add(this);
        setContentView(R.layout.activity_station_edit_selected);
        // init must run before initViews, because initViews hands the adapters that init creates
        // to the SearchView.
        init();
        initViews();
    }

    @Override
    protected void onDestroy() {
        MyApp.activities.remove(this);
        super.onDestroy();
    }


    private void init() {
        loadAllStations();
        initHintData();
        // With the list still null, this call only creates it and the adapter, so the null filter
        // is never trimmed; later calls need a non-null filter.
        filterStations(null);
    }

    //初始化控件
    private void initViews() {
        searchResultsList = findViewById(R.id.main_lv_search_results);
        searchView = findViewById(R.id.main_search_layout);
        searchView.setSearchViewListener(this);
        searchView.setTipsHintAdapter(tipsHintAdapter);
        searchView.setAutoCompleteAdapter(autoCompleteAdapter);

        searchResultsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Shows only the tapped row's position.
                Toast.makeText(StationEditselectActivity.this, "" + i, Toast.LENGTH_SHORT).show();
            }
        });
    }


    //录入自动联想适配器要用到的数据
    private void filterStations(String filter) {
        if (filteredStations == null) {
            filteredStations = new ArrayList<String>(maxResults);
        } else {
            filteredStations.clear();

            // Scans in array order and stops after maxResults hits, so with a cap of 10 only the
            // first ten matching names are kept.
            for (int i = 0, count = 0; i < allStations.size(); i++) {
                if (count >= maxResults) {
                    break;
                }
                // Plain case-sensitive substring match on the trimmed text; an empty query matches
                // every name.
                if (allStations.get(i).contains(filter.trim())) {
                    filteredStations.add(allStations.get(i));
                    count++;
                }
            }
        }
        if (autoCompleteAdapter == null) {
            // The adapter holds this same list object, so later clears and adds show up after
            // notifyDataSetChanged.
            autoCompleteAdapter = new ArrayAdapter<String>(StationEditselectActivity.this, android.R.layout.simple_list_item_1, filteredStations);
        } else {
            autoCompleteAdapter.notifyDataSetChanged();
        }

    }

    //初始化热门搜索记录和历史搜索记录需要的数据
    private void initHintData() {
        hintStations = new ArrayList<String>();
        hintStations.add("徐家汇");
        hintStations.add("陆家嘴");
        hintStations.add("中山公园");
        hintStations.add("世纪大道");
        hintStations.add("人民广场");
        hintStations.add("上海火车站");
        tipsHintAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, hintStations);
    }

    //创建搜索结果的适配器和要用的数据
    private void filterStationList(String query) {
        if (matchedStations == null) {
            matchedStations = new ArrayList<String>();
        } else {
            matchedStations.clear();
            // Unlike filterStations, this keeps every match with no cap.
            for (int i = 0; i < allStations.size(); i++) {
                if (allStations.get(i).contains(query.trim())) {
                    matchedStations.add(allStations.get(i));
                }
            }
        }
        //创建适配器
        if (stationAdapter == null) {
            stationAdapter = new SearchAdapter(StationEditselectActivity.this, matchedStations, R.layout.item_bean_list);
        } else {
            stationAdapter.notifyDataSetChanged();
        }
    }

    public void loadAllStations() {
        //所有的站点数据
        allStations = new ArrayList<String>();
        // Flattens the per-line table; a name listed under several lines is added once per
        // listing.
        for (int i = 0; i < SubwayStations.zhandianSH.length; i++) {
            for (int j = 0; j < SubwayStations.zhandianSH[i].length; j++) {
                allStations.add(SubwayStations.zhandianSH[i][j]);
            }
        }
    }

    @Override
    public void onTextChanged(String newText) {
        filterStations(newText);
    }

    @Override
    public void onSearchSubmit(String query) {
        filterStationList(query);
        searchResultsList.setVisibility(View.VISIBLE);
        if (searchResultsList.getAdapter() == null) {
            searchResultsList.setAdapter(stationAdapter);
        } else {
            stationAdapter.notifyDataSetChanged();
        }
        Intent intent = new Intent();
        intent.putExtra("Station", query);
        // Result code 0 is the value of Activity.RESULT_CANCELED, so the caller has to read the
        // Station extra rather than test for RESULT_OK.
        setResult(0, intent);
        MyApp.launchCount = 0;
        finish();
    }

}
