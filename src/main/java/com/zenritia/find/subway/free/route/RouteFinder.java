package com.zenritia.find.subway.free.route;

import com.zenritia.find.subway.free.data.SubwayStations;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Route search over static per-city tables chosen by setCity; every method needs setCity(0) or
 * setCity(1) called first, and the shared static state means searches must not run concurrently.
 */
public class RouteFinder {
	private static String[][] stations;
	private static String[][] intersections;
	/**
	 * The visited lists carry transfer stations from the last plain search over to the Skipping
	 * variants.
	 */
	private static List<String> visitedOne = new ArrayList<String>(),
			visitedTwo = new ArrayList<String>(),
			visitedThree = new ArrayList<String>();

	/**
	 * Signed stop count from station1 to station2 along the line's station order; if either is
	 * absent, indexOf gives -1 and the result is meaningless.
	 */
	public static int stepsBetween(String station1, String station2, int line_index) {
		List<String> line = stationsOnLine(line_index);
		return line.indexOf(station2) - line.indexOf(station1);
	}

	/**
	 * Give the line on which station1 and station2 are the fewest stops apart.
	 * 
	 * @param station1
	 * @param station2
	 * @param lines
	 * @return the line index, or -1 if lines is empty
	 */
	public static int nearestLine(String station1, String station2, List<Integer> lines) {
		int nearest = -1;
		if (lines.size() != 0) {
			int minSteps = Math.abs(stepsBetween(station1, station2, lines.get(0)));
			nearest = lines.get(0);
			// Starting at 0 recomputes the first line harmlessly; ties keep the earliest line.
			for (int i = 0; i < lines.size(); i++) {
				if (minSteps > Math.abs(stepsBetween(station1, station2, lines.get(i)))) {
					minSteps = Math.abs(stepsBetween(station1, station2, lines.get(i)));
					nearest = lines.get(i);
				}
			}
		}
		return nearest;
	}

	/**
	 * Returns -1 when the two line lists share nothing.
	 */
	public static int nearestLineForLines(String station1, String station2, List<Integer> lines1,
			List<Integer> lines2) {
		int nearest = -1;
		List<Integer> intersect = intersect(lines1, lines2);
		if (intersect.size() != 0) {
			nearest = nearestLine(station1, station2, intersect);
		}
		return nearest;
	}

	/**
	 * return common stations of two lines.
	 * 
	 * @param line1
	 * @param line2
	 * @return
	 */
	public static List<String> commonStations(int line1, int line2) {
		List<String> common = new ArrayList<String>();
		String[] line1_station = intersections[line1];
		String[] line2_station = intersections[line2];

		for (int i = 0; i < line1_station.length; i++) {
			for (int j = 0; j < line2_station.length; j++) {
				// A station listed twice in either row is added once per matching pair.
				if (line1_station[i].equals(line2_station[j])) {
					common.add(line1_station[i]);
				}
			}
		}
		return common;
	}

	/**
	 * Get all line indices with specific station.
	 * 
	 * @param station
	 * @return
	 */
	public static List<Integer> linesOf(String station) {
		List<Integer> lines = new ArrayList<Integer>();
		for (int i = 0; i < stations.length; i++) {
			for (int j = 0; j < stations[i].length; j++) {
				if (stations[i][j].equals(station)) {
					lines.add(i);
				}
			}
		}
		return lines;
	}

	/**
	 * Give the result of two specific stations lines' intersection.
	 * 
	 * @param station1
	 * @param station2
	 * @return
	 */
	public static List<Integer> commonLines(String station1, String station2) {
		return intersect(linesOf(station1), linesOf(station2));
	}

	/**
	 * Give the intersection of two list
	 * 
	 * @param list1
	 * @param list2
	 * @return
	 */
	public static List<Integer> intersect(List<Integer> list1, List<Integer> list2) {
		List<Integer> result = new ArrayList<Integer>();
		for (Integer i : list1) {
			for (Integer j : list2) {
				// Compares Integer objects by reference, so it matches reliably only for values in
				// the Integer cache (-128 to 127); line indices stay small.
				if (i == j) {
					result.add(j);
				}
			}
		}
		return result;
	}

