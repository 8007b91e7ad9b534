// Stand-in for the device's EGL10 (see EGLContext here): Android's own one makes a native context
// when it is loaded. Only what the game calls.
package javax.microedition.khronos.egl;

public interface EGL10 extends EGL {
	EGLContext eglGetCurrentContext();
}
