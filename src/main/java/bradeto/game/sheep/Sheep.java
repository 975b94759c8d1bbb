/*
 * Hosts the game in a full-screen Android activity. onCreate builds a 480x800 GameInfo scaled to
 * the display, creates GameMain with a GL view rendering it, and stacks an inflated layout over
 * that view. GameMain reaches this activity through myhandler messages and finish, which drive
 * OpenKit leaderboard login, logout and score submission. LoggedIn tracks whether OpenKit has a
 * current user and gates each leaderboard action.
 */
package bradeto.game.sheep;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import bradeto.engine.lib.GameInfo;

import com.google.android.gcm.GCMRegistrar;

import io.openkit.OKLoginActivity;
import io.openkit.OKLoginActivityHandler;
import io.openkit.OKScore;
import io.openkit.OKUser;
import io.openkit.OpenKit;
import io.openkit.leaderboards.OKLeaderboardsActivity;

public class Sheep  extends Activity {
	private GLView play;
	private GameMain gMain;
	private View ad;
	public GameInfo gInfo;
	private static final int LOGIN_ACTIVITY_RESULT_CODE = 5;
	
	public boolean LoggedIn = false;	// leaderboard user
	
	/**
	 * Codes sent by GameMain: 0 saves the finished run's score, 1 logs in or opens the
	 * leaderboards and 2 logs out; other codes are ignored.
	 */
	public Handler myhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
			case 0:
				// Distance/50 is the meter count shown in game, so Distance 5000 submits 100.
				SaveScore(gMain.Distance/50);			// 리더보드플레이점수저장
				break;
			case 1:
				LoginLeaderBoard();						// 리더보드로그인
				break;
			case 2:
				LogoutLeaderBoard();					// 리더보드로그아웃
				break;
			}
		}
	};
	
	/**
	 * Configures OpenKit, then sets LoggedIn from whether a current user already exists, with a
	 * toast either way.
	 */
	public void InitLeaderBoard() {
		OpenKit.configure(this, 
				"YOUR_OPENKIT_APP_KEY",
				"YOUR_OPENKIT_SECRET_KEY");
	
		
	    if (OpenKit.getCurrentUser() != null) {
	    	OKUser sameGuy = OpenKit.getCurrentUser();
	    	showToast(sameGuy.getUserNick() + " is logged In.");
	    	LoggedIn = true;
	    } else {
	    	showToast("Not logged In.");
	    	LoggedIn = false;
	    }
	}
	
	/**
	 * While logged out this opens the login screen, and the handler set first sets LoggedIn when
	 * the dialog ends with a user. Once logged in, the same button opens the leaderboard list
	 * instead.
	 */
	public void LoginLeaderBoard() {
		if(LoggedIn == false) {
			OKLoginActivity.setActivityHandler(new OKLoginActivityHandler() {
				@Override
				public void onLoginDialogComplete() {
					if(OpenKit.getCurrentUser() != null)
					{
						showToast(OpenKit.getCurrentUser().getUserNick() + " is logged In.");		// 사용자가 등록한경우
						LoggedIn = true;
						
					}
				}
			});

			Intent launchOKLogin = new Intent(this, OKLoginActivity.class);
			startActivity(launchOKLogin);
		}
		else
		{
			Intent launchOKLeaderboards = new Intent(this, OKLeaderboardsActivity.class);
			startActivity(launchOKLeaderboards);
		}
	}
	
	public void LogoutLeaderBoard() {
		if(LoggedIn == true) {
			// The nick is read before logoutCurrentUser, so the toast names the user being logged
			// out.
			showToast(OpenKit.getCurrentUser().getUserNick() + " is logged Out.");
			OKUser.logoutCurrentUser(this);
			LoggedIn = false;
		}
	}
	
	/**
	 * Only logged-in players submit. The value is meters, the metadata is that value plus one and
	 * the display text appends " m", so 100 gives metadata 101 and "100 m" on leaderboard 1297.
	 */
	public void SaveScore(long newscore) {
		if(LoggedIn == true) {
			OKScore newScore = new OKScore();
			newScore.setScoreValue(newscore);
			
			int theScoreValue = (int) newScore.getScoreValue();
			newScore.setMetadata(theScoreValue + 1);
			
			// The displayString is what’s rendered inside of each cell on the
			// leaderboard table view screen
			newScore.setDisplayString(newScore.getScoreValue() + " m");
			
			// attach the score to a Leaderboard and then submit it
			newScore.setOKLeaderboardID(1297);
			
			submitScore(newScore);
		}		
	}
	
	/**
	 * Submission is asynchronous; its outcome is reported only by a toast.
	 */
	public void submitScore(OKScore scoreToSubmit) {
		scoreToSubmit.submitScore(new OKScore.ScoreRequestResponseHandler()
		{
			@Override
			public void onSuccess() {
				showToast("Score saved.");
			}

			@Override
			public void onFailure(Throwable e) {
				showToast("Score not saved.");
			}
		});
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window flags and requestWindowFeature are set before setContentView, which
		// requestWindowFeature requires.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// Game coordinates are 480x800; SetScale runs after the real pixel size is stored, so it
		// can map one onto the other.
		gInfo = new GameInfo(480,800);
		gInfo.ScreenXsize =  this.getResources().getDisplayMetrics().widthPixels;
		gInfo.ScreenYsize =  this.getResources().getDisplayMetrics().heightPixels;
		gInfo.SetScale();
		
		// GameMain gets this activity as its Context and casts it back to Sheep to send handler
		// messages.
		gMain = new GameMain(this, gInfo); 
		play = new GLView(this, gMain);		// Glview=Surface+rendor
		play.setRenderer(new SurfaceClass(gMain));
		
		LayoutInflater li = getLayoutInflater();
		// The inflated main layout is added after the GL view, so it sits on top of the game.
		FrameLayout fl = new FrameLayout(this);
		setContentView(fl);
		fl.addView(play);		
		ad = li.inflate(R.layout.main, null);
		fl.addView(ad);

		InitLeaderBoard();		// 리더보드 처음 시작
		
		GCMRegistrar.getRegistrationId(getApplicationContext());
		
		
	}
	
	/**
	 * After any activity returns, LoggedIn becomes true if OpenKit now has a current user; it is
	 * never cleared here.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		if (requestCode == LOGIN_ACTIVITY_RESULT_CODE)
		{
			showToast("here");
		}
		if (OpenKit.getCurrentUser() != null)
		{
			OKUser sameGuy = OpenKit.getCurrentUser();
			showToast(sameGuy.getUserNick() + " is logged In.");
			LoggedIn = true;
		}
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
	}

	public void showToast(String str) {
		Toast.makeText(this,str, Toast.LENGTH_SHORT).show();
	}
}
