/*
 * Holds only the nick.
 */
package io.openkit;

import android.content.Context;

/** Stand-in for OpenKit's user: see OpenKit. */
public class OKUser {
	String nick;
	
	OKUser(String nick) {
		this.nick = nick;
	}
	
	public String getUserNick() {
		return nick;
	}
	
	public static void logoutCurrentUser(Context context) {
		OpenKit.setCurrentUser(null);
	}
}
