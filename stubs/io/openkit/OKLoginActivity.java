/*
 * Takes any typed nick as the logged-in user, kept on the device, without OpenKit's server
 * sign-in.
 */
package io.openkit;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/** Stand-in for OpenKit's login screen: a nick field and a log-in button. See OpenKit. */
public class OKLoginActivity extends Activity {
	static OKLoginActivityHandler handler;
	
	public static void setActivityHandler(OKLoginActivityHandler activityHandler) {
		handler = activityHandler;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final EditText nick = new EditText(this);
		nick.setHint("Nick");
		Button login = new Button(this);
		login.setText("Log in");
		login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OpenKit.setCurrentUser(new OKUser(nick.getText().toString()));
				if(handler != null)
					handler.onLoginDialogComplete();
				finish();
			}
		});
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(nick);
		layout.addView(login);
		setContentView(layout);
	}
}
