/*
 * Creates a new favorites group from a typed name and links to it the prayer whose ID arrives in
 * the launching intent's "PID" extra. onCreate opens the DataSource and fills the spinner with all
 * stored favorites. It then wires a back button and an OK button. OK inserts a Favorites row,
 * takes the ID the insert returns and inserts a FavoritePrayers row pairing it with the prayer ID.
 * The DataSource is closed in onDestroy.
 */
package org.obrelia.prayerbookletapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.List;

import org.obrelia.beans.FavoritePrayers;
import org.obrelia.beans.Favorites;
import org.obrelia.database.DataSource;

public class AddToFavoritesActivity extends ActionBarActivity {

	private DataSource datasource;
	private List<Favorites> favoriteslist;
	private Spinner fSpinner;
	private Button fOkBtn;
	private EditText insertfet;
	private Button fbackbtn;
	private ArrayAdapter<Favorites> dataAdapter;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_to_favorites);
		
		fOkBtn=(Button)findViewById(R.id.fOkbtn);
		insertfet=(EditText)findViewById(R.id.insertf);
		fSpinner = (Spinner)findViewById(R.id.f_spinner);
		fbackbtn =(Button)findViewById(R.id.fbackbtn);
		datasource = new DataSource(this);
		datasource.open();
		
		//populate the spinner
				favoriteslist = datasource.findAllFavorites();
				dataAdapter = new ArrayAdapter<Favorites>(this,
					android.R.layout.simple_spinner_item, favoriteslist);
				dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				fSpinner.setAdapter(dataAdapter);
				
				// Read once at creation and made final so the OK listener below can capture it;
				// each press reuses these same extras.
				final Bundle incoming = getIntent().getExtras();
				
				fbackbtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// Starts a fresh MainActivity without finishing this one, so this screen
						// stays on the back stack beneath it.
						Intent myIntent = new Intent(AddToFavoritesActivity.this, MainActivity.class);
						startActivity(myIntent);
						
					}
				});
				fOkBtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Favorites f = new Favorites();
						f.setFavorite_name(insertfet.getText().toString());
						
						// The insert's returned object replaces the local one because its ID is
						// what the link row on the next lines needs.
						f = datasource.insertFavorites(f);
						Log.i("BP_Prayer", "F inserted " + f.getFavorite_ID());
						
						// add selected prayer to selected favorite topic
						FavoritePrayers fp = new FavoritePrayers();
						
						fp.setFavorite_ID(f.getFavorite_ID());
						Log.i("BP_Prayer", "prayerID = " + incoming.getLong("PID"));
						// Bundle.getLong gives 0 when "PID" is absent, so the link would then name
						// prayer ID 0.
						fp.setPrayer_ID(incoming.getLong("PID"));
										
						
						// The returned link object is not kept; the log line after it prints the
						// favorite's ID.
						datasource.insertFavoritePrayers(fp);
						Log.i("BP_Prayer", "FP inserted with id:" + f.getFavorite_ID());
						
						// The name field is not cleared, so pressing OK again inserts another
						// favorite with the same name plus another link to the same prayer.
						Toast.makeText(AddToFavoritesActivity.this," علاقه مندی مورد نظر  ثبت شد!", Toast.LENGTH_SHORT)
						.show();
						
					}
				});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.add_to_favorites, menu);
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
		datasource.close();
	}
}
