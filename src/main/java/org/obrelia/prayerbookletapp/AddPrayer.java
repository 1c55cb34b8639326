/*
 * Collects a new prayer's title and text and files it under a topic chosen from a spinner.
 * onCreate opens the DataSource, loads every prayer topic into the spinner and wires OK. OK
 * inserts the prayer, then inserts a prayer-to-topic link using the returned ID and the topic
 * whose name matches the spinner's selection. It then shows a toast and clears both text fields.
 * The DataSource stays open until onDestroy closes it.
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

import org.obrelia.beans.Prayer;
import org.obrelia.beans.PrayerTopic;
import org.obrelia.beans.PrayerofTopic;
import org.obrelia.database.DataSource;

public class AddPrayer extends ActionBarActivity {

	private Button okBtn;
	private EditText insertTextet;
	private EditText addTitleet;
	private Spinner topicsSnipper;
	private DataSource datasource;
	/**
	 * One list backs both the spinner adapter and the name lookup in the OK handler, so the
	 * spinner entries and the lookup candidates are the same topics.
	 */
	private List<PrayerTopic> topicslist;
	private ArrayAdapter<PrayerTopic> dataAdapter;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_text);
		
	
		// The data source is opened here and closed in onDestroy; every press of OK uses it.
		datasource = new DataSource(this);
		datasource.open();
		
		insertTextet = (EditText)findViewById(R.id.inserttxt1);
		topicsSnipper=(Spinner)findViewById(R.id.topics_spinner);
		addTitleet=(EditText)findViewById(R.id.addTitle);
		okBtn=(Button)findViewById(R.id.okBn1);
		
		

		// populate the spinner with data from the database
		topicslist = datasource.findAllPrayerTopics();
		dataAdapter = new ArrayAdapter<PrayerTopic>(this,
			android.R.layout.simple_spinner_item, topicslist);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		topicsSnipper.setAdapter(dataAdapter);
		
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Prayer c = new Prayer();
				c.setPrayer(insertTextet.getText().toString());
				c.setPrayer_name(addTitleet.getText().toString());
				
				// The returned Prayer replaces the local one because the link row below needs the
				// ID it carries, so the insert must come before the link is built.
				c = datasource.insertPrayer(c);
				Log.i("BP_Prayer", "Child inserted with id:" + c.toString());
				
				
				// add the child to the selected topic
				PrayerofTopic pot = new PrayerofTopic();
				pot.setPrayer_ID(c.getPrayer_ID());
				// The selected item's text is compared with every topic name; if two topics share
				// a name, the last one in the list wins.
				for(PrayerTopic T : topicslist){
					if(topicsSnipper.getSelectedItem().toString().equals(T.getPrayerTopic_name()))
						pot.setPrayertopic_ID(T.getPrayerTopic_ID());
				}
				
				pot = datasource.insertPrayerofTopic(pot);
				Log.i("BP_Prayer", "POT inserted with id:" + pot.toString());
				Toast.makeText(AddPrayer.this,"مناجات شما ثبت شد", Toast.LENGTH_SHORT)
						.show();
				// Only the text fields are reset; the spinner keeps its selection, so several
				// prayers can be filed under one topic in a row.
				cleanUp();

			}
		});
	}
	private void cleanUp() {
		insertTextet.setText("");
		addTitleet.setText("");		
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.add_prayer, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		boolean retVal;
		int id = item.getItemId();
		
		// Settings opens SettingsActivity and returns true; other items fall through to the
		// superclass.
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
