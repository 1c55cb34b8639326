/*
 * Holds one audio prayer's id, name and address as a bean with getters, setters, an empty
 * constructor and a full constructor. toString returns only the name, so a new empty object prints
 * as null.
 */
package org.obrelia.beans;

public class AudioPrayers {
	
	   private long audioprayers_ID;
	   private String audioprayers_name;
	   private String audioprayers_address;
	   
	   
	public AudioPrayers() {
		
	}


	public long getAudioprayers_ID() {
		return audioprayers_ID;
	}


	public void setAudioprayers_ID(long audioprayers_ID) {
		this.audioprayers_ID = audioprayers_ID;
	}


	public String getAudioprayers_name() {
		return audioprayers_name;
	}


	public void setAudioprayers_name(String audioprayers_name) {
		this.audioprayers_name = audioprayers_name;
	}


	public String getAudioprayers_address() {
		return audioprayers_address;
	}


	public void setAudioprayers_address(String audioprayers_address) {
		this.audioprayers_address = audioprayers_address;
	}


	public AudioPrayers(long audioprayers_ID, String audioprayers_name, String audioprayers_address) {
		this.audioprayers_ID = audioprayers_ID;
		this.audioprayers_name = audioprayers_name;
		this.audioprayers_address = audioprayers_address;
	}
	//Returns only the name
	@Override
	public String toString() {

		return audioprayers_name;
	}

	
}
