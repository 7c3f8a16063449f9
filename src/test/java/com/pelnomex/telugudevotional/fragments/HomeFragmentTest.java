/*
 * Covers the home screen's launch paths: online with fresh content, offline with a cached
 * gods.xml, a failing horoscope URL, an unreachable server, and a horoscope already stored from an
 * earlier run.
 */
package com.pelnomex.telugudevotional.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.ImageView;

import com.pelnomex.telugudevotional.R;
import com.pelnomex.telugudevotional.models.GlobalContent;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class HomeFragmentTest extends AppTestBase {

	/** What an earlier online launch leaves in the preferences. */
	private static void storeHoroscope(String json) {
		// The preferences file is named after HomeFragment's class and holds the horoscope JSON
		// under the key horoscope.
		RuntimeEnvironment.getApplication().getSharedPreferences(HomeFragment.class.getName(), Context.MODE_PRIVATE).edit()
				.putString("horoscope", json).commit();
	}

	@Test
	public void onlineLaunchShowsGodsCachesThemAndStoresHoroscope() throws Exception {
		HomeFragment home = launchHome();

		// The loading dialog was shown, and further down it is checked to be closed once the gods
		// are in.
		assertTrue(ShadowDialog.getShownDialogs().contains(home.progressDialog));
		assertEquals(3, home.godGrid.getAdapter().getCount());
		assertEquals("Shiva", GlobalContent.getInstance().gods.get(1).engName);
		assertNotNull(home.searchView.getAdapter());
		assertEquals(7, GlobalContent.getInstance().songs.size());
		assertFalse(home.progressDialog.isShowing());
		// gods.xml in the cache is written from the fetched body.
		assertTrue(new File(activity.getCacheDir(), "gods.xml").exists());
		assertEquals("Aries", GlobalContent.getInstance().list.get(0).en_sign);
		assertTrue(activity.getSharedPreferences(HomeFragment.class.getName(), Context.MODE_PRIVATE).contains("horoscope"));

		ImageView image = (ImageView) home.godGrid.getChildAt(0).findViewById(R.id.imageView1);
		// The first cell's image arrives only after ImageLoader finishes, so the test waits for
		// it.
		waitFor(() -> image.getDrawable() != null);
	}

	@Test
	public void offlineLaunchShowsAlertAndCachedGods() throws Exception {
		File cache = RuntimeEnvironment.getApplication().getCacheDir();
		Files.copy(new File("stubs/content/gods.xml").toPath(), new File(cache, "gods.xml").toPath());
		storeHoroscope("[{\"en_sign\":\"Leo\",\"months\":[]}]");
		goOffline();
		// There is no waitFor here: when offline, the cached gods are already loaded by the time
		// launch returns.
		launch();
		HomeFragment home = (HomeFragment) current();

		assertTrue(alertShown("Network Error"));
		assertTrue(home.godsLoaded);
		assertEquals(3, home.godGrid.getAdapter().getCount());
		assertEquals("Hanuman", GlobalContent.getInstance().gods.get(2).engName);
	}

	@Test
	public void failedFirstHoroscopeFetchStillShowsCachedGods() throws Exception {
		String xml = new String(Files.readAllBytes(new File("stubs/content/gods.xml").toPath()), "UTF-8");
		// The horoscope URL in the cached XML is pointed at a file the server lacks, and no
		// horoscope is stored, so the first horoscope fetch fails.
		Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gods.xml").toPath(),
				xml.replace("horoscope.json", "missing.json").getBytes("UTF-8"));
		goOffline();
		launch();
		HomeFragment home = (HomeFragment) current();
		waitFor(() -> home.godsLoaded);

		assertFalse(home.progressDialog.isShowing());
		assertEquals(3, home.godGrid.getAdapter().getCount());
		// needsHoroscope stays set after the failure.
		assertTrue(home.needsHoroscope);
	}

	@Test
	public void failedFetchShowsAlertAndClosesLoading() {
		// With the server down, the gods fetch fails, so the only thing to wait for is the dialog
		// closing.
		server.stop(0);
		launch();
		HomeFragment home = (HomeFragment) current();
		waitFor(() -> !home.progressDialog.isShowing());

		assertTrue(alertShown("Network Error"));
		assertFalse(home.godsLoaded);
	}

	@Test
	public void secondLaunchTakesStoredHoroscopeWithoutFetching() {
		storeHoroscope("[{\"en_sign\":\"Leo\",\"months\":[]}]");
		launchHome();

		assertEquals(1, GlobalContent.getInstance().list.size());
		assertEquals("Leo", GlobalContent.getInstance().list.get(0).en_sign);
	}
}
