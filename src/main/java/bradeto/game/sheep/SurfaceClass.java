/*
 * Runs the game from GLSurfaceView's callbacks. Creation hands the GL to GameMain and GameInfo and
 * loads the game data, a resize maps the game space onto the surface, and each frame clears the
 * screen and runs GameMain.DoGame.
 */
package bradeto.game.sheep;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stretches the game space over the surface and draws a frame through GameMain.DoGame.
 */
public class SurfaceClass implements GLSurfaceView.Renderer {
	GameMain gMain;
	
	public SurfaceClass(GameMain gameMain) {
		gMain = gameMain;
	}
	
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gMain.mGL = gl;
		gMain.gInfo.mGL = gl;
		gMain.LoadGameData();
	}
	
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// Passing bottom ScreenY and top 0 puts y=0 at the top, growing downward like touch
		// coordinates; any surface size shows all of ScreenX x ScreenY, stretched.
		gl.glOrthof(0, gMain.gInfo.ScreenX, gMain.gInfo.ScreenY, 0, -1, 1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}
	
	@Override
	public void onDrawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gMain.DoGame();
	}
}
