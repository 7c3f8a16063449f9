/*
 * Checks the lyrics download service that the home screen starts: each test launches the app
 * against the test content server, runs the captured start intent until the service stops itself,
 * then compares the cache directory with the served files.
 */
package com.pelnomex.telugudevotional.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.pelnomex.telugudevotional.fragments.AppTestBase;
import com.pelnomex.telugudevotional.models.GlobalContent;
import com.pelnomex.telugudevotional.models.GodSong;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

public class DownloadServiceTest extends AppTestBase {

	private final Application app = RuntimeEnvironment.getApplication();

	/** Launches online and runs the service the home screen starts, until it stops itself. */
	private void runService(boolean online) {
		// Launching first parses the songs and leaves the service's start intent queued.
		launchHome();
		Intent intent = shadowOf(app).getNextStartedService();
		assertEquals(DownloadService.class.getName(), intent.getComponent().getClassName());
		// Going offline after launch lets the home screen load normally while the service sees no
		// network.
		if (!online)
			goOffline();
		ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
		// Polls, running the main looper, until the service has stopped itself.
		waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	private static String served(String url) throws Exception {
		// Maps a URL to its served file by path: a path of /lyrics/suprabhatam_te.txt reads
		// stubs/content/lyrics/suprabhatam_te.txt.
		return read(new File("stubs/content" + new URI(url).getPath()));
	}

	@Test
	public void savesBothLyricFilesOfEverySongAndStops() throws Exception {
		runService(true);

		assertEquals(7, GlobalContent.getInstance().songs.size());
		for (GodSong song : GlobalContent.getInstance().songs) {
			// Telugu files carry the te_ prefix, and English ones are named by the bare English
			// name.
			assertEquals(served(song.telLyricsUrl), read(new File(app.getCacheDir(), "te_" + song.engSongName)));
			assertEquals(served(song.engLyricsUrl), read(new File(app.getCacheDir(), song.engSongName)));
		}
	}

	@Test
	public void keepsAFileAlreadyCached() throws Exception {
		File cached = new File(app.getCacheDir(), "te_Suprabhatam");
		Files.write(cached.toPath(), "kept".getBytes("UTF-8"));
		runService(true);

		// An existing file is left as it is, while the song's other language file is still
		// downloaded.
		assertEquals("kept", read(cached));
		assertEquals(served(GlobalContent.getInstance().songs.get(1).engLyricsUrl), read(new File(app.getCacheDir(), "Suprabhatam")));
	}

	@Test
	public void aDownloadBrokenMidwayLeavesNoFile() throws Exception {
		// This more specific context takes precedence over the server's default one; sending 0 as
		// the length streams the body, so the part already sent arrives before the connection
		// breaks.
		server.createContext("/lyrics/suprabhatam_te.txt", exchange -> {
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write("partial".getBytes("UTF-8"));
			exchange.getResponseBody().flush();
			throw new IOException("connection lost");
		});
		runService(true);

		// The failed download leaves no partial file, and the other downloads go on.
		assertFalse(new File(app.getCacheDir(), "te_Suprabhatam").exists());
		assertEquals(served(GlobalContent.getInstance().songs.get(1).engLyricsUrl), read(new File(app.getCacheDir(), "Suprabhatam")));
	}

	@Test
	public void downloadsNothingWithoutNetwork() {
		runService(false);

		assertFalse(new File(app.getCacheDir(), "te_Suprabhatam").exists());
		assertFalse(new File(app.getCacheDir(), "Suprabhatam").exists());
	}
}
