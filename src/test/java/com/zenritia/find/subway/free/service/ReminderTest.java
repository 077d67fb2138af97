/*
 * Exercises the station database through its two screens under Robolectric. The reminder path runs
 * from a tap on the menu's notify icon to the result screen, whose Back press opens a dialog.
 * Continue starts NotifyAcitivity with the route flattened to one station list. Tapping a row
 * starts MyService, which posts a foreground notification and logs the metres to each alert under
 * "TAG". The service stops through NotifyAcitivity.doClick or a local broadcast, and
 * StationInfoActivity reads the station records by name.
 */
package com.zenritia.find.subway.free.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenritia.find.subway.free.activity.MyMenuAcitvity;
import com.zenritia.find.subway.free.activity.NotifyAcitivity;
import com.zenritia.find.subway.free.activity.ShowResultLineActivity;
import com.zenritia.find.subway.free.activity.StationInfoActivity;
import com.zenritia.find.subway.free.route.StationDatabase;
import com.zenritia.find.subway.shanghai.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The station database's two jobs: the arrival reminder and the station info screen. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

	@Before
	public void copyTheShippedDatabase() {
		// Removes subway.db from StationDatabase.dbPath before each test, so no file left by an
		// earlier test is opened.
		new File(StationDatabase.dbPath, "subway.db").delete();
	}

	/**
	 * Messages for the tag in logging order; assertions compare the whole list, so any extra log
	 * line fails them.
	 */
	private static List<String> logged(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	private static NotificationManager notifications() {
		return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private static ServiceController<MyService> start(Intent intent) {
		// create() then startCommand with flags 0 and start id 1, which hands the intent to
		// onStartCommand.
		return Robolectric.buildService(MyService.class, intent).create().startCommand(0, 1);
	}

	@Test
	public void arrivalReminder() {
		// The notify icon is tapped first; the result screen's Back press below then opens a
		// dialog instead of finishing.
		Robolectric.buildActivity(MyMenuAcitvity.class).setup().get().findViewById(R.id.iv_notify_menu).performClick();
		// 江苏路 to 人民广场 on 2号线 (stored in riding order), then to 黄陂南路 on 1号线 (stored the other way)
		Intent route = new Intent().putExtra("times", 1).putExtra("city", 1).putExtra("count", 1)
				.putExtra("ILineA", 1).putStringArrayListExtra("SlineA", new ArrayList<String>(Arrays.asList("江苏路", "静安寺", "南京西路", "人民广场")))
				.putExtra("ILineB", 0).putStringArrayListExtra("SlineB", new ArrayList<String>(Arrays.asList("人民广场", "黄陂南路")));
		Activity result = Robolectric.buildActivity(ShowResultLineActivity.class, route).setup().get();
		result.onBackPressed();
		// Back does not finish the screen while the dialog is shown.
		assertFalse(result.isFinishing());
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bt_continue_alerdialoog).performClick();
		Intent list = shadowOf(result).getNextStartedActivity();
		assertEquals(NotifyAcitivity.class.getName(), list.getComponent().getClassName());
		// Leg A's stations come as given. The transfer station appears once, and it and every
		// later station carry a Z suffix.
		assertEquals(Arrays.asList("江苏路", "静安寺", "南京西路", "人民广场Z", "黄陂南路Z"), list.getStringArrayListExtra("stations"));

		NotifyAcitivity notify = Robolectric.buildActivity(NotifyAcitivity.class, list).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView stations = notify.findViewById(R.id.lv_stations_notify);
		// One row per station in the list.
		assertEquals(5, stations.getAdapter().getCount());
		stations.performItemClick(stations.getChildAt(0), 0, 0);
		// The intent that the row tap started is handed to the service.
		ServiceController<MyService> service = start(shadowOf(notify).getNextStartedService());

		Notification shown = shadowOf(service.get()).getLastForegroundNotification();
		assertEquals("到站通知已开启", shown.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(1, shadowOf(notifications()).size());
		// metres to each alert: 1500 + 1200 + 1100 to 人民广场, then 1300 to 黄陂南路 found reversed
		assertEquals(Arrays.asList("3800", "1300"), logged("TAG"));

		// doClick stops the foreground service, removes the notification and finishes the list,
		// once the looper runs.
		notify.doClick(null);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(service.get()).isForegroundStopped());
		assertEquals(0, shadowOf(notifications()).size());
		assertTrue(notify.isFinishing());
	}

	@Test
	public void aPairMissingFromTheDatabaseCountsAs2000() {
		ServiceController<MyService> service = start(new Intent()
				.putStringArrayListExtra("stations", new ArrayList<String>(Arrays.asList("曹杨路", "金沙江路Z"))));
		// A pair absent from the database is logged as the two names joined by "T".
		assertEquals(Arrays.asList("曹杨路T金沙江路Z"), logged("异常线路"));
		// The missing pair counts as 2000 metres.
		assertEquals(Arrays.asList("2000"), logged("TAG"));
		// A local broadcast with this action also stops the service; idling delivers it.
		LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(new Intent("com.zenritia.findsubway"));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(service.get()).isForegroundStopped());
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void stationInfoReadsEveryLineOfTheStation() {
		Activity info = Robolectric.buildActivity(StationInfoActivity.class, new Intent().putExtra("name", "西单")).setup().get();
		assertEquals("西单", text(info, R.id.tv_titleall_station));
		// the record of the last line, 4号线, fills directions and times
		assertEquals("往天宫院方向", text(info, R.id.tv_fangxiang1_station));
		assertEquals("往安河桥北方向", text(info, R.id.tv_fangxiang2_station));
		assertEquals("首班车：05:14", text(info, R.id.tv_firsttime1_station));
		assertEquals("末班车：22:53", text(info, R.id.tv_lasttime2_station));
		// card and bus texts come from both lines
		assertEquals("充值卡点：A口、C口客服中心\n 退卡点：C口客服中心\n充值卡点：D口客服中心\n 退卡点：D口客服中心\n",
				text(info, R.id.tv_kaaddress_station));
		// Bus texts from the two lines are joined with no separator.
		assertEquals("公交：西单路口东站 1路、52路、99路。周边：西单商场、大悦城。公交：西单商场站 22路、47路。",
				text(info, R.id.tv_bus_station));
	}

	@Test
	public void aNameTheTablesLackShowsTheTitleOnly() {
		Activity info = Robolectric.buildActivity(StationInfoActivity.class, new Intent().putExtra("name", "人民广场")).setup().get();
		assertEquals("人民广场", text(info, R.id.tv_titleall_station));
		// A name with no records leaves every field empty, except the title.
		assertEquals("", text(info, R.id.tv_fangxiang1_station));
		assertEquals("", text(info, R.id.tv_kaaddress_station));
		assertEquals("", text(info, R.id.tv_bus_station));
	}
}
