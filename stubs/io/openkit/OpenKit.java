package io.openkit;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the OpenKit leaderboard and sign-in service: the user and the scores are kept on
 * the device. Any app key is taken.
 */
public class OpenKit {
	static SharedPreferences prefs;
	static OKUser user;
	
	public static void configure(Context context, String appKey, String secretKey) {
		prefs = context.getApplicationContext().getSharedPreferences("openkit", Context.MODE_PRIVATE);
		String nick = prefs.getString("nick", null);
		user = nick == null ? null : new OKUser(nick);
	}
	
	public static OKUser getCurrentUser() {
		return user;
	}
	
	/** Saves the user (null logs out), so that it outlives a restart. */
	static void setCurrentUser(OKUser newUser) {
		user = newUser;
		prefs.edit().putString("nick", newUser == null ? null : newUser.nick).commit();
	}
}
