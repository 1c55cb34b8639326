package org.obrelia.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.obrelia.beans.Prayer;
import org.obrelia.beans.PrayerTopic;
import org.obrelia.database.DataSource;
import org.obrelia.prayerbookletapp.R;

//This Class is the adapter for my expandable list view 
@SuppressLint({ "UseSparseArrays", "InflateParams", "DefaultLocale" }) public class ExpandableListAdapter extends BaseExpandableListAdapter{

	private LayoutInflater inflater;
	// grouplist and childlist hold what the list shows. Every topic in grouplist needs a prayer
	// list in childlist under its ID, or the count and child lookups throw.
	public List<PrayerTopic> grouplist;
	public  HashMap<Long, List<Prayer>> childlist;
	public  HashMap<Long, List<Prayer>> childlist1;
	public List<PrayerTopic> groupList1;

	// Only the outer lists and maps are new. The prayer lists inside are the same objects in
	// childlist, childlist1 and the caller's map.
	public ExpandableListAdapter(DataSource datasource, Context context, List<PrayerTopic> grouplist,
			 HashMap<Long,List<Prayer>> childlist) {
		inflater = LayoutInflater.from(context);
		/* Create new lists and copy the given data into them.
		 * grouplist and childlist hold what is displayed and are changed by the filter,
		 * groupList1 and childlist1 keep the full data so the filter can start from it again.
		 */
		this.grouplist = new ArrayList<PrayerTopic>();
		this.grouplist.addAll(grouplist);
		this.childlist = new  HashMap<Long, List<Prayer>>();
		this.childlist.putAll(childlist);
		this.childlist1 =  new HashMap<Long, List<Prayer>>();
		this.childlist1.putAll(childlist);
		this.groupList1 = new ArrayList<PrayerTopic>();
		this.groupList1.addAll(grouplist);

	}

	@Override
	public int getGroupCount() {
		return grouplist.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		//Gets the size of the list of prayers of this topic
		List<Prayer> plist = childlist.get(grouplist.get(groupPosition).getPrayerTopic_ID());				
		return plist.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return grouplist.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		//Returns a child
		//since every group(which is a topic) has more than one child(prayers) we use getChild(,)
		//to get single child at a time and not an array of childs
		List<Prayer> plist = childlist.get(grouplist.get(groupPosition).getPrayerTopic_ID());
		return plist.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are positions, and positions shift after filterData, so hasStableIds has to stay
		// false.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		//This method is called for every group(which is a topic) 
		PrayerTopic pt =  (PrayerTopic) getGroup(groupPosition);
		if(convertView == null){
			// Inflated without a parent, so layout params on the root are not applied. A recycled
			// view keeps its layout, so its text is set again every time.
			convertView = inflater.inflate(R.layout.topic, null);
		}

		TextView groupTextview = (TextView)convertView.findViewById(R.id.topic_xml);
		groupTextview.setText(pt.getPrayerTopic_name().trim());
		return convertView;
	}


	@SuppressLint("InflateParams") @Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		//This method is called once for every prayer of every topic
		Prayer p = (Prayer) getChild(groupPosition,childPosition);
		if(convertView == null){
			convertView = inflater.inflate(R.layout.child, null);
		}


		TextView item = (TextView)convertView.findViewById(R.id.child_xml);
		item.setText(p.getPrayer_name().trim());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	// Keeps only the prayers whose name or text contains the query, and the topics that still have prayers
	public void filterData(String query) {

		// query must not be null. Both the query and the prayer strings are lowercased the same
		// way, so case is ignored: "Light" finds "Morning Light".
		query = query.toLowerCase();
		Log.v("MyListAdapter",String.valueOf(grouplist.size()));
		// Both shown collections are rebuilt from groupList1 and childlist1 on every call, so
		// filters never stack on each other.
		grouplist.clear();
		childlist.clear();

		// An empty query restores every topic, including topics with no prayers.
		if(query.isEmpty()){
			grouplist.addAll(groupList1);
			childlist.putAll(childlist1);
		}else{

			for(PrayerTopic pt : groupList1){

				// Every topic in groupList1 needs a list here, and every prayer needs a non-null
				// name and text.
				List<Prayer> ListChildss = childlist1.get(pt.getPrayerTopic_ID());

				List<Prayer> List1 = new ArrayList<Prayer>();

				for(Prayer cp : ListChildss){
					if((cp.getPrayer_name().toLowerCase().contains(query))||cp.getPrayer().toLowerCase().contains(query)){
						List1.add(cp);
					}
				}
				// Topics with no matching prayer are dropped. The copy carries only the ID and the
				// name.
				if(List1.size()>0){
					//add a copy of the topic with its matching prayers
					PrayerTopic pt1 = new PrayerTopic();
					pt1.setPrayerTopic_name(pt.getPrayerTopic_name());
					pt1.setPrayerTopic_ID(pt.getPrayerTopic_ID());
					grouplist.add(pt1);
					childlist.put(pt1.getPrayerTopic_ID() , List1);
				}
			}
		}

		Log.v("MyListAdapter",String.valueOf(grouplist.size()));
		// Without this call the list view keeps drawing the old groups.
		notifyDataSetChanged();
	}

}
