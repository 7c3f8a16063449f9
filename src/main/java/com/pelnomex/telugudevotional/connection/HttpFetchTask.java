/*
 * Runs one HTTP GET off the main thread and reports the result to a FetchListener. doInBackground
 * calls onStatusCode and onBodyReceived, or onError, on the worker thread. Only a body from a 200
 * response is returned, and onPostExecute passes it to onComplete on the main thread.
 */
package com.pelnomex.telugudevotional.connection;

import android.os.AsyncTask;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpFetchTask extends AsyncTask<Object,Object,Object> {
	
	String url = null;
	FetchListener listener;
	
	public HttpFetchTask(){}
	
	public HttpFetchTask(String url,FetchListener listener) {
		this.url = url;
		this.listener = listener;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		try {
			HttpClient httpclient = new DefaultHttpClient();
	        HttpResponse response = httpclient.execute(new HttpGet(url));
	        if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
		        String body = EntityUtils.toString(response.getEntity());
		        // Each character is turned back into one ISO-8859-1 byte and the bytes are read
		        // again as UTF-8, so a UTF-8 body that was decoded as Latin-1 comes out as the
		        // intended text.
		        body = new String(body.getBytes("ISO-8859-1"), "UTF-8");
		        listener.onStatusCode(response.getStatusLine().getStatusCode());
		        listener.onBodyReceived(body);
		        return body;
	        }
	        listener.onError(response.getStatusLine().toString());
		} catch(Exception ex) {
			listener.onError(ex.getLocalizedMessage());
		}
		// A non-200 status or an error returns null, so onComplete is not called.
		return null;
	}
	
	@Override
	protected void onPostExecute(Object resp) {
		super.onPostExecute(resp);
		if(resp != null)
			listener.onComplete((String)resp);
	}
	
	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

}
