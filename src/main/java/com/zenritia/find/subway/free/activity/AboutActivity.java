/*
 * Shows the about screen and keeps the activity listed in the shared MyApp.activities collection
 * from creation until it is closed.
 */
package com.zenritia.find.subway.free.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.zenritia.find.subway.free.MyApp;
import com.zenritia.find.subway.shanghai.free.R;

public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		MyApp.activities.add(this);
	}

	public void doClick(View v) {
		// Removes the entry before going back, and onDestroy then calls remove a second time for
		// the same activity.
		MyApp.activities.remove(this);
		onBackPressed();
	}

	@Override
	protected void onDestroy() {
		MyApp.activities.remove(this);
		super.onDestroy();
	}

}
