package bradeto.engine.lib;

import javax.microedition.khronos.opengles.GL10;

/**
 * Shows its sprite's motion, frame frame+id; pressed, motion+1. click is 101 once released.
 */
public class ButtonObject extends GameObject {
	public int click;
	public boolean pressed;
	
	public void SetButton(Sprite s, int motion, int frame, float x, float y, int id) {
		SetObject(s, motion, frame+id, x, y, 0, 0);
	}
	
	/**
	 * touchX and touchY are in display pixels.
	 */
	public void CheckButton(GameInfo gInfo, boolean touch, float touchX, float touchY) {
		float tx = touchX*gInfo.ScaleX, ty = touchY*gInfo.ScaleY;
		if(touch)
			pressed = tx >= x1 && tx < x2 && ty >= y1 && ty < y2;
		else if(pressed) {
			pressed = false;
			click = 101;
		}
	}
	
	public void ResetButton() {
		click = 0;
	}
	
	public void DrawSprite(GL10 gl, int mode, GameInfo gInfo, Font font) {
		int m = motion;
		if(pressed)
			motion = m+1;
		DrawSprite(gInfo);
		motion = m;
	}
}
