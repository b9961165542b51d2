// Stand-in for the Facebook SDK's background request runner.
package com.facebook.android;

import android.os.Bundle;

import java.io.IOException;

public class AsyncFacebookRunner {
	private final Facebook facebook;

	public AsyncFacebookRunner(Facebook pFacebook) { facebook = pFacebook; }

	public void request(String graphPath, Bundle params, BaseRequestListener listener) {
		// The tests join this thread by its name; the SDK's runner leaves its thread unnamed.
		new Thread(() -> {
			try {
				listener.onComplete(facebook.request(graphPath, params), null);
			} catch (IOException e) {
				listener.onIOException(e, null);
			}
		}, "AsyncFacebookRunner").start();
	}
}
