package org.obrelia.prayerbookletapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.List;

import org.obrelia.beans.PrayerTopic;
import org.obrelia.database.DataSource;

/**
 * Renames one prayer topic, identified by the "editKey" extra, then returns to the topic list.
 */
public class EditPrayerTopicActivity extends ActionBarActivity {
	
	
	private EditText editTopicet;
	private Button editOkBtn;
	private DataSource datasource;
	private PrayerTopic SelectedTopic;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_topic);
		
		datasource = new DataSource(this);
		datasource.open();
		
		editTopicet=(EditText)findViewById(R.id.editTopicet);
		editOkBtn=(Button)findViewById(R.id.okBtnedit);
		
		// Must run after the EditText is found and the data source is opened.
		setTopicName();
		
		editOkBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				editTopic();

				
			}
		});
		
		
	}
	
	//set the topic name in the edittext
	public void setTopicName(){
		// ExpListActivity passes the topic ID as a long under "editKey". If the extra is absent,
		// the cast and unboxing throw.
		long id = (Long) getIntent().getExtras().get("editKey");
		List<PrayerTopic> list =datasource.findAllPrayerTopics();
		// If no topic has this ID, SelectedTopic stays null and setText below throws.
		for(PrayerTopic pt : list){
			if(pt.getPrayerTopic_ID()==id)
				SelectedTopic=pt;
		}
		editTopicet.setText(SelectedTopic.getPrayerTopic_name());
				
		
	}
	public void editTopic(){
		
		SelectedTopic.setPrayerTopic_name(editTopicet.getText().toString());
		SelectedTopic = datasource.editPrayerTopics(SelectedTopic);
		Log.i("BP_Prayer", "Edit Topic");
		Toast.makeText(EditPrayerTopicActivity.this, "موضوع ویرایش شد",Toast.LENGTH_LONG)
		.show();

		//Moving to ExpListActivity
		
		Intent myIntent = new Intent(this, ExpListActivity.class);
		// A new ExpListActivity is started so the renamed topic is read back from the database.
		// The editor is finished, so Back does not return to it.
		startActivity(myIntent);
		finish();
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.edit_prayer_topic, menu);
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
