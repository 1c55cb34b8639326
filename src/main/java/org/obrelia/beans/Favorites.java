/*
 * A named favorites group. Its ID is the key FavoritesExplistAdapter uses to find the group's
 * prayers, and toString gives just the name.
 */
package org.obrelia.beans;

public class Favorites {

	private long favorite_ID;
	private String favorite_name;
	
	public Favorites() {
		
	}

	public long getFavorite_ID() {
		return favorite_ID;
	}

	public void setFavorite_ID(long favorite_ID) {
		this.favorite_ID = favorite_ID;
	}

	public String getFavorite_name() {
		return favorite_name;
	}

	public void setFavorite_name(String favorite_name) {
		this.favorite_name = favorite_name;
	}

	@Override
	public String toString() {

		return favorite_name;
	}

	
	public Favorites(long favorite_ID, long prayer_ID, String favorite_name) {
		this.favorite_ID = favorite_ID;
		this.favorite_name = favorite_name;
	}
}