	public static void setCity(int city_id) {
		switch (city_id) {
		case 0:
			stations = SubwayStations.zhandianBJ;
			intersections = SubwayStations.intersectStationStringBJ;
			break;

		case 1:
			stations = SubwayStations.zhandianSH;
			intersections = SubwayStations.intersectStationStringSH;
			break;

		default:
			break;
		}
	}

	/**
	 * Returns the live table, not a copy.
	 */
	public static String[][] getStations() {
		return stations;
	}

	/**
	 * Arrays.asList views the static row directly.
	 */
	private static List<String> stationsOnLine(int line) {
		return Arrays.asList(stations[line]);
	}

	/**
	 * return direct way to go to destination
	 * 
	 * @param starting
	 * @param destination
	 * @param lines1
	 * @param lines2
	 * @return the route containing info of lines, steps and station, or null
	 */
	public static List<String> directRoute(String starting, String destination,
			List<Integer> lines1, List<Integer> lines2) {
		List<Integer> indices1 = new ArrayList<Integer>(), indices2 = new ArrayList<Integer>();
		List<Integer> distance = new ArrayList<Integer>();
		List<String> transferSteps = new ArrayList<String>(), ret = new ArrayList<String>();
		int total_dist, index;
		boolean hasRoute = false;
		for (int i = 0; i < lines1.size(); i++) {
			for (int j = 0; j < lines2.size(); j++) {

				List<String> transferStations = commonStations(lines1.get(i), lines2.get(j));
				if (transferStations.size() != 0) {
					// Replaces visitedOne with this pair's list, so after the loop it holds only
					// the last pair's transfer stations, and later removeAll calls clear that list
					// itself.
					visitedOne.removeAll(visitedOne);// removing disturbance
					visitedOne = transferStations;
					hasRoute = true;

					indices1.add(lines1.get(i));
					indices2.add(lines2.get(j));
					total_dist = Math.abs(stepsBetween(starting, transferStations.get(0),
							lines1.get(i)))
							+ Math.abs(stepsBetween(destination, transferStations.get(0),
									lines2.get(j)));
					index = 0;

					for (int k = 0; k < transferStations.size(); k++) {
						if (total_dist > Math.abs(stepsBetween(starting, transferStations.get(k),
								lines1.get(i)))
								+ Math.abs(stepsBetween(destination, transferStations.get(k),
										lines2.get(j)))) {
							index = k;
							total_dist = Math.abs(stepsBetween(starting, transferStations.get(k),
									lines1.get(i)))
									+ Math.abs(stepsBetween(destination, transferStations.get(k),
											lines2.get(j)));
						}
					}
					distance.add(total_dist);
					transferSteps.add(transferStations.get(index));

				}
			}
		}
		// minDistance stays -1 only when no route exists, and that case returns null.
		int minIndex = 0, minDistance = -1;
		if (hasRoute == true) {
			minDistance = distance.get(0);
			for (int i = 0; i < transferSteps.size(); i++) {
				if (minDistance > distance.get(i)) {
					minIndex = i;
					minDistance = distance.get(i);
				}
			}
		}
		if (hasRoute == true) {
			ret.add(String.valueOf(indices1.get(minIndex)));
			ret.add(String.valueOf(indices2.get(minIndex)));
			ret.add(String.valueOf(minDistance));
			ret.add(transferSteps.get(minIndex));
			return ret;
		}
		return null;

	}

