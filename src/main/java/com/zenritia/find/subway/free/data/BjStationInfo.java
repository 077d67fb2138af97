/*
 * Holds the twenty text fields of one station record, listed in the Chinese comment below, with a
 * getter and a setter for each field and a toString that prints them all. Nothing is parsed or
 * checked: the times stay strings, and any field may be null. Unlike the distance record, this
 * class is not Serializable.
 */
package com.zenritia.find.subway.free.data;

public class BjStationInfo {
	/*
	 * 车站名称 所在线路名称 进站充值地址 进站推卡机地址 方向1名称 方向2名称 白天首班车上行首班车发车时间
	 * 白天上行末班车发车时间 白天首班车下行首班车发车时间 白天下行末班车发车时间 深夜运营线路1的方向 深夜运营线路2的方向
	 * 深夜运营线路1或2的方向 深夜首班车上行首班车发车时间 深夜上行末班车发车时间
	 * 深夜首班车下行首班车发车时间 深夜下行末班车发车时间 深夜运营线路的末班车发车时间 公交交通信息
	 * 建筑物信息
	 */
	private String name, line, chongzhi_address, tuika_address, fangxiang1,
			fangxiang2, firstTime1, lastTime1, firstTime2, lastTime2,
			halfFangxiang1, halfFangxiang2, halfFangxiang3, halffirstTime1,
			halflastTime1, halffirstTime2, halflastTime2, halflastTime3,
			busInfo, buildingInfo;

	/**
	 * Leaves all twenty fields null; a record built this way relies on the setters, and toString
	 * shows "null" for each field that is never set.
	 */
	public BjStationInfo() {
	}

	/**
	 * The arguments are positional and all of type String, so passing two in the wrong order still
	 * compiles and stores each value in the other field. The order follows the field declaration
	 * and the Chinese list above.
	 */
	public BjStationInfo(String name, String line, String chongzhi_address,
			String tuika_address, String fangxiang1, String fangxiang2,
			String firstTime1, String lastTime1, String firstTime2,
			String lastTime2, String halfFangxiang1, String halfFangxiang2,
			String halfFangxiang3, String halffirstTime1, String halflastTime1,
			String halffirstTime2, String halflastTime2, String halflastTime3,
			String busInfo, String buildingInfo) {
		// Each parameter is stored as given, with no trimming, empty-string handling or null
		// check.
		this.name = name;
		this.line = line;
		this.chongzhi_address = chongzhi_address;
		this.tuika_address = tuika_address;
		this.fangxiang1 = fangxiang1;
		this.fangxiang2 = fangxiang2;
		this.firstTime1 = firstTime1;
		this.lastTime1 = lastTime1;
		this.firstTime2 = firstTime2;
		this.lastTime2 = lastTime2;
		// The half-prefixed group holds three direction names and five times: two first/last pairs
		// plus halflastTime3, which has no matching first time.
		this.halfFangxiang1 = halfFangxiang1;
		this.halfFangxiang2 = halfFangxiang2;
		this.halfFangxiang3 = halfFangxiang3;
		this.halffirstTime1 = halffirstTime1;
		this.halflastTime1 = halflastTime1;
		this.halffirstTime2 = halffirstTime2;
		this.halflastTime2 = halflastTime2;
		this.halflastTime3 = halflastTime3;
		// busInfo and buildingInfo close the list, matching the last two entries of the Chinese
		// comment.
		this.busInfo = busInfo;
		this.buildingInfo = buildingInfo;

	}

	/**
	 * The getters and setters below are in alphabetical order, not declaration order, and each one
	 * reads or writes a single field directly.
	 */
	public String getBuildingInfo() {
		return buildingInfo;
	}

	public String getBusInfo() {
		return busInfo;
	}

	public String getChongzhi_address() {
		return chongzhi_address;
	}

	public String getFangxiang1() {
		return fangxiang1;
	}

	public String getFangxiang2() {
		return fangxiang2;
	}

	public String getFirstTime1() {
		return firstTime1;
	}

	public String getFirstTime2() {
		return firstTime2;
	}

	public String getHalfFangxiang1() {
		return halfFangxiang1;
	}

