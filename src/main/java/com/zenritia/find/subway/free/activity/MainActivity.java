/*
 * Hosts the main screen: a one-page ViewPager holding a FindFragment, a menu icon that opens
 * MyMenuAcitvity, and an interstitial ad helper. onCreate registers the activity in
 * MyApp.activities and starts loading the ad. It then passes the static cityIndex to RouteFinder
 * and NewsFetcher and wires views, pager and menu in that order, because initPager and
 * setMenuListener use the fields that findViews fills. On each resume the pager moves to
 * MyApp.launchCount, and the ad is shown only while the static needReload flag is set.
 */
package com.zenritia.find.subway.free.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenritia.find.subway.free.MyApp;
import com.zenritia.find.subway.free.ad.InterstitialAdHelper;
import com.zenritia.find.subway.free.fragment.FindFragment;
import com.zenritia.find.subway.free.route.NewsFetcher;
import com.zenritia.find.subway.free.route.RouteFinder;
import com.zenritia.find.subway.shanghai.free.R;

public class MainActivity extends FragmentActivity {

	ImageView menuIcon;

	RadioGroup bottomRadioGroup;

	ViewPager viewPager;

	TextView cityChooseText;

	private Fragment[] fragments;

	private FragmentPagerAdapter pagerAdapter;

	/**
	 * Static, so other classes read it through getCityIndex without an instance; loadData hands
	 * the same value to both route and news lookups.
	 */
	static int cityIndex = 1;

	public static int getCityIndex() {
		return cityIndex;
	}

	private int resumeCount;

	private InterstitialAdHelper adHelper;

	private void initData() {
		loadData();
	}

	private void loadData() {
		RouteFinder.setCity(cityIndex);
		NewsFetcher.setCity(cityIndex);
	}

	private void findViews() {
		menuIcon = findViewById(R.id.iv_menu_main);
		viewPager = findViewById(R.id.vp_main);
		bottomRadioGroup = findViewById(R.id.rg_bottom);
		cityChooseText = findViewById(R.id.sp_choosecity_findfragment);
	}

	private void setMenuListener() {
		menuIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, MyMenuAcitvity.class);
				startActivity(intent);
			}
		});
	}

	private void initPager() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		// getCount returns 1 and getItem indexes this array directly, so the array length and the
		// count must change together.
		fragments = new Fragment[] { new FindFragment() ,};

		pagerAdapter = new FragmentPagerAdapter(fragmentManager) {

			@Override
			public int getCount() {
				return 1;
			}

			@Override
			public Fragment getItem(int position) {
				return fragments[position];
			}
		};

		viewPager.setAdapter(pagerAdapter);
	}

	/**
	 * Static flag read in onResume; onCreate resets it to false, so a freshly created activity
	 * does not show the ad on its first resume.
	 */
	public static boolean needReload = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		MyApp.activities.add(this);
		adHelper = new InterstitialAdHelper();
		adHelper.loadAd(this);
		resumeCount = 0;
		needReload = false;
		findViews();
		initData();
		initPager();
		setMenuListener();
	}

	@Override
	protected void onDestroy() {
		MyApp.activities.remove(this);
		super.onDestroy();
		// The helper is released after the superclass teardown; the null check covers the case
		// where onCreate never got as far as creating it.
		if (adHelper != null) {
			// 释放资源
			adHelper.destroyAd();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// With a single page only launchCount 0 names an existing item; ViewPager clamps larger
		// values to the last page. The screens that reset launchCount on back set it to 0.
		viewPager.setCurrentItem(MyApp.launchCount);
		if (needReload) {
			adHelper.show();
			resumeCount++;
		}
	}

}
