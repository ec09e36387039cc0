package com.lanrodex.gjnsg.baidu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanrodex.comm.GameActivity;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start example: Robolectric starts the app from its manifest (GameApplication, then AppActivity
 * as the launcher), and this plays the game script's part through the JS bridge: login, then one pay.
 * Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void play() {
		// setup() runs create, start and resume; scripts would wait if rendering were paused.
		Robolectric.buildActivity(AppActivity.class).setup();
		GameActivity.jsSdkLogin();
		// The stub answers pay as unpaid unless a test sets another code, so the engine is told
		// callbackPay(201).
		GameActivity.jsSdkPay("{\"productType\":\"1\",\"productPrice\":\"6\",\"productName\":\"60 diamonds\","
				+ "\"productId\":\"1\",\"productDesc\":\"60 diamonds\",\"serverId\":\"1\",\"uid\":\"10001\","
				+ "\"roleId\":\"1\",\"roleName\":\"player\",\"guidName\":\"\",\"roleLevel\":\"1\","
				+ "\"roleBalance\":\"0\",\"vip\":\"0\",\"channelId\":\"BAIDU\"}");
		// The login and pay results go through the main looper; idle() runs them before printing.
		shadowOf(Looper.getMainLooper()).idle();
		for (String script : Cocos2dxJavascriptJavaBridge.scripts) {
			System.out.println("engine received: " + script);
		}
	}
}
