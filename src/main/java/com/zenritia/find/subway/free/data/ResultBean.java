/*
 * Holds one serializable record pairing a station name with a line number, built empty or filled
 * by constructor, and printable through toString.
 */
package com.zenritia.find.subway.free.data;

import java.io.Serializable;

public class ResultBean implements Serializable {

    public String stationName;
    /**
     * Stays 0, and stationName stays null, when the no-argument constructor is used.
     */
    public int line;

    public ResultBean() {
    }

    public ResultBean(String stationName, int line) {
        this.stationName = stationName;
        this.line = line;
    }

    @Override
    public String toString() {
        return "ResultBean{" +
                "stationName='" + stationName + '\'' +
                ", line=" + line +
                '}';
    }
}
