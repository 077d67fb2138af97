/*
 * Shows the detail of one item, chosen by the "code" and "position" extras sent from the list
 * screen. The content view is inflated by hand into contentLayout so that notice images can be
 * appended to it as extra children. Code 0 joins the notice's text lines into the body and adds
 * one NewsImageView per image URL. Code 1 pairs a tip title with the body at the same index, and
 * code 2 only sets the header. Going back by key or by icon resets MyApp.launchCount to 0.
 */
package com.zenritia.find.subway.free.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenritia.find.subway.free.MyApp;
import com.zenritia.find.subway.free.data.News;
import com.zenritia.find.subway.free.data.Zhishi;
import com.zenritia.find.subway.free.route.NewsFetcher;
import com.zenritia.find.subway.free.util.ImageRequests;
import com.zenritia.find.subway.free.view.NewsImageView;
import com.zenritia.find.subway.shanghai.free.R;

import java.util.List;

public class NewsActivity extends Activity {

	TextView headerText;

	TextView titleText;

	TextView bodyText;

	ImageView backIcon;

	LinearLayout contentLayout;

	List<Zhishi> knowledgeItems;

	List<Zhishi> knowledgeDetails;

	private void showUserInfoTitle(int position) {
		headerText.setText("网友信息发布");
	}

	private void showKnowledge(int po) {

		if (po != -1) {
			// Two lists are read at the same index, so tip bodies and titles must line up one to
			// one, and a position past the end of either list throws.
			knowledgeDetails = NewsFetcher.getTipBodies();
			knowledgeItems = NewsFetcher.getTips();
			bodyText.setText(knowledgeDetails.get(po).getTitle());
			titleText.setText(knowledgeItems.get(po).getTitle());
			headerText.setText("地铁小知识");
		}
	}

	private void showNotice(int po) {
		headerText.setText("地铁公告");
		List<News> newsItems = NewsFetcher.getNews();
		// po must be a valid index into the list NewsFetcher.getNews returns; it is used three
		// more times below.
		String[] body = newsItems.get(po).getContent();
		if (null != body) {
			StringBuilder bodyBuilder = new StringBuilder();
			// Every line gets a newline, so lines {"a","b"} become "a\nb\n", including a trailing
			// break.
			for (String line : body) {
				bodyBuilder.append(line + "\n");
			}
			String bodyStr = bodyBuilder.toString();
			bodyText.setText(bodyStr);
		} else {
			// With no text lines the body view is hidden rather than left blank.
			bodyText.setVisibility(View.GONE);
		}
		titleText.setText(newsItems.get(po).getTitle());
		if (newsItems.get(po).getBitmap_url() != null) {
			for (int i = 0; i < newsItems.get(po).getBitmap_url().length; i++) {
				NewsImageView image = new NewsImageView(this);
				image.setScaleType(ImageView.ScaleType.FIT_XY);
				// Each image is appended after the existing content in URL order, and
				// ImageRequests loads into the view only after it is attached.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				contentLayout.addView(image, lp);
				ImageRequests.loadImage(newsItems.get(po).getBitmap_url()[i], image);
			}
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		MyApp.launchCount = 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated without a parent so that the root LinearLayout can be kept and given image
		// children later.
		contentLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_news, null);
		setContentView(contentLayout);
		titleText = findViewById(R.id.tv_newstitle_news);
		bodyText = findViewById(R.id.tv_newsbody_news);
		backIcon = findViewById(R.id.iv_back_news);

		MyApp.activities.add(this);

		headerText = findViewById(R.id.tv_titleall_news);

		int position = getIntent().getIntExtra("position", -1);
		int code = getIntent().getIntExtra("code", -1);

		if (code != -1) {
			switch (code) {
			// 公告
			case 0:
				showNotice(position);
				break;
			// 知识
			case 1:
				showKnowledge(position);
				break;
			// 资讯
			case 2:
				showUserInfoTitle(position);
				break;
			}
		}
		// 返回
		backIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyApp.launchCount = 0;
				finish();
			}
		});

	}

	@Override
	protected void onDestroy() {
		MyApp.activities.remove(this);
		super.onDestroy();
	}

}
