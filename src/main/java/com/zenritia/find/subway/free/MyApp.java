/*
 * Sets up process-wide state at startup: it stores the application context, a notification sound
 * player and an empty activity list in static fields, starts the ad and crash-reporting SDKs, and
 * loads configuration into Settings. These static fields are shared mutable state and hold null
 * until onCreate has run.
 */
package com.zenritia.find.subway.free;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;

import androidx.multidex.MultiDex;

import com.lib.common.config.ConfigFactory;
import com.lib.common.config.Settings;
import com.zenritia.find.subway.free.data.News;
import com.zenritia.find.subway.shanghai.free.R;
import com.qq.e.comm.managers.GDTADManager;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

public class MyApp extends Application {
	public static List<Activity> activities;
	public static int selectedTab = 1;
	public static String cityName = null;
	public static List<News> newsList = null;
	public static int launchCount = 0;
	public static Context appContext;
	public static MediaPlayer notifyPlayer;
	public static int counter = 0;

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex.install runs here, before onCreate, so classes in secondary dex files can be
		// loaded by any later startup code.
		MultiDex.install(base);

	}

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = this;
		notifyPlayer = MediaPlayer.create(appContext, R.raw.notify);
		activities = new ArrayList<Activity>();
		GDTADManager.getInstance().initWith(appContext, "YOUR_GDT_APP_ID");
		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID",
				false); // 初始化SDK
		// Any exception from building or applying the configuration is printed and swallowed, so
		// app startup continues.
		try {
			Settings.getInstance().init(ConfigFactory.create(appContext));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
