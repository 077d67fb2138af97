/*
 * Holds one stretch between two stations as four unparsed strings: start, end, distance and line.
 * It is Serializable, and the no-argument constructor leaves every field null until the setters
 * fill it.
 */
package com.zenritia.find.subway.free.data;

import java.io.Serializable;

public class BJDistaceStationInfo implements Serializable{
	private String start, end, distance, line;

	public BJDistaceStationInfo(){
		
	}
	public BJDistaceStationInfo(String start, String end, String distance, String line) {
		this.start = start;
		this.end = end;
		this.distance = distance;
		this.line = line;
	}

	public String getDistance() {
		return distance;
	}

	public String getEnd() {
		return end;
	}

	public String getLine() {
		return line;
	}

	public String getStart() {
		return start;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public void setLine(String line) {
		this.line = line;
	}

	public void setStart(String start) {
		this.start = start;
	}

	@Override
	public String toString() {
		// Joins the fields with no separator except "---" between start and end. For example, line
		// "1", start "A", end "B" and distance "2" give "1A---B2", and any null field prints as
		// "null".
		return line + start + "---" + end + distance;
	}
}
