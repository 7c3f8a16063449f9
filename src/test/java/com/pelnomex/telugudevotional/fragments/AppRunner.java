/*
 * Drives the app as a one-off program through JUnit: it launches to the home screen, waits for
 * every grid image, draws the window into a PNG and prints the parsed gods and songs.
 */
package com.pelnomex.telugudevotional.fragments;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import com.pelnomex.telugudevotional.R;
import com.pelnomex.telugudevotional.models.GlobalContent;
import com.pelnomex.telugudevotional.models.God;
import com.pelnomex.telugudevotional.models.GodSong;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test run): starts the content server stand-in,
 * runs MainNavigationActivity, writes target/home.png and prints what the home screen holds.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner extends AppTestBase {

	@Test
	public void run() throws Exception {
		HomeFragment home = launchHome();
		// Only the cells the grid has laid out are children, so only those are waited on.
		for (int i = 0; i < home.godGrid.getChildCount(); i++) {
			ImageView image = (ImageView) home.godGrid.getChildAt(i).findViewById(R.id.imageView1);
			// Images load asynchronously, so each cell is waited on before the screenshot.
			waitFor(() -> image.getDrawable() != null);
		}
		View screen = activity.getWindow().getDecorView();
		// Native graphics mode is what makes this draw real pixels rather than an empty bitmap.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The count comes from the grid's adapter and the list from GlobalContent, so any mismatch
		// shows up in the output.
		System.out.println("Gods in the grid (" + home.godGrid.getAdapter().getCount() + "):");
		for (God god : GlobalContent.getInstance().gods)
			System.out.println("  " + god.engName + " / " + god.teluguName + "  " + god.imageUrl);
		System.out.println("Songs in the search box:");
		for (GodSong song : GlobalContent.getInstance().songs)
			System.out.println("  " + song.engSongName + " / " + song.telSongName);
		System.out.println("Screenshot: target/home.png");
	}
}
