package com.zenritia.find.subway.free;

import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Robolectric applies this instead of MyApp. It does the host's part first: tells the media player
 * how long the notification tone lasts, so MediaPlayer.create returns a player.
 */
public class TestMyApp extends MyApp {
	@Override
	public void onCreate() {
		// This must run before super.onCreate. MediaInfo(300, 0) lasts 300 ms and prepares without
		// delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		super.onCreate();
	}
}
