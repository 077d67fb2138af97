/*
 * Keeps the subway notices for the selected city in static state. setCity picks the notice title
 * and body arrays and the page address for cities 0 and 1, and leaves earlier values for any other
 * index. fetchNews requests that page as a string; on the response it parses each ".trip_list li"
 * item into a News, refills newsList and hands it to MyApp and the given adapter. getTips and
 * getTipBodies wrap the arrays in Zhishi objects. setCity must run first, or newsUrl and the
 * arrays are still unset.
 */
package com.zenritia.find.subway.free.route;

import android.content.Context;

import com.android.volley.Response;
import com.zenritia.find.subway.free.MyApp;
import com.zenritia.find.subway.free.adapter.NewsAdapter;
import com.zenritia.find.subway.free.data.News;
import com.zenritia.find.subway.free.data.Zhishi;
import com.zenritia.find.subway.free.util.ImageRequests;
import com.zenritia.find.subway.free.notices.NoticeTexts;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class NewsFetcher {
	/**
	 * One list instance that each successful parse clears and refills; getNews, MyApp.newsList and
	 * the adapter all receive this same reference.
	 */
	private static List<News> newsList = new ArrayList<News>();
	private static String[] tipTitles, tipBodies;
	private static String newsUrl;

	public static List<News> getNews() {
		return newsList;
	}
	public static void setCity(int cityIndex) {
		switch (cityIndex) {
		case 0:
		case 1:
			tipBodies = NoticeTexts.ticketNotices;
			tipTitles = NoticeTexts.noticeTitles;
			// The system property "subway.newsUrl" points the notices at another page.
			newsUrl = System.getProperty("subway.newsUrl", "http://www.bjsubway.com/support/cxyd/cxts/");
			break;

		default:
			break;
		}
	}
	/**
	 * Each fetch replaces the earlier results in newsList.
	 */
	public static void fetchNews(Context context, final NewsAdapter newsAdapter) {
		ImageRequests.fetchString(newsUrl, new Response.Listener<String>() {
			private void parse(String res){
				try {
					
					Document doc = Jsoup.parse(res, "gb2312");
					Elements news = doc.select(".trip_list li");
					newsList.clear();
					for (Element element : news) {
						News mNews = new News();
						// parse text
						Elements contentText = element.getElementsByTag("p");
						if (contentText.size() > 1) {
							// The first <p> is the title and the rest are content, so three
							// paragraphs give a title and a two-entry content array; a trailing
							// colon is cut, turning "Notice:" into "Notice".
							String content[] = new String[contentText.size() - 1];
							for (int i = 0; i < contentText.size(); i++) {
								if (i == 0) {
									String title = contentText.get(i).text();
									if (title.endsWith(":"))
										title = title.substring(0, title.length() - 1);
									mNews.setTitle(title);
								} else {

									content[i - 1] = contentText.get(i).text();
								}
							}
							mNews.setContent(content);
						} else if (contentText.size() == 1) {

							mNews.setTitle(contentText.get(0).text());
						}

						// parse bitmaps
						Elements bitmaps = element.getElementsByTag("img");
						if (bitmaps.size() != 0) {
							String bitmap_url[] = new String[bitmaps.size()];
							for (int i = 0; i < bitmaps.size(); i++) {
								bitmap_url[i] = bitmaps.get(i).attr("src");
							}
							mNews.setBitmap_url(bitmap_url);
						}

						newsList.add(mNews);

					}
					MyApp.newsList = newsList;
					newsAdapter.updateNews(newsList, true);

				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
			@Override
			public void onResponse(String response) {
				parse(response);

			}
		});
	}
	/**
	 * Throws NullPointerException if setCity has not set tipTitles.
	 */
	public static List<Zhishi> getTips() {
		List<Zhishi> tips = new ArrayList<Zhishi>();
		for (String tip : tipTitles) {
			tips.add(new Zhishi(tip, null, null));
		}
		return tips;
	}
	public static List<Zhishi> getTipBodies() {
		List<Zhishi> bodies = new ArrayList<Zhishi>();
		for (String body : tipBodies) {
			bodies.add(new Zhishi(body, null, null));
		}
		return bodies;
	}	

}
