package org.obrelia.prayerbookletapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import java.util.List;

import org.obrelia.adapter.CustomAdapter;
import org.obrelia.beans.AudioPrayers;
import org.obrelia.database.DataSource;

/**
 * Lists the audio prayers stored in the database, with a button back to MainActivity.
 */
public class AudioPrayerActivity extends ActionBarActivity {

	private CustomAdapter CustomAdapter;
	private ListView aplistview;
	private DataSource datasource;
	private Button audioback;
	private List<AudioPrayers> aplist;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_audio_prayer);
		
		datasource = new DataSource(this);
		datasource.open();
		
		aplistview=(ListView)findViewById(R.id.audiolistview);
		audioback=(Button)findViewById(R.id.audiobackbtn);
		
		//find the prayers
		 aplist=datasource.findAllAudioPrayers();
		
		// join the listview with the adapter
		CustomAdapter = new CustomAdapter(this, datasource,aplist);
		// The adapter gets the same open data source as well as the list, and this screen closes
		// that source in onDestroy.
		aplistview.setAdapter(CustomAdapter);
		
		audioback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Starts MainActivity again rather than finishing this screen.
				Intent myIntent = new Intent(AudioPrayerActivity.this, MainActivity.class);
				startActivity(myIntent);
				
			}
		});
		
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.audio_prayer, menu);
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
