/*
 * Fills one lyrics page: onCreateView picks the language by comparing url with the song's Telugu
 * URL, shows the cached file if one can be read, and otherwise starts a fetch whose onComplete
 * puts the body into the text view.
 */
package com.pelnomex.telugudevotional.views;

import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnomex.telugudevotional.R;
import com.pelnomex.telugudevotional.connection.FetchListener;
import com.pelnomex.telugudevotional.connection.HttpFetchTask;
import com.pelnomex.telugudevotional.fragments.HomeFragment;
import com.pelnomex.telugudevotional.models.GodSong;

import java.io.File;

/**
 * A page of LyricsFragment: the lyric text at url, read from the file that DownloadService caches
 * for it, or fetched when there is none. Telugu text shows in gautami.ttf.
 */
public class LyricsPageFragment extends Fragment implements FetchListener {

	String url;
	GodSong song;
	int position;
	TextView lyricsView;

	public static LyricsPageFragment newInstance(String url, GodSong song, int position) {
		LyricsPageFragment page = new LyricsPageFragment();
		page.url = url;
		page.song = song;
		page.position = position;
		return page;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.lyrics_page, container, false);
		lyricsView = (TextView) layout.findViewById(R.id.lyricsText);
		// A song with hideLyrics gets an empty page and no fetch.
		if (song.hideLyrics)
			return layout;
		// The same names DownloadService saves: Telugu with the language prefix, English without.
		boolean telugu = url.equals(song.telLyricsUrl);
		if (telugu)
			lyricsView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "gautami.ttf"));
		// For example, in the tests the Telugu lyrics of Shiva Stuti are cached as te_Shiva Stuti
		// and the English lyrics as Shiva Stuti.
		File cached = new File(getActivity().getCacheDir(), (telugu ? getString(R.string.lang) + "_" : "") + song.engSongName);
		try {
			// Any read failure falls through to the network fetch below.
			if (cached.exists()) {
				lyricsView.setText(HomeFragment.readFile(cached.getAbsolutePath()));
				return layout;
			}
		} catch (Exception exception) {
		}
		// The thread pool lets both language pages fetch at once rather than queueing on
		// AsyncTask's default serial executor.
		new HttpFetchTask(url, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		return layout;
	}

	@Override
	public void onStatusCode(int statusCode) {
	}

	@Override
	public void onError(String error) {
	}

	@Override
	public void onBodyReceived(String body) {
	}

	@Override
	public void onComplete(String body) {
		lyricsView.setText(body);
	}
}
