package com.zenritia.find.subway.free.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenritia.find.subway.free.route.RouteFinder;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The tables agree with RouteFinder: transfer rows hold exactly the line's shared stations. */
public class SubwayStationsTest {

	/** Every row lists, in the line's order, the stations of that line that stand on another line. */
	private static void assertTransferRows(int city, String[][] stations, String[][] intersections) {
		// setCity changes RouteFinder's static state, and linesOf then reads that city's tables.
		RouteFinder.setCity(city);
		assertEquals(stations.length, intersections.length);
		for (int line = 0; line < stations.length; line++) {
			List<String> expected = new ArrayList<String>();
			for (String station : stations[line]) {
				// A station counts as a transfer when it stands on more than one line of the city.
				if (RouteFinder.linesOf(station).size() > 1) {
					expected.add(station);
				}
			}
			// Content and order must match exactly. The message names the line index of the first
			// row that differs.
			assertArrayEquals("line " + line, expected.toArray(), intersections[line]);
		}
	}

	@Test
	public void transferRowsMatchTheStationRows() {
		assertEquals(16, SubwayStations.zhandianSH.length);
		assertEquals(17, SubwayStations.zhandianBJ.length);
		// This checks that both names point to the same array, not just to equal contents.
		assertTrue(SubwayStations.StationsBJ == SubwayStations.zhandianBJ);
		assertTransferRows(1, SubwayStations.zhandianSH, SubwayStations.intersectStationStringSH);
		assertTransferRows(0, SubwayStations.zhandianBJ, SubwayStations.intersectStationStringBJ);
	}
}
