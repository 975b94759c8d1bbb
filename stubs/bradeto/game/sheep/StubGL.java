package bradeto.game.sheep;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's OpenGL ES renderer, which Robolectric lacks: hands out texture names,
 * counts the quads drawn and ignores every other call. Runs and tests hand gl to SurfaceClass.
 */
public class StubGL implements InvocationHandler {
	public int Textures, Draws;
	public final GL10 gl = (GL10)Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, this);
	
	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		if(method.getName().equals("glGenTextures"))
			for(int i=0;i<(Integer)args[0];i++)
				((int[])args[1])[(Integer)args[2]+i] = ++Textures;
		if(method.getName().equals("glDrawArrays"))
			Draws++;
		return null;
	}
}
