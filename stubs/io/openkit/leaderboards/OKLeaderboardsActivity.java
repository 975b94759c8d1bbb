/*
 * Lists only this device's kept scores as plain text, not OpenKit's server leaderboards.
 */
package io.openkit.leaderboards;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Stand-in for OpenKit's leaderboard screen: the kept scores, best first. See io.openkit.OpenKit. */
public class OKLeaderboardsActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<String> scores = Arrays.asList(getSharedPreferences("openkit", Context.MODE_PRIVATE).getString("scores", "").split("\n"));
		Collections.sort(scores, Collections.reverseOrder());
		StringBuilder text = new StringBuilder();
		for(String score : scores)
			text.append(score.substring(score.indexOf('\t')+1)).append('\n');
		TextView view = new TextView(this);
		view.setText(text);
		setContentView(view);
	}
}
