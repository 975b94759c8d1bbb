package bradeto.engine.lib;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * The game space (ScreenX x ScreenY), the display it is stretched over, sounds, collision and the
 * screen quake.
 */
public class GameInfo {
	public int ScreenX, ScreenY;			// game space
	public int ScreenXsize, ScreenYsize;	// display in pixels
	public float ScaleX, ScaleY;			// display pixels to game units
	public GL10 mGL;
	
	public SoundPool Sound;
	public int[] SoundID;
	
	public long QuakeTime;
	public int QuakeX, QuakeY;
	Random MyRand = new Random();
	
	public static float[] SinTBL = new float[360];
	static {
		for(int i=0;i<360;i++)
			SinTBL[i] = (float)Math.sin(Math.toRadians(i));
	}
	
	public GameInfo(int x, int y) {
		ScreenX = x;
		ScreenY = y;
	}
	
	public void SetScale() {
		ScaleX = (float)ScreenX/ScreenXsize;
		ScaleY = (float)ScreenY/ScreenYsize;
	}
	
	public void InitMaxSound(int max) {
		Sound = new SoundPool(max, AudioManager.STREAM_MUSIC, 0);
		SoundID = new int[max];
	}
	
	public void LoadSound(int index, Context context, int resId, int priority) {
		SoundID[index] = Sound.load(context, resId, priority);
	}
	
	public void PlaySoundID(int index) {
		Sound.play(SoundID[index], 1.0f, 1.0f, 0, 0, 1.0f);
	}
	
	/**
	 * a's box is grown by dx on each side and dy above and below (negative shrinks it).
	 */
	public boolean CrashCheck(GameObject a, GameObject b, int dx, int dy) {
		return a.x1-dx < b.x2 && a.x2+dx > b.x1 && a.y1-dy < b.y2 && a.y2+dy > b.y1;
	}
	
	public void SetQuake(int time, int dx, int dy) {
		QuakeTime = System.currentTimeMillis() + time;
		QuakeX = dx;
		QuakeY = dy;
	}
	
	/**
	 * Called after a frame: offsets the next frame's drawing while the quake lasts.
	 */
	public void DoQuake() {
		mGL.glLoadIdentity();
		if(System.currentTimeMillis() < QuakeTime)
			mGL.glTranslatef(MyRand.nextInt(QuakeX*2+1)-QuakeX, MyRand.nextInt(QuakeY*2+1)-QuakeY, 0);
	}
}
