/*
 * Runs a foreground arrival alert for a subway trip. It takes an ordered station list, where a
 * trailing "Z" marks a stop to alert at, and a start index. It adds up segment distances from the
 * station database and turns them into one countdown in seconds per marked stop. A background
 * thread sleeps through each countdown in turn, then plays a sound, vibrates and replaces the
 * foreground notification. A local broadcast with action "com.zenritia.findsubway" clears the
 * running flag and removes the notification, and a later start replaces the shared lists, which
 * also halts an older countdown.
 */
package com.zenritia.find.subway.free.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenritia.find.subway.free.MyApp;
import com.zenritia.find.subway.free.activity.NotifyAcitivity;
import com.zenritia.find.subway.free.data.BJDistaceStationInfo;
import com.zenritia.find.subway.free.route.StationDatabase;
import com.zenritia.find.subway.shanghai.free.R;

import java.util.ArrayList;
import java.util.List;

public class MyService extends Service {

    private ArrayList<String> stations;
    /**
     * Volatile because the countdown thread compares its own list to this field to detect that a
     * newer start has replaced it.
     */
    private volatile List<Integer> countdowns;
    private List<String> stationNames;
    private StationDatabase stationDb;
    private Vibrator vibrator;
    /**
     * Written by the receiver on the main thread and read each second by the countdown thread.
     */
    private volatile boolean running = true;
    private StopReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    class StopReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Stopping removes notification id 1, the same id that showNotification passes to
            // startForeground, so the alert disappears with the service leaving the foreground.
            if (intent.getAction().equals("com.zenritia.findsubway")) {
                running = false;
                stopForeground(true);
                ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no station list, so the service returns without starting a
        // countdown.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        running = true;
        // A new receiver is registered on each start, so the one before it is unregistered first
        // and onDestroy unregisters the latest one.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        receiver = new StopReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zenritia.findsubway");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);

        stations = intent.getStringArrayListExtra("stations");
        // An index of -1 skips the whole calculation, so neither the notification nor the
        // countdown thread is started.
        int position = intent.getIntExtra("position", 0);
        if (position != -1) {
            stationDb = new StationDatabase(MyService.this);
            stationDb.reset();
            stationDb.getDatabase(1);
            List<Integer> distances = new ArrayList<Integer>();
            stationNames = new ArrayList<>();
            countdowns = new ArrayList<Integer>();
            int distance = 0;
            // Distance is reset whenever the segment starts at a marked stop, so each entry in
            // distances covers only the stretch since the previous marked stop. For example, with
            // [A, BZ, C, DZ] from 0 the entries are dAB and dBC+dCD, and the thread sleeps through
            // them one after another.
            for (int i = position; i < stations.size() - 1; i++) {
                String from = stations.get(i);
                String to = stations.get(i + 1);
                // a trailing "Z" marks a stop that gets an arrival alert
                if (stations.get(i + 1).endsWith("Z")){
                    to = stations.get(i+1).substring(0, stations.get(i + 1).length() - 1);
                    stationNames.add(to);
                }
                if (stations.get(i).endsWith("Z")) {
                    from = stations.get(i).substring(0, stations.get(i).length() - 1);
                    distance = 0;
                }
                // Distances are stored under "fromTto"; if that key has no distance, the reversed
                // key is tried.
                BJDistaceStationInfo sinfo = stationDb.queryDistance(from+"T"+to);
                if (sinfo.getDistance() == null){
                    sinfo = stationDb.queryDistance(to+"T"+from);
                }
                // This station pair, in either direction, always gets the fixed distance 2552,
                // whatever the lookup returned.
                if ((from+"T"+to).equals("广渠门外T九龙山")){
                    sinfo.setDistance("2552");
                    sinfo.setStart("广渠门外");
                    sinfo.setEnd("九龙山");
                }
                if ((from+"T"+to).equals("九龙山T广渠门外")){
                    sinfo.setDistance("2552");
                    sinfo.setStart("九龙山");
                    sinfo.setEnd("广渠门外");
                    sinfo.setLine("L5");
                }
                // A segment with no stored distance counts as 2000 and is logged under the raw
                // names. On its own such a segment adds 181 seconds.
                if (sinfo.getDistance() == null) {
                    sinfo.setDistance("2000");
                    Log.i("异常线路", stations.get(i)+"T"+stations.get(i + 1));
                }
                distance += Integer.parseInt(sinfo.getDistance());
                if (stations.get(i + 1).endsWith("Z")) {
                    distances.add(distance);
                }
            }
            for (Integer s: distances){
                Log.i("TAG", s+"");
                // travel time in seconds, counted at 11 distance units per second
                countdowns.add(s/11);
            }
            Log.i("post",position+"");
            showNotification(stations, position, "到站通知已开启", "请注意通知提醒，并及时校正所到站点", "到站提醒开启");
            // A later start replaces the fields, so this countdown keeps its own lists and ends
            // once they are replaced.
            final ArrayList<String> stations = this.stations;
            final List<Integer> countdowns = this.countdowns;
            final List<String> stationNames = this.stationNames;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < countdowns.size(); i++) {
                        try {
                            for (int j = 0; j < countdowns.get(i); j++) {
                                // Once stopped or replaced, the remaining iterations skip the
                                // sleep, so the loops finish quickly without raising any alert.
                                if (running && countdowns == MyService.this.countdowns) {
                                    Thread.sleep(1000);
                                    Log.i("倒计时",(countdowns.get(i)-j)+"");
                                }
                            }
                            if (running && countdowns == MyService.this.countdowns){
                                String name =stationNames.get(i);
                                String title = "";
                                // The last marked stop is announced as the terminal; every earlier
                                // one is announced as a transfer.
                                if(i != countdowns.size()-1){
                                    title = "即将到达" + name + "站，请注意及时转车";
                                } else {
                                    title = "您已到达终点站，请及时下车。";
                                }
                                MyApp.notifyPlayer.start();
                                vibrator = (Vibrator) MyService.this.getSystemService(Context.VIBRATOR_SERVICE);
                                long[] pattern = {100, 400, 100, 400};
                                // The pattern waits 100 ms, vibrates 400 ms, pauses 100 ms and
                                // vibrates 400 ms; -1 means no repeat.
                                vibrator.vibrate(pattern, -1);
                                // The notification reopens at the stop's own index in the full
                                // station list, where the stop keeps its "Z" marker.
                                showNotification(stations, stations.indexOf(name + "Z"),
                                        title, "即将到站，如通知不准确，请点击通知校正",
                                        "注意即将到站");

                            }
                        } catch (InterruptedException e) {
							e.printStackTrace();
						}
                    }
                }
            }).start();
        }
        if (stationDb != null) {
            stationDb.close();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Tapping the notification opens NotifyAcitivity with the station list, the index under "po"
     * and "from" set to "notify". Request code 0 with FLAG_UPDATE_CURRENT reuses one pending
     * intent and refreshes its extras. startForeground with id 1 replaces the notification shown
     * before.
     */
    private void showNotification(ArrayList<String> stations, int position, String title, String content,
                                  String ticker) {
        Notification.Builder notificationBuilder = new Notification.Builder(this);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(content);
        notificationBuilder.setSmallIcon(R.drawable.ic_dialog_info);
        Intent intent = new Intent(this, NotifyAcitivity.class);
        intent.putStringArrayListExtra("stations", stations);
        intent.putExtra("po", position);
        intent.putExtra("from", "notify");
        PendingIntent pi = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setTicker(ticker);
        notificationBuilder.setContentIntent(pi);
        startForeground(1, notificationBuilder.build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
