/*
 * Gives access to the bundled subway station database. reset copies it out of the app's raw
 * resources once and opens two connections on the same file; getDatabase hands these out by id,
 * and the query methods use them. queryStationInfo reads a bjinfo row matched by its nameline
 * value into a BjStationInfo, and queryDistance reads a bjdistace row matched by its starttoend
 * value into a BJDistaceStationInfo. reset must run before any query, since both handles start as
 * null; close releases whichever handles were opened.
 */
package com.zenritia.find.subway.free.route;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.zenritia.find.subway.free.data.BJDistaceStationInfo;
import com.zenritia.find.subway.free.data.BjStationInfo;
import com.zenritia.find.subway.shanghai.free.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Wraps two SQLite handles, infoDb (id 0) and distanceDb (id 1), on the station database that
 * reset() copies from res/raw and opens.
 */
public class StationDatabase {
	public static final String dbPath = "/data" + Environment.getDataDirectory().getAbsolutePath()
			+ "/com.zenritia.find.subway.free";
	private SQLiteDatabase infoDb, distanceDb;
	private Context context;
	/**
	 * Buffer size in bytes for copying the raw resource; the copy loops in chunks of at most this
	 * many bytes, so the database may be larger than this.
	 */
	private final int limit = 400000;

	public StationDatabase(Context context) {
		super();
		this.context = context;
	}

	public SQLiteDatabase getDatabase(int databaseID) {
		SQLiteDatabase database;
		switch (databaseID) {
		case 0:
			database = infoDb;
			break;
		case 1:
			database = distanceDb;
			break;

		// Any id other than 0 or 1 yields null, as do both ids before reset has run.
		default:
			database = null;
			break;
		}
		return database;
	}

	public BJDistaceStationInfo queryDistance(String names) {
		Cursor cursor = distanceDb.query("bjdistace", null, "starttoend=?", new String[] { names }, null,
				null, null);
		BJDistaceStationInfo info = new BJDistaceStationInfo();
		// Only the first matching row is read, and with no match the returned info is empty rather
		// than null. The key joins start and end with "T", so "ATB" splits into start "A" and end
		// "B".
		if (cursor.moveToNext()) {
			info.setDistance(cursor.getString(cursor.getColumnIndex("distance")));
			String startToEnd = cursor.getString(cursor.getColumnIndex("starttoend"));
			String start = startToEnd.split("T")[0];
			String end = startToEnd.split("T")[1];
			info.setLine(cursor.getString(cursor.getColumnIndex("line")));
			info.setStart(start);
			info.setEnd(end);
		}
		cursor.close();
		return info;
	}

	/**
	 * Copies the database shipped in res/raw to dbPath when it is not there yet, then opens it as
	 * both handles.
	 */
	public void reset() {
		File file = new File(dbPath, "subway.db");
		// The copy happens only when the file is missing, so an existing database at dbPath is
		// kept and reopened as it is.
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			try {
				InputStream in = context.getResources().openRawResource(R.raw.subway);
				OutputStream out = new FileOutputStream(file);
				byte[] buffer = new byte[limit];
				int count;
				while ((count = in.read(buffer)) > 0) {
					out.write(buffer, 0, count);
				}
				out.close();
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		infoDb = SQLiteDatabase.openOrCreateDatabase(file, null);
		distanceDb = SQLiteDatabase.openOrCreateDatabase(file, null);
	}

	public BjStationInfo queryStationInfo(String nameline) {
		Log.i("dat", nameline);
		Cursor cursor = infoDb.query("bjinfo", null, "nameline=?", new String[] { nameline }, null, null,
				null);

		BjStationInfo info = new BjStationInfo();

		// The break makes this loop run at most once, so only the first matching row is read; with
		// no match the info stays empty.
		while (cursor.moveToFirst()) {
			info.setBuildingInfo(cursor.getString(cursor.getColumnIndex("buildingInfo")));
			info.setBusInfo(cursor.getString(cursor.getColumnIndex("busInfo")));
			info.setChongzhi_address(cursor.getString(cursor.getColumnIndex("chongzhi")));
			info.setFangxiang1(cursor.getString(cursor.getColumnIndex("fangxiang1")));
			info.setFangxiang2(cursor.getString(cursor.getColumnIndex("fangxiang2")));

			info.setFirstTime1(cursor.getString(cursor.getColumnIndex("firstTime1")));
			info.setFirstTime2(cursor.getString(cursor.getColumnIndex("firstTime2")));
			info.setHalfFangxiang1(cursor.getString(cursor.getColumnIndex("halfFangxiang1")));
			info.setHalfFangxiang2(cursor.getString(cursor.getColumnIndex("halfFangxiang2")));
			info.setHalfFangxiang3(cursor.getString(cursor.getColumnIndex("halfFangxiang3")));
			info.setHalffirstTime1(cursor.getString(cursor.getColumnIndex("halffirstTime1")));
			info.setHalffirstTime2(cursor.getString(cursor.getColumnIndex("halffirstTime2")));
			info.setHalflastTime1(cursor.getString(cursor.getColumnIndex("halflastTime1")));
			info.setHalflastTime2(cursor.getString(cursor.getColumnIndex("halflastTime2")));
			info.setHalflastTime3(cursor.getString(cursor.getColumnIndex("halflastTime3")));
			info.setLastTime1(cursor.getString(cursor.getColumnIndex("lastTime1")));
			info.setLastTime2(cursor.getString(cursor.getColumnIndex("lastTime2")));
			// The line column is read as an integer and stored as its decimal string.
			info.setLine(String.valueOf(cursor.getInt(cursor.getColumnIndex("line"))));
			info.setName(cursor.getString(cursor.getColumnIndex("nameline")));
			info.setTuika_address(cursor.getString(cursor.getColumnIndex("tuika")));
			break;
		}
		cursor.close();
		return info;
	}

	public void close() {
		// The null checks let close be called before reset without throwing.
		if (infoDb != null) {
			infoDb.close();
		}
		if (distanceDb != null) {
			distanceDb.close();
		}
	}

}
