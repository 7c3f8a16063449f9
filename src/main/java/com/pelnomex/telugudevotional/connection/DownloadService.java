/*
 * Fetches song lyric files into the app's cache directory in the background each time the service
 * is started. onStartCommand hands a copy of the global song list to SongDownloadTask. That task
 * runs on the thread pool executor and calls downloadIfConnected for each lyric file not yet
 * cached, and downloadIfConnected calls downloadFile only when the network check passes.
 * downloadFile streams a URL's body into a cache file named by language type, and the task stops
 * the service when its loop ends.
 */
package com.pelnomex.telugudevotional.connection;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import com.pelnomex.telugudevotional.R;
import com.pelnomex.telugudevotional.activities.MyApplication;
import com.pelnomex.telugudevotional.models.GlobalContent;
import com.pelnomex.telugudevotional.models.GodSong;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class DownloadService extends Service {

	/**
	 * When offline the download is skipped without a trace, so the file stays missing and
	 * SongDownloadTask tries it again on a later start.
	 */
	void downloadIfConnected(String fileUrl, int langType, String songName) {
		if(GlobalContent.isNetworkAvailable())
			downloadFile(fileUrl,songName,langType);
	}

	public void downloadAllSongs() {
		// The background loop walks its own copy of the list, so adding to or removing from the
		// list held by GlobalContent does not affect a run in progress.
		ArrayList<GodSong> songs = new ArrayList<GodSong>(GlobalContent.getInstance().songs);
		SongDownloadTask songDownloadTask = new SongDownloadTask(this, songs);
		songDownloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		downloadAllSongs();
		// Each start command begins a fresh pass over every song, and START_STICKY asks the system
		// to recreate the service if its process is killed.
		return START_STICKY;
	}
	
	public void downloadFile(String url,String songName, int langType) {
		File file = null;
		FileOutputStream fileOutputStream = null;
		BufferedInputStream bufferedInputStrem = null;
    	try {
    		URL lyricsUrl = new URL(url);
	        URLConnection lyricsConnection = lyricsUrl.openConnection();
	        // The read timeout is 5 seconds of waiting for data and the connect timeout is 10
	        // seconds. Either timeout throws and ends in the catch below.
	        lyricsConnection.setReadTimeout(5000);
	        lyricsConnection.setConnectTimeout(10000);
        	InputStream lyricsInputStream = lyricsConnection.getInputStream();
        	bufferedInputStrem = new BufferedInputStream(lyricsInputStream,5*1024);

        	// langType 0 stores the file under a language-prefixed name, any other value under the plain song name
        	String filePath;
        	if(langType == 0) {
        		filePath = MyApplication.getAppContext().getCacheDir().getAbsolutePath()+"/"+getString(R.string.lang)+"_"+songName;
        	} else {
    	    	filePath = MyApplication.getAppContext().getCacheDir().getAbsolutePath()+"/"+songName;
    	    }
        	file = new File(filePath);
       		file.createNewFile();
    		fileOutputStream = new FileOutputStream(file);
  
	        byte lyricsByteBuffer[] = new byte[5*1024];
	        int lyricsBufferLength = 0;
	 
	        // Copies in chunks of up to 5 KB. read returns -1 at end of stream, and only the count
	        // actually read is written, so a short last chunk of, say, 300 bytes writes 300 bytes.
	        while ((lyricsBufferLength = bufferedInputStrem.read(lyricsByteBuffer)) != -1) {
	            fileOutputStream.write(lyricsByteBuffer, 0, lyricsBufferLength);
	        }
	        fileOutputStream.flush();
		    fileOutputStream.close();
  		    bufferedInputStrem.close();
	    } catch (Exception e) {
	    	try { fileOutputStream.close(); } catch (Exception ex) {}
	    	try { bufferedInputStrem.close(); } catch (Exception ex) {}
	    	// A part file would count as cached, so it is removed and the next run fetches it again.
	    	if (file != null)
	    		file.delete();
	    }
    
    }

}
