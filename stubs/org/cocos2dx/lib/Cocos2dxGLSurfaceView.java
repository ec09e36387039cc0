// Stand-in for the Cocos2d-x engine's GL view: no renderer runs, so it keeps its render mode and the
// EGL config it is asked for itself.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	private static Cocos2dxGLSurfaceView sInstance;
	private int mRenderMode = RENDERMODE_CONTINUOUSLY;
	public int[] eglConfig;

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		sInstance = this;
	}

	public static Cocos2dxGLSurfaceView getInstance() {
		return sInstance;
	}

	@Override
	public void setEGLConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize) {
		super.setEGLConfigChooser(redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize);
		eglConfig = new int[] { redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize };
	}

	@Override
	public int getRenderMode() {
		return mRenderMode;
	}

	/**
	 * Only stores the mode, where GLSurfaceView would hand it to its GL thread.
	 */
	@Override
	public void setRenderMode(int renderMode) {
		mRenderMode = renderMode;
	}
}
