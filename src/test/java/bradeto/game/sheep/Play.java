/*
 * Builds Sheep as Android would and drives it without a GL thread. start finds the GLView, points
 * a fresh SurfaceClass at a StubGL and runs one frame, and must come before any other helper.
 * frames runs onDrawFrame n times, then idles the main looper so that work the frames posted there
 * runs before the test checks.
 */
package bradeto.game.sheep;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import io.openkit.OKLoginActivity;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts Sheep as Android would, draws its frames through SurfaceClass and touches its GLView. */
@RunWith(RobolectricTestRunner.class)
public abstract class Play {
	Sheep sheep;
	GLView view;
	GameMain game;
	StubGL gl;
	SurfaceClass renderer;
	
	void start() {
		sheep = Robolectric.buildActivity(Sheep.class).setup().get();
		// The content view's first child is a frame whose first child is the GLView.
		view = (GLView)((ViewGroup)((ViewGroup)sheep.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		game = view.gMain;
		gl = new StubGL();
		renderer = new SurfaceClass(game);
		renderer.onSurfaceCreated(gl.gl, null);
		renderer.onSurfaceChanged(gl.gl, game.gInfo.ScreenXsize, game.gInfo.ScreenYsize);
		// The buttons' boxes exist only once they are drawn, and tapButton needs them.
		frames(1);
	}
	
	void frames(int n) {
		for(int i=0;i<n;i++)
			renderer.onDrawFrame(gl.gl);
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	/** Touches at a point of the 480 x 800 game space, in display pixels. */
	void touch(int action, float x, float y) {
		// Divides by the scale that CheckButton multiplies back in: at ScaleX 0.5, x 240 is sent
		// as 480 pixels and read as 240.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x/game.gInfo.ScaleX, y/game.gInfo.ScaleY, 0));
	}
	
	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}
	
	void tapButton(int i) {
		tap((game.Button[i].x1+game.Button[i].x2)/2, (game.Button[i].y1+game.Button[i].y2)/2);
	}
	
	/** Types the nick on the login screen and presses its button. */
	void logIn(Intent intent, String nick) {
		Activity login = Robolectric.buildActivity(OKLoginActivity.class, intent).setup().get();
		ViewGroup layout = (ViewGroup)((ViewGroup)login.findViewById(android.R.id.content)).getChildAt(0);
		((EditText)layout.getChildAt(0)).setText(nick);
		layout.getChildAt(1).performClick();
		assertTrue(login.isFinishing());
	}
	
	int played(int resId) {
		// Counts SoundPool plays of that resource through Robolectric's shadow.
		return shadowOf(game.gInfo.Sound).getResourcePlaybacks(resId).size();
	}
}
