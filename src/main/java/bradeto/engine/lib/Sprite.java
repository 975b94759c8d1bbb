package bradeto.engine.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Frames cut from one PNG. A .spr asset names the PNG on its first line, then lists one frame a
 * line: motion frame left top width height hotX hotY. The hot spot lands on the x,y given when
 * drawing.
 */
public class Sprite {
	public boolean Antialiasing = true;
	public ArrayList<ArrayList<int[]>> Ani = new ArrayList<ArrayList<int[]>>();	// [motion][frame]: left top width height hotX hotY
	
	GL10 gl;
	int[] Texture = new int[1];
	float TexWidth, TexHeight;
	FloatBuffer Vertex = Buffer(), Coord = Buffer();
	
	static FloatBuffer Buffer() {
		return ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}
	
	public void LoadSprite(GL10 gl, Context context, String name) {
		this.gl = gl;
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open(name)));
			InputStream png = context.getAssets().open(in.readLine().trim());
			Bitmap bmp = BitmapFactory.decodeStream(png);
			png.close();
			TexWidth = bmp.getWidth();
			TexHeight = bmp.getHeight();
			int filter = Antialiasing ? GL10.GL_LINEAR : GL10.GL_NEAREST;
			gl.glGenTextures(1, Texture, 0);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, Texture[0]);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, filter);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, filter);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bmp, 0);
			bmp.recycle();
			
			String line;
			while((line = in.readLine()) != null) {
				String[] v = line.trim().split("\\s+");
				if(v.length < 8)
					continue;
				int[] f = new int[6];
				for(int i=0;i<6;i++)
					f[i] = Integer.parseInt(v[i+2]);
				int motion = Integer.parseInt(v[0]);
				while(Ani.size() <= motion)
					Ani.add(new ArrayList<int[]>());
				Ani.get(motion).add(f);	// frames are listed in order
			}
			in.close();
		} catch(IOException e) {
			throw new RuntimeException(name, e);
		}
	}
	
	public void PutAni(GameInfo gInfo, float x, float y, int motion, int frame) {
		PutAniReal(gInfo, x, y, motion, frame);
	}
	
	public void PutAniReal(GameInfo gInfo, float x, float y, int motion, int frame) {
		Draw(x, y, motion, frame, 0, 0, 0, 1.0f);
	}
	
	/**
	 * Draws value's digits (frames 0-9, comma frame 10) interval apart, centred on x, and returns
	 * the x right of the last digit.
	 */
	public int PutValueCenter(GameInfo gInfo, float x, float y, int motion, long value, float interval, boolean comma) {
		String text = Long.toString(value);
		if(comma)
			text = text.replaceAll("(\\d)(?=(\\d{3})+$)", "$1,");
		x -= text.length()*interval/2;
		for(int i=0;i<text.length();i++) {
			char c = text.charAt(i);
			PutAniReal(gInfo, x+interval/2, y, motion, c == ',' ? 10 : c-'0');
			x += interval;
		}
		return (int)x;
	}
	
	/**
	 * Draws a frame turned by angle degrees about (x+rx, y+ry), with alpha.
	 */
	public void Draw(float x, float y, int motion, int frame, float angle, float rx, float ry, float alpha) {
		int[] f = Ani.get(motion).get(frame);
		float l = x-f[4], t = y-f[5], r = l+f[2], b = t+f[3];
		float u1 = f[0]/TexWidth, v1 = f[1]/TexHeight, u2 = (f[0]+f[2])/TexWidth, v2 = (f[1]+f[3])/TexHeight;
		
		Vertex.put(new float[] {l, t, l, b, r, t, r, b}).position(0);
		Coord.put(new float[] {u1, v1, u1, v2, u2, v1, u2, v2}).position(0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, Texture[0]);
		gl.glColor4f(1, 1, 1, alpha);
		gl.glPushMatrix();
		gl.glTranslatef(x+rx, y+ry, 0);
		gl.glRotatef(angle, 0, 0, 1);
		gl.glTranslatef(-x-rx, -y-ry, 0);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, Vertex);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, Coord);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		gl.glPopMatrix();
	}
}
