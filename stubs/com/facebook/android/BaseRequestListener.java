// Stand-in for the Facebook SDK's request listener: it logs a failed request.
package com.facebook.android;

import android.util.Log;

import java.io.IOException;

public abstract class BaseRequestListener {
	public abstract void onComplete(String response, Object state);

	public void onIOException(IOException e, Object state) { Log.e("Facebook", "request failed", e); }
}
