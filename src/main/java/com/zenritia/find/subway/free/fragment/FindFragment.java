/*
 * Lets the user pick a start and an end station and turns them into a route for the result screen.
 * Tapping either field opens the by-name picker, and the lines button opens the line list;
 * onActivityResult writes the returned name into one field. search reads both fields and tries
 * RouteFinder's searches in order of transfer count, taking the first route found. putRoute and
 * putLegs then pack each leg's line and stations into the intent.
 */
package com.zenritia.find.subway.free.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zenritia.find.subway.free.activity.MainActivity;
import com.zenritia.find.subway.free.activity.MapActivityNew;
import com.zenritia.find.subway.free.activity.MoreNewsTitleActivity;
import com.zenritia.find.subway.free.activity.ShowResultLineActivity;
import com.zenritia.find.subway.free.activity.StationEditselectActivity;
import com.zenritia.find.subway.free.activity.StationselectActivity;
import com.zenritia.find.subway.free.route.RouteFinder;
import com.zenritia.find.subway.shanghai.free.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The main screen: start and end stations, the pickers that fill them, the route search, and the
 * map, notices and tips entries.
 */
public class FindFragment extends Fragment {
	/**
	 * Each request code ties a picker's answer to a field, and the result code must match too: 0
	 * from the by-name picker, and 300 or 301 from the line list.
	 */
	private static final int REQUEST_START = 1, REQUEST_END = 2, REQUEST_LINES = 3;
	/** Extra suffixes of the legs in riding order, for the route and for its alternative. */
	private static final String[] LEG_KEYS = { "A", "B", "C", "D", "E", "F" },
			ALTERNATIVE_KEYS = { "AA", "BB", "CC", "DD", "EE" };