	/**
	 * one transfers route, enumerate all routes to get the min distance one.
	 * 
	 * @param starting
	 * @param destination
	 * @param lines1
	 * @param lines2
	 * @return the route object containing info of new line, station, steps,
	 *         desired line, or null
	 */
	public static List<String> oneTransferRoute(String starting, String destination,
			List<Integer> lines1, List<Integer> lines2) {

		List<String> temp_route = new ArrayList<String>();
		boolean hasRoute = false;
		int index = 0, distance, nearest;
		String[] stationsNearby = null;
		List<Integer> lines;
		// starting at all stops on station1's line
		for (int i = 0; i < lines1.size(); i++) {
			stationsNearby = intersections[lines1.get(i)];
			for (int j = 0; j < stationsNearby.length; j++) {
				// try to find if the nearby station reaches destination
				lines = linesOf(stationsNearby[j]);
				List<String> directRoute = directRoute(stationsNearby[j], destination, lines,
						lines2);
				// if directRoute cannot reach the destination
				if (directRoute == null) {
					continue;
				}
				// having one-step route
				hasRoute = true;
				// If start and transfer station share no line, nearest is -1 and stepsBetween
				// fails on stations[-1].
				List<Integer> startingStationLines = commonLines(starting, stationsNearby[j]);
				nearest = nearestLine(starting, stationsNearby[j], startingStationLines);
				distance = Math.abs(stepsBetween(starting, stationsNearby[j], nearest));

				temp_route.addAll(directRoute);
				temp_route.add(String.valueOf(distance));
				temp_route.add(stationsNearby[j]);
				temp_route.add(String.valueOf(nearest));

			}
		}

		if (hasRoute == true) {
			int totalDistance = Integer.parseInt(temp_route.get(4))
					+ Integer.parseInt(temp_route.get(2));
			for (int i = 0; i < temp_route.size() / 7; i++) {
				if (totalDistance > Integer.parseInt(temp_route.get(i * 7 + 4))
						+ Integer.parseInt(temp_route.get(i * 7 + 2))) {
					index = i;
					totalDistance = Integer.parseInt(temp_route.get(i * 7 + 4))
							+ Integer.parseInt(temp_route.get(i * 7 + 2));
				}
			}
			visitedTwo.removeAll(visitedTwo);
			visitedTwo.add(temp_route.get(index * 7 + 5));
			// subList is a view backed by temp_route, not a copy.
			return temp_route.subList(index * 7, index * 7 + 7);
		}
		return null;
	}

	/**
	 * two transfer routes all rely on oneTransferRoute
	 * 
	 * @param starting
	 * @param destination
	 * @param lines1
	 * @param lines2
	 * @return
	 */
	public static List<String> twoTransferRoute(String starting, String destination,
			List<Integer> lines1, List<Integer> lines2) {
		List<String> temp_route = new ArrayList<String>();
		boolean hasRoute = false;
		int index = 0, distance, nearest;
		String[] stationsNearby = null;
		List<Integer> lines = null;
		// starting at all stops on station1's line
		for (int i = 0; i < lines1.size(); i++) {
			stationsNearby = intersections[lines1.get(i)];
			for (int j = 0; j < stationsNearby.length; j++) {
				// try to find if the nearby station reaches destination
				lines = linesOf(stationsNearby[j]);
				List<String> oneTransferRoute = oneTransferRoute(stationsNearby[j], destination,
						lines, lines2);
				// if oneTransferRoute cannot reach the destination
				if (oneTransferRoute == null) {
					continue;
				}
				// having two-step route
				hasRoute = true;
				List<Integer> startingStationLines = commonLines(starting, stationsNearby[j]);
				nearest = nearestLine(starting, stationsNearby[j], startingStationLines);
				distance = Math.abs(stepsBetween(starting, stationsNearby[j], nearest));

				temp_route.addAll(oneTransferRoute);
				temp_route.add(String.valueOf(distance));
				temp_route.add(stationsNearby[j]);
				temp_route.add(String.valueOf(nearest));

			}
		}

		if (hasRoute == true) {
			int totalDistance = Integer.parseInt(temp_route.get(7))
					+ Integer.parseInt(temp_route.get(4)) + Integer.parseInt(temp_route.get(2));
			for (int i = 0; i < temp_route.size() / 10; i++) {
				if (totalDistance > Integer.parseInt(temp_route.get(i * 10 + 7))
						+ Integer.parseInt(temp_route.get(i * 10 + 4))
						+ Integer.parseInt(temp_route.get(i * 10 + 2))) {
					index = i;
					totalDistance = Integer.parseInt(temp_route.get(i * 10 + 7))
							+ Integer.parseInt(temp_route.get(i * 10 + 4))
							+ Integer.parseInt(temp_route.get(i * 10 + 2));
				}
			}
			visitedThree.removeAll(visitedThree);
			visitedThree.add(temp_route.get(index * 10 + 8));
			return temp_route.subList(index * 10, index * 10 + 10);
		}
		return null;
	}

