/*
 * Holds one drawn object's position, frame, rotation and fade. DrawSprite draws the current frame
 * through Sprite.Draw, then PutSprite rebuilds the box x1..y2 that GameInfo.CrashCheck and
 * ButtonObject.CheckButton read.
 */
package bradeto.engine.lib;

public class GameObject {
	public Sprite sprite;
	public float x, y, ox, oy;		// position, and where SetObject put it
	public float x1, y1, x2, y2;	// box on screen, set when drawn
	public int motion;
	public float frame;
	public float angle, rx, ry;		// rotation in degrees about (x+rx, y+ry)
	public float fadevalue = 1.0f;
	public int power, jump, direct;
	public boolean dead, scroll;
	
	public void SetObject(Sprite s, int motion, float frame, float x, float y, float rx, float ry) {
		sprite = s;
		this.motion = motion;
		this.frame = frame;
		this.x = ox = x;
		this.y = oy = y;
		this.rx = rx;
		this.ry = ry;
	}
	
	public void DrawSprite(GameInfo gInfo) {
		sprite.Draw(x, y, motion, (int)frame, angle, rx, ry, fadevalue);
		PutSprite(gInfo);
	}
	
	public void PutSprite(GameInfo gInfo) {
		int[] f = sprite.Ani.get(motion).get((int)frame);
		// The box comes from the frame's size and hot spot: a 64x48 frame with hot spot (32,48) at
		// (100,200) spans 68..132 by 152..200.
		x1 = x-f[4];
		y1 = y-f[5];
		x2 = x1+f[2];
		y2 = y1+f[3];
	}
	
	public void AddFrameLoop(float step) {
		frame += step;
		// Wrapping drops the remainder: with four frames, 3.9+0.2 ends on 0, not 0.1.
		if(frame >= sprite.Ani.get(motion).size())
			frame = 0;
	}
}
