/*
 * Gives each test a fresh start: the shared GlobalContent lists are emptied, an HTTP server serves
 * stubs/content where the app fetches, and helpers launch, tap and poll while running the main
 * looper.
 */
package com.pelnomex.telugudevotional.fragments;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.AdapterView;

import com.pelnomex.telugudevotional.R;
import com.pelnomex.telugudevotional.activities.MainNavigationActivity;
import com.pelnomex.telugudevotional.models.GlobalContent;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import java.io.File;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the content server stand-in on the port of the app's URL setting, and launches the app
 * as its launcher does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected HttpServer server;
	protected MainNavigationActivity activity;

	@Before
	public void startServer() throws Exception {
		// GlobalContent is a singleton, so without this clearing, items parsed in one test would
		// still be there in the next.
		GlobalContent content = GlobalContent.getInstance();
		content.gods.clear();
		content.songs.clear();
		content.songNames.clear();
		content.list = new ArrayList<>();
		// Taking the port from gods_url means the app's first request reaches this server.
		int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.gods_url)).getPort();
		server = ContentServer.start(new File("stubs/content"), port);
	}

	@After
	public void stopServer() {
		server.stop(0);
		// Destroying the shared loader lets the next test's launch configure it again for its own
		// application.
		ImageLoader.getInstance().destroy();
	}

	protected MainNavigationActivity launch() {
		// setup runs the activity through create, start and resume and makes it visible; idle then
		// runs what those steps posted.
		activity = Robolectric.buildActivity(MainNavigationActivity.class).setup().get();
		idle();
		return activity;
	}

	/** Launches online and waits until the gods are shown. */
	protected HomeFragment launchHome() {
		launch();
		HomeFragment home = (HomeFragment) current();
		waitFor(() -> home.godsLoaded);
		return home;
	}

	protected Fragment current() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	/** Taps the row or cell at position, as a user would, and lets the screen change. */
	protected static void tap(AdapterView<?> list, int position) {
		// The id passed is the position, matching adapters that use the position as the id.
		list.performItemClick(list.getChildAt(position), position, position);
		idle();
	}

	/** Whether an alert with this title (not a loading dialog) has been shown. */
	protected static boolean alertShown(String title) {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// ProgressDialog is itself an AlertDialog, hence the second check.
			if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog)
					&& title.equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle())))
				return true;
		}
		return false;
	}

	/** Takes the device off the network, as the app's connectivity check sees it. */
	protected static void goOffline() {
		// A null active network makes GlobalContent.isNetworkAvailable report false.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	protected static void idle() {
		// The main looper runs queued tasks only when told to, so results posted by background
		// work appear only after this call.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void waitFor(BooleanSupplier done) {
		// Polls every 20 ms for up to 15 seconds, idling the main looper each round so that
		// background results posted there can land; a last idle runs whatever the satisfying task
		// posted.
		long deadline = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline)
				fail("timed out");
			idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		idle();
	}
}
