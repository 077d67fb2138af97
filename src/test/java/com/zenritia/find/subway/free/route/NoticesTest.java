/*
 * Runs MoreNewsTitleActivity and NewsActivity under Robolectric for both of their lists. Code 0
 * fetches notices from a page served in GB2312 by a JDK HttpServer on a free local port, found
 * through the subway.newsUrl system property. Rows arrive later, so awaitRows polls while idling
 * the main looper. Code 1 lists five tips taken from NoticeTexts. tap turns a row click into the
 * NewsActivity it starts, and the last test checks that KnowledgeAdapter resets a reused row.
 */
package com.zenritia.find.subway.free.route;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zenritia.find.subway.free.MyApp;
import com.zenritia.find.subway.free.activity.MoreNewsTitleActivity;
import com.zenritia.find.subway.free.activity.NewsActivity;
import com.zenritia.find.subway.free.adapter.KnowledgeAdapter;
import com.zenritia.find.subway.free.data.News;
import com.zenritia.find.subway.free.data.Zhishi;
import com.zenritia.find.subway.free.notices.NoticeTexts;
import com.zenritia.find.subway.free.view.NewsImageView;
import com.zenritia.find.subway.shanghai.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.Arrays;

/** Notices fetched from a GB2312 page served on this machine, and the tips. */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest {

	/**
	 * The code extra selects the list: 0 gives notices (地铁公告) and 1 gives tips (地铁小知识).
	 */
	private static Activity open(int code) {
		return Robolectric.buildActivity(MoreNewsTitleActivity.class, new Intent().putExtra("code", code)).setup().get();
	}

	/** Taps row position of the list and opens the NewsActivity that it starts. */
	private static Activity tap(Activity titles, int position) {
		ListView list = titles.findViewById(R.id.lv_newlist_morenews);
		// Passes the row's view, its position, and the position again as the id.
		list.performItemClick(list.getChildAt(position), position, position);
		Intent intent = shadowOf(titles).getNextStartedActivity();
		assertEquals(NewsActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Waits up to 5 s for the fetched notices to reach the list. */
	private static void awaitRows(ListView list) throws InterruptedException {
		// Up to 200 rounds of 25 ms is 5 s. The loop stops as soon as any row is in the adapter,
		// and idling the main looper runs work posted there, so fetched rows can reach the list.
		for (int i = 0; i < 200 && list.getAdapter().getCount() == 0; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void noticesFromTheConfiguredPage() throws Exception {
		// Port 0 lets the system choose a free port, read back from getAddress; a backlog of 0
		// means the system default.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		// In each li, the first p becomes the title, the later p elements become the content and
		// the img tags become pictures. The colon after the first title is gone in the asserted
		// title, and the second item has no body and no picture.
		String page = "<html><body><ul class=\"trip_list\">"
				+ "<li><p>运营时间调整:</p><p>首班车提前十分钟。</p><p>末班车不变。</p>"
				+ "<img src=\"" + base + "/a.png\"><img src=\"" + base + "/b.png\"></li>"
				+ "<li><p>车站施工公告</p></li></ul></body></html>";
		// GB2312 bytes make the fetch decode that charset to get the Chinese text back.
		final byte[] body = page.getBytes(Charset.forName("GB2312"));
		// The context "/" answers every path with the same page, so any path built from the base
		// gets it.
		server.createContext("/", exchange -> {
			// The length given is exact, and closing the body stream ends the exchange.
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		try {
			System.setProperty("subway.newsUrl", base + "/notices/");
			NewsFetcher.setCity(1);
			// Clearing the cached list makes the screen fetch again instead of reusing earlier
			// notices.
			MyApp.newsList = null;
			Activity titles = open(0);
			assertEquals("地铁公告", text(titles, R.id.tv_titleall_morenews));
			ListView list = titles.findViewById(R.id.lv_newlist_morenews);
			awaitRows(list);
			assertEquals(2, list.getAdapter().getCount());
			News first = (News) list.getAdapter().getItem(0), second = (News) list.getAdapter().getItem(1);
			assertEquals("运营时间调整", first.getTitle());
			assertArrayEquals(new String[] { "首班车提前十分钟。", "末班车不变。" }, first.getContent());
			assertEquals("车站施工公告", second.getTitle());
			assertNull(second.getContent());
			assertNull(second.getBitmap_url());

			Activity news = tap(titles, 0);
			assertEquals("地铁公告", text(news, R.id.tv_titleall_news));
			assertEquals("运营时间调整", text(news, R.id.tv_newstitle_news));
			// Each content paragraph is followed by a newline.
			assertEquals("首班车提前十分钟。\n末班车不变。\n", text(news, R.id.tv_newsbody_news));
			// Pictures are counted among the siblings of the body text; the two img tags give two
			// NewsImageView.
			ViewGroup content = (ViewGroup) news.findViewById(R.id.tv_newsbody_news).getParent();
			int pictures = 0;
			for (int i = 0; i < content.getChildCount(); i++) {
				pictures += content.getChildAt(i) instanceof NewsImageView ? 1 : 0;
			}
			assertEquals(2, pictures);

			Activity titleOnly = tap(titles, 1);
			assertEquals("车站施工公告", text(titleOnly, R.id.tv_newstitle_news));
			// A notice with null content hides the body.
			assertEquals(View.GONE, titleOnly.findViewById(R.id.tv_newsbody_news).getVisibility());

			// a second fetch replaces the notices and does not repeat them
			MyApp.newsList = null;
			// The second screen fetches the same page; 2 rows, not 4, shows the first fetch's rows
			// were not kept.
			ListView again = open(0).findViewById(R.id.lv_newlist_morenews);
			awaitRows(again);
			assertEquals(2, again.getAdapter().getCount());
		} finally {
			// Stops the server and clears the property, so later tests don't point at this
			// address.
			server.stop(0);
			System.clearProperty("subway.newsUrl");
		}
	}

	@Test
	public void tips() {
		// The tips need no server; the five rows follow the order of NoticeTexts.noticeTitles.
		NewsFetcher.setCity(1);
		Activity titles = open(1);
		assertEquals("地铁小知识", text(titles, R.id.tv_titleall_morenews));
		ListView list = titles.findViewById(R.id.lv_newlist_morenews);
		assertEquals(5, list.getAdapter().getCount());
		for (int i = 0; i < 5; i++) {
			assertEquals(NoticeTexts.noticeTitles[i], ((Zhishi) list.getAdapter().getItem(i)).getTitle());
		}
		// Position 4 is the fifth tip; its body is NoticeTexts.ticketNotices[4].
		Activity news = tap(titles, 4);
		assertEquals("地铁小知识", text(news, R.id.tv_titleall_news));
		assertEquals("一卡通退卡须知", text(news, R.id.tv_newstitle_news));
		assertEquals(NoticeTexts.ticketNotices[4], text(news, R.id.tv_newsbody_news));
	}

	/** A row hidden for an item with no picture and time shows both again for one that has them. */
	@Test
	public void aReusedTipRowShowsPictureAndTime() {
		KnowledgeAdapter adapter = new KnowledgeAdapter(RuntimeEnvironment.getApplication());
		adapter.updateItems(Arrays.asList(new Zhishi("无图", null, null),
				new Zhishi("有图", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "2026-12-13")), true);
		// A null convertView makes a new row; the first item, with no picture and no time, hides
		// the picture.
		View row = adapter.getView(0, null, null);
		assertEquals(View.GONE, row.findViewById(R.id.iv_photo_newscontent).getVisibility());
		// The row goes back in as convertView, so the adapter must show again the views it hid for
		// the first item.
		row = adapter.getView(1, row, null);
		assertEquals(View.VISIBLE, row.findViewById(R.id.iv_photo_newscontent).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.tv_time_newscontent).getVisibility());
		assertEquals("2026-12-13", ((TextView) row.findViewById(R.id.tv_time_newscontent)).getText().toString());
	}
}
