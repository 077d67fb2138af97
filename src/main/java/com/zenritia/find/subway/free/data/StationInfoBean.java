/*
 * Holds a title string and an isLineName flag. The no-argument and one-argument constructors leave
 * the flag false, so only the two-argument constructor or setLineName can set it to true.
 */
package com.zenritia.find.subway.free.data;

public class StationInfoBean {
	private String title;
	private boolean isLineName;

	public StationInfoBean() {

	}

	public StationInfoBean(String title) {
		this.title = title;
	}

	public StationInfoBean(String title, boolean isLineName) {
		this.title = title;
		this.isLineName = isLineName;
	}

	public String getTitle() {
		return title;
	}


	public boolean isLineName() {
		return isLineName;
	}


	public void setLineName(boolean isLineName) {
		this.isLineName = isLineName;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
