// Stand-in for the Cocos2d-x engine's activity: a whole engine is not rebuilt here. It shows the view
// from onCreateView(), pauses and resumes its rendering with the activity, and queues GL tasks.
package org.cocos2dx.lib;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public abstract class Cocos2dxActivity extends Activity {
	private Cocos2dxGLSurfaceView mGLSurfaceView;
	private final Handler mGLQueue = new Handler(Looper.getMainLooper());

	public abstract Cocos2dxGLSurfaceView onCreateView();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGLSurfaceView = onCreateView();
		setContentView(mGLSurfaceView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGLSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mGLSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
	}

	// No GL thread runs here: as on a GL thread, the task runs later, after what the UI thread has in hand.
	public void runOnGLThread(Runnable runnable) {
		mGLQueue.post(runnable);
	}
}
