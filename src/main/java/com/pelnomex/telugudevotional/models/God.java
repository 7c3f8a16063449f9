/*
 * A plain holder; songs starts as an empty list, so a new god never has null songs.
 */
package com.pelnomex.telugudevotional.models;

import java.util.ArrayList;

/**
 * A god of the gods XML, with its songs in document order.
 */
public class God {
	public String engName;
	public String teluguName;
	public String imageUrl;
	public ArrayList<GodSong> songs = new ArrayList<GodSong>();
}
