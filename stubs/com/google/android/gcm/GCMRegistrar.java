package com.google.android.gcm;

import android.content.Context;

/**
 * Stand-in for Google's GCM push client library, which no registry serves: reads the saved
 * registration id.
 */
public final class GCMRegistrar {
	public static String getRegistrationId(Context context) {
		return context.getSharedPreferences("gcm", Context.MODE_PRIVATE).getString("regId", "");
	}
}
