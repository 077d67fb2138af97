/*
 * Offers static boolean reads and writes on the app's default shared preferences. getPrefs caches
 * the instance and, when stale, fetches it again and moves registered listeners to the new one.
 * Writes collect on a single shared editor, which applyEdits writes out and then drops only while
 * batchDepth is zero or below. With batchDepth at zero, every putFlag is written right away.
 */
package com.zenritia.find.subway.free.util;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import com.zenritia.find.subway.free.MyApp;

import java.util.WeakHashMap;

public class Preferences {
	private static final String TAG = "c";
	private static SharedPreferences prefs;
	private static boolean stale = true;
	private static int batchDepth = 0;
	private static SharedPreferences.Editor editor = null;
	

	/**
	 * Created lazily and shared. applyEdits sets it back to null after writing, so the next put
	 * starts a fresh editor.
	 */
	private static SharedPreferences.Editor getEditor(SharedPreferences prefs) {
		if (editor == null) {
			editor = prefs.edit();
		}
		return editor;
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private static synchronized void applyEdits() {
		if (batchDepth <= 0) {
			if (editor != null) {
				// apply writes in the background from Gingerbread on, while older versions fall
				// back to the blocking commit.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
					editor.apply();
				} else {
					editor.commit();
				}
				editor = null;
			}
		}
	}
	
	public static boolean getFlag(String key, boolean default_value) {
		SharedPreferences prefs = getPrefs();
		return prefs.getBoolean(key, default_value);
	}
	

	/**
	 * Weak keys keep this map from holding a listener in memory. The map is read only to move
	 * listeners when the preferences instance changes.
	 */
	private static WeakHashMap<SharedPreferences.OnSharedPreferenceChangeListener, Void> listeners = new WeakHashMap<SharedPreferences.OnSharedPreferenceChangeListener, Void>();


	private static synchronized SharedPreferences getPrefs() {
		SharedPreferences new_prefs;
		// stale starts true, so the first call always loads the preferences.
		if (!stale && (prefs != null)) {
			new_prefs = prefs;
		} else {
			new_prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.appContext);
			stale = false;
			// move registered listeners over to the new preferences instance
			if ((prefs != null) && (new_prefs != prefs) && (listeners.size() > 0)) {
				for (SharedPreferences.OnSharedPreferenceChangeListener l : listeners.keySet()) {
					prefs.unregisterOnSharedPreferenceChangeListener(l);
					new_prefs.registerOnSharedPreferenceChangeListener(l);
				}
			}
			prefs = new_prefs;
		}
		return new_prefs;
	}


	public static void putFlag(String key, boolean value) {
		final SharedPreferences prefs = getPrefs();
		getEditor(prefs).putBoolean(key, value);
		applyEdits();
		Log.d(TAG, key + " = (bool) " + value);
	}
}
