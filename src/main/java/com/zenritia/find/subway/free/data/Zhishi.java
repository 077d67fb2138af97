package com.zenritia.find.subway.free.data;

import android.graphics.Bitmap;

/**
 * One tip or notice row: a title, and an optional picture and time (null when the row has none).
 */
public class Zhishi {
	private String title;
	private Bitmap bitmap;
	private String time;

	/**
	 * Stores the arguments as given: bitmap and time may be null, and nothing here checks any of
	 * them.
	 */
	public Zhishi(String title, Bitmap bitmap, String time) {
		this.title = title;
		this.bitmap = bitmap;
		this.time = time;
	}

	public String getTitle() {
		return title;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public String getTime() {
		return time;
	}
}
