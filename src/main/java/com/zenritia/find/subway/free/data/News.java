/*
 * Holds one news item: a title, an array of image URL strings and an array of content strings.
 */
package com.zenritia.find.subway.free.data;

import java.util.Arrays;

public class News {
	private String title;
	private String bitmap_url[];
	private String content[];

	public News() {
	}

	/**
	 * Leaves content null, so callers of getContent must handle null.
	 */
	public News(String title, String bitmap_url[]) {
		this.title = title;
		// The arrays are stored by reference, not copied, so later changes to the caller's array
		// show through, and the getters hand out that same array.
		this.bitmap_url = bitmap_url;
	}
	public News(String title, String bitmap_url[], String content[]) {
		this.title = title;
		this.bitmap_url = bitmap_url;
		this.content = content;
	}

	public String[] getBitmap_url() {
		return bitmap_url;
	}
	public String[] getContent() {
		return content;
	}

	public String getTitle() {
		return title;
	}

	public void setBitmap_url(String bitmap_url[]) {
		this.bitmap_url = bitmap_url;
	}
	public void setContent(String content[]) {
		this.content = content;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		// Arrays.toString prints a null array as "null" and otherwise prints it in the form [a,
		// b].
		return "News [title=" + title + ", bitmap_url="
				+ Arrays.toString(bitmap_url) + ", content="
				+ Arrays.toString(content) + "]";
	}
	
}
