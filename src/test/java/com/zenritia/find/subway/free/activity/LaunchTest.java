/*
 * Drives SplashActivity and SpalshActivity through their first-launch and later-launch paths under
 * Robolectric, and checks what they start and store. The "is_first" flag decides whether the
 * privacy dialog shows. Answering the permission request starts the splash's timer toward
 * MainActivity, which the tests advance by idling the main looper. Two more tests check the about
 * screen's text and the logger's tag and formatting.
 */
package com.zenritia.find.subway.free.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.b.logging.Logger;
import com.lib.common.config.Settings;
import com.zenritia.find.subway.free.AppText;
import com.zenritia.find.subway.free.util.Preferences;
import com.zenritia.find.subway.shanghai.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** Launch: the privacy dialog, the permission request, the ad stand-in and the way on to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Before
	public void freshInstall() {
		// Preferences keeps its SharedPreferences across tests in one sandbox; a fresh install has
		// the flag unset, which reads as true.
		Preferences.putFlag("is_first", true);
	}

	/**
	 * Runs the main looper's tasks that fall due within millis, which is how the tests move the
	 * splash timers forward.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * The splash's first started intent must be the system permission request; the test grants
	 * READ_PHONE_STATE and delivers the grant to the callback itself, with request code 1024.
	 */
	private static void answerPermission(Activity splash) {
		Intent request = shadowOf(splash).getNextStartedActivity();
		assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
		shadowOf(splash).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		splash.onRequestPermissionsResult(1024, new String[] { Manifest.permission.READ_PHONE_STATE },
				new int[] { PackageManager.PERMISSION_GRANTED });
	}

	@Test
	public void agreeingStoresTheFlagAndOpensMainAfterTheMinimumTime() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.okView).performClick();

		// Agreeing writes false, so a later start skips the dialog.
		assertFalse(Preferences.getFlag("is_first", true));
		assertFalse(dialog.isShowing());
		answerPermission(splash);
		// After the permission answer, MainActivity is not started within 1000 ms but is started
		// by 2500 ms, which brackets the splash's minimum time.
		idle(1000);
		assertNull(shadowOf(splash).getNextStartedActivity());
		idle(1500);
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void decliningClosesTheSplashAndAsksAgainNextTime() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Declining leaves the flag true, so a freshly built splash shows the dialog again.
		ShadowDialog.getLatestDialog().findViewById(R.id.notView).performClick();
		assertTrue(splash.isFinishing());
		assertTrue(Preferences.getFlag("is_first", true));

		// Resetting clears the remembered dialog, so getLatestDialog can only return one that the
		// second splash shows.
		ShadowDialog.reset();
		Robolectric.buildActivity(SplashActivity.class).setup();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void theLinksOpenTheAgreementAndThePolicy() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.desIv);
		Spanned spanned = (Spanned) text.getText();
		// The dialog text carries exactly two links, agreement first and policy second. Each must
		// cover its bracketed title and open XieyiActivity with that title and the matching string
		// resource as its body.
		ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
		assertEquals(2, links.length);
		String[] titles = { "用户服务协议", "隐私政策" };
		String[] bodies = { splash.getString(R.string.yonghuxieyi), splash.getString(R.string.yinsizhengce) };
		for (int i = 0; i < 2; i++) {
			assertEquals("《" + titles[i] + "》", spanned.subSequence(spanned.getSpanStart(links[i]), spanned.getSpanEnd(links[i])).toString());
			links[i].onClick(text);
			Intent intent = shadowOf(splash).getNextStartedActivity();
			Activity xieyi = Robolectric.buildActivity(XieyiActivity.class, intent).setup().get();
			assertEquals(titles[i], ((TextView) xieyi.findViewById(R.id.tv_titleall_morenews)).getText().toString());
			assertEquals(bodies[i], ((TextView) xieyi.findViewById(R.id.contentTv)).getText().toString());
		}
	}

	@Test
	public void aLaterStartGoesStraightOn() {
		Preferences.putFlag("is_first", false);
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// With the flag false, no dialog is created and the permission request follows straight
		// away.
		assertNull(ShadowDialog.getLatestDialog());
		answerPermission(splash);
		idle(2500);
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void skipOpensMainAtOnce() {
		Preferences.putFlag("is_first", false);
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Drops the permission request, so the next intent checked is the one the skip view
		// starts.
		shadowOf(splash).getNextStartedActivity();
		splash.findViewById(R.id.skip_view).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	/** SpalshActivity, from another version, is opened only by an intent: 3 s window, then MainActivity. */
	@Test
	public void theOtherSplashOpensMainAfterItsWindow() {
		// Agreeing here also clears the flag, and MainActivity starts between 2900 and 3100 ms
		// with no permission step.
		ActivityController<SpalshActivity> controller = Robolectric.buildActivity(SpalshActivity.class).setup();
		ShadowDialog.getLatestDialog().findViewById(R.id.okView).performClick();
		assertFalse(Preferences.getFlag("is_first", true));
		idle(2900);
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
		idle(200);
		assertEquals(MainActivity.class.getName(),
				shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backOutOfTheOtherSplashsAdOpensMainOnce() {
		Preferences.putFlag("is_first", false);
		Activity splash = Robolectric.buildActivity(SpalshActivity.class).setup().get();
		// as when the ad has come in
		splash.findViewById(R.id.adContainer).setVisibility(View.VISIBLE);
		// Back with the ad container visible starts MainActivity at once; idling past the 3 s
		// window then shows the timer does not start it a second time.
		splash.onBackPressed();
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		idle(3100);
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void aboutUsShowsVersionAndIcpNumber() {
		Activity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		String shown = AppText.of(about);
		// The message argument makes a failing check print the whole screen text.
		assertTrue(shown, shown.contains("1.93"));
		assertTrue(shown, shown.contains("京ICP备0000000000号-1A"));
	}

	@Test
	public void loggerLogsUnderTheConfiguredTag() {
		assertEquals("com.zenritia.find.subway.shanghai.free", Settings.tag);
		// The doubled percent sign shows the message is run through format-style substitution
		// before it is logged at INFO under Settings.tag.
		Logger.info("100%% %s", "ok");
		ShadowLog.LogItem item = ShadowLog.getLogsForTag(Settings.tag).get(0);
		assertEquals(Log.INFO, item.type);
		assertEquals("100% ok", item.msg);
	}
}
