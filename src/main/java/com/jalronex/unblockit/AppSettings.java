package com.jalronex.unblockit;

import android.content.Context;
import android.content.SharedPreferences;

/** The current puzzle id, kept across starts; 1 when nothing is stored. */
public class AppSettings {

	private static final String CURRENT = "current";
	private final SharedPreferences preferences;

	public AppSettings(Context context) {
		preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	public int getCurrent() {
		return preferences.getInt(CURRENT, 1);
	}

	public void setCurrent(int current) {
		preferences.edit().putInt(CURRENT, current).apply();
	}
}
