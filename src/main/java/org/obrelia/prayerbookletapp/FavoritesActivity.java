/*
 * Opens a DataSource when created, reads every favorite list and the prayers of each into a
 * FavoritesExplistAdapter, and shows them in an expandable list. A tap on a prayer hands its text
 * under "TEXT" and its ID under "ID" to PrayerDetailActivity, the keys that screen reads. The same
 * source is handed to the adapter and stays open until onDestroy closes it. The action bar's
 * settings item opens SettingsActivity.
 */
package org.obrelia.prayerbookletapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;

import org.obrelia.adapter.FavoritesExplistAdapter;
import org.obrelia.beans.Prayer;
import org.obrelia.database.DataSource;

/**
 * Shows each favorite list as a group with its prayers. Tapping a prayer opens its detail screen.
 */
public class FavoritesActivity extends ActionBarActivity {

	private DataSource datasource;
	private ExpandableListView favList;
	private FavoritesExplistAdapter favListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favorites);

		datasource = new DataSource(this);
		// Opened before the two queries below, which read through it.
		datasource.open();

		favList = (ExpandableListView) findViewById(R.id.fav_list);
		// Both lists are read once here, so favorites added on another screen show only when this
		// screen is created again.
		favListAdapter = new FavoritesExplistAdapter(datasource, this, datasource.findAllFavorites(),
				datasource.listChildFromGroupp2());
		favList.setAdapter(favListAdapter);

		favList.setOnChildClickListener(new OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
					int childPosition, long id) {
				// Start PrayerDetailActivity with the prayer's text and ID, as ExpListActivity does
				Prayer p = (Prayer)favListAdapter.getChild(groupPosition, childPosition);
				Intent myIntent = new Intent(FavoritesActivity.this, PrayerDetailActivity.class);
				myIntent.putExtra("TEXT", p.getPrayer());
				myIntent.putExtra("ID", p.getPrayer_ID());
				startActivity(myIntent);
				// True tells the list that the tap is handled.
				return true;
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.favorites, menu);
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closed after the superclass finishes, ending the source opened in onCreate.
		datasource.close();
	}
}
