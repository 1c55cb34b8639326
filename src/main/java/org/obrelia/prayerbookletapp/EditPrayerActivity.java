/*
 * Edits the title and text of a stored prayer whose ID arrives in the "editChildKey" extra.
 * onCreate opens the DataSource, binds the views and calls setChild. setChild fills the topic
 * spinner, finds the prayer by ID and copies its fields into the two EditTexts. OK calls
 * editChild, which writes the edited title and text back through editPrayer, shows a toast, starts
 * ExpListActivity and finishes. setChild has to run before editChild because only it sets
 * SelectedChild.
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
import org.obrelia.database.DataSource;

public class EditPrayerActivity extends ActionBarActivity {

	private EditText editTextet;
	private EditText editTitleet;
	private Button editChildokBtn;
	private Spinner topicsSnipper;
	private ArrayAdapter<PrayerTopic> dataAdapter;
	private List<PrayerTopic> topicslist;
	private DataSource datasource;
	/**
	 * The prayer being edited: found by setChild, changed in place and then replaced by
	 * editPrayer's result in editChild.
	 */
	private Prayer SelectedChild;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_child);
		
		datasource = new DataSource(this);
		datasource.open();
		
		editTextet=(EditText)findViewById(R.id.edittxtet);
		topicsSnipper=(Spinner)findViewById(R.id.topics_spinner);
		editChildokBtn=(Button)findViewById(R.id.editChildOkBtn);
		editTitleet=(EditText)findViewById(R.id.editTitleet);
		 setChild();
		
		editChildokBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					editChild();
			
			}
		});
		
	}
	/**
	 * Fills the topic spinner, then looks up the prayer to edit and shows its current values.
	 */
	public void setChild(){
		// populate the spinner with data from the database
				topicslist = datasource.findAllPrayerTopics();
				dataAdapter = new ArrayAdapter<PrayerTopic>(this,
					android.R.layout.simple_spinner_item, topicslist);
				dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				topicsSnipper.setAdapter(dataAdapter);
		
		// The extra is cast to Long and unboxed, so it must be present and hold a long.
		long id = (Long) getIntent().getExtras().get("editChildKey");
		List<Prayer> list =datasource.findAllPrayers();
		// A linear scan over every stored prayer; if IDs repeated, the last match would win.
		for(Prayer p : list){
			if(p.getPrayer_ID()==id)
				SelectedChild=p;
		}
		// Precondition: the ID must match a stored prayer, otherwise SelectedChild is still null
		// here and this call throws.
		editTextet.setText(SelectedChild.getPrayer());
		editTitleet.setText(SelectedChild.getPrayer_name());
		
	}
	/**
	 * Copies both EditTexts into SelectedChild before saving, so any text the user cleared is
	 * saved as an empty string.
	 */
	public void editChild(){
		// Edit the child
		SelectedChild.setPrayer_name(editTitleet.getText().toString());
		SelectedChild.setPrayer(editTextet.getText().toString());
		
		for(PrayerTopic T : topicslist){
			if(topicsSnipper.getSelectedItem().toString().equals(T.getPrayerTopic_name()))
				;
		}
		
		// editPrayer's returned object replaces SelectedChild, so later reads see what the data
		// source handed back.
		SelectedChild = datasource.editPrayer(SelectedChild);
		Log.i("BP_Prayer", "Edit Child");
		Toast.makeText(EditPrayerActivity.this,"مطلب ویرایش شد", Toast.LENGTH_LONG)
				.show();

		// Moving to ExpListActivity

		Intent myIntent = new Intent(this, ExpListActivity.class);
		// Starts a fresh ExpListActivity, which reloads topics and prayers from the database in
		// its onCreate. The editor is finished, so Back does not return to it.
		startActivity(myIntent);
		finish();
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.edit_prayer, menu);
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
		// Closes the DataSource opened in onCreate, after the superclass teardown.
		datasource.close();
	}
}
