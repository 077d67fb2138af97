package com.zenritia.find.subway.free;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.zenritia.find.subway.free.activity.MainActivity;
import com.zenritia.find.subway.free.activity.SplashActivity;
import com.zenritia.find.subway.shanghai.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The app's start, with Robolectric as the host: launches SplashActivity as the launcher does on a
 * fresh install, agrees to the privacy dialog, answers the phone-state permission request, lets the
 * splash run until it starts MainActivity, starts that, and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() {
		// setup runs create, start and resume, so the privacy dialog is already showing.
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		print("SplashActivity", splash.getWindow().getDecorView());
		print("privacy dialog", dialog.getWindow().getDecorView());
		dialog.findViewById(R.id.okView).performClick();

		shadowOf(splash).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// Robolectric only records the permission request, so the result is delivered here by
		// hand.
		splash.onRequestPermissionsResult(1024, new String[] { Manifest.permission.READ_PHONE_STATE },
				new int[] { PackageManager.PERMISSION_GRANTED });
		// The permission request is the first intent the splash starts; MainActivity follows.
		shadowOf(splash).getNextStartedActivity();
		Intent next = null;
		// Advances the main looper in up to 50 steps of 100 ms, 5 s in all, and stops at the first
		// started screen.
		for (int i = 0; i < 50 && next == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			next = shadowOf(splash).getNextStartedActivity();
		}
		System.out.println("started: " + next.getComponent().getClassName());
		// MainActivity is built from the splash's own intent, so it sees the same extras.
		Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		print("MainActivity", main.getWindow().getDecorView());
	}

	private static void print(String screen, View root) {
		System.out.println("== " + screen);
		System.out.print(AppText.of(root));
	}
}
