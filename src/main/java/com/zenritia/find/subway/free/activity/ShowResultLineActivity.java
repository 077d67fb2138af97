/*
 * Displays one subway route search result as an expandable list, with one group per leg and that
 * leg's stations as children, above a summary of stops, transfers and estimated minutes. onCreate
 * binds the listeners, then initViews reads the transfer count and the per-leg extras from the
 * launching Intent. loadResults calls the fill methods in leg order. Each fill appends its
 * stations to the shared stations list and writes its header and rows into lineTitles and
 * stationLists at its own index. showSummary reads stations afterwards, so every reload clears
 * stations first. The double-letter extras describe an alternate route with one more transfer,
 * which the route radio button shows when count is 2.
 */
package com.zenritia.find.subway.free.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.zenritia.find.subway.free.MyApp;
import com.zenritia.find.subway.free.adapter.LineExpandableAdapter;
import com.zenritia.find.subway.shanghai.free.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself in MyApp.activities for its lifetime. All route data comes from one Intent, and
 * the radio buttons rebuild the list from that same Intent rather than keeping two prepared
 * adapters.
 */
public class ShowResultLineActivity extends Activity {

    ImageView backButton;
    ExpandableListView expandableList;
    LineExpandableAdapter adapter;
    /**
     * times is the primary route's transfer count, so the route has times + 1 legs, and -1 means
     * no route. initViews sets segmentCount to times + 1 for the alternate route. count is read
     * from the Intent and is only compared with 2.
     */
    int times = -1, city, count, segmentCount = -2;
    RadioButton transferRadio, routeRadio;
    /**
     * lineTitles and stationLists are parallel arrays indexed by leg: lineTitles[k] is the group
     * header and stationLists[k] holds its child rows. Each load reallocates both at the route's
     * leg count.
     */
    String[] lineTitles;//title
    String[][] stationLists;//childs
    Intent intent;
    TextView resultText, notifyText;

    ViewGroup rootView;
    /**
     * Set when the reminder dialog opens. onBackPressed checks it so that the dialog interrupts
     * only one back press.
     */
    boolean dialogShown;


