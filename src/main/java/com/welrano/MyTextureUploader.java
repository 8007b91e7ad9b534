/*
 * Turns image assets into OpenGL textures in two stages. Callers queue asset names with the static
 * AddTexture. A background loop reads each asset, waits for enough heap, decodes it to a Bitmap
 * and pushes name and bitmap onto a second static queue. For each bitmap it posts a Runnable to
 * the GL thread of mybfglib.m_glSurfaceView, where uploadTexture creates the texture, reports its
 * id to native code and recycles the bitmap.
 */
package com.welrano;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

public class MyTextureUploader extends AsyncTask<Void, Void, Void> {
	static final String TAG = MyTextureUploader.class.getCanonicalName();
	/**
	 * Names are added by AddTexture from any thread and drained by the background loop.
	 */
	private static LinkedBlockingQueue<String> gImagesToLoad = new LinkedBlockingQueue<String>();
	/**
	 * One uploadTexture Runnable is queued for each entry added here.
	 */
	private static LinkedBlockingQueue<Tuple<String, Bitmap>> gTexturesToUpload = new LinkedBlockingQueue<Tuple<String, Bitmap>>();
	@Override
	protected Void doInBackground(Void... param) {
		// Processes queued names back to back, and sleeps 50 ms only when the queue is empty.
		while(true){
			if(!gImagesToLoad.isEmpty()){
				ReadFile(gImagesToLoad.poll());
				continue;
			}
			try {
				TimeUnit.MILLISECONDS.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public static void AddTexture(String name) {
		gImagesToLoad.add(name);
	}

	private int getMaxMemory() {
		return (int) Runtime.getRuntime().maxMemory();
	}

	private int getUsedMemory() {
		return (int) Runtime.getRuntime().totalMemory()
				- (int) Runtime.getRuntime().freeMemory();
	}

	private synchronized int getFreeMemory() {
		// Heap the app can still grow into, the maximum heap minus the bytes in use: a 64 MB
		// maximum with 40 MB used gives 24 MB.
		return getMaxMemory() - getUsedMemory();
	}

	private void printMemUsage() {
        System.out.println("maxMemory = " + getMaxMemory());
        System.out.println("Used " + getUsedMemory());
        System.out.println("Free " + getFreeMemory());
    }
	public void ReadFile(String aFile) {
		BufferedInputStream bufferedStream = null;
		try {
	        AssetManager assetManager = mybfglib.GetSharedInstance().getAssets();
	        
	        AssetFileDescriptor assetFileDescriptor = assetManager.openFd(aFile);
	        // Two descriptors give two independent streams: one is consumed by the bounds-only
	        // decode, the other is read in full.
	        AssetFileDescriptor assetFileDescriptor2 = assetManager.openFd(aFile);
	        
	        FileInputStream fstream = assetFileDescriptor.createInputStream();
	        FileInputStream fileStreamForReadingDimensions = assetFileDescriptor2.createInputStream();
	        
	        // Starts from the compressed file size, because the whole file is held in a byte array
	        // while it decodes.
	        long requiredMemory = assetFileDescriptor.getLength();
	        
	        //Read the dimensions to take into account the additional memory required by the bitmap
			int height = 0;
			int width = 0;
			final BitmapFactory.Options options = new BitmapFactory.Options();
			{
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeStream(fileStreamForReadingDimensions, null, options);
				height = options.outHeight;
				width = options.outWidth;
				// Four bytes per decoded pixel: a 512x256 image adds 524288 bytes.
				requiredMemory += height * width *4;
				options.inJustDecodeBounds = false;
				fileStreamForReadingDimensions.close();
			}
			
			System.out.println("The filesize is: " + assetFileDescriptor.getLength());
			System.out.println("The width is: " + width);
			System.out.println("The height is: " + height);
			System.out.println("We need memory for decoding: " + requiredMemory);
			System.out.println("We have memory for decoding: " + getFreeMemory());
			//Wait until there is enough free memory to decode, giving up after about two seconds
			{
				long waitedMillis = 0;
				while(requiredMemory > getFreeMemory()){
					try {
						TimeUnit.MILLISECONDS.sleep(50);
						waitedMillis+= 50;
						if(waitedMillis > 2000){
							fstream.close();
							// This passes the InterruptedException catch and reaches the outer
							// catch, which prints it, so this texture is skipped.
							throw new RuntimeException("Unable to load " + aFile + " not enough memory ");
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

				}
			}
			synchronized (MyTextureUploader.this) {

				byte[] imageData = new byte[(int) assetFileDescriptor.getLength()];
				{
					bufferedStream = new BufferedInputStream(fstream);
					bufferedStream.read(imageData, 0, (int) assetFileDescriptor.getLength());
				}
				long startElapsed = System.currentTimeMillis();
				// Reuses the options from the bounds pass, now with inJustDecodeBounds reset to
				// false so the full image is decoded.
				Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0,
						imageData.length, options);
				if (bitmap == null) {
					throw new RuntimeException("Unable to decode " + aFile);
				}
				gTexturesToUpload.add(new Tuple<String, Bitmap>(aFile, bitmap));
				// The upload needs the EGL context that is current on the GL thread, so it is
				// scheduled there rather than run here.
				mybfglib.m_glSurfaceView.queueEvent(new Runnable() {
					@Override
					public void run() {
						uploadTexture();
					}
				});
				startElapsed = System.currentTimeMillis() - startElapsed;
				System.out.println("Image: " + aFile + " loaded and decoded in " + startElapsed + " ms");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (bufferedStream != null) {
				try {
					bufferedStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void uploadTexture() {

		if (!gTexturesToUpload.isEmpty()) {

			Tuple<String, Bitmap> nameAndBitmap = gTexturesToUpload.poll();
			String name = nameAndBitmap.x;
			Bitmap bm = nameAndBitmap.y;
			int textures[] = new int[1];
			EGL10 egl = (EGL10) EGLContext.getEGL();
			GL10 gl = (GL10) egl.eglGetCurrentContext().getGL();

			gl.glGenTextures(1, textures, 0);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
			// Nearest filtering when minified and linear when magnified. No mipmaps are generated,
			// so the minification filter must not need them.
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
					GL10.GL_NEAREST);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
					GL10.GL_LINEAR);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bm, 0);
			// Native code receives the asset name and the new texture id. The texture holds its
			// own copy of the pixels, so the bitmap can be recycled afterward.
			mybfglib.native_onTextureUploadedCallback(name, textures[0]);
			bm.recycle();
		}
	}
}
