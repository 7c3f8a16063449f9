/*
 * Home screen with a grid of gods, a song search box, and calendar and horoscope buttons.
 * onCreateView sets up the image loader, views and progress dialog and restores any stored
 * horoscope from shared preferences. It then either fetches the gods XML over the network or,
 * offline, parses a cached copy. Both paths reach onGodsReady through GodsXmlHandler, which
 * fetches the horoscope first when none is stored and then fills the grid and search adapter in
 * showGods. The helper listener and runnable classes keep a back reference to this fragment and
 * read its fields directly.
 */
package com.pelnomex.telugudevotional.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.pelnomex.telugudevotional.R;
import com.pelnomex.telugudevotional.activities.MainNavigationActivity;
import com.pelnomex.telugudevotional.adapters.GodGridAdapter;
import com.pelnomex.telugudevotional.adapters.GodListener;
import com.pelnomex.telugudevotional.adapters.GodSongAdapter;
import com.pelnomex.telugudevotional.connection.DownloadService;
import com.pelnomex.telugudevotional.connection.HttpFetchTask;
import com.pelnomex.telugudevotional.models.GlobalContent;
import com.pelnomex.telugudevotional.models.God;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class HomeFragment extends Fragment {
	GridView godGrid;
	GodGridAdapter godAdapter;
	/**
	 * Shown in onCreateView and dismissed by the runnables once loading ends, or right away when
	 * offline.
	 */
	ProgressDialog progressDialog;
	EasyTracker analytics;
	AutoCompleteTextView searchView;
	GodListener adapterCallback;
	ImageButton calenderButton;
	ImageButton horoscopeButton;

	/**
	 * fetchGods reads the gods XML from here, so it must be set before onCreateView runs while
	 * online.
	 */
	public String godsUrl = "";
	String crackWarningMessage = "Please.. Do not try to crack my code. Thank you!! :)";

	HttpFetchTask godsFetchTask = null;

	/**
	 * True when shared preferences hold no horoscope; onGodsReady then fetches it before the gods
	 * appear.
	 */
	boolean needsHoroscope = false;
	/**
	 * Set once showGods has filled the grid.
	 */
	boolean godsLoaded = false;

	public HomeFragment() {
		super();
		// Made once per fragment and passed to the grid adapter in onCreateView.
		adapterCallback = new HomeAdapterCallback(this);
	}

	/**
	 * Reads a whole text file in the platform default charset, 2048 chars at a time, and gives an
	 * empty string for an empty file.
	 */
	public static String readFile(String path) throws IOException {
		StringBuffer finalText = new StringBuffer();
		BufferedReader reader = new BufferedReader(new FileReader(path));
		char[] buffer = new char[2048];
		int read = 0;
		while ((read = reader.read(buffer)) != -1) {
			finalText.append(String.valueOf(buffer, 0, read));
		}
		reader.close();
		return finalText.toString();
	}

	/**
	 * Shows the progress dialog on the UI thread, then fetches the horoscope URL that the gods XML
	 * set. HoroscopeFetchCallback shows the gods when the fetch ends, and stores the horoscope only
	 * on status 200.
	 */
	public void fetchHoroscope() {
		getActivity().runOnUiThread(new ShowProgressRunnable(this));
		HttpFetchTask horoscopeFetchTask = new HttpFetchTask(GlobalContent.horoscopeUrl, new HoroscopeFetchCallback(this));
		horoscopeFetchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Logs the selection to analytics, then pushes a MusicFragment that holds the chosen god.
	 */
	public void openGod(God god) {
		analytics.send(MapBuilder.createEvent("HomeScreen", "God Selection", god.engName, null).build());
		MainNavigationActivity activity = (MainNavigationActivity) getActivity();
		MusicFragment musicFragment = new MusicFragment();
		musicFragment.god = god;
		activity.pushFragment(musicFragment);
	}

	/**
	 * Runs on the shared thread pool and hands the result to GodsFetchCallback.
	 */
	public void fetchGods() {
		godsFetchTask = new HttpFetchTask(godsUrl, new GodsFetchCallback(this));
		godsFetchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Parses gods.xml from the app cache directory with GodsXmlHandler, which calls onGodsReady at
	 * the end. Nothing happens when the file is absent, and a read or parse error is swallowed, so
	 * the grid stays as it was.
	 */
	public void loadCachedGods() {
		try {
			String gods_file_path = getActivity().getCacheDir() + "/gods.xml";
			if (new File(gods_file_path).exists()) {
				String gods_file_text = readFile(gods_file_path);
				SAXParserFactory spf = SAXParserFactory.newInstance();

				SAXParser sp = spf.newSAXParser();

				XMLReader xr = sp.getXMLReader();

				// External entities resolve to nothing
				xr.setEntityResolver(new EntityResolver() {
					@Override
					public InputSource resolveEntity(String publicId, String systemId) {
						return new InputSource(new StringReader(""));
					}
				});

				GodsXmlHandler xmlHandler = new GodsXmlHandler(this);
				xr.setContentHandler(xmlHandler);

				xr.parse(new InputSource(new ByteArrayInputStream(gods_file_text.getBytes())));
			}
		} catch (Exception exception) {
		}
	}

	public void calenderSelected(View view) {
		CalendarFragment fragment = new CalendarFragment();
		MainNavigationActivity activity = (MainNavigationActivity) getActivity();
		activity.pushFragment(fragment);
	}

	/**
	 * Called by GodsXmlHandler at document end. With no stored horoscope the gods appear only
	 * after the horoscope fetch ends. In either case DownloadService is started when the network
	 * is up.
	 */
	public void onGodsReady() {
		if (needsHoroscope) {
			fetchHoroscope();
		} else {
			showGods();
		}
		if (GlobalContent.isNetworkAvailable()) {
			Intent intent = new Intent(getActivity(), DownloadService.class);
			getActivity().startService(intent);
		}
	}

	/**
	 * Points the grid adapter at the shared gods list and builds the search adapter over every
	 * parsed song. It touches views, so it has to run on the UI thread.
	 */
	public void showGods() {
		godsLoaded = true;
		godAdapter.gods = GlobalContent.getInstance().gods;
		godAdapter.notifyDataSetChanged();
		GodSongAdapter songAdapter = new GodSongAdapter(getActivity(), android.R.layout.simple_list_item_1,
				android.R.layout.simple_list_item_1, GlobalContent.getInstance().songs);
		searchView.setAdapter(songAdapter);
		searchView.setOnItemClickListener(new SearchSongClickListener(this));
	}

	public void horoscopeSelected(View view) {
		HoroscopeFragment fragment = new HoroscopeFragment();
		MainNavigationActivity activity = (MainNavigationActivity) getActivity();
		activity.pushFragment(fragment);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		RelativeLayout mainView = (RelativeLayout) inflater.inflate(R.layout.activity_main, null);
		try {
			// Images are cached in memory and on disk, scaled exactly to the view, and faded in
			// over 300 ms.
			DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
					.imageScaleType(ImageScaleType.EXACTLY)
					.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300)).build();
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getActivity())
					.defaultDisplayImageOptions(defaultOptions)
					.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache()).diskCacheSize(104857600).build();
			ImageLoader.getInstance().init(config);
			// This lookup sits inside the try, so if image loader setup throws, searchView stays
			// null.
			searchView = (AutoCompleteTextView) mainView.findViewById(R.id.searchView);
		} catch (Exception e) {
		}

		calenderButton = (ImageButton) mainView.findViewById(R.id.calender);
		horoscopeButton = (ImageButton) mainView.findViewById(R.id.horoscope);

		calenderButton.setOnClickListener(new CalendarClickListener(this));

		// Resource flags can hide either button, and the click listeners are attached in every
		// case.
		if (!getResources().getBoolean(R.bool.isCalenderEnabled)) {
			calenderButton.setVisibility(View.GONE);
		}

		if (!getResources().getBoolean(R.bool.isHoroscopeEnabled)) {
			horoscopeButton.setVisibility(View.GONE);
		}

		horoscopeButton.setOnClickListener(new HoroscopeClickListener(this));

		analytics = EasyTracker.getInstance(getActivity());
		analytics.activityStart(getActivity());

		godGrid = (GridView) mainView.findViewById(R.id.gridView);
		// Starts with an empty list; showGods swaps in the parsed gods later.
		godAdapter = new GodGridAdapter(getActivity(), R.id.imageView1, new ArrayList<God>(), adapterCallback);
		godGrid.setAdapter(godAdapter);
		godGrid.setOnItemClickListener(new GodItemClickListener(this));

		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage("Loading.. Please wait..");
		// Shown before loading starts so that both load paths have a dialog to dismiss.
		progressDialog.show();

		SharedPreferences prefs = getActivity().getSharedPreferences(HomeFragment.class.getName(), Context.MODE_PRIVATE);
		// Only the key's presence counts. A stored horoscope that fails to parse still clears
		// needsHoroscope and leaves the list unchanged.
		if (!prefs.contains("horoscope")) {
			needsHoroscope = true;
		} else {
			needsHoroscope = false;
			Gson gson = new Gson();
			try {
				String json = prefs.getString("horoscope", "");
				GlobalContent.getInstance().list = gson.fromJson(json, new HoroscopeTypeToken(this).getType());
			} catch (Exception exception) {
			}
		}

		// Offline, the cached XML is parsed at once on this thread, so onGodsReady can run before
		// the view is returned.
		if (GlobalContent.isNetworkAvailable()) {
			fetchGods();
		} else {
			new AlertDialog.Builder(getActivity()).setTitle("Network Error").setMessage("Please check your internet connection")
					.setNegativeButton("Ok", null).show();
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			loadCachedGods();
		}
		return mainView;
	}
}
