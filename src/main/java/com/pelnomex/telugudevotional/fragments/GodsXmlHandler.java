/*
 * SAX handler that builds the shared god and song catalog from the gods XML. startDocument
 * replaces the gods list with a new one. Each god element opens a new God that collects the item
 * elements after it, and the closing god tag appends it to the list. The gods root element
 * supplies the horoscope URL, and at document end the home fragment is told the data is ready.
 */
package com.pelnomex.telugudevotional.fragments;

import com.pelnomex.telugudevotional.models.GlobalContent;
import com.pelnomex.telugudevotional.models.God;
import com.pelnomex.telugudevotional.models.GodSong;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class GodsXmlHandler extends DefaultHandler {

	final HomeFragment home;

	public GodsXmlHandler(HomeFragment home) {
		this.home = home;
	}

	God currentGod;

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
		// Runs on whichever thread called parse; the home fragment then either fetches the
		// horoscope or shows the grid.
		home.onGodsReady();
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		super.endElement(uri, localName, qName);
		// Tags are matched by qName without regard to case, so GOD and god both close a god.
		if (qName.equalsIgnoreCase("god")) {
			GlobalContent.getInstance().gods.add(currentGod);
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		GlobalContent.getInstance().gods = new ArrayList<God>();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		if (qName.equalsIgnoreCase("god")) {
			currentGod = new God();
			currentGod.engName = attributes.getValue("name");
			currentGod.teluguName = attributes.getValue("telugu_name");
			currentGod.imageUrl = attributes.getValue("mainImgUrl");
		} else if (qName.equalsIgnoreCase("item")) {
			GodSong song = new GodSong();
			song.engSongName = attributes.getValue("name");
			song.telSongName = attributes.getValue("telugu_name");
			song.songUrl = attributes.getValue("music_url");
			song.engLyricsUrl = attributes.getValue("en_lyrics_url");
			song.telLyricsUrl = attributes.getValue("lyrics_url");
			// parseBoolean gives false for a missing attribute, so a song hides lyrics or audio
			// only when the flag reads true in any case.
			song.hideLyrics = Boolean.parseBoolean(attributes.getValue("hideLyrics"));
			song.hideSong = Boolean.parseBoolean(attributes.getValue("hideSong"));
			// Item elements must sit inside a god element, since only a god start tag sets
			// currentGod.
			currentGod.songs.add(song);
			GlobalContent.getInstance().songs.add(song);
			GlobalContent.getInstance().songNames.add(song.engSongName);
		} else if (qName.equalsIgnoreCase("gods")) {
			GlobalContent.horoscopeUrl = attributes.getValue("horoscopeData");
		}
	}

}
