/*
 * Walks a snapshot of the songs on a background thread. For each song it downloads the two lyric
 * files unless they already exist in the cache, and it stops the owning service on the main thread
 * when done.
 */
package com.pelnomex.telugudevotional.connection;

import android.os.AsyncTask;

import com.pelnomex.telugudevotional.R;
import com.pelnomex.telugudevotional.activities.MyApplication;
import com.pelnomex.telugudevotional.models.GodSong;

import java.io.File;
import java.util.ArrayList;

class SongDownloadTask extends AsyncTask<Object,Object,Object> {
	 
	final DownloadService service;
	final ArrayList<GodSong> songs;

	SongDownloadTask(DownloadService service, ArrayList<GodSong> songs) {
		this.songs = songs;
		this.service = service;
	}

	@Override
	protected Object doInBackground(Object... params) {
		for(GodSong song : songs) {
			// These paths must match the ones built in downloadFile. langType 0 uses the
			// lang-prefixed name and 1 uses the plain English song name, so a change to either
			// place breaks the cache check.
			File telLyricsFile = new File(MyApplication.getAppContext().getCacheDir().getAbsolutePath()+"/"+service.getString(R.string.lang)+"_"+song.engSongName);
			File engLyricsFile = new File(MyApplication.getAppContext().getCacheDir().getAbsolutePath()+"/"+song.engSongName);
			if(!telLyricsFile.exists()) {
				service.downloadIfConnected(song.telLyricsUrl,0,song.engSongName);
			}
			if(!engLyricsFile.exists()) {
				service.downloadIfConnected(song.engLyricsUrl,1,song.engSongName);
			}
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		service.stopSelf();
	}
}
