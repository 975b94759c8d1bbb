/*
 * Sets and clears the GL state that Sprite.Draw draws with. BeginFont enables texturing, alpha
 * blending and the vertex and texture-coordinate arrays, and EndFont undoes them in reverse order.
 */
package bradeto.engine.lib;

import javax.microedition.khronos.opengles.GL10;

/**
 * BeginFont and EndFont bracket a frame's drawing: textured quads with alpha blending.
 */
public class Font {
	public void BeginFont(GameInfo gInfo) {
		GL10 gl = gInfo.mGL;
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}
	
	public void EndFont(GameInfo gInfo) {
		GL10 gl = gInfo.mGL;
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisable(GL10.GL_BLEND);
		gl.glDisable(GL10.GL_TEXTURE_2D);
		// Sprite.Draw leaves its last alpha in the current colour, so resetting to opaque white
		// stops that fade from carrying over.
		gl.glColor4f(1, 1, 1, 1);
	}
}
