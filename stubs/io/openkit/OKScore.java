package io.openkit;

/**
 * Stand-in for OpenKit's score: submitScore keeps it on the device for the logged-in user. See
 * OpenKit.
 */
public class OKScore {
	long scoreValue;
	int metadata, leaderboardID;
	String displayString;
	
	public interface ScoreRequestResponseHandler {
		void onSuccess();
		void onFailure(Throwable e);
	}
	
	public void setScoreValue(long value) {
		scoreValue = value;
	}
	
	public long getScoreValue() {
		return scoreValue;
	}
	
	public void setMetadata(int value) {
		metadata = value;
	}
	
	public void setDisplayString(String value) {
		displayString = value;
	}
	
	public void setOKLeaderboardID(int value) {
		leaderboardID = value;
	}
	
	/** Scores are kept one a line, "value<TAB>display string", the value zero-padded so they sort. */
	public void submitScore(ScoreRequestResponseHandler responseHandler) {
		if(OpenKit.user == null) {
			responseHandler.onFailure(new IllegalStateException("Not logged in"));
			return;
		}
		String scores = OpenKit.prefs.getString("scores", "");
		OpenKit.prefs.edit().putString("scores", scores + String.format("%019d\t%s\n", scoreValue, displayString)).commit();
		responseHandler.onSuccess();
	}
}
