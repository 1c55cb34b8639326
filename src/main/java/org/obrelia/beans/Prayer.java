/*
 * Holds a prayer's id, name and text. The adapters show the trimmed name and search the name and
 * text. toString on a new empty object gives "Prayer [prayer_ID=0, prayer_name=null,
 * prayer=null]".
 */
package org.obrelia.beans;

public class Prayer {

	private long prayer_ID;
	private String prayer_name;
	private String prayer;

	public Prayer() {

	}

	public long getPrayer_ID() {
		return prayer_ID;
	}

	public void setPrayer_ID(long prayer_ID) {
		this.prayer_ID = prayer_ID;
	}

	public String getPrayer_name() {
		return prayer_name;
	}

	public void setPrayer_name(String prayer_name) {
		this.prayer_name = prayer_name;
	}

	public String getPrayer() {
		return prayer;
	}

	public void setPrayer(String prayer) {
		this.prayer = prayer;
	}

	@Override
	public String toString() {
		return "Prayer [prayer_ID=" + prayer_ID + ", prayer_name="
				+ prayer_name + ", prayer=" + prayer + "]";
	}

	public Prayer(String prayer_name, int prayer_parentID, String prayer, int prayer_isFavorite) {
		this.prayer_name = prayer_name;
		this.prayer = prayer;
	}
}
