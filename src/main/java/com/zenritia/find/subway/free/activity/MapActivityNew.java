/*
 * Shows a zoomable map in a PhotoView that opens at twice its base scale. Backing out also resets
 * MyApp.launchCount to 0, which the main screen uses as its pager position on resume.
 */
package com.zenritia.find.subway.free.activity;

import android.app.Activity;
import android.os.Bundle;

import com.github.chrisbanes.photoview.PhotoView;
import com.zenritia.find.subway.free.MyApp;
import com.zenritia.find.subway.shanghai.free.R;

public class MapActivityNew extends Activity {

	private PhotoView photoView;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		MyApp.launchCount = 0;
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map_new);
		MyApp.activities.add(this);
		photoView = findViewById(R.id.iv_map_map);
		photoView.setScale(2f);
	}

	@Override
	protected void onDestroy() {
		MyApp.activities.remove(this);
		super.onDestroy();
	}
}
