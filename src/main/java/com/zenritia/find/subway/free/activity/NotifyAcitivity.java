/*
 * Shows the station names passed in the "stations" extra, with the row at "po" marked as selected.
 * A local "com.zenritia.findsubway" broadcast is sent when the screen opens and again when doClick
 * closes it. Tapping a row marks it, starts MyService with the whole station list and the tapped
 * position, and then closes the screen.
 */
package com.zenritia.find.subway.free.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenritia.find.subway.free.MyApp;
import com.zenritia.find.subway.free.adapter.NotifyAdapter;
import com.zenritia.find.subway.free.service.MyService;
import com.zenritia.find.subway.shanghai.free.R;

import java.util.ArrayList;

public class NotifyAcitivity extends Activity {

	private ListView stationList;

	private ArrayList<String> stations;

	private NotifyAdapter stationAdapter;

	private LocalBroadcastManager broadcastManager;

	private int selectedPosition;

	/**
	 * Sent through LocalBroadcastManager, so only receivers registered inside this app's process
	 * get it.
	 */
	protected void sendRefreshBroadcast() {
		Intent intent = new Intent();
		intent.setAction("com.zenritia.findsubway");
		broadcastManager.sendBroadcast(intent);
	}

	public void doClick(View v) {
		sendRefreshBroadcast();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApp.activities.add(this);

		setContentView(R.layout.activity_notify);
		broadcastManager = LocalBroadcastManager.getInstance(this);
		stations = getIntent().getStringArrayListExtra("stations");
		// Defaults to 0 when the extra is absent, so the first station is marked.
		selectedPosition = getIntent().getIntExtra("po", 0);
		stationList = findViewById(R.id.lv_stations_notify);
		Log.i("size", "" + selectedPosition);

		stationAdapter = new NotifyAdapter(NotifyAcitivity.this, selectedPosition);
		stationList.setAdapter(stationAdapter);
		stationAdapter.updateData(stations, true);
		// The refresh broadcast goes out as soon as the list is shown, as well as on close through
		// doClick.
		sendRefreshBroadcast();
		stationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				stationAdapter.setSelectedPosition(position);

				Intent intent = new Intent();

				intent.putStringArrayListExtra("stations", stations);

				intent.putExtra("position", position);
				Log.i("zhiix", position + "");

				intent.setClass(NotifyAcitivity.this, MyService.class);
				// The service receives the full list plus an index rather than a single station
				// name.
				startService(intent);
				finish();
			}
		});

	}

	@Override
	protected void onDestroy() {
		MyApp.activities.remove(this);
		super.onDestroy();
	}
}
