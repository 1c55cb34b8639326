/*
 * Builds its screen from the settings XML resource and lets PreferenceActivity save each change.
 */
package org.obrelia.prayerbookletapp;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen. Its one preference, the size of the prayer text in PrayerDetailActivity,
 * is stored in the default shared preferences.
 */
public class SettingsActivity extends PreferenceActivity {

	/**
	 * Must match the key of the text-size preference in that XML; PrayerDetailActivity reads the
	 * value under it.
	 */
	public static final String KEY_TEXT_SIZE = "text_size";

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}
