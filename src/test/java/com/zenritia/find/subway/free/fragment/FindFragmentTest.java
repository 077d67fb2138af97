/*
 * Drives MainActivity's find page under Robolectric. pick and search answer the station pickers
 * with result intents, tap search, and build ShowResultLineActivity from the intent the page
 * started. legs then flattens the result's expandable list into one line per ride, so whole routes
 * compare as strings. Each test gets a fresh page from openMain, and
 * shadowOf(main).getNextStartedActivity hands out started intents in order, so every tap must read
 * its own intent before the next one. Other tests cover the no-route toast, both pickers, the
 * map's starting zoom and the notice and tip entries.
 */
package com.zenritia.find.subway.free.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenritia.find.subway.free.MyApp;
import com.zenritia.find.subway.free.activity.MainActivity;
import com.zenritia.find.subway.free.activity.MapActivityNew;
import com.zenritia.find.subway.free.activity.MoreNewsTitleActivity;
import com.zenritia.find.subway.free.activity.ShowResultLineActivity;
import com.zenritia.find.subway.free.activity.StationEditselectActivity;
import com.zenritia.find.subway.free.activity.StationselectActivity;
import com.zenritia.find.subway.shanghai.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The find page: the pickers' results, the route search and its result screen, the entries. */
@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {
	/**
	 * Rebuilt before each test, so station fields and queued intents never carry over between
	 * tests.
	 */
	private Activity main;

	@Before
	public void openMain() {
		// setup() runs the activity through create, start and resume, so its views exist and take
		// clicks.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Taps a station field and answers the name picker with the station, as it returns it. */
	private void pick(int field, String station) {
		// The tap must start the name picker; the assertion below fails early if the field opened
		// anything else.
		main.findViewById(field).performClick();
		Intent request = shadowOf(main).getNextStartedActivity();
		assertEquals(StationEditselectActivity.class.getName(), request.getComponent().getClassName());
		// The second argument is the result code, and 0 equals Activity.RESULT_CANCELED;
		// pickersFillTheirFields shows the field is still filled, so the page takes the Station
		// extra whatever the code.
		shadowOf(main).receiveResult(request, 0, new Intent().putExtra("Station", station));
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	/**
	 * Sets both ends, taps search and opens the result screen from the very intent the page sent,
	 * so the screen sees the page's extras.
	 */
	private Activity search(String start, String end) {
		pick(R.id.tv_start_find, start);
		pick(R.id.tv_end_find, end);
		main.findViewById(R.id.bt_search_find).performClick();
		Intent result = shadowOf(main).getNextStartedActivity();
		assertEquals(ShowResultLineActivity.class.getName(), result.getComponent().getClassName());
		// Building from the intent instead of letting the page start it keeps the result screen
		// separate, so tests can tap its buttons and read its list.
		return Robolectric.buildActivity(ShowResultLineActivity.class, result).setup().get();
	}

	/** Each group's title, then its rows, one group a line. */
	private static String legs(Activity result) {
		// Writes each group as its title, a colon, then each child after a space. For example, a
		// group "A→B" with children "A  (起始站)" and "B  (终点站)" gives "A→B: A  (起始站) B  (终点站)" and a
		// newline.
		ExpandableListAdapter adapter = ((ExpandableListView) result.findViewById(R.id.lv_showresultline_showresultline))
				.getExpandableListAdapter();
		StringBuilder out = new StringBuilder();
		for (int g = 0; g < adapter.getGroupCount(); g++) {
			// A newline inside a title becomes a space, so splitting on "\n" yields exactly one
			// entry per group.
			out.append(adapter.getGroup(g).toString().replace('\n', ' ')).append(':');
			for (int c = 0; c < adapter.getChildrenCount(g); c++) {
				out.append(' ').append(adapter.getChild(g, c));
			}
			out.append('\n');
		}
		return out.toString();
	}

	@Test
	public void aStationOnOneLineWithTheEndIsOneLeg() {
		Activity result = search("莘庄", "人民广场");
		// The summary's transfer count, station count and minutes must match the one leg shown
		// below.
		assertEquals("   莘庄→人民广场。\n   需换乘0次，共经过12站。\n   预计用时39分钟。具体线路如下：",
				((TextView) result.findViewById(R.id.tv_allresult_resultline)).getText().toString());
		// Rows carry two spaces before their marker: the first station gets 起始站 and the last gets
		// 终点站.
		assertEquals("莘庄→人民广场 1号线(12站): 莘庄  (起始站) 外环路 莲花路 锦江乐园 上海南站 漕宝路 上海体育馆 徐家汇"
				+ " 衡山路 常熟路 陕西南路 黄陂南路 人民广场  (终点站)\n", legs(result));
	}

	@Test
	public void oneTransferAndItsAlternative() {
		Activity result = search("莘庄", "陆家嘴");
		String transfer = legs(result);
		// The transfer station 人民广场 ends the first leg and starts the second, marked 中转站 both
		// times.
		assertEquals("莘庄→人民广场 1号线(12站): 莘庄  (起始站) 外环路 莲花路 锦江乐园 上海南站 漕宝路 上海体育馆 徐家汇"
				+ " 衡山路 常熟路 陕西南路 黄陂南路 人民广场  (中转站)\n"
				+ "人民广场→陆家嘴 2号线(2站): 人民广场  (中转站) 南京东路 陆家嘴  (终点站)\n", transfer);

		// rb_xianlu_result switches to the other route; only its shape is checked, not its exact
		// stations.
		result.findViewById(R.id.rb_xianlu_result).performClick();
		String[] alternative = legs(result).split("\n");
		// Three rides means two transfers, which the summary check below confirms.
		assertEquals(3, alternative.length);
		String from = "莘庄";
		for (String leg : alternative) {
			// each leg starts where the one before it ends
			assertTrue(leg, leg.startsWith(from + "→"));
			// Takes the text between the arrow and the first space as the leg's end. For example,
			// "莘庄→人民广场 1号线…" gives 人民广场, which the next leg must start from.
			from = leg.substring(leg.indexOf('→') + 1, leg.indexOf(' '));
		}
		assertEquals("陆家嘴", from);
		// The middle leg ends at a transfer, not at the destination.
		assertTrue(alternative[1], alternative[1].endsWith("  (中转站)"));
		assertTrue(alternative[2], alternative[2].endsWith("陆家嘴  (终点站)"));
		assertTrue(((TextView) result.findViewById(R.id.tv_allresult_resultline)).getText().toString().contains("需换乘2次"));

		result.findViewById(R.id.rb_huancheng_result).performClick();
		// Switching back restores the first route row for row, so the toggle does not change the
		// stored route.
		assertEquals(transfer, legs(result));
	}

	@Test
	public void twoTransfersRideAgainstTheRowOrderWhereNeeded() {
		Activity result = search("闵行开发区", "陆家嘴");
		String[] legs = legs(result).split("\n");
		assertEquals(3, legs.length);
		// The second row, 文井路, shows this leg lists stations in riding order from 闵行开发区.
		assertTrue(legs[0], legs[0].startsWith("闵行开发区→莘庄 5号线(10站): 闵行开发区  (起始站) 文井路"));
		assertTrue(legs[1], legs[1].startsWith("莘庄→人民广场 1号线(12站): 莘庄  (中转站)"));
		assertEquals("人民广场→陆家嘴 2号线(2站): 人民广场  (中转站) 南京东路 陆家嘴  (终点站)", legs[2]);
	}

	@Test
	public void threeTransfersGiveFourLegs() {
		Activity result = search("汇臻路", "东方绿舟");
		String[] legs = legs(result).split("\n");
		assertEquals(4, legs.length);
		// Only leg prefixes are checked, so station counts of the middle legs may change without
		// breaking this test.
		assertTrue(legs[0], legs[0].startsWith("汇臻路→沈杜公路 浦江线(5站)"));
		assertTrue(legs[1], legs[1].startsWith("沈杜公路→人民广场 8号线"));
		assertTrue(legs[2], legs[2].startsWith("人民广场→虹桥火车站 2号线"));
		assertTrue(legs[3], legs[3].startsWith("虹桥火车站→东方绿舟 17号线(12站)"));
	}

	/** The alternative does not start with the plain route's first ride, after 1, 2 and 3 transfers. */
	@Test
	public void theAlternativeSkipsThePlainRoutesFirstTransfer() {
		// The second and third searches are the same pair in both directions.
		String[][] searches = { { "共康路", "唐镇" }, { "上海马戏城", "金桥路" }, { "金桥路", "上海马戏城" }, { "金桥路", "颛桥" } };
		for (String[] search : searches) {
			Activity result = search(search[0], search[1]);
			String first = legs(result);
			// Keeps the first leg's endpoints, for example "莘庄→人民广场".
			first = first.substring(0, first.indexOf(' '));
			result.findViewById(R.id.rb_xianlu_result).performClick();
			String alternative = legs(result);
			// The trailing space stops a longer station name that merely starts with the same text
			// from counting as a match.
			assertFalse(alternative, alternative.startsWith(first + " "));
		}
	}

	@Test
	public void noRouteShowsTheToastAndOpensNothing() {
		// Searching with both fields empty gives the toast.
		main.findViewById(R.id.bt_search_find).performClick();
		assertEquals("未查询到，请重新查询", ShadowToast.getTextOfLatestToast());
		pick(R.id.tv_start_find, "莘庄");
		pick(R.id.tv_end_find, "北京南站");
		// Cleared so the next assertion sees only the toast from this tap.
		ShadowToast.reset();
		main.findViewById(R.id.bt_search_find).performClick();
		assertEquals("未查询到，请重新查询", ShadowToast.getTextOfLatestToast());
		// A pair with no route starts no result screen.
		assertNull(shadowOf(main).getNextStartedActivity());

		ShadowToast.reset();
		// Opened with no extras, the result screen shows the same toast and finishes itself.
		Activity empty = Robolectric.buildActivity(ShowResultLineActivity.class, new Intent()).setup().get();
		assertEquals("未查询到，请重新查询", ShadowToast.getTextOfLatestToast());
		assertTrue(empty.isFinishing());
	}

	@Test
	public void pickersFillTheirFields() {
		pick(R.id.tv_start_find, "徐家汇");
		pick(R.id.tv_end_find, "陆家嘴");
		assertEquals("徐家汇", text(R.id.tv_start_find));
		assertEquals("陆家嘴", text(R.id.tv_end_find));
		// back from the picker gives no data and changes nothing
		main.findViewById(R.id.tv_start_find).performClick();
		// Null data, as Back from the picker gives, leaves the field unchanged.
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), 0, null);
		assertEquals("徐家汇", text(R.id.tv_start_find));

		main.findViewById(R.id.bt_lines_find).performClick();
		Intent lines = shadowOf(main).getNextStartedActivity();
		assertEquals(StationselectActivity.class.getName(), lines.getComponent().getClassName());
		// The line picker is opened with city 1.
		assertEquals(1, lines.getIntExtra("city", -1));
		// Result code 300 fills the start field from the "start" extra; 301 fills the end field
		// from "end" and leaves the start field as it was.
		shadowOf(main).receiveResult(lines, 300, new Intent().putExtra("start", "龙阳路"));
		assertEquals("龙阳路", text(R.id.tv_start_find));
		main.findViewById(R.id.bt_lines_find).performClick();
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), 301, new Intent().putExtra("end", "七宝"));
		assertEquals("龙阳路", text(R.id.tv_start_find));
		assertEquals("七宝", text(R.id.tv_end_find));
	}

	@Test
	public void mapOpensScaledTwiceAndBackReturns() {
		main.findViewById(R.id.tv_map_find).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(MapActivityNew.class.getName(), intent.getComponent().getClassName());
		Activity map = Robolectric.buildActivity(MapActivityNew.class, intent).setup().get();
		ImageView view = map.findViewById(R.id.iv_map_map);
		Drawable picture = view.getDrawable();
		// The scale that fits the whole picture inside the view. For example, a 1000×500 picture
		// in a 500×500 view gives min(0.5, 1.0) = 0.5, so the matrix must show 1.0.
		float fit = Math.min((float) view.getWidth() / picture.getIntrinsicWidth(),
				(float) view.getHeight() / picture.getIntrinsicHeight());
		float[] values = new float[9];
		view.getImageMatrix().getValues(values);
		// A zero width would mean layout never ran, and the fit computed above would then be 0.
		assertTrue(view.getWidth() > 0);
		assertEquals(2 * fit, values[Matrix.MSCALE_X], 0.001f);
		assertEquals(2 * fit, values[Matrix.MSCALE_Y], 0.001f);
		// the centre of the view stays where it is
		assertEquals(view.getWidth() / 2f, values[Matrix.MSCALE_X] * picture.getIntrinsicWidth() / 2 + values[Matrix.MTRANS_X], 0.5f);

		// Back from the map sets launchCount to 0 and finishes the map.
		MyApp.launchCount = 3;
		map.onBackPressed();
		assertTrue(map.isFinishing());
		assertEquals(0, MyApp.launchCount);
	}

	@Test
	public void noticesAndTipsEntries() {
		int[] entries = { R.id.tv_notice_find, R.id.tv_tips_find };
		// The loop index is the expected code: the notice entry sends 0 and the tips entry sends
		// 1.
		for (int code = 0; code < 2; code++) {
			main.findViewById(entries[code]).performClick();
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(MoreNewsTitleActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(code, intent.getIntExtra("code", -1));
		}
	}
}
