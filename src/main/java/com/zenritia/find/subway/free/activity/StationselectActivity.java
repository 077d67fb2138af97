/*
 * Lets the user pick a station by line. The city extra selects the station table and the line-name
 * array; the left list shows line names, and tapping a line fills the right list with that line's
 * stations. Tapping a station opens a dialog that returns it to the caller as the route start
 * (result code 300) or end (result code 301) and finishes; cancel only closes the dialog. The back
 * icon and the system back key both reset MyApp.launchCount.
 */
package com.zenritia.find.subway.free.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenritia.find.subway.free.MyApp;
import com.zenritia.find.subway.free.data.SubwayStations;
import com.zenritia.find.subway.free.util.ScreenUtils;
import com.zenritia.find.subway.shanghai.free.R;

public class StationselectActivity extends Activity {
    /**
     * Parallel to stationsByLine: row i of that table holds the stations of the line named
     * lineNames[i].
     */
    String[] lineNames;
    String[][] stationsByLine;
    ListView lineList, stationList;
    ArrayAdapter<String> stationAdapter, lineNameAdapter;
    ImageView back;
    private LinearLayout layout;
    String station;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.activities.add(this);
        setContentView(R.layout.activity_stationselect);
        findViews();
        // loadCityData must run before setupListeners, which builds the line adapter from
        // lineNames.
        loadCityData();

        setupListeners();
    }

    private void setupListeners() {
        lineNameAdapter = new ArrayAdapter<>(this, R.layout.textview_selection_line, lineNames);
        lineList.setAdapter(lineNameAdapter);

        lineList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tapped line gets a new adapter, indexed by its list position.
                stationAdapter = new ArrayAdapter<String>(StationselectActivity.this, R.layout.textview_seletct, stationsByLine[position]);
                stationList.setAdapter(stationAdapter);
                // getChildAt only covers visible rows, counted from the first visible position, so
                // off-screen rows keep their old background and null children are skipped.
                int first = parent.getFirstVisiblePosition();
                for (int i = 0; i < parent.getCount(); i++) {
                    if (i == position && parent.getChildAt(i - first) != null) {
                        parent.getChildAt(i - first).setBackgroundResource(R.drawable.station_text_shape_press);
                    } else if (parent.getChildAt(i - first) != null) {
                        parent.getChildAt(i - first).setBackgroundResource(R.drawable.station_text_shape);
                    }
                }
                stationAdapter.notifyDataSetChanged();
            }
        });
        stationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the name from the clicked row, which relies on the root of the
                // textview_seletct layout being a TextView.
                station = ((TextView) view).getText().toString();
                showMapDialog(station);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The back icon opens MainActivity anew rather than returning to it, then finishes
                // this screen.
                intent.setClass(StationselectActivity.this, MainActivity.class);
                startActivity(intent);
                MyApp.launchCount = 0;
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Resets the counter after the default back handling has started finishing the activity.
        MyApp.launchCount = 0;
    }

    private void showMapDialog(final String station) {
        final Dialog dialog = new Dialog(this);
        final View view = LayoutInflater.from(this).inflate(R.layout.mapdialog, null);
        RadioButton start_mapdialog = view.findViewById(R.id.tv_start_mapdialog);
        RadioButton end_mapdialog = view.findViewById(R.id.tv_end_mapdialog);
        RadioButton cancle_mapdialog = view.findViewById(R.id.tv_cancle_mapdialog);

        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog is sized to half the screen height and half the width before it is shown.
        lp.height = (int) (ScreenUtils.getScreenHeight(this) * 0.5);
        lp.width = (int) (ScreenUtils.getScreenWidth(this) * 0.5);
        dialogWindow.setAttributes(lp);

        dialog.setTitle(station);
        dialog.show();
        start_mapdialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(StationselectActivity.this, MainActivity.class);
                intent.putExtra("start", station);
                // Result code 300 together with the start key marks the chosen station as the
                // start.
                setResult(300, intent);
                dialog.dismiss();
                finish();
            }
        });

        end_mapdialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(StationselectActivity.this, MainActivity.class);
                intent.putExtra("end", station);
                // Result code 301 together with the end key marks the chosen station as the
                // destination.
                setResult(301, intent);
                dialog.dismiss();
                finish();
            }
        });
        cancle_mapdialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves the activity open so another station can be chosen.
                dialog.dismiss();
            }
        });
    }


    private void findViews() {
        back = findViewById(R.id.iv_back_selection);
        lineList = findViewById(R.id.listview_stationselect1);
        stationList = findViewById(R.id.listview_stationselect2);
        layout = findViewById(R.id.main_layout);
    }

    private void loadCityData() {
        final int city = getIntent().getIntExtra("city", -1);
        // 0 selects the StationsBJ table with the xianluBJ names and 1 the zhandianSH table with
        // xianluSH; any other value, including the -1 default, leaves both arrays unset.
        switch (city) {
            case 0:
                stationsByLine = SubwayStations.StationsBJ;
                lineNames = getResources().getStringArray(R.array.xianluBJ);
                break;
            case 1:
                stationsByLine = SubwayStations.zhandianSH;
                lineNames = getResources().getStringArray(R.array.xianluSH);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        MyApp.activities.remove(this);
        super.onDestroy();
    }
}
