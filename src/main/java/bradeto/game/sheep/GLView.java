package bradeto.game.sheep;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

/**
 * The game's surface: each touch hands its display x,y to GameMain and presses (finger down) or
 * releases (finger lifted).
 */
public class GLView extends GLSurfaceView {
	GameMain gMain;
	
	public GLView(Context context, GameMain gameMain) {
		super(context);
		gMain = gameMain;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		gMain.TouchX = event.getX();
		gMain.TouchY = event.getY();
		gMain.PushButton(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE);
		return true;
	}
}
