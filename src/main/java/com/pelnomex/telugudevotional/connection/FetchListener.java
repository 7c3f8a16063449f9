/*
 * Callbacks through which HttpFetchTask reports a GET request's status, body, errors and
 * completion.
 */
package com.pelnomex.telugudevotional.connection;

public interface FetchListener {

	void onStatusCode(int statusCode);
	
	void onError(String error);
	
	void onBodyReceived(String body);
	
	void onComplete(String body);
	
}