	private TextView startText, endText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_find, container, false);
		startText = view.findViewById(R.id.tv_start_find);
		endText = view.findViewById(R.id.tv_end_find);
		startText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(getActivity(), StationEditselectActivity.class), REQUEST_START);
			}
		});
		endText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(getActivity(), StationEditselectActivity.class), REQUEST_END);
			}
		});
		view.findViewById(R.id.bt_lines_find).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), StationselectActivity.class);
				intent.putExtra("city", MainActivity.getCityIndex());
				startActivityForResult(intent, REQUEST_LINES);
			}
		});
		view.findViewById(R.id.bt_search_find).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				search(startText.getText().toString().trim(), endText.getText().toString().trim());
			}
		});
		view.findViewById(R.id.tv_map_find).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), MapActivityNew.class));
			}
		});
		view.findViewById(R.id.tv_notice_find).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openNews(0);
			}
		});
		view.findViewById(R.id.tv_tips_find).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openNews(1);
			}
		});
		return view;
	}

	private void openNews(int code) {
		Intent intent = new Intent(getActivity(), MoreNewsTitleActivity.class);
		intent.putExtra("code", code);
		startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Back from a picker gives no data.
		if (data == null) {
			return;
		}
		if (requestCode == REQUEST_START && resultCode == 0) {
			startText.setText(data.getStringExtra("Station"));
		} else if (requestCode == REQUEST_END && resultCode == 0) {
			endText.setText(data.getStringExtra("Station"));
		} else if (requestCode == REQUEST_LINES && resultCode == 300) {
			startText.setText(data.getStringExtra("start"));
		} else if (requestCode == REQUEST_LINES && resultCode == 301) {
			endText.setText(data.getStringExtra("end"));
		}
	}

	/**
	 * Tries 0 to 5 transfers in turn and opens the result screen with the first route found; after
	 * a 1-, 2- or 3-transfer route the matching Skipping search gives the alternative.
	 */
	private void search(String start, String end) {
		List<Integer> lines1 = RouteFinder.linesOf(start), lines2 = RouteFinder.linesOf(end);
		List<Integer> common = RouteFinder.commonLines(start, end);
		Intent intent = new Intent(getActivity(), ShowResultLineActivity.class);
		List<String> route, alternative = null;
		int times;
		// A shared line gives a single leg from start to end, on the line nearestLine picks, with
		// times 0.
		if (!common.isEmpty()) {
			times = 0;
			putLegs(intent, LEG_KEYS, Arrays.asList(start, end),
					Collections.singletonList(RouteFinder.nearestLine(start, end, common)));
		} else {
			// Searches run from fewest transfers up and stop at the first non-null route. Only the
			// first three have a Skipping form, so for times 4 or 5 there is no alternative and
			// count is 1.
			if ((route = RouteFinder.directRoute(start, end, lines1, lines2)) != null) {
				times = 1;
				alternative = RouteFinder.directRouteSkipping(start, end, lines1, lines2);
			} else if ((route = RouteFinder.oneTransferRoute(start, end, lines1, lines2)) != null) {
				times = 2;
				alternative = RouteFinder.oneTransferRouteSkipping(start, end, lines1, lines2);
			} else if ((route = RouteFinder.twoTransferRoute(start, end, lines1, lines2)) != null) {
				times = 3;
				alternative = RouteFinder.twoTransferRouteSkipping(start, end, lines1, lines2);
			} else if ((route = RouteFinder.threeTransferRoute(start, end, lines1, lines2)) != null) {
				times = 4;
			} else if ((route = RouteFinder.fourTransferRoute(start, end, lines1, lines2)) != null) {
				times = 5;
			} else {
				// When every search fails, nothing is started.
				Toast.makeText(getActivity(), "未查询到，请重新查询", Toast.LENGTH_SHORT).show();
				return;
			}
			putRoute(intent, LEG_KEYS, route, start, end);
			if (alternative != null) {
				// Doubled keys keep the alternative's legs apart from the main route's legs in the
				// same intent.
				putRoute(intent, ALTERNATIVE_KEYS, alternative, start, end);
			}
		}
		intent.putExtra("times", times);
		intent.putExtra("city", MainActivity.getCityIndex());
		// This is also 1 when a Skipping search returns null.
		intent.putExtra("count", alternative != null ? 2 : 1);
		startActivity(intent);
	}

	/**
	 * A route is [a, b, d, T] then triples [d_i, X_i, l_i], the last triple being the first ride:
	 * the stops are start, X_k ... X_1, T, end, ridden on l_k ... l_1, a, b.
	 */
	private static void putRoute(Intent intent, String[] keys, List<String> route, String start, String end) {
		List<String> stops = new ArrayList<String>();
		List<Integer> lines = new ArrayList<Integer>();
		stops.add(start);
		// Triples are read from the end back to index 4. For [a, b, d, T, d1, X1, l1], i runs only
		// at 4, which gives stops start, X1, T, end on lines l1, a, b. For a route of size 10, i
		// takes 7 then 4, which gives start, X2, X1, T, end on l2, l1, a, b.
		for (int i = route.size() - 3; i >= 4; i -= 3) {
			stops.add(route.get(i + 1));
			lines.add(Integer.parseInt(route.get(i + 2)));
		}
		// The head of the route supplies the last two legs: line a ends at T, and line b runs from
		// T to end.
		stops.add(route.get(3));
		lines.add(Integer.parseInt(route.get(0)));
		stops.add(end);
		lines.add(Integer.parseInt(route.get(1)));
		putLegs(intent, keys, stops, lines);
	}

	/** Leg x rides lines[x] from stops[x] to stops[x + 1], with every station passed on the way. */
	private static void putLegs(Intent intent, String[] keys, List<String> stops, List<Integer> lines) {
		for (int x = 0; x < lines.size(); x++) {
			List<String> row = Arrays.asList(RouteFinder.getStations()[lines.get(x)]);
			// Both stops must be on this line's row, or indexOf gives -1 and subList throws; keys
			// also needs one entry for each leg.
			int from = row.indexOf(stops.get(x)), to = row.indexOf(stops.get(x + 1));
			ArrayList<String> leg = new ArrayList<String>(row.subList(Math.min(from, to), Math.max(from, to) + 1));
			// The slice comes out in row order, so a ride against that order is reversed: from 5
			// and to 2 copy row[2..5] and flip it to 5, 4, 3, 2.
			if (from > to) {
				Collections.reverse(leg);
			}
			// The cast unboxes the line so it is stored as an int extra, beside the station list
			// stored under Sline plus the same key.
			intent.putExtra("ILine" + keys[x], (int) lines.get(x));
			intent.putStringArrayListExtra("Sline" + keys[x], leg);
		}
	}
}
