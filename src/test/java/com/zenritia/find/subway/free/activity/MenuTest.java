/*
 * Opens the menu from MainActivity's icon and checks each entry of MyMenuAcitvity in one pass,
 * using the shadow's record of started intents to see where each tap leads.
 */
package com.zenritia.find.subway.free.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.zenritia.find.subway.shanghai.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The menu: MainActivity's menu icon opens it; the reminder switch, about, agreement, policy, back. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void menuSwitchAndEntries() {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.iv_menu_main).performClick();
		// The menu is built from the very intent MainActivity started, so any extras it carries
		// reach the menu.
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(MyMenuAcitvity.class.getName(), opened.getComponent().getClassName());
		Activity menu = Robolectric.buildActivity(MyMenuAcitvity.class, opened).setup().get();

		ImageView notify = menu.findViewById(R.id.iv_notify_menu);
		// The switch starts off, and each tap flips both its drawable and the stored "isNotify"
		// value. Each read uses the opposite default, so only a written value can pass.
		assertEquals(R.drawable.ic_switch_off, shadowOf(notify.getDrawable()).getCreatedFromResId());
		notify.performClick();
		assertEquals(R.drawable.ic_switch_on, shadowOf(notify.getDrawable()).getCreatedFromResId());
		assertTrue(menu.getSharedPreferences("isNotify", Context.MODE_PRIVATE).getBoolean("isNotify", false));
		notify.performClick();
		assertEquals(R.drawable.ic_switch_off, shadowOf(notify.getDrawable()).getCreatedFromResId());
		assertFalse(menu.getSharedPreferences("isNotify", Context.MODE_PRIVATE).getBoolean("isNotify", true));

		menu.findViewById(R.id.tv_about_menu).performClick();
		assertEquals(AboutActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		// Rows are checked in type order, so the agreement row must send type 0 and the policy row
		// type 1 to XieyiActivity.
		int[] rows = { R.id.ll_yonghuxueyi, R.id.ll_yinsi };
		for (int type = 0; type < 2; type++) {
			menu.findViewById(rows[type]).performClick();
			Intent xieyi = shadowOf(menu).getNextStartedActivity();
			assertEquals(XieyiActivity.class.getName(), xieyi.getComponent().getClassName());
			assertEquals(type, xieyi.getIntExtra("type", -1));
		}
		menu.findViewById(R.id.ic_back).performClick();
		assertTrue(menu.isFinishing());
	}

}
