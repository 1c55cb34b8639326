/*
 * Wires each home-screen button to start its screen with a bare intent that carries no extras, so
 * nothing is handed to the started screen. The action bar menu opens SettingsActivity for the
 * settings item and passes any other item to the superclass. Nothing is kept between calls besides
 * the button references found in onCreate.
 */
package org.obrelia.prayerbookletapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

/**
 * The home screen: one button each for the prayer list, adding a prayer, the favorites and the
 * audio prayers.
 */
public class MainActivity extends ActionBarActivity {

	private Button prayerListBtn;
	private Button addPrayerBtn;
	private Button favoritesBtn;
	private Button audioPrayersBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Each ID must name a Button in activity_main: a missing one leaves null and the
		// setOnClickListener call below throws, and a different widget fails the cast.
		prayerListBtn = (Button)findViewById(R.id.prayerListBtn);
		addPrayerBtn = (Button)findViewById(R.id.addPrayerBtn);
		favoritesBtn = (Button)findViewById(R.id.favoritesBtn);
		audioPrayersBtn = (Button)findViewById(R.id.audioPrayersBtn);

		prayerListBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// MainActivity.this is needed because a plain this inside the listener is the
				// listener, not a Context.
				Intent myIntent = new Intent(MainActivity.this, ExpListActivity.class);
				startActivity(myIntent);
			}
		});
		addPrayerBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(MainActivity.this, AddPrayer.class);
				startActivity(myIntent);
			}
		});
		favoritesBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(MainActivity.this, FavoritesActivity.class);
				startActivity(myIntent);
			}
		});
		audioPrayersBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(MainActivity.this, AudioPrayerActivity.class);
				startActivity(myIntent);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// True makes the inflated menu show.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		boolean retVal;
		int id = item.getItemId();
		// Returning true ends the item's handling here; the superclass gets only items other than
		// settings.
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
