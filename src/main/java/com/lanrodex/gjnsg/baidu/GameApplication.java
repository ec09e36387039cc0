/*
 * Application subclass that initializes the Baidu game SDK when the application object is created.
 */
package com.lanrodex.gjnsg.baidu;

import android.app.Application;
import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;

public class GameApplication extends Application
{
	@Override
	public void onCreate()
	{
		super.onCreate();
		Log.e("dddd", "=================");
		BDGameSDK.initApplication(this);
	}
}