	/**
	 * Adds a third leg: 13 entries, summing indices 2, 4, 7 and 10. Work grows by a product of the
	 * intersection row sizes at every level.
	 */
	public static List<String> threeTransferRoute(String starting, String destination,
			List<Integer> lines1, List<Integer> lines2) {
		List<String> temp_route = new ArrayList<String>();
		boolean hasRoute = false;
		int index = 0, distance, nearest;
		String[] stationsNearby = null;
		List<Integer> lines = null;
		// starting at all stops on station1's line
		for (int i = 0; i < lines1.size(); i++) {
			stationsNearby = intersections[lines1.get(i)];
			for (int j = 0; j < stationsNearby.length; j++) {
				// try to find if the nearby station reaches destination
				lines = linesOf(stationsNearby[j]);
				List<String> twoTransferRoute = twoTransferRoute(stationsNearby[j], destination,
						lines, lines2);
				// if twoTransferRoute cannot reach the destination
				if (twoTransferRoute == null) {
					continue;
				}
				// having three-step route
				hasRoute = true;
				List<Integer> startingStationLines = commonLines(starting, stationsNearby[j]);
				nearest = nearestLine(starting, stationsNearby[j], startingStationLines);
				distance = Math.abs(stepsBetween(starting, stationsNearby[j], nearest));

				temp_route.addAll(twoTransferRoute);
				temp_route.add(String.valueOf(distance));
				temp_route.add(stationsNearby[j]);
				temp_route.add(String.valueOf(nearest));

			}
		}

		if (hasRoute == true) {
			int totalDistance = Integer.parseInt(temp_route.get(10))
					+ Integer.parseInt(temp_route.get(7)) + Integer.parseInt(temp_route.get(4))
					+ Integer.parseInt(temp_route.get(2));
			for (int i = 0; i < temp_route.size() / 13; i++) {
				if (totalDistance > Integer.parseInt(temp_route.get(i * 13 + 10))
						+ Integer.parseInt(temp_route.get(i * 13 + 7))
						+ Integer.parseInt(temp_route.get(i * 13 + 4))
						+ Integer.parseInt(temp_route.get(i * 13 + 2))) {
					index = i;
					totalDistance = Integer.parseInt(temp_route.get(i * 13 + 10))
							+ Integer.parseInt(temp_route.get(i * 13 + 7))
							+ Integer.parseInt(temp_route.get(i * 13 + 4))
							+ Integer.parseInt(temp_route.get(i * 13 + 2));
				}
			}
			return temp_route.subList(index * 13, index * 13 + 13);
		}
		return null;
	}

	/**
	 * Adds a fourth leg: 16 entries, summing indices 2, 4, 7, 10 and 13.
	 */
	public static List<String> fourTransferRoute(String starting, String destination,
			List<Integer> lines1, List<Integer> lines2) {
		List<String> temp_route = new ArrayList<String>();
		boolean hasRoute = false;
		int index = 0, distance, nearest;
		String[] stationsNearby = null;
		List<Integer> lines = null;
		// starting at all stops on station1's line
		for (int i = 0; i < lines1.size(); i++) {
			stationsNearby = intersections[lines1.get(i)];
			for (int j = 0; j < stationsNearby.length; j++) {
				// try to find if the nearby station reaches destination
				lines = linesOf(stationsNearby[j]);
				List<String> threeTransferRoute = threeTransferRoute(stationsNearby[j], destination,
						lines, lines2);
				// if threeTransferRoute cannot reach the destination
				if (threeTransferRoute == null) {
					continue;
				}
				// having four-step route
				hasRoute = true;
				List<Integer> startingStationLines = commonLines(starting, stationsNearby[j]);
				nearest = nearestLine(starting, stationsNearby[j], startingStationLines);
				distance = Math.abs(stepsBetween(starting, stationsNearby[j], nearest));

				temp_route.addAll(threeTransferRoute);
				temp_route.add(String.valueOf(distance));
				temp_route.add(stationsNearby[j]);
				temp_route.add(String.valueOf(nearest));

			}
		}

		if (hasRoute == true) {
			int totalDistance = Integer.parseInt(temp_route.get(13))
					+ Integer.parseInt(temp_route.get(10))
					+ Integer.parseInt(temp_route.get(7)) + Integer.parseInt(temp_route
							.get(4)) + Integer.parseInt(temp_route.get(2));
			for (int i = 0; i < temp_route.size() / 16; i++) {
				if (totalDistance > Integer.parseInt(temp_route.get(i * 16 + 13))
						+ Integer.parseInt(temp_route.get(i * 16 + 10))
						+ Integer.parseInt(temp_route.get(i * 16 + 7))
						+ Integer.parseInt(temp_route.get(i * 16 + 4)) + Integer
								.parseInt(temp_route.get(i * 16 + 2))) {
					index = i;
					totalDistance = Integer.parseInt(temp_route.get(i * 16 + 13))
							+ Integer.parseInt(temp_route.get(i * 16 + 10))
							+ Integer.parseInt(temp_route.get(i * 16 + 7))
							+ Integer.parseInt(temp_route.get(i * 16 + 4)) + Integer
									.parseInt(temp_route.get(i * 16 + 2));
				}
			}
			return temp_route.subList(index * 16, index * 16 + 16);
		}
		return null;
	}

