// Stand-in for the Facebook SDK's session store: it keeps the token in the app's preferences.
package com.facebook.android;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionStore {
	private static final String TOKEN = "access_token";

	public static void save(Facebook session, Context context) {
		prefs(context).edit().putString(TOKEN, session.getAccessToken()).commit();
	}

	public static void restore(Facebook session, Context context) {
		session.setAccessToken(prefs(context).getString(TOKEN, null));
	}

	public static void clear(Context context) { prefs(context).edit().clear().commit(); }

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("facebook-session", Context.MODE_PRIVATE);
	}
}
