// Stand-in for the Facebook SDK's session events: it tells each listener of a login's outcome.
package com.facebook.android;

import java.util.ArrayList;
import java.util.List;

public class SessionEvents {
	private static final List<AuthListener> authListeners = new ArrayList<>();

	public interface AuthListener {
		void onAuthSucceed();
		void onAuthFail(String error);
	}

	public static void addAuthListener(AuthListener listener) { authListeners.add(listener); }

	public static void removeAuthListener(AuthListener listener) { authListeners.remove(listener); }

	public static void onLoginSuccess() { for (AuthListener l : authListeners) l.onAuthSucceed(); }

	public static void onLoginError(String error) { for (AuthListener l : authListeners) l.onAuthFail(error); }
}