	// ==================Skip transfer stations
	// verison======================================================================

	public static List<String> directRouteSkipping(String starting, String destination,
			List<Integer> lines1, List<Integer> lines2) {
		// the inner searches below replace visitedOne, so the stations to skip are copied first
		List<String> skipped = new ArrayList<String>(visitedOne);
		List<String> temp_route = new ArrayList<String>();
		boolean hasRoute = false;
		int index = 0, distance, nearest;
		String[] stationsNearby = null;
		List<Integer> lines;
		// starting at all stops on station1's line
		for (int i = 0; i < lines1.size(); i++) {
			stationsNearby = intersections[lines1.get(i)];
			for (int j = 0; j < stationsNearby.length; j++) {
				if (skipped.contains(stationsNearby[j]))// verifying stations
															// skipped
					continue;
				// try to find if the nearby station reaches destination
				lines = linesOf(stationsNearby[j]);
				List<String> directRoute = directRoute(stationsNearby[j], destination, lines,
						lines2);
				// if directRoute cannot reach the destination
				if (directRoute == null) {
					continue;
				}
				// having one-step route
				hasRoute = true;
				List<Integer> startingStationLines = commonLines(starting, stationsNearby[j]);
				nearest = nearestLine(starting, stationsNearby[j], startingStationLines);
				distance = Math.abs(stepsBetween(starting, stationsNearby[j], nearest));

				temp_route.addAll(directRoute);
				temp_route.add(String.valueOf(distance));
				temp_route.add(stationsNearby[j]);
				temp_route.add(String.valueOf(nearest));

			}
		}

		if (hasRoute == true) {
			int totalDistance = Integer.parseInt(temp_route.get(4))
					+ Integer.parseInt(temp_route.get(2));
			for (int i = 0; i < temp_route.size() / 7; i++) {
				if (totalDistance > Integer.parseInt(temp_route.get(i * 7 + 4))
						+ Integer.parseInt(temp_route.get(i * 7 + 2))) {
					index = i;
					totalDistance = Integer.parseInt(temp_route.get(i * 7 + 4))
							+ Integer.parseInt(temp_route.get(i * 7 + 2));
				}
			}
			return temp_route.subList(index * 7, index * 7 + 7);
		}
		return null;
	}

