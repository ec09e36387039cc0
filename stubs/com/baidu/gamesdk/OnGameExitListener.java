// Stand-in for the Baidu game SDK's exit listener: sign-in and billing services are not rebuilt here.
package com.baidu.gamesdk;

public interface OnGameExitListener {
	void onGameExit();
}
