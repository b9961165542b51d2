// Stand-in for the Facebook SDK's error from the sign-in screen.
package com.facebook.android;

public class DialogError extends Exception {
	public DialogError(String message) { super(message); }
}