	/**
	 * Skips stations saved in visitedTwo by oneTransferRoute; 10-entry records as in
	 * twoTransferRoute.
	 */
	public static List<String> oneTransferRouteSkipping(String starting, String destination,
			List<Integer> lines1, List<Integer> lines2) {
		// the inner searches below replace visitedTwo, so the stations to skip are copied first
		List<String> skipped = new ArrayList<String>(visitedTwo);
		List<String> temp_route = new ArrayList<String>();
		boolean hasRoute = false;
		int index = 0, distance, nearest;
		String[] stationsNearby = null;
		List<Integer> lines = null;
		// starting at all stops on station1's line
		for (int i = 0; i < lines1.size(); i++) {
			stationsNearby = intersections[lines1.get(i)];
			for (int j = 0; j < stationsNearby.length; j++) {
				if (skipped.contains(stationsNearby[j]))// verifying stations
															// skipped
					continue;
				// try to find if the nearby station reaches destination
				lines = linesOf(stationsNearby[j]);
				List<String> oneTransferRoute = oneTransferRoute(stationsNearby[j], destination,
						lines, lines2);
				// if oneTransferRoute cannot reach the destination
				if (oneTransferRoute == null) {
					continue;
				}
				// having two-step route
				hasRoute = true;
				List<Integer> startingStationLines = commonLines(starting, stationsNearby[j]);
				nearest = nearestLine(starting, stationsNearby[j], startingStationLines);
				distance = Math.abs(stepsBetween(starting, stationsNearby[j], nearest));

				temp_route.addAll(oneTransferRoute);
				temp_route.add(String.valueOf(distance));
				temp_route.add(stationsNearby[j]);
				temp_route.add(String.valueOf(nearest));

			}
		}

		if (hasRoute == true) {
			int totalDistance = Integer.parseInt(temp_route.get(7))
					+ Integer.parseInt(temp_route.get(4)) + Integer.parseInt(temp_route.get(2));
			for (int i = 0; i < temp_route.size() / 10; i++) {
				if (totalDistance > Integer.parseInt(temp_route.get(i * 10 + 7))
						+ Integer.parseInt(temp_route.get(i * 10 + 4))
						+ Integer.parseInt(temp_route.get(i * 10 + 2))) {
					index = i;
					totalDistance = Integer.parseInt(temp_route.get(i * 10 + 7))
							+ Integer.parseInt(temp_route.get(i * 10 + 4))
							+ Integer.parseInt(temp_route.get(i * 10 + 2));
				}
			}
			return temp_route.subList(index * 10, index * 10 + 10);
		}
		return null;
	}

	/**
	 * Skips stations saved in visitedThree by twoTransferRoute; 13-entry records.
	 */
	public static List<String> twoTransferRouteSkipping(String starting, String destination,
			List<Integer> lines1, List<Integer> lines2) {
		// the inner searches below replace visitedThree, so the stations to skip are copied first
		List<String> skipped = new ArrayList<String>(visitedThree);
		List<String> temp_route = new ArrayList<String>();
		boolean hasRoute = false;
		int index = 0, distance, nearest;
		String[] stationsNearby = null;
		List<Integer> lines = null;
		// starting at all stops on station1's line
		for (int i = 0; i < lines1.size(); i++) {
			stationsNearby = intersections[lines1.get(i)];
			for (int j = 0; j < stationsNearby.length; j++) {
				if (skipped.contains(stationsNearby[j]))// verifying
																// stations
																// skipped
					continue;
				// try to find if the nearby station reaches destination
				lines = linesOf(stationsNearby[j]);
				List<String> twoTransferRoute = twoTransferRoute(stationsNearby[j], destination,
						lines, lines2);
				// if twoTransferRoute cannot reach the destination
				if (twoTransferRoute == null) {
					continue;
				}
				// having three-step route
				hasRoute = true;
				List<Integer> startingStationLines = commonLines(starting, stationsNearby[j]);
				nearest = nearestLine(starting, stationsNearby[j], startingStationLines);
				distance = Math.abs(stepsBetween(starting, stationsNearby[j], nearest));

				temp_route.addAll(twoTransferRoute);
				temp_route.add(String.valueOf(distance));
				temp_route.add(stationsNearby[j]);
				temp_route.add(String.valueOf(nearest));

			}
		}

		if (hasRoute == true) {
			int totalDistance = Integer.parseInt(temp_route.get(10))
					+ Integer.parseInt(temp_route.get(7)) + Integer.parseInt(temp_route.get(4))
					+ Integer.parseInt(temp_route.get(2));
			for (int i = 0; i < temp_route.size() / 13; i++) {
				if (totalDistance > Integer.parseInt(temp_route.get(i * 13 + 10))
						+ Integer.parseInt(temp_route.get(i * 13 + 7))
						+ Integer.parseInt(temp_route.get(i * 13 + 4))
						+ Integer.parseInt(temp_route.get(i * 13 + 2))) {
					index = i;
					totalDistance = Integer.parseInt(temp_route.get(i * 13 + 10))
							+ Integer.parseInt(temp_route.get(i * 13 + 7))
							+ Integer.parseInt(temp_route.get(i * 13 + 4))
							+ Integer.parseInt(temp_route.get(i * 13 + 2));
				}
			}
			return temp_route.subList(index * 13, index * 13 + 13);
		}
		return null;
	}

}
