// Stand-in for the device's EGL and GL, whose natives Robolectric lacks; it comes before Android's
// own EGLContext on the test class path. The GL thread finds a current context whose glGenTextures
// hands out fresh texture names; the other GL calls have nothing to draw into and do nothing.
package javax.microedition.khronos.egl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

public abstract class EGLContext {
	private static final AtomicInteger s_lastTextureName = new AtomicInteger();

	private static final GL s_gl = (GL) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			new InvocationHandler() {
				@Override
				public Object invoke(Object proxy, Method method, Object[] args) {
					if (method.getName().equals("glGenTextures")) {
						int[] textures = (int[]) args[1];
						for (int i = 0; i < (Integer) args[0]; i++) {
							textures[(Integer) args[2] + i] = s_lastTextureName.incrementAndGet();
						}
					}
					return null;
				}
			});

	private static final EGLContext s_glThreadContext = new EGLContext() {
		@Override
		public GL getGL() {
			return s_gl;
		}
	};

	/** The GL thread's context, and none on other threads. */
	private static final EGL10 s_egl = new EGL10() {
		@Override
		public EGLContext eglGetCurrentContext() {
			return Thread.currentThread().getName().startsWith("GLThread") ? s_glThreadContext : null;
		}
	};

	public static EGL getEGL() {
		return s_egl;
	}

	public abstract GL getGL();
}
