/*
 * Shows a prayer passed in by intent and lets the user send its ID on to AddToFavoritesActivity.
 * The text is set once in onCreate. The text size is reread from the default shared preferences on
 * each onResume, so a change made on the settings screen takes effect while this screen sits below
 * it.
 */
package org.obrelia.prayerbookletapp;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Shows the prayer text passed in under "TEXT", at the size chosen in the settings, with a button
 * that adds the prayer passed in under "ID" to a favorite list.
 */
public class PrayerDetailActivity extends ActionBarActivity {

	private TextView prayerTexttv;
	private Button addToFavoritesBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_prayer_detail);

		prayerTexttv = (TextView)findViewById(R.id.prayerText);
		addToFavoritesBtn = (Button)findViewById(R.id.addToFavoritesBtn);

		// A missing "TEXT" extra gives null, which TextView shows as empty text.
		prayerTexttv.setText(getIntent().getStringExtra("TEXT"));

		addToFavoritesBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// AddToFavoritesActivity reads the prayer's ID under "PID".
				Intent myIntent = new Intent(PrayerDetailActivity.this, AddToFavoritesActivity.class);
				// The ID is read from this screen's intent at click time; with no "ID" extra, the
				// default 0 is passed on.
				myIntent.putExtra("PID", getIntent().getLongExtra("ID", 0));
				startActivity(myIntent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read on every resume, so a size changed in the settings shows on return.
		String size = PreferenceManager.getDefaultSharedPreferences(this)
				.getString(SettingsActivity.KEY_TEXT_SIZE, "18");
		// setTextSize takes sp, so the default "18" gives 18 sp; a stored value that is not a
		// number makes parseFloat throw NumberFormatException.
		prayerTexttv.setTextSize(Float.parseFloat(size));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.prayer_detail, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		boolean retVal;
		int id = item.getItemId();
		if(id== R.id.action_settings){
			Intent myIntent = new Intent(this, SettingsActivity.class);
			startActivity(myIntent);
			retVal = true;
		}
		else
			retVal = super.onOptionsItemSelected(item);
		return retVal;
	}
}
