/*
 * Shows details for one station named in the launching intent. It finds every line in
 * SubwayStations.StationsBJ that lists the name, loads a BjStationInfo for each such line from
 * StationDatabase, then writes those records into the text views. All data is loaded and the
 * database helper closed before findViews runs and any view is touched.
 */
package com.zenritia.find.subway.free.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenritia.find.subway.free.MyApp;
import com.zenritia.find.subway.free.data.BjStationInfo;
import com.zenritia.find.subway.free.data.SubwayStations;
import com.zenritia.find.subway.free.route.StationDatabase;
import com.zenritia.find.subway.shanghai.free.R;

import java.util.ArrayList;
import java.util.List;

public class StationInfoActivity extends Activity {

    TextView jiaotongaddress,bustosatation,foodstation,
            jingdianstation,hoteltosatation,washroomstation,fangxiang1,fangxiang2,firsttime1,firsttime2,lasttime1,lasttime2,titleall;
    ImageView ivBackStation;
    String name;
    List<BjStationInfo> list;
    int citychosenum;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_info);
        MyApp.activities.add(this);
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        citychosenum=intent.getIntExtra("city",-1);
        // Publishes the selected station name through the shared MyApp.cityName field.
        MyApp.cityName=name;
        StationDatabase helper = new StationDatabase(this);
        // reset and getDatabase(0) run before any query, and the helper is closed again once the
        // loop ends.
        helper.reset();
        helper.getDatabase(0);
        list = new ArrayList<BjStationInfo>();
        for (int i=0;i<SubwayStations.StationsBJ.length;i++){
            for (int j=0;j<SubwayStations.StationsBJ[i].length;j++) {
                // A null name matches nothing, which leaves the list empty and sets only the
                // title.
                if (SubwayStations.StationsBJ[i][j].equals(name)){
                    // Records are keyed by name, then L, then the line index, so a match in row
                    // index 2 queries name + "L2".
                    BjStationInfo info = helper.queryStationInfo(name+"L"+i);
                    list.add(info);
                }
            }
        }
        helper.close();
        findViews();
        titleall.setText(name);
        // Direction and first and last train texts are replaced on each pass, so with several
        // lines the last record's values remain; card addresses and bus or building info are
        // appended and build up across lines.
        for (BjStationInfo beanInfo : list) {
            fangxiang1.setText(beanInfo.getFangxiang1());
            fangxiang2.setText(beanInfo.getFangxiang2());
            firsttime1.setText("首班车：" + beanInfo.getFirstTime1());
            firsttime2.setText("首班车：" + beanInfo.getFirstTime2());
            lasttime1.setText("末班车：" + beanInfo.getLastTime1());
            lasttime2.setText("末班车：" + beanInfo.getLastTime2());
            if (beanInfo.getChongzhi_address()!=null){
                jiaotongaddress.append("充值卡点："+beanInfo.getChongzhi_address()+"\n");
            }
            if (beanInfo.getTuika_address()!=null){
                jiaotongaddress.append(" 退卡点："+beanInfo.getTuika_address()+"\n");
            }
            String busstationtemp = beanInfo.getBusInfo();
            String jingqutemp = beanInfo.getBuildingInfo();
            if (busstationtemp != null) {
                bustosatation.append(busstationtemp);
            }
            if (jingqutemp != null) {
                // Building info goes into the same view as the bus info, after it.
                bustosatation.append(jingqutemp);
            }
        }
        ivBackStation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets MyApp.launchCount before going back.
                MyApp.launchCount=0;
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void findViews() {
        bustosatation=findViewById(R.id.tv_bus_station);
        foodstation=findViewById(R.id.tv_food_station);
        hoteltosatation=findViewById(R.id.tv_hotel_station);
        fangxiang1=findViewById(R.id.tv_fangxiang1_station);
        fangxiang2=findViewById(R.id.tv_fangxiang2_station);
        firsttime1=findViewById(R.id.tv_firsttime1_station);
        firsttime2=findViewById(R.id.tv_firsttime2_station);
        lasttime1=findViewById(R.id.tv_lasttime1_station);
        lasttime2=findViewById(R.id.tv_lasttime2_station);
        titleall=findViewById(R.id.tv_titleall_station);
        jingdianstation=findViewById(R.id.tv_jingdian_station);
        jiaotongaddress=findViewById(R.id.tv_kaaddress_station);
        washroomstation=findViewById(R.id.tv_washroom_station);
        ivBackStation=findViewById(R.id.iv_back_station);
    }

    @Override
    protected void onDestroy() {
        MyApp.activities.remove(this);
        super.onDestroy();

    }
}
