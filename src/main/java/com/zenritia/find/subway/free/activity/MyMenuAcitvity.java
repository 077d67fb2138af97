/*
 * Menu screen with links to the about, user agreement and privacy pages, a back icon and a
 * notification switch. initViews reads the saved switch state from the "isNotify" preferences file
 * before it draws the icon. setNotifyListener must run after initViews because it uses the icon
 * and the prefs that initViews sets up. Each tap on the switch flips the flag, writes it under the
 * same "isNotify" key and redraws the switch.
 */
package com.zenritia.find.subway.free.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenritia.find.subway.free.MyApp;
import com.zenritia.find.subway.shanghai.free.R;

public class MyMenuAcitvity extends Activity {

	ImageView photoIcon;

	ImageView notifyIcon;

	ImageView backIcon;

	TextView titleText;

	TextView loginText;

	TextView notifyText;

	TextView shareText;

	TextView aboutText;

	SharedPreferences prefs;

	SharedPreferences.Editor prefsEditor;

	/**
	 * Copy of the stored preference; it is false when nothing has been saved yet.
	 */
	boolean notifyEnabled;

	private View agreementLayout;
	private View privacyLayout;

	private void setNotifyListener() {
		notifyIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 切换状态并保存
				notifyEnabled = !notifyEnabled;
				prefsEditor = prefs.edit();
				prefsEditor.putBoolean("isNotify", notifyEnabled);
				// commit writes synchronously, so the new value is stored before the icon is
				// redrawn.
				prefsEditor.commit();
				updateNotifyIcon();
			}
		});
	}

	private void initViews() {
		aboutText = findViewById(R.id.tv_about_menu);
		loginText = findViewById(R.id.tv_login_menu);
		notifyText = findViewById(R.id.tv_nitfy_menu);
		shareText = findViewById(R.id.tv_share_menu);
		titleText = findViewById(R.id.tv_title_menu);
		notifyIcon = findViewById(R.id.iv_notify_menu);
		photoIcon = findViewById(R.id.iv_photo_menu);
		prefs = getSharedPreferences("isNotify", Context.MODE_PRIVATE);
		notifyEnabled = prefs.getBoolean("isNotify", false);
		backIcon = findViewById(R.id.ic_back);
		agreementLayout = findViewById(R.id.ll_yonghuxueyi);
		privacyLayout = findViewById(R.id.ll_yinsi);

		updateNotifyIcon();
		aboutText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MyMenuAcitvity.this, AboutActivity.class);
				startActivity(intent);
			}
		});
		backIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		agreementLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The second argument selects the document XieyiActivity opens: 0 from the
				// agreement row, 1 from the privacy row below.
				XieyiActivity.openAgreement(MyMenuAcitvity.this, 0);
			}
		});
		privacyLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				XieyiActivity.openAgreement(MyMenuAcitvity.this, 1);
			}
		});
	}

	private void updateNotifyIcon() {
		// The drawable depends on notifyEnabled alone, so it has to be called again after every
		// change to that flag.
		this.notifyIcon.setImageResource(notifyEnabled ? R.drawable.ic_switch_on : R.drawable.ic_switch_off);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		MyApp.activities.add(this);
		initViews();
		setNotifyListener();
	}

	@Override
	protected void onDestroy() {
		MyApp.activities.remove(this);
		super.onDestroy();
	}

}