	public String getHalfFangxiang2() {
		return halfFangxiang2;
	}

	public String getHalfFangxiang3() {
		return halfFangxiang3;
	}

	public String getHalffirstTime1() {
		return halffirstTime1;
	}

	public String getHalffirstTime2() {
		return halffirstTime2;
	}

	public String getHalflastTime1() {
		return halflastTime1;
	}

	public String getHalflastTime2() {
		return halflastTime2;
	}

	public String getHalflastTime3() {
		return halflastTime3;
	}

	public String getLastTime1() {
		return lastTime1;
	}

	public String getLastTime2() {
		return lastTime2;
	}

	public String getLine() {
		return line;
	}

	public String getName() {
		return name;
	}

	public String getTuika_address() {
		return tuika_address;
	}

	/**
	 * The setters do no validation and return nothing, so a record can be filled piece by piece
	 * after the no-argument constructor.
	 */
	public void setBuildingInfo(String buildingInfo) {
		this.buildingInfo = buildingInfo;
	}

	public void setBusInfo(String busInfo) {
		this.busInfo = busInfo;
	}

	public void setChongzhi_address(String chongzhi_address) {
		this.chongzhi_address = chongzhi_address;
	}

	public void setFangxiang1(String fangxiang1) {
		this.fangxiang1 = fangxiang1;
	}

	public void setFangxiang2(String fangxiang2) {
		this.fangxiang2 = fangxiang2;
	}

	public void setFirstTime1(String firstTime1) {
		this.firstTime1 = firstTime1;
	}

	public void setFirstTime2(String firstTime2) {
		this.firstTime2 = firstTime2;
	}

	public void setHalfFangxiang1(String halfFangxiang1) {
		this.halfFangxiang1 = halfFangxiang1;
	}

	public void setHalfFangxiang2(String halfFangxiang2) {
		this.halfFangxiang2 = halfFangxiang2;
	}

	public void setHalfFangxiang3(String halfFangxiang3) {
		this.halfFangxiang3 = halfFangxiang3;
	}

	public void setHalffirstTime1(String halffirstTime1) {
		this.halffirstTime1 = halffirstTime1;
	}

	public void setHalffirstTime2(String halffirstTime2) {
		this.halffirstTime2 = halffirstTime2;
	}

	public void setHalflastTime1(String halflastTime1) {
		this.halflastTime1 = halflastTime1;
	}

	public void setHalflastTime2(String halflastTime2) {
		this.halflastTime2 = halflastTime2;
	}

	public void setHalflastTime3(String halflastTime3) {
		this.halflastTime3 = halflastTime3;
	}

	public void setLastTime1(String lastTime1) {
		this.lastTime1 = lastTime1;
	}

	public void setLastTime2(String lastTime2) {
		this.lastTime2 = lastTime2;
	}

	public void setLine(String line) {
		this.line = line;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTuika_address(String tuika_address) {
		this.tuika_address = tuika_address;
	}

	@Override
	public String toString() {
		// Lists every field as name=value in declaration order. Null fields print as "null", and
		// long bus or building text appears in full.
		return "BjStationInfo [name=" + name + ", line=" + line
				+ ", chongzhi_address=" + chongzhi_address
				+ ", tuika_address=" + tuika_address + ", fangxiang1="
				+ fangxiang1 + ", fangxiang2=" + fangxiang2 + ", firstTime1="
				+ firstTime1 + ", lastTime1=" + lastTime1 + ", firstTime2="
				+ firstTime2 + ", lastTime2=" + lastTime2 + ", halfFangxiang1="
				+ halfFangxiang1 + ", halfFangxiang2=" + halfFangxiang2
				+ ", halfFangxiang3=" + halfFangxiang3 + ", halffirstTime1="
				+ halffirstTime1 + ", halflastTime1=" + halflastTime1
				+ ", halffirstTime2=" + halffirstTime2 + ", halflastTime2="
				+ halflastTime2 + ", halflastTime3=" + halflastTime3
				+ ", busInfo=" + busInfo + ", buildingInfo=" + buildingInfo
				+ "]";
	}

}
