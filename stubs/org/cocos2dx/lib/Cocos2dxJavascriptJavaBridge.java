// Stand-in for the Cocos2d-x JS bridge: no script engine runs here. Each script that Java sends to the
// game is logged and kept in order, where the start example and the tests read what the game was told.
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
	public static final List<String> scripts = new ArrayList<String>();

	/**
	 * Only records the script, where the engine's bridge runs it.
	 */
	public static int evalString(String value) {
		Log.i("Cocos2dxJavascriptJavaBridge", value);
		scripts.add(value);
		return 0;
	}
}
