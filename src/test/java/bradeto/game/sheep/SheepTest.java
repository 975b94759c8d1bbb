/*
 * Checks the parts of Sheep around the game: the overlay, login through button 2, saving scores,
 * logout, a login finished without a callback, and exit. The login is kept in shared preferences,
 * so a second start in one test sees what the first left.
 */
package bradeto.game.sheep;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.openkit.OKLoginActivity;
import io.openkit.leaderboards.OKLeaderboardsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Start, leaderboard login and logout, scores, exit. */
public class SheepTest extends Play {
	@Test
	public void startShowsGameWithOverlayAndLoginState() {
		start();
		ViewGroup frame = (ViewGroup)((ViewGroup)sheep.findViewById(android.R.id.content)).getChildAt(0);
		// The content frame holds the GLView and a LinearLayout drawn over it.
		assertEquals(2, frame.getChildCount());
		assertSame(view, frame.getChildAt(0));
		assertTrue(frame.getChildAt(1) instanceof LinearLayout);
		assertEquals("Not logged In.", ShadowToast.getTextOfLatestToast());
		assertFalse(sheep.LoggedIn);
	}
	
	@Test
	public void rankLogsInThenOpensLeaderboardWithScores() {
		start();
		// While logged out, button 2 opens the login screen, and logIn then runs it with that
		// intent.
		tapButton(2);
		Intent next = shadowOf(sheep).getNextStartedActivity();
		assertEquals(OKLoginActivity.class.getName(), next.getComponent().getClassName());
		logIn(next, "Bo");
		assertEquals("Bo is logged In.", ShadowToast.getTextOfLatestToast());
		assertTrue(sheep.LoggedIn);
		
		for(long metres : new long[] {7, 12}) {
			// There are 50 distance units to a metre, so 7*50 is saved as 7.
			game.Distance = metres*50;
			sheep.SaveScore(game.Distance/50);
			assertEquals("Score saved.", ShadowToast.getTextOfLatestToast());
		}
		tapButton(2);
		next = shadowOf(sheep).getNextStartedActivity();
		assertEquals(OKLeaderboardsActivity.class.getName(), next.getComponent().getClassName());
		Activity board = Robolectric.buildActivity(OKLeaderboardsActivity.class, next).setup().get();
		TextView list = (TextView)((ViewGroup)board.findViewById(android.R.id.content)).getChildAt(0);
		// The scores come best first, whatever order they were saved in.
		assertEquals("12 m\n7 m\n", list.getText().toString());
		
		start();
		assertEquals("Bo is logged In.", ShadowToast.getTextOfLatestToast());
		assertTrue(sheep.LoggedIn);
	}
	
	@Test
	public void logoutSaysSoOnceAndIsRemembered() {
		start();
		tapButton(2);
		logIn(shadowOf(sheep).getNextStartedActivity(), "Bo");
		tapButton(3);
		assertEquals("Bo is logged Out.", ShadowToast.getTextOfLatestToast());
		assertFalse(sheep.LoggedIn);
		int toasts = ShadowToast.shownToastCount();
		// When already logged out, button 3 shows no toast.
		tapButton(3);
		assertEquals(toasts, ShadowToast.shownToastCount());
		
		start();
		assertEquals("Not logged In.", ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void comingBackPicksUpLoginMadeElsewhere() {
		start();
		// With no handler the login screen doesn't call back, so Sheep only learns of the login in
		// onActivityResult.
		OKLoginActivity.setActivityHandler(null);
		logIn(null, "Cy");
		assertFalse(sheep.LoggedIn);
		sheep.onActivityResult(0, Activity.RESULT_OK, null);
		assertTrue(sheep.LoggedIn);
		assertEquals("Cy is logged In.", ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void exitFinishes() {
		start();
		tapButton(4);
		assertTrue(sheep.isFinishing());
	}
}
