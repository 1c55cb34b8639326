/*
 * Link record with its own id that places one prayer under one topic through their two ids. The
 * empty constructor leaves every id at 0. toString prints all three, e.g. "PrayerofTopic
 * [prayeroftopic_ID=1, prayer_ID=2, prayertopic_ID=3]".
 */
package org.obrelia.beans;

public class PrayerofTopic {

	private long prayeroftopic_ID;
	private long prayer_ID;
	private long prayertopic_ID;
	
	public PrayerofTopic() {
		
	}
	
	

	public long getPrayeroftopic_ID() {
		return prayeroftopic_ID;
	}



	public void setPrayeroftopic_ID(long prayeroftopic_ID) {
		this.prayeroftopic_ID = prayeroftopic_ID;
	}



	public long getPrayer_ID() {
		return prayer_ID;
	}



	public void setPrayer_ID(long prayer_ID) {
		this.prayer_ID = prayer_ID;
	}



	public long getPrayertopic_ID() {
		return prayertopic_ID;
	}



	public void setPrayertopic_ID(long prayertopic_ID) {
		this.prayertopic_ID = prayertopic_ID;
	}



	public PrayerofTopic(long prayeroftopic_ID, long prayer_ID,
			long prayertopic_ID) {
		this.prayeroftopic_ID = prayeroftopic_ID;
		this.prayer_ID = prayer_ID;
		this.prayertopic_ID = prayertopic_ID;
	}



	@Override
	public String toString() {
		return "PrayerofTopic [prayeroftopic_ID=" + prayeroftopic_ID
				+ ", prayer_ID=" + prayer_ID + ", prayertopic_ID="
				+ prayertopic_ID + "]";
	}

	
}
