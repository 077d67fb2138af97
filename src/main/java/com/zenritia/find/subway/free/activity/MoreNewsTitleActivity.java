/*
 * Lists either subway notices or subway tips, chosen by the integer "code" extra. Tapping a row
 * opens NewsActivity with the same code and the row position. onCreate finds all views and builds
 * both adapters before the switch, because showNotice and showKnowledge each attach one of them to
 * the main list. Notices come from the cached MyApp.newsList when it is set; otherwise NewsFetcher
 * loads them into the adapter. Tips come straight from NewsFetcher. Leaving by the back key or the
 * back icon sets MyApp.selectedTab to 1 and MyApp.launchCount to 0.
 */
package com.zenritia.find.subway.free.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenritia.find.subway.free.MyApp;
import com.zenritia.find.subway.free.adapter.KnowledgeAdapter;
import com.zenritia.find.subway.free.adapter.NewsAdapter;
import com.zenritia.find.subway.free.data.Zhishi;
import com.zenritia.find.subway.free.route.NewsFetcher;
import com.zenritia.find.subway.shanghai.free.R;

import java.util.List;

public class MoreNewsTitleActivity extends Activity {

	/**
	 * Value of the "code" extra: 0 shows notices, 1 shows tips, 2 only reveals the post text and
	 * paging bar, and -1 means the extra was absent.
	 */
	int newsType;

	TextView titleText;

	ImageView backIcon;

	ListView newsList;

	KnowledgeAdapter topAdapter;

	NewsAdapter newsAdapter;

	TextView pageText;

	TextView prevPageText;

	TextView nextPageText;

	LinearLayout bottomLayout;

	ImageView refreshIcon;

	ListView topList;

	TextView postText;

	private void bindListeners() {

		// Both listeners send identical extras; NewsActivity uses the position to index the data
		// it fetches again for that code.
		newsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.setClass(MoreNewsTitleActivity.this, NewsActivity.class);
				intent.putExtra("code", newsType);
				intent.putExtra("position", position);
				startActivity(intent);
			}
		});
		topList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.setClass(MoreNewsTitleActivity.this, NewsActivity.class);
				intent.putExtra("code", newsType);
				intent.putExtra("position", position);
				startActivity(intent);
			}
		});
		backIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				MyApp.selectedTab = 1;
				MyApp.launchCount = 0;
			}
		});
	}

	private void showKnowledge() {
		titleText.setText("地铁小知识");
		// The tip adapter goes on the main newsList rather than topList, so taps on tips arrive
		// through newsList's listener.
		newsList.setAdapter(topAdapter);
		List<Zhishi> items = NewsFetcher.getTips();
		topAdapter.updateItems(items, true);
	}

	private void showNotice() {
		titleText.setText("地铁公告");
		newsList.setAdapter(newsAdapter);
		// A null cache starts a fetch that fills newsAdapter; a non-null cache, even an empty one,
		// is shown as it is.
		if (MyApp.newsList != null) {
			newsAdapter.updateNews(MyApp.newsList, true);
		} else {
			NewsFetcher.fetchNews(this, newsAdapter);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		MyApp.selectedTab = 1;
		MyApp.launchCount = 0;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_news_title);
		titleText = findViewById(R.id.tv_titleall_morenews);
		backIcon = findViewById(R.id.iv_back_morenews);
		newsList = findViewById(R.id.lv_newlist_morenews);
		postText = findViewById(R.id.tv_post_morenewstitle);
		bottomLayout = findViewById(R.id.ll_bottom_moretitle);
		nextPageText = findViewById(R.id.tv_nextpage_moretitle);
		pageText = findViewById(R.id.tv_page_moretitle);
		prevPageText = findViewById(R.id.tv_propage_moretitle);
		refreshIcon = findViewById(R.id.iv_refresh_morenews);
		topList = findViewById(R.id.lv_toplist_morenews);

		topAdapter = new KnowledgeAdapter(this);

		newsAdapter = new NewsAdapter(this);

		MyApp.activities.add(this);

		newsType = getIntent().getIntExtra("code", -1);

		// A missing code, or any value other than 0 to 2, leaves both lists without data and keeps
		// view visibility as the layout sets it.
		if (newsType != -1) {
			switch (newsType) {
			// 公告
			case 0:
				postText.setVisibility(View.GONE);
				bottomLayout.setVisibility(View.GONE);
				showNotice();
				break;
			// 知识
			case 1:
				bottomLayout.setVisibility(View.GONE);
				postText.setVisibility(View.GONE);
				showKnowledge();
				break;
			// 资讯
			case 2:
				// Code 2 only shows the post text and paging bar and sets no adapter, so the list
				// stays empty.
				bottomLayout.setVisibility(View.VISIBLE);
				postText.setVisibility(View.VISIBLE);
				break;
			}
		}

		bindListeners();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.more_news_title, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		MyApp.activities.remove(this);
		super.onDestroy();
	}

}
