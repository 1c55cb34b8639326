package org.obrelia.prayerbookletapp;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.ExpandableListContextMenuInfo;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupExpandListener;

import java.util.HashMap;
import java.util.List;

import org.obrelia.adapter.ExpandableListAdapter;
import org.obrelia.beans.Prayer;
import org.obrelia.beans.PrayerTopic;
import org.obrelia.database.DataSource;

/**
 * Shows prayers grouped by topic in an expandable list, with search filtering and context menus to
 * edit, delete or share.
 */
public class ExpListActivity extends ActionBarActivity implements SearchView.OnQueryTextListener,
		SearchView.OnCloseListener {

	public static final String LOGTAG = "BP_Prayer";
	private DataSource datasource;
	ExpandableListView expList;
	HashMap<Long, List<Prayer>> childLists;
	private List<PrayerTopic> tplist;
	private ExpandableListAdapter expListAdapter;
	private SearchView search;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expandablelistview);
		
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		search = (SearchView) findViewById(R.id.search);
		// Ties the SearchView to this activity's searchable configuration. Typed text is also
		// handled directly by the listener methods below.
		search.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		// Keeps the search field always expanded instead of showing only an icon.
		search.setIconifiedByDefault(false);
		search.setOnQueryTextListener(this);
		search.setOnCloseListener(this);

		// Opened here and again in onResume, and closed in onPause. Database calls belong between
		// resume and pause.
		datasource = new DataSource(this);
		datasource.open();

		tplist = datasource.findAllPrayerTopics();

		// Built here, and read again after a delete so the list shows what the database holds.
		childLists=datasource.listChildFromGroupp();
	
		expList = (ExpandableListView) findViewById(R.id.exp_list);
		expListAdapter = new ExpandableListAdapter(datasource, this, tplist, childLists);
		expList.setAdapter(expListAdapter);
		registerForContextMenu(expList);
		
		expList.setOnChildClickListener(new OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
					int childPosition, long id) {
				// get the clicked prayer
				
			Prayer p = (Prayer)expListAdapter.getChild(groupPosition, childPosition);
			Log.i(LOGTAG, "onClickListener");
				// Start PrayerDetailActivity
				Intent myIntent = new Intent(ExpListActivity.this, PrayerDetailActivity.class);
				// PrayerDetailActivity receives the prayer text under "TEXT" and its ID under
				// "ID".
				myIntent.putExtra("TEXT", p.getPrayer());
				myIntent.putExtra("ID", p.getPrayer_ID() );
				startActivity(myIntent);
				return true;
			}
		});

		// ExpandableListView Group expanded listener
		expList.setOnGroupExpandListener(new OnGroupExpandListener() {

			@Override
			public void onGroupExpand(int groupPosition) {

				// Expanding one group collapses every other group.
				collapseOthers(groupPosition);

			}
		});

		registerForContextMenu(expList);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// The row type decides the menu: group rows get the topic menu, child rows the child menu.
		ExpandableListContextMenuInfo mInfo = (ExpandableListContextMenuInfo) menuInfo;
		int type = ExpandableListView.getPackedPositionType(mInfo.packedPosition);

		if (type == ExpandableListView.PACKED_POSITION_TYPE_GROUP)
			getMenuInflater().inflate(R.menu.topic_context_menu, menu);

		else if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD)
			getMenuInflater().inflate(R.menu.child_context_menu, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		ExpandableListContextMenuInfo menuInfo;
		int type, groupPosition, childPosition;
		menuInfo = (ExpandableListContextMenuInfo) item.getMenuInfo();

		type = ExpandableListView.getPackedPositionType(menuInfo.packedPosition);
		groupPosition = ExpandableListView.getPackedPositionGroup(menuInfo.packedPosition);
		// For a group row getPackedPositionChild returns -1, so childPosition is only used in the
		// child branch.
		childPosition = ExpandableListView.getPackedPositionChild(menuInfo.packedPosition);

		//If the type is a group, the topic is selected
		if (type == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
			switch (item.getItemId()) {
			// case for topic context menu
			case R.id.edit: {

				Intent myIntent = new Intent(this, EditPrayerTopicActivity.class);
				// The topic is taken from the adapter, whose positions are those of the rows shown,
				// also while a search filter is active.
				myIntent.putExtra("editKey",((PrayerTopic) expListAdapter.getGroup(groupPosition)).getPrayerTopic_ID());
				startActivity(myIntent);

				return true;
			}
			case R.id.delete: {
				// delete this specific topic from db, then from the list
				datasource.deletePrayerTopic(((PrayerTopic) expListAdapter.getGroup(groupPosition)).getPrayerTopic_ID());
				// Read again after the database delete, so the rebuilt adapter no longer shows the
				// group.
				tplist = datasource.findAllPrayerTopics();

				// notify to data set changed to update the view
				expListAdapter.notifyDataSetChanged();

				expListAdapter = new ExpandableListAdapter(datasource, this, tplist, childLists);
				expList.setAdapter(expListAdapter);
				return true;
			}
			}
		} else if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
			// The pressed prayer, from the adapter, whose positions are those of the rows shown
			Prayer selected = (Prayer) expListAdapter.getChild(groupPosition, childPosition);
			switch (item.getItemId()) {
			case R.id.editChild: {
				Intent myIntent = new Intent(this, EditPrayerActivity.class);
				myIntent.putExtra("editChildKey", selected.getPrayer_ID());
				startActivity(myIntent);

				return true;

			}
			case R.id.deleteChild: {
				
				// delete from db
				datasource.deletePrayer(selected.getPrayer_ID());

				// The adapter is rebuilt after the delete over the prayers read again from the
				// database.
				childLists = datasource.listChildFromGroupp();
				expListAdapter = new ExpandableListAdapter(datasource, this, tplist, childLists);
				expList.setAdapter(expListAdapter);

				return true;

			}
			case R.id.shareChild: {

				Intent i = new Intent(android.content.Intent.ACTION_SEND);
				i.setType("text/plain");
				String text;

				 text = selected.getPrayer();
						

						i.putExtra(Intent.EXTRA_TEXT, text);
						// Wraps the send intent in a chooser titled with R.string.share, so the
						// user picks the target app each time.
						i = Intent.createChooser(i, getString(R.string.share));
				startActivity(i);

				return true;
			}
			}
		}

		// Items not handled above fall through to the default handling.
		return super.onContextItemSelected(item);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.exp_list, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		boolean retval;
		int id = item.getItemId();
		if (id ==R.id.action_settings) {
			Intent myIntent = new Intent(this, SettingsActivity.class);
			startActivity(myIntent);
			retval =  true;
		}
		else
			retval = super.onOptionsItemSelected(item);
		
		return retval;
	}

	// method to expand all groups
	private void expandAll() {
		// Called after every filter change so all matching prayers are visible.
		int count = expListAdapter.getGroupCount();
		for (int i = 0; i < count; i++) {
			expList.expandGroup(i);
		}
	}

	// method to collapse all groups except the given one
	private void collapseOthers(int g) {
		int count = expListAdapter.getGroupCount();
		for (int i = 0; i < count; i++) {
			if (i != g)
				expList.collapseGroup(i);
		}
	}

	@Override
	public boolean onClose() {

		// Closing the search resets the filter with an empty query and expands all groups.
		expListAdapter.filterData("");
		expandAll();
		// Returning false lets the SearchView run its default close behaviour.
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {

		expListAdapter.filterData(query);
		expandAll();
		// Returning false lets the SearchView also perform its default submit action.
		return false;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Filters on every keystroke, not only on submit.
		expListAdapter.filterData(newText);
		expandAll();
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closed while paused and reopened in onResume. The adapter and menu handlers use this
		// source, so they must not touch it while the activity is paused.
		datasource.close();
	}

	@Override
	protected void onResume() {
		super.onResume();
		datasource.open();

	}

}
