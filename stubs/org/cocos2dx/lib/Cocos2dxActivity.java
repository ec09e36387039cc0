// Stand-in for the Cocos2d-x engine's activity: a whole engine is not rebuilt here. It shows the view
// from onCreateView(), pauses and resumes its rendering with the activity, and runs GL tasks at once.
package org.cocos2dx.lib;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {
	private Cocos2dxGLSurfaceView mGLSurfaceView;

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

	// No GL thread runs here: the task runs on the caller's thread.
	public void runOnGLThread(Runnable runnable) {
		runnable.run();
	}
}
