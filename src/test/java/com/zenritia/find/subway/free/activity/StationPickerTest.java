/*
 * Checks both station pickers against the results FindFragment reads: StationEditselectActivity
 * returns code 0 with "Station", and StationselectActivity returns 300 with "start" or 301 with
 * "end". List contents are read from the adapters, and taps are delivered with performItemClick
 * after the main looper has laid out the rows.
 */
package com.zenritia.find.subway.free.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zenritia.find.subway.free.MyApp;
import com.zenritia.find.subway.free.data.SubwayStations;
import com.zenritia.find.subway.shanghai.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The two station pickers: by name with the search bar, and from the line list. */
@RunWith(RobolectricTestRunner.class)
public class StationPickerTest {

	/**
	 * Reads the adapter rather than the child views, so rows scrolled out of sight still count.
	 */
	private static List<String> items(ListView list) {
		List<String> items = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			items.add(adapter.getItem(i).toString());
		}
		return items;
	}

	@Test
	public void pickByName() {
		Activity picker = Robolectric.buildActivity(StationEditselectActivity.class).setup().get();
		ListView tips = picker.findViewById(R.id.search_lv_tips);
		// An empty field shows six fixed tips, in this order.
		assertEquals(Arrays.asList("徐家汇", "陆家嘴", "中山公园", "世纪大道", "人民广场", "上海火车站"), items(tips));

		EditText input = picker.findViewById(R.id.search_et_input);
		input.setText("路");
		List<String> matches = items(tips);
		// Typing switches the list to matches, and every match must contain the typed text.
		// Repeats are kept, as the second query's three identical rows show.
		assertEquals(10, matches.size());
		for (String station : matches) {
			assertTrue(station, station.contains("路"));
		}
		input.setText("龙阳");
		assertEquals(Arrays.asList("龙阳路", "龙阳路", "龙阳路"), items(tips));
		// Clearing the field brings back the six tips.
		input.setText("");
		assertEquals(6, items(tips).size());

		input.setText("七宝");
		// A keyboard search submits the typed text as it stands, even when no suggestion matched,
		// and closes the picker with result code 0.
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals(0, shadowOf(picker).getResultCode());
		assertEquals("七宝", shadowOf(picker).getResultIntent().getStringExtra("Station"));
		assertTrue(picker.isFinishing());
	}

	@Test
	public void tappingARowSubmitsItsText() {
		Activity picker = Robolectric.buildActivity(StationEditselectActivity.class).setup().get();
		ListView tips = picker.findViewById(R.id.search_lv_tips);
		// Idling lets the list lay out its rows, so getChildAt returns a view.
		shadowOf(Looper.getMainLooper()).idle();
		tips.performItemClick(tips.getChildAt(1), 1, 1);
		assertEquals("陆家嘴", ((EditText) picker.findViewById(R.id.search_et_input)).getText().toString());
		assertEquals("陆家嘴", shadowOf(picker).getResultIntent().getStringExtra("Station"));
		assertTrue(picker.isFinishing());
		// a closed picker leaves the app's list of screens
		ActivityController<StationEditselectActivity> closed = Robolectric.buildActivity(StationEditselectActivity.class).setup();
		closed.destroy();
		assertFalse(MyApp.activities.contains(closed.get()));
	}

	private static Activity lineList() {
		// City 1 shows the 16-line table whose rows the tests compare against zhandianSH.
		return Robolectric.buildActivity(StationselectActivity.class, new Intent().putExtra("city", 1)).setup().get();
	}

	/** Taps line 2 (2号线), then its station at index 11, 人民广场; returns the dialog that opens. */
	private static Dialog pickPeoplesSquare(Activity picker) {
		ListView lines = picker.findViewById(R.id.listview_stationselect1);
		ListView stations = picker.findViewById(R.id.listview_stationselect2);
		// Position 1 is the second line; tapping it must fill the right-hand list with that line's
		// row of zhandianSH.
		lines.performItemClick(lines.getChildAt(1), 1, 1);
		assertEquals(Arrays.asList(SubwayStations.zhandianSH[1]), items(stations));
		shadowOf(Looper.getMainLooper()).idle();
		// Selecting row 11 scrolls it into the laid-out range. Child indexes count from the first
		// visible row, so the view is found by subtracting getFirstVisiblePosition.
		stations.setSelection(11);
		shadowOf(Looper.getMainLooper()).idle();
		View row = stations.getChildAt(11 - stations.getFirstVisiblePosition());
		stations.performItemClick(row, 11, 11);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void pickFromTheLineList() {
		Activity picker = lineList();
		List<String> lines = items((ListView) picker.findViewById(R.id.listview_stationselect1));
		assertEquals(16, lines.size());
		assertEquals("1号线", lines.get(0));
		assertEquals("浦江线", lines.get(15));

		Dialog dialog = pickPeoplesSquare(picker);
		assertTrue(dialog.isShowing());
		assertEquals("人民广场", shadowOf(dialog).getTitle().toString());
		// Cancel only closes the dialog; the picker stays open and can be picked from again.
		dialog.findViewById(R.id.tv_cancle_mapdialog).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(picker.isFinishing());

		// Choosing start finishes with 300 and puts the name under "start".
		pickPeoplesSquare(picker).findViewById(R.id.tv_start_mapdialog).performClick();
		assertEquals(300, shadowOf(picker).getResultCode());
		assertEquals("人民广场", shadowOf(picker).getResultIntent().getStringExtra("start"));
		assertTrue(picker.isFinishing());

		// A fresh picker is needed because the first one is already finishing.
		Activity second = lineList();
		pickPeoplesSquare(second).findViewById(R.id.tv_end_mapdialog).performClick();
		assertEquals(301, shadowOf(second).getResultCode());
		assertEquals("人民广场", shadowOf(second).getResultIntent().getStringExtra("end"));
		// An end pick carries only "end", so FindFragment leaves the start field alone.
		assertNull(shadowOf(second).getResultIntent().getStringExtra("start"));
	}

	@Test
	public void theBeijingListComesFromTheBeijingTable() {
		Activity picker = Robolectric.buildActivity(StationselectActivity.class, new Intent().putExtra("city", 0)).setup().get();
		ListView lines = picker.findViewById(R.id.listview_stationselect1);
		// City 0 gives 17 lines, and the first line's stations come from StationsBJ.
		assertEquals(17, lines.getAdapter().getCount());
		lines.performItemClick(lines.getChildAt(0), 0, 0);
		assertEquals(Arrays.asList(SubwayStations.StationsBJ[0]),
				items((ListView) picker.findViewById(R.id.listview_stationselect2)));
	}
}
