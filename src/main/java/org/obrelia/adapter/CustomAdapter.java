/*
 * Turns a list of AudioPrayers into list rows, one plain text line per item, using ArrayAdapter's
 * built-in single-line layout.
 */
package org.obrelia.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

import org.obrelia.beans.AudioPrayers;
import org.obrelia.database.DataSource;

//This Class is the adapter for the list of audio prayers: each row shows an audio prayer's name
public class CustomAdapter extends ArrayAdapter<AudioPrayers> {

	// The rows show AudioPrayers.toString, which returns only the name.
	public CustomAdapter(Context context, DataSource datasource, List<AudioPrayers> aplist) {
		// ArrayAdapter holds this list itself, not a copy, so its order is the row order.
		super(context, android.R.layout.simple_list_item_1, aplist);
	}
}
