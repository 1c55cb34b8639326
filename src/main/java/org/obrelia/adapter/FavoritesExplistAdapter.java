/*
 * Feeds an Android expandable list with one group row per Favorites entry and one child row per
 * Prayer under it. Each lookup goes from a group position to that group's getFavorite_ID, then
 * from that key to its prayer list in childlist. Rows show trimmed names in the same topic and
 * child layouts that the topic adapter uses.
 */
package org.obrelia.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.obrelia.beans.Favorites;
import org.obrelia.beans.Prayer;
import org.obrelia.database.DataSource;
import org.obrelia.prayerbookletapp.R;

@SuppressLint({ "UseSparseArrays", "InflateParams" }) public class FavoritesExplistAdapter extends BaseExpandableListAdapter{

	private LayoutInflater inflater;
	public List<Favorites> grouplist;
	// Keyed by favorite ID. Every group in grouplist needs an entry here: a missing key returns
	// null, and getChildrenCount or getChild then throws a NullPointerException.
	public  HashMap<Long, List<Prayer>> childlist;
	public  HashMap<Long, List<Prayer>> childlist1;
	public List<Favorites> groupList1;

	public FavoritesExplistAdapter(DataSource datasource, Context context, List<Favorites> grouplist,
			HashMap<Long,List<Prayer>> childlist) {
		inflater = LayoutInflater.from(context);
		/* Create new lists and copy the given data into them,
		 * so later changes to the given lists don't affect the adapter.
		 */
		this.grouplist = new ArrayList<Favorites>();
		this.grouplist.addAll(grouplist);
		this.childlist = new  HashMap<Long, List<Prayer>>();
		// putAll copies only the map entries, so each prayer List is still the caller's object,
		// and edits to it show up in this adapter.
		this.childlist.putAll(childlist);
		this.childlist1 =  new HashMap<Long, List<Prayer>>();
		this.childlist1.putAll(childlist);
		this.groupList1 = new ArrayList<Favorites>();
		this.groupList1.addAll(grouplist);

	}

	@Override
	public int getGroupCount() {
		return grouplist.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		List<Prayer> fplist = childlist.get(grouplist.get(groupPosition).getFavorite_ID());				
		return fplist.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return grouplist.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		List<Prayer> plist = childlist.get(grouplist.get(groupPosition).getFavorite_ID());
		return plist.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	// The ids are plain positions, e.g. group 2 has id 2 only while it sits in that position, so
	// they are reported as not stable.
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		Favorites f =  (Favorites) getGroup(groupPosition);
		// A recycled row keeps its view and only gets new text. A new row is inflated with no
		// parent.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.topic, null);
		}

		TextView groupTextview = (TextView)convertView.findViewById(R.id.topic_xml);
		groupTextview.setText(f.getFavorite_name().trim());
		return convertView;
	}


	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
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
}
