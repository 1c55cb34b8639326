/*
 * Link record with its own id that ties one favorite id to one prayer id. The empty constructor
 * leaves all three ids at 0 until the setters fill them.
 */
package org.obrelia.beans;

public class FavoritePrayers {

	private long favoriteprayer_ID;
	private long favorite_ID;
	private long prayer_ID;
	
	public FavoritePrayers() {
		
	}

	public long getFavoriteprayer_ID() {
		return favoriteprayer_ID;
	}

	public void setFavoriteprayer_ID(long favoriteprayer_ID) {
		this.favoriteprayer_ID = favoriteprayer_ID;
	}

	public long getFavorite_ID() {
		return favorite_ID;
	}

	public void setFavorite_ID(long favorite_ID) {
		this.favorite_ID = favorite_ID;
	}

	public long getPrayer_ID() {
		return prayer_ID;
	}

	public void setPrayer_ID(long prayer_ID) {
		this.prayer_ID = prayer_ID;
	}

	public FavoritePrayers(long favoriteprayer_ID, long favorite_ID, long prayer_ID) {
		this.favoriteprayer_ID = favoriteprayer_ID;
		this.favorite_ID = favorite_ID;
		this.prayer_ID = prayer_ID;
	}
}
