/*
 * A prayer topic's id and name. ExpandableListAdapter uses the id as the key into its prayer map,
 * and it copies both fields when filtering. toString returns only the name.
 */
package org.obrelia.beans;

public class PrayerTopic {

	private long prayerTopic_ID;
	private String prayerTopic_name;

	public PrayerTopic() {
		
	}

	public long getPrayerTopic_ID() {
		return prayerTopic_ID;
	}

	public void setPrayerTopic_ID(long prayerTopic_ID) {
		this.prayerTopic_ID = prayerTopic_ID;
	}

	public String getPrayerTopic_name() {
		return prayerTopic_name;
	}

	public void setPrayerTopic_name(String prayerTopic_name) {
		this.prayerTopic_name = prayerTopic_name;
	}

	//Returns only the name
	@Override
	public String toString() {

		return prayerTopic_name;
	}

	public PrayerTopic(String prayerTopic_name) {
		this.prayerTopic_name = prayerTopic_name;
	}
}
