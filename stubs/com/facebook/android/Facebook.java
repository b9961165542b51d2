// Stand-in for the Facebook SDK's session: sign-in cannot be had here, so its screen is left to the
// host, and the graph address is the setting facebook.graph.
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class Facebook {
	private static final int AUTHORIZE_REQUEST_CODE = 32665;
	private String accessToken;
	private DialogListener listener;

	public interface DialogListener {
		void onComplete(Bundle values);
		void onFacebookError(FacebookError e);
		void onError(DialogError e);
		void onCancel();
	}

	/**
	 * The app ID is ignored here; the SDK rejects a null one.
	 */
	public Facebook(String appId) {}

	/**
	 * Only the token is checked here; the SDK also checks its expiry time.
	 */
	public boolean isSessionValid() { return accessToken != null; }

	public String getAccessToken() { return accessToken; }

	void setAccessToken(String pToken) { accessToken = pToken; }

	public void authorize(Activity activity, String[] permissions, DialogListener pListener) {
		listener = pListener;
		activity.startActivityForResult(new Intent("com.facebook.android.AUTHORIZE"), AUTHORIZE_REQUEST_CODE);
	}

	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
		if (requestCode != AUTHORIZE_REQUEST_CODE) return;
		String error = data == null ? null : data.getStringExtra("error");
		if (error != null) {
			listener.onFacebookError(new FacebookError(error));
		} else if (resultCode == Activity.RESULT_OK && data.getStringExtra("access_token") != null) {
			accessToken = data.getStringExtra("access_token");
			listener.onComplete(data.getExtras());
		} else {
			listener.onCancel();
		}
	}

	/**
	 * Only the token is cleared here; the SDK also calls the server.
	 */
	public void logout(Context context) throws MalformedURLException, IOException { accessToken = null; }

	public String request(String graphPath, Bundle params) throws IOException {
		Uri.Builder uri = Uri.parse(System.getProperty("facebook.graph", "https://graph.facebook.com/")).buildUpon()
				.appendEncodedPath(graphPath);
		for (String key : params.keySet()) uri.appendQueryParameter(key, params.getString(key));
		try (InputStream in = new URL(uri.appendQueryParameter("access_token", accessToken).toString()).openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}
}
