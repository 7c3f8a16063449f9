/*
 * A plain holder of strings and flags; both hide flags default to false.
 */
package com.pelnomex.telugudevotional.models;

/**
 * A song item of the gods XML.
 */
public class GodSong {
	public String engSongName;
	public String telSongName;
	public String songUrl;
	public String engLyricsUrl;
	public String telLyricsUrl;
	public boolean hideLyrics;
	public boolean hideSong;
}