    /**
     * Starts from the stored preference. The reminder label's click listener flips it.
     */
    boolean notifyEnabled;
    //保存站点名
    ArrayList<String> stations;

    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated by hand and kept in a field so showNotifyDialog can use it as the parent when
        // inflating the dialog layout.
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_show_result_line, null);
        setContentView(rootView);

        // Must exist before initViews runs, because every fill method appends to it.
        stations = new ArrayList<>();
        backButton = findViewById(R.id.iv_back_result);
        transferRadio = findViewById(R.id.rb_huancheng_result);
        notifyText = findViewById(R.id.tv_notify_resultline);
        routeRadio = findViewById(R.id.rb_xianlu_result);
        resultText = findViewById(R.id.tv_allresult_resultline);

        // The preference file and the key share one name. A missing value means reminders start
        // off.
        prefs = getSharedPreferences("isNotify", MODE_PRIVATE);
        notifyEnabled = prefs.getBoolean("isNotify", false);
        // Paired with the removal in onDestroy.
        MyApp.activities.add(this);
        // The listeners are bound before initViews sets intent, times and count. They read those
        // fields only on click, after onCreate has set them.
        bindListeners();
        initViews();
        // With no route the screen has closed, and there is nothing to show.
        if (isFinishing()) {
            return;
        }
        showSummary(times);

        // Reached only after a route loaded, because the early return above skips it.
        MainActivity.needReload = true;

        // Expands every leg so all stations show at once. The group count comes from the adapter
        // that loadResults just set.
        for (int i = 0; i < expandableList.getExpandableListAdapter().getGroupCount(); ++i) {
            expandableList.expandGroup(i);
        }
    }


    @Override
    protected void onDestroy() {
        // Removes the entry added in onCreate.
        MyApp.activities.remove(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViews() {
        expandableList = findViewById(R.id.lv_showresultline_showresultline);
        // Kept in a field so the radio listeners can rebuild the list from the same extras later.
        intent = getIntent();
        // Every extra defaults to -1 when missing. That sends loadResults down its no-result Toast
        // path, which closes the screen.
        times = intent.getIntExtra("times", -1);
        // Example: times = 2 gives segmentCount = 3, which loadAlternateResults maps to the four
        // legs AA to DD.
        segmentCount = times + 1;
        city = intent.getIntExtra("city", -1);
        // Read here and used only by the route radio listener.
        count = intent.getIntExtra("count", -1);
        loadResults(intent);
    }

    /**
     * 按 times 填充各段线路（A、B…）并设置适配器
     */
    private void loadResults(Intent intent) {
        // Case n allocates n + 1 slots and calls the first n + 1 fill methods in leg order. The
        // order matters because each later leg skips its first station, assuming the previous leg
        // already added it to stations. Values above 5 return without setting an adapter.
        switch (times) {
            case -1:
                Toast.makeText(this, "未查询到，请重新查询", Toast.LENGTH_SHORT).show();
                finish();
                return;
            case 0:
                lineTitles = new String[1];
                stationLists = new String[1][];
                fillLegA(intent, times);
                adapter = new LineExpandableAdapter(this, stationLists, lineTitles);
                break;
            case 1:
                lineTitles = new String[2];
                stationLists = new String[2][];
                fillLegA(intent, times);
                fillLegB(intent, times);

                adapter = new LineExpandableAdapter(this, stationLists, lineTitles);
                break;
            case 2:
                lineTitles = new String[3];
                stationLists = new String[3][];
                fillLegA(intent, times);
                fillLegB(intent, times);
                fillLegC(intent, times);
                adapter = new LineExpandableAdapter(this, stationLists, lineTitles);
                break;
            case 3:
                lineTitles = new String[4];
                stationLists = new String[4][];
                fillLegA(intent, times);
                fillLegB(intent, times);
                fillLegC(intent, times);
                fillLegD(intent, times);
                adapter = new LineExpandableAdapter(this, stationLists, lineTitles);
                break;
            case 4:
                lineTitles = new String[5];
                stationLists = new String[5][];
                fillLegA(intent, times);
                fillLegB(intent, times);
                fillLegC(intent, times);
                fillLegD(intent, times);
                fillLegE(intent, times);
                adapter = new LineExpandableAdapter(this, stationLists, lineTitles);
                break;
            case 5:
                lineTitles = new String[6];
                stationLists = new String[6][];
                fillLegA(intent, times);
                fillLegB(intent, times);
                fillLegC(intent, times);
                fillLegD(intent, times);
                fillLegE(intent, times);

                fillFinalLeg(intent, times);
                adapter = new LineExpandableAdapter(this, stationLists, lineTitles);
                break;
            default:
                return;
        }
        // Setting a new adapter replaces the displayed groups, which is how the radio buttons
        // switch between routes.
        expandableList.setAdapter(adapter);
    }

    /**
     * 按 segmentCount 填充另一组线路（AA、BB…）并设置适配器
     */
    private void loadAlternateResults(Intent intent) {
        // Case n builds n + 1 legs from the double-letter extras. Case 2, for example, covers a
        // primary route with one transfer.
        switch (segmentCount) {
            case -2:
            case 0:
                Toast.makeText(this, "未查询到，请重新查询", Toast.LENGTH_SHORT).show();
            case 2:
                lineTitles = new String[3];
                stationLists = new String[3][];
                // The alternate route has one transfer more, so the leg-end labels compare against
                // segmentCount.
                fillLegAA(intent, segmentCount);
                fillLegBB(intent, segmentCount);
                fillLegCC(intent, segmentCount);
                adapter = new LineExpandableAdapter(this, stationLists, lineTitles);
                break;
            case 3:
                lineTitles = new String[4];
                stationLists = new String[4][];
                fillLegAA(intent, segmentCount);
                fillLegBB(intent, segmentCount);
                fillLegCC(intent, segmentCount);
                fillLegDD(intent, segmentCount);
                adapter = new LineExpandableAdapter(this, stationLists, lineTitles);
                break;
            case 4:
                lineTitles = new String[5];
                stationLists = new String[5][];
                fillLegAA(intent, segmentCount);
                fillLegBB(intent, segmentCount);
                fillLegCC(intent, segmentCount);
                fillLegDD(intent, segmentCount);
                fillLegEE(intent, segmentCount);
                adapter = new LineExpandableAdapter(this, stationLists, lineTitles);
                break;
            default:
                return;
        }
        expandableList.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // With reminders on, the first back press opens the dialog instead of leaving.
        // showNotifyDialog sets dialogShown, so the next press takes the default back handling.
        if (notifyEnabled && !dialogShown) {
            showNotifyDialog();
        } else {
            super.onBackPressed();
            //false代表需要显示开通提醒框
            dialogShown = false;
        }
    }

    private void bindListeners() {
        // Turning reminders on also opens the dialog immediately. The label is refreshed in both
        // directions.
        notifyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (notifyEnabled) {
                    notifyEnabled = false;
                } else {
                    notifyEnabled = true;
                    showNotifyDialog();
                }
                updateNotifyText();
            }
        });


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed so the back icon gets the same reminder-dialog
                // behaviour as the system back key.
                onBackPressed();
            }
        });

        transferRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fill methods only append, so without this clear a reload would add a second
                // copy of the route. The summary's stop count would then double, and its start and
                // end would no longer match the route.
                stations.clear();
                loadResults(intent);
                showSummary(times);
            }
        });

        routeRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only when count is 2 does this button switch to the alternate route, summarised
                // with segmentCount transfers. Otherwise it reloads the primary route exactly as
                // transferRadio does.
                if (count == 2) {
                    stations.clear();
                    loadAlternateResults(intent);
                    showSummary(segmentCount);
                } else {
                    stations.clear();
                    loadResults(intent);
                    showSummary(times);
                }
            }
        });

    }

    /**
     * The label offers the opposite action: "cancel reminder" while reminders are on, "enable
     * reminder" while they are off.
     */
    private void updateNotifyText() {
        if (notifyEnabled) {
            notifyText.setText("取消提醒");
        } else {
            notifyText.setText("开通提醒");
        }
    }


    /**
     * The parameter shadows the times field, so callers pass times or segmentCount to match the
     * route just loaded. stations must hold at least one entry.
     */
    private void showSummary(int times) {
        // The last entry is the final leg's end, which its fill method marked with a trailing Z.
        String endStation = stations.get(stations.size() - 1);

        if (endStation.endsWith("Z")) {
            endStation = endStation.substring(0, endStation.length() - 1);
        }

        // Estimates 3.3 minutes per stop plus 5 per transfer, truncated. For stations
        // [P,Q,RZ,S,TZ] and 1 transfer there are 4 stops: 4 × 3.3 + 5 = 18.2, so m = 18.
        int m = (int) ((stations.size() - 1) * 3.3 + times * 5);

        // size - 1 counts stops travelled, because each transfer station appears only once in
        // stations. The example above gives "P→T", 1 transfer and 4 stops.
        String s = "   " + stations.get(0) + "→" + endStation + "。\n   需换乘" + times + "次，共经过" + (stations.size() - 1) + "站。\n   预计用时" + formatDuration(m) + "。具体线路如下：";
        resultText.setText(s);
    }

    private String formatDuration(int m) {
        // Below an hour, returns plain minutes. Otherwise returns hours plus the remaining
        // minutes, and drops the minutes part when it is zero: 44 gives 44分钟, 75 gives 1小时15分钟,
        // 120 gives 2小时.
        if (m < 60) {
            return String.valueOf(m) + "分钟";
        } else {
            int i = m % 60;
            if (i == 0) {
                return String.valueOf(m / 60) + "小时";
            } else {
                return String.valueOf(m / 60) + "小时" + String.valueOf(i) + "分钟";
            }
        }
    }

    private void showNotifyDialog() {
        // Set first so the activity's next back press leaves rather than opening the dialog again.
        dialogShown = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Inflated against rootView with attachToRoot false, so layout parameters resolve without
        // adding the view to the activity's hierarchy.
        View view = LayoutInflater.from(this).inflate(R.layout.alerdialog, rootView, false);

        builder.setView(view);

        final AlertDialog dialog = builder.create();

        dialog.show();

        Button button = view.findViewById(R.id.bt_continue_alerdialoog);

        // The continue button closes the dialog and then opens the reminder screen. Cancelling the
        // dialog in another way starts nothing.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                // Passes the whole stations list, including the trailing Z on each leg's last
                // station.
                intent.putStringArrayListExtra("stations", stations);
                intent.setClass(ShowResultLineActivity.this, NotifyAcitivity.class);
                startActivity(intent);
            }
        });
    }

    private String lineName(int i) {
        String s = "";
        switch (i) {
            case 0:
                s = "1号线";
                break;
            case 1:
                s = "2号线";
                break;
            case 2:
                s = "3号线";
                break;
            case 3:
                s = "4号线";
                break;
            case 4:
                s = "5号线";
                break;
            case 5:
                s = "6号线";
                break;
            case 6:
                s = "7号线";
                break;
            case 7:
                s = "8号线";
                break;
            case 8:
                s = "9号线";
                break;
            case 9:
                s = "10号线";
                break;
            case 10:
                s = "11号线";
                break;
            case 11:
                s = "12号线";
                break;
            case 12:
                s = "13号线";
                break;
            case 13:
                s = "16号线";
                break;
            case 14:
                s = "17号线";
                break;
            case 15:
                s = "浦江线";
                break;
        }
        return s;
    }

    /**
     * Builds the first leg into slot 0 from the ILineA and SlineA extras. Unlike the later legs,
     * it appends every station, including the start, because no earlier leg supplied it.
     */
    private void fillLegA(Intent intent, int times) {
        int ILineA = intent.getIntExtra("ILineA", -1);
        ArrayList<String> SlineA = intent.getStringArrayListExtra("SlineA");
        stations.addAll(SlineA);

        //为了标识此站是本段的终点站
        String s = stations.get(stations.size() - 1) + "Z";
        // Replacing rather than adding keeps one entry per station: [P,Q,R] becomes [P,Q,RZ].
        stations.remove(stations.size() - 1);
        stations.add(s);


        // The header and rows are built only when the line index extra was present.
        if (ILineA != -1 && SlineA != null) {
            String lineName = lineName(ILineA);
            // lineName already ends in 号线 or 线, so every city uses the label as it is.
            if (city == 0) {
                // Example: SlineA = [P,Q,R,S] on index 1 gives "P→S", a newline, then "2号线(3站)".
                // The count is stops, one less than the number of stations.
                lineTitles[0] = SlineA.get(0) + "→" + SlineA.get(SlineA.size() - 1) + "\n" + lineName + "(" + (SlineA.size() - 1) + "站)";
            } else {
                lineTitles[0] = SlineA.get(0) + "→" + SlineA.get(SlineA.size() - 1) + "\n" + lineName + "(" + (SlineA.size() - 1) + "站)";
            }

            stationLists[0] = new String[SlineA.size()];
            for (int i = 0; i < SlineA.size(); i++) {
                // The first row is always tagged as the start. The last row is the destination
                // when times is 0, since the route then has only this leg; otherwise it is a
                // transfer station.
                if (i == 0) {
                    stationLists[0][i] = SlineA.get(i) + "  (起始站)";
                } else if (i == SlineA.size() - 1 && times == 0) {
                    stationLists[0][i] = SlineA.get(i) + "  (终点站)";
                } else if (i == SlineA.size() - 1 && times != 0) {
                    stationLists[0][i] = SlineA.get(i) + "  (中转站)";
                } else {
                    stationLists[0][i] = SlineA.get(i);
                }
            }
        }
    }

    /**
     * Alternate-route counterpart of fillLegA. It reads ILineAA and SlineAA into slot 0, and its
     * times argument receives segmentCount.
     */
    private void fillLegAA(Intent intent, int times) {
        int ILineAA = intent.getIntExtra("ILineAA", -1);
        ArrayList<String> SlineAA = intent.getStringArrayListExtra("SlineAA");

        stations.addAll(SlineAA);

        String s = stations.get(stations.size() - 1) + "Z";
        stations.remove(stations.size() - 1);
        stations.add(s);



        if (ILineAA != -1 && SlineAA != null) {
            String lineName = lineName(ILineAA);
            if (city == 0) {
                lineTitles[0] = SlineAA.get(0) + "→" + SlineAA.get(SlineAA.size() - 1) + "\n" + lineName + "(" + (SlineAA.size() - 1) + "站)";
            } else {
                lineTitles[0] = SlineAA.get(0) + "→" + SlineAA.get(SlineAA.size() - 1) + "\n" + lineName + "(" + (SlineAA.size() - 1) + "站)";
            }

            stationLists[0] = new String[SlineAA.size()];
            for (int i = 0; i < SlineAA.size(); i++) {
                if (i == 0) {
                    stationLists[0][i] = SlineAA.get(i) + "  (起始站)";
                } else if (i == SlineAA.size() - 1 && times == 0) {
                    stationLists[0][i] = SlineAA.get(i) + "  (终点站)";
                } else if (i == SlineAA.size() - 1 && times != 0) {
                    stationLists[0][i] = SlineAA.get(i) + "  (中转站)";
                } else {
                    stationLists[0][i] = SlineAA.get(i);
                }
            }
        }
    }

    /**
     * Second leg, written to slot 1 from ILineB and SlineB.
     */
    private void fillLegB(Intent intent, int times) {
        int ILineB = intent.getIntExtra("ILineB", -1);
        ArrayList<String> SlineB = intent.getStringArrayListExtra("SlineB");


        // The first station of this leg is the transfer point already added as leg A's marked end,
        // so only the entries from index 1 on are appended. Example: [P,Q,RZ] plus SlineB [R,S,T]
        // becomes [P,Q,RZ,S,TZ] after the marker step.
        List<String> list = SlineB.subList(1, SlineB.size());
        stations.addAll(list);

        String s = stations.get(stations.size() - 1) + "Z";
        stations.remove(stations.size() - 1);
        stations.add(s);


        if (ILineB != -1 && SlineB != null) {
            String lineName = lineName(ILineB);
            if (city == 0) {
                lineTitles[1] = SlineB.get(0) + "→" + SlineB.get(SlineB.size() - 1) + "\n" + lineName + "(" + (SlineB.size() - 1) + "站)";
            } else {
                lineTitles[1] = SlineB.get(0) + "→" + SlineB.get(SlineB.size() - 1) + "\n" + lineName + "(" + (SlineB.size() - 1) + "站)";
            }
        }

        stationLists[1] = new String[SlineB.size()];
        for (int i = 0; i < SlineB.size(); i++) {
            // The first row is always a transfer station, since this leg starts where leg A ended.
            // The last row is the destination only when times is 1.
            if (i == 0) {
                stationLists[1][i] = SlineB.get(i) + "  (中转站)";
            } else if (i == SlineB.size() - 1 && times == 1) {
                stationLists[1][i] = SlineB.get(i) + "  (终点站)";
            } else if (i == SlineB.size() - 1 && times != 1) {
                stationLists[1][i] = SlineB.get(i) + "  (中转站)";
            } else {
                stationLists[1][i] = SlineB.get(i);
            }
        }
    }

    /**
     * Alternate counterpart of fillLegB. It fills slot 1 from ILineBB and SlineBB, and skips the
     * first station in the same way.
     */
    private void fillLegBB(Intent intent, int times) {
        int ILineBB = intent.getIntExtra("ILineBB", -1);
        ArrayList<String> SlineBB = intent.getStringArrayListExtra("SlineBB");

        List<String> list = SlineBB.subList(1, SlineBB.size());
        stations.addAll(list);

        String s = stations.get(stations.size() - 1) + "Z";
        stations.remove(stations.size() - 1);
        stations.add(s);


        if (ILineBB != -1 && SlineBB != null) {
            String lineName = lineName(ILineBB);
            if (city == 0) {
                lineTitles[1] = SlineBB.get(0) + "→" + SlineBB.get(SlineBB.size() - 1) + "\n" + lineName + "(" + (SlineBB.size() - 1) + "站)";
            } else {
                lineTitles[1] = SlineBB.get(0) + "→" + SlineBB.get(SlineBB.size() - 1) + "\n" + lineName + "(" + (SlineBB.size() - 1) + "站)";
            }
        }

        stationLists[1] = new String[SlineBB.size()];
        for (int i = 0; i < SlineBB.size(); i++) {
            if (i == 0) {
                stationLists[1][i] = SlineBB.get(i) + "  (中转站)";
            } else if (i == SlineBB.size() - 1 && times == 1) {
                stationLists[1][i] = SlineBB.get(i) + "  (终点站)";
            } else if (i == SlineBB.size() - 1 && times != 1) {
                stationLists[1][i] = SlineBB.get(i) + "  (中转站)";
            } else {
                stationLists[1][i] = SlineBB.get(i);
            }
        }
    }

    /**
     * Third leg, written to slot 2 from ILineC and SlineC. loadResults calls it when times is 2 to
     * 5, and the last row is the destination only when times is 2.
     */
    private void fillLegC(Intent intent, int times) {
        int ILineC = intent.getIntExtra("ILineC", -1);
        ArrayList<String> SlineC = intent.getStringArrayListExtra("SlineC");

        // Skips the transfer station that leg B already added with its marker.
        List<String> list = SlineC.subList(1, SlineC.size());
        stations.addAll(list);


        String s = stations.get(stations.size() - 1) + "Z";
        stations.remove(stations.size() - 1);
        stations.add(s);


        if (ILineC != -1 && SlineC != null) {
            String lineName = lineName(ILineC);
            if (city == 0) {
                lineTitles[2] = SlineC.get(0) + "→" + SlineC.get(SlineC.size() - 1) + "\n" + lineName + "(" + (SlineC.size() - 1) + "站)";
            } else {
                lineTitles[2] = SlineC.get(0) + "→" + SlineC.get(SlineC.size() - 1) + "\n" + lineName + "(" + (SlineC.size() - 1) + "站)";
            }
        }


        stationLists[2] = new String[SlineC.size()];
        for (int i = 0; i < SlineC.size(); i++) {
            if (i == 0) {
                stationLists[2][i] = SlineC.get(i) + "  (中转站)";
            } else if (i == SlineC.size() - 1 && times == 2) {
                stationLists[2][i] = SlineC.get(i) + "  (终点站)";
            } else if (i == SlineC.size() - 1 && times != 2) {
                stationLists[2][i] = SlineC.get(i) + "  (中转站)";
            } else {
                stationLists[2][i] = SlineC.get(i);
            }
        }
    }

    /**
     * Alternate counterpart of fillLegC, filling slot 2 from ILineCC and SlineCC.
     * loadAlternateResults calls it for every route it builds.
     */
    private void fillLegCC(Intent intent, int times) {
        int ILineCC = intent.getIntExtra("ILineCC", -1);
        ArrayList<String> SlineCC = intent.getStringArrayListExtra("SlineCC");

        List<String> list = SlineCC.subList(1, SlineCC.size());
        stations.addAll(list);


        String s = stations.get(stations.size() - 1) + "Z";
        stations.remove(stations.size() - 1);
        stations.add(s);


        if (ILineCC != -1 && SlineCC != null) {
            String lineName = lineName(ILineCC);
            if (city == 0) {
                lineTitles[2] = SlineCC.get(0) + "→" + SlineCC.get(SlineCC.size() - 1) + "\n" + lineName + "(" + (SlineCC.size() - 1) + "站)";
            } else {
                lineTitles[2] = SlineCC.get(0) + "→" + SlineCC.get(SlineCC.size() - 1) + "\n" + lineName + "(" + (SlineCC.size() - 1) + "站)";
            }
        }


        stationLists[2] = new String[SlineCC.size()];
        for (int i = 0; i < SlineCC.size(); i++) {
            if (i == 0) {
                stationLists[2][i] = SlineCC.get(i) + "  (中转站)";
            } else if (i == SlineCC.size() - 1 && times == 2) {
                stationLists[2][i] = SlineCC.get(i) + "  (终点站)";
            } else if (i == SlineCC.size() - 1 && times != 2) {
                stationLists[2][i] = SlineCC.get(i) + "  (中转站)";
            } else {
                stationLists[2][i] = SlineCC.get(i);
            }
        }
    }

    /**
     * Fourth leg, written to slot 3 from ILineD and SlineD. It runs for times 3 to 5, and its last
     * row is the destination only at 3.
     */
    private void fillLegD(Intent intent, int times) {
        int ILineD = intent.getIntExtra("ILineD", -1);
        ArrayList<String> SlineD = intent.getStringArrayListExtra("SlineD");

        List<String> list = SlineD.subList(1, SlineD.size());
        stations.addAll(list);


        String s = stations.get(stations.size() - 1) + "Z";
        stations.remove(stations.size() - 1);
        stations.add(s);


        if (ILineD != -1 && SlineD != null) {
            String lineName = lineName(ILineD);
            if (city == 0) {
                lineTitles[3] = SlineD.get(0) + "→" + SlineD.get(SlineD.size() - 1) + "\n" + lineName + "(" + (SlineD.size() - 1) + "站)";
            } else {
                lineTitles[3] = SlineD.get(0) + "→" + SlineD.get(SlineD.size() - 1) + "\n" + lineName + "(" + (SlineD.size() - 1) + "站)";
            }
        }
        stationLists[3] = new String[SlineD.size()];
        for (int i = 0; i < SlineD.size(); i++) {
            if (i == 0) {
                stationLists[3][i] = SlineD.get(i) + "  (中转站)";
            } else if (i == SlineD.size() - 1 && times == 3) {
                stationLists[3][i] = SlineD.get(i) + "  (终点站)";
            } else if (i == SlineD.size() - 1 && times != 3) {
                stationLists[3][i] = SlineD.get(i) + "  (中转站)";
            } else {
                stationLists[3][i] = SlineD.get(i);
            }
        }
    }

    /**
     * Alternate counterpart of fillLegD, filling slot 3 from ILineDD and SlineDD. It runs when
     * segmentCount is 3 or 4.
     */
    private void fillLegDD(Intent intent, int times) {
        int ILineDD = intent.getIntExtra("ILineDD", -1);
        ArrayList<String> SlineDD = intent.getStringArrayListExtra("SlineDD");

        List<String> list = SlineDD.subList(1, SlineDD.size());
        stations.addAll(list);


        String s = stations.get(stations.size() - 1) + "Z";
        stations.remove(stations.size() - 1);
        stations.add(s);


        if (ILineDD != -1 && SlineDD != null) {
            String lineName = lineName(ILineDD);
            if (city == 0) {
                lineTitles[3] = SlineDD.get(0) + "→" + SlineDD.get(SlineDD.size() - 1) + "\n" + lineName + "(" + (SlineDD.size() - 1) + "站)";
            } else {
                lineTitles[3] = SlineDD.get(0) + "→" + SlineDD.get(SlineDD.size() - 1) + "\n" + lineName + "(" + (SlineDD.size() - 1) + "站)";
            }
        }
        stationLists[3] = new String[SlineDD.size()];
        for (int i = 0; i < SlineDD.size(); i++) {
            if (i == 0) {
                stationLists[3][i] = SlineDD.get(i) + "  (中转站)";
            } else if (i == SlineDD.size() - 1 && times == 3) {
                stationLists[3][i] = SlineDD.get(i) + "  (终点站)";
            } else if (i == SlineDD.size() - 1 && times != 3) {
                stationLists[3][i] = SlineDD.get(i) + "  (中转站)";
            } else {
                stationLists[3][i] = SlineDD.get(i);
            }
        }
    }

    /**
     * Fifth leg, written to slot 4 from ILineE and SlineE. It runs for times 4 and 5, so its last
     * row is tagged as the destination at 4 and as a transfer station at 5.
     */
    private void fillLegE(Intent intent, int times) {
        int ILineE = intent.getIntExtra("ILineE", -1);
        ArrayList<String> SlineE = intent.getStringArrayListExtra("SlineE");

        List<String> list = SlineE.subList(1, SlineE.size());
        stations.addAll(list);


        String s = stations.get(stations.size() - 1) + "Z";
        stations.remove(stations.size() - 1);
        stations.add(s);


        if (ILineE != -1 && SlineE != null) {
            String lineName = lineName(ILineE);
            if (city == 0) {
                lineTitles[4] = SlineE.get(0) + "→" + SlineE.get(SlineE.size() - 1) + "\n" + lineName + "(" + (SlineE.size() - 1) + "站)";
            } else {
                lineTitles[4] = SlineE.get(0) + "→" + SlineE.get(SlineE.size() - 1) + "\n" + lineName + "(" + (SlineE.size() - 1) + "站)";
            }
        }
        stationLists[4] = new String[SlineE.size()];
        for (int i = 0; i < SlineE.size(); i++) {
            if (i == 0) {
                stationLists[4][i] = SlineE.get(i) + "  (中转站)";
            } else if (i == SlineE.size() - 1 && times == 4) {
                stationLists[4][i] = SlineE.get(i) + "  (终点站)";
            } else if (i == SlineE.size() - 1 && times != 4) {
                stationLists[4][i] = SlineE.get(i) + "  (中转站)";
            } else {
                stationLists[4][i] = SlineE.get(i);
            }
        }
    }

    /**
     * Alternate counterpart of fillLegE, filling slot 4 from ILineEE and SlineEE. It runs only
     * when segmentCount is 4, the largest alternate route loadAlternateResults builds.
     */
    private void fillLegEE(Intent intent, int times) {
        int ILineEE = intent.getIntExtra("ILineEE", -1);
        ArrayList<String> SlineEE = intent.getStringArrayListExtra("SlineEE");

        List<String> list = SlineEE.subList(1, SlineEE.size());
        stations.addAll(list);


        String s = stations.get(stations.size() - 1) + "Z";
        stations.remove(stations.size() - 1);
        stations.add(s);


        if (ILineEE != -1 && SlineEE != null) {
            String lineName = lineName(ILineEE);
            if (city == 0) {
                lineTitles[4] = SlineEE.get(0) + "→" + SlineEE.get(SlineEE.size() - 1) + "\n" + lineName + "(" + (SlineEE.size() - 1) + "站)";
            } else {
                lineTitles[4] = SlineEE.get(0) + "→" + SlineEE.get(SlineEE.size() - 1) + "\n" + lineName + "(" + (SlineEE.size() - 1) + "站)";
            }
        }
        stationLists[4] = new String[SlineEE.size()];
        for (int i = 0; i < SlineEE.size(); i++) {
            if (i == 0) {
                stationLists[4][i] = SlineEE.get(i) + "  (中转站)";
            } else if (i == SlineEE.size() - 1 && times == 4) {
                stationLists[4][i] = SlineEE.get(i) + "  (终点站)";
            } else if (i == SlineEE.size() - 1 && times != 4) {
                stationLists[4][i] = SlineEE.get(i) + "  (中转站)";
            } else {
                stationLists[4][i] = SlineEE.get(i);
            }
        }
    }

    /**
     * Sixth leg, written to slot 5 from ILineF and SlineF. loadResults calls it only when times is
     * 5.
     */
    private void fillFinalLeg(Intent intent, int times) {
        int ILineF = intent.getIntExtra("ILineF", -1);
        ArrayList<String> SlineF = intent.getStringArrayListExtra("SlineF");

        List<String> list = SlineF.subList(1, SlineF.size());
        stations.addAll(list);


        String s = stations.get(stations.size() - 1) + "Z";
        stations.remove(stations.size() - 1);
        stations.add(s);

        if (ILineF != -1 && SlineF != null) {
            if (city == 0) {
                String lineName = lineName(ILineF);
                lineTitles[5] = SlineF.get(0) + "→" + SlineF.get(SlineF.size() - 1) + "\n" + lineName + "(" + (SlineF.size() - 1) + "站)";
            } else {
                String lineName = lineName(ILineF);
                lineTitles[5] = SlineF.get(0) + "→" + SlineF.get(SlineF.size() - 1) + "\n" + lineName + "(" + (SlineF.size() - 1) + "站)";
            }
        }


        stationLists[5] = new String[SlineF.size()];
        // Because times is 5 on every call from loadResults, the last row here is tagged as the
        // destination, while the first row remains the transfer from leg E.
        for (int i = 0; i < SlineF.size(); i++) {
            if (i == 0) {
                stationLists[5][i] = SlineF.get(i) + "  (中转站)";
            } else if (i == SlineF.size() - 1 && times == 5) {
                stationLists[5][i] = SlineF.get(i) + "  (终点站)";
            } else if (i == SlineF.size() - 1 && times != 5) {
                stationLists[5][i] = SlineF.get(i) + "  (中转站)";
            } else {
                stationLists[5][i] = SlineF.get(i);
            }
        }
    }
}
