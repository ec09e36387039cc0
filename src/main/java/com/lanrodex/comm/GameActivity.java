/*
 * Bridges the Cocos2d-x JavaScript layer and the native SDK code. Static js* entry points called
 * from script forward to instance hooks on the one live activity. jsCallback* methods turn SDK
 * results into script strings and post them to mHandler. The handler holds each message back while
 * the GL view renders only on demand, then evaluates the script on the GL thread. The static entry
 * points go through me, so onCreate must have run before script calls them. The activity also
 * reads channel meta-data, the app version and the network type, and keeps a logcat child process
 * until it is destroyed.
 */
package com.lanrodex.comm;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Most SDK hooks here have empty bodies. Because the class is public and non-final, a subclass can
 * override them.
 */
public class GameActivity extends Cocos2dxActivity {
	public final static String TAG = "GameSdk";

	/**
	 * These ids are written to msg.what. The handler evaluates the script in msg.obj the same way
	 * for every id, so the id only labels the message.
	 */
	public static final int MSG_ID_LOGIN = 1000;
	public static final int MSG_ID_GOLOGIN = 1001;
	public static final int MSG_ID_PAY = 1002;
	// 绑定相关
	public static final int MSG_ID_GET_FRIENDS_LIST = 2005;
	public static final int MSG_ID_INVITE_FRIEND_BY_ID = 2006;
	public static final int MSG_ID_SHOW_BIND_VIEW = 2007;
	public static final int MSG_ID_GET_BIND_REWARDS = 2008;
	public static final int MSG_ID_SET_BIND_STATE = 2009;

    public static final int MSG_ID_CALLBACK_SHARE = 2010;
    public static final int MSG_ID_CALLBACK_YSDK = 2011;


	/**
	 * Assigned in onCreate and read by the static entry points. It is null before that.
	 */
	private static GameActivity me = null;
	/**
	 * Holds the latest re-posted copy and is overwritten on each retry.
	 */
	private static Message mMsg;
	private Process mLogProcess;
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 渲染暂停时延后重发消息
			if (Cocos2dxGLSurfaceView.getInstance().getRenderMode() == GLSurfaceView.RENDERMODE_WHEN_DIRTY) {
				Log.e(TAG, msg.what + "wait");
				mMsg = new Message();
				mMsg.what = msg.what;
				mMsg.obj = msg.obj;
				int delay = 300;
				mHandler.sendMessageDelayed(mMsg, delay);
			} else {
				switch (msg.what) {
				case MSG_ID_LOGIN:
				case MSG_ID_GOLOGIN:
				case MSG_ID_PAY:
				case MSG_ID_GET_FRIENDS_LIST:
				case MSG_ID_INVITE_FRIEND_BY_ID:
				case MSG_ID_SHOW_BIND_VIEW:
				case MSG_ID_SET_BIND_STATE:
					excuteJs((String) msg.obj);
					break;
				default:
					excuteJs((String) msg.obj);
				}
				
			}
		}
	};

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		me = this;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The flag is fixed at true, so recordLog runs on every create.
		boolean isRecordLog = true;
		if (isRecordLog) {
			recordLog();
		}
		// GameUmeng.setContext calls getUmengChannel, which needs me, so me is assigned before
		// these calls.
		GameUmeng.setContext(this);
		GameNative.setContext(this);
	}

	/**
	 * Script must be evaluated on the GL thread, so the string is wrapped in a Runnable. Callers
	 * reach this method only through mHandler.
	 */
	private void excuteJs(final String js) {
		me.runOnGLThread(new Runnable() {
            public void run() {
                Log.e(TAG, "excute: " + js);
                Cocos2dxJavascriptJavaBridge.evalString(js);
            }});
	}

	public void gameSdkInit() {
	}

	public void gameSdkLogin() {
	}

	public void gameSdkPay(GameOrderInfo gameSdkOrderInfo) {
		Log.e(TAG, "info str qqqqqqqqqqqqqqqq");
	}
	
	public void gameSdkSubmitRoleData(String info) {
	}
	
	public void registerWithAccountID(String info){
		
	}
	public void afterPay(String info){
		
	}

	public void gameSdkLogout() {
		
	}

	public void gameSdkExit() {
	}

	public void gameSdkShowToolbar() {
	}

	public void gameSdkHideToolbar() {
	}

	public void onKeybackClicked() {
	}

	/**
	 * Called from script. Each of these forwards to the matching instance hook on me.
	 */
	public static void jsSdkinit() {
		me.gameSdkInit();
	}

	public static void jsSdkLogin() {
		me.gameSdkLogin();
	}

	public static void jsSdkLogout() {
		me.gameSdkLogout();
	}

	/**
	 * parse catches JSON errors instead of throwing. With malformed input the fields from the
	 * failing key onward stay null.
	 */
	public static void jsSdkPay(String info) {
		GameOrderInfo gameSdkOrderInfo = GameOrderInfo.parse(info);
		me.gameSdkPay(gameSdkOrderInfo);
	}

	public static void jsGetFriendsList() {
		me.getInvitableFriends();
	}

	public static void jsBindingAccount(String reward) {
		Log.e(TAG, "ggggggggggggggggg" + reward);
		me.showBindingView(reward);
	}

	public static void jsSdkCustomService() {
		me.showCustomerService();
	}

	/**
	 * Goes through the handler so the bind script waits until rendering is active and then runs on
	 * the GL thread.
	 */
	public void jsSdkCallBindAcount() {
		Message msg = new Message();
		msg.what = MSG_ID_SHOW_BIND_VIEW;
		msg.obj = "IDPlayManager.bindAccount();";
		Log.e(TAG, "IDPlayManager.bindAccount" + msg.obj);
		mHandler.sendMessage(msg);
	}
	
	/**
	 * General path for any callback: the caller supplies the message id and the finished script
	 * text.
	 */
	public void jsGeneralSdkCallback(int msgId,String js){
		Message msg = new Message();
		msg.what = msgId;
		msg.obj = js;
		Log.e(TAG, "IDPlayManager.bindAccount" + msg.obj);
		mHandler.sendMessage(msg);
	}
    
    public void jsSdkGetBindAcountRewards(){
    	Message msg = new Message();
		msg.what = MSG_ID_GET_BIND_REWARDS;
		msg.obj = "IDPlayManager.callbackToGetBindRewards();";
		Log.e(TAG, "IDPlayManager.callbackToGetBindRewards" + msg.obj);
		mHandler.sendMessage(msg);
    }
	
	public static void jsInviteFriendById(String id) {
		me.gameInviteFriendById(id);
	}
	
	public static void jsCallShare(){
		
		me.share();
	}
	

	// 绑定
	public void getInvitableFriends() {
		
	}
	public void share(){
		
	}
	/**
	 * v is inserted without quoting, so it must already be a script expression such as true.
	 */
	public void setIDPLAYBindState(String v) {
        Message msg = new Message();
        msg.what = MSG_ID_SET_BIND_STATE;
        Log.e(TAG, v);
        msg.obj = "IDPlayManager.setIDPLAYBindState(" + v + ");";
        mHandler.sendMessage(msg);
    }
    public void showBindingView(String info) {
	}

	public void showCustomerService() {
	}

	public void gameInviteFriendById(String id) {

	}

	/**
	 * 生成随机订单号
	 */
	public static String jsSdkGetOrderId() {
		GameOrderInfo gameSdkOrderInfo = new GameOrderInfo();
		return gameSdkOrderInfo.getOrderId();
	}

	public static void jsResetPayState() {
	}

	public static void jsExit() {
	}

	public static void jsSubmitRoleData(String data) {
		Log.e(TAG, "role data=== " + data);
		me.gameSdkSubmitRoleData(data);
	}
	
	public static void jsRegisterWithAccountID(String data) {
		Log.e(TAG, "jsRegisterWithAccountID=== " + data);
		me.registerWithAccountID(data);
	}
	
	public static void jsAfterPay(String data) {
		Log.e(TAG, "jsAfterPay=== " + data);
		me.afterPay(data);
	}

	/**
	 * loginMsg needs at least one element because the log line reads index 0. The built array
	 * starts with the quoted game channel, followed by each quoted field. For example, channel
	 * QIHOO with fields u1 and t1 gives ["QIHOO", "u1","t1"].
	 */
	public void jsCallbackLogin(int code, String[] loginMsg) {
		Log.e(TAG, "jsCallbackLogin   " + loginMsg[0]);
		String loginStr = "[" + JSONObject.quote(getGameChannel()) + ", ";
		for (int i = 0; i < loginMsg.length; i++) {
			// The last field gets no trailing comma.
			if(i==loginMsg.length-1){
				loginStr += JSONObject.quote(loginMsg[i]);
			}
			else{
				loginStr += (JSONObject.quote(loginMsg[i]) + ",");
			}
		}
		loginStr += "]";
		Message msg = new Message();
		msg.what = MSG_ID_LOGIN;
		msg.obj = "GameSdk.callbackLogin(" + code + "," + loginStr + ");";
		Log.e(TAG, "GameSdk.callbackLogin" + msg.obj);
		// When the umeng channel is SOGOU, delivery waits 500 ms. Other channels post at once.
		if (getUmengChannel().equals(ChannelConfig.CHANNEL_SOGOU)) {
			mHandler.sendMessageDelayed(msg, 500);
		} else {
			mHandler.sendMessage(msg);
		}
	}

	public void jsCallbackLogout() {
	}

	/**
	 * Applies the same SOGOU 500 ms delay as the login callback.
	 */
	public void jsCallbackPay(int code) {
		Message msg = new Message();
		msg.what = MSG_ID_PAY;
		msg.obj = "GameSdk.callbackPay(" + code + ")";
		if (getUmengChannel().equals(ChannelConfig.CHANNEL_SOGOU)) {
			mHandler.sendMessageDelayed(msg, 500);
		} else {
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * v is inserted raw, so it must already be script text, for example a JSON array.
	 */
	public void jsCallbackGetFriendsList(String v) {
		Message msg = new Message();
		msg.what = MSG_ID_GET_FRIENDS_LIST;
		Log.e(TAG, v);
		msg.obj = "IDPlayManager.callbackFriendsList("+ v + ");";
		mHandler.sendMessage(msg);
	}

	public void jsCallbackInviteFriend(String id) {
		Message msg = new Message();
		msg.what = MSG_ID_INVITE_FRIEND_BY_ID;
		Log.e(TAG, id);
		// JSONObject.quote escapes the id into a string literal for the script.
		msg.obj = "IDPlayManager.callbackInviteFriends(" + JSONObject.quote(id) + ");";
		mHandler.sendMessage(msg);
	}

	/**
	 * Unlike jsCallbackLogin, this adds a comma after every field, including the last one. It
	 * calls GameSdk.goLogin with the same SOGOU delay.
	 */
	public void jsCallbackGoLogin(int code, String[] loginMsg) {
		String loginStr = "[" + JSONObject.quote(getGameChannel()) + ", ";
		for (int i = 0; i < loginMsg.length; i++) {
			loginStr += (JSONObject.quote(loginMsg[i]) + ",");
		}
		loginStr += "]";
		Message msg = new Message();
		msg.what = MSG_ID_GOLOGIN;
		msg.obj = "GameSdk.goLogin(" + code + "," + loginStr + ");";
		if (getUmengChannel().equals(ChannelConfig.CHANNEL_SOGOU)) {
			mHandler.sendMessageDelayed(msg, 500);
		} else {
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * Deletes any earlier Logcat.txt in the internal files directory, then starts a logcat child
	 * process that writes there. The Process is kept so onDestroy can stop it.
	 */
	public void recordLog() {
		String logPath = getFilesDir().getPath() + "/Logcat.txt";
		File f = new File(logPath);
		if (f.exists() == true) {
			f.delete();
		}
		try {
			mLogProcess = Runtime.getRuntime().exec("logcat -f" + logPath);
		} catch (IOException e) {
			Log.e("create logfile fail", "===============");
		}
	}

	/**
	 * Returns -1 if the package lookup fails.
	 */
	public static int getVersionCode() {
		int verCode = -1;
		try {
			PackageInfo pInfo = me.getPackageManager().getPackageInfo(me.getPackageName(), 0);
			verCode = pInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("get version code error", "can not get version code");
		}
		return verCode;
	}

	/**
	 * Returns an empty string if the package lookup fails.
	 */
	public static String getVersionName() {
		String verName = "";
		try {
			PackageInfo pInfo = me.getPackageManager().getPackageInfo(me.getPackageName(), 0);
			verName = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("get version name error", "can not get version name");
		}
		return verName;
	}

	public static final int CONNECT_NONE = 2001;
	public static final int CONNECT_MOBILE = 2002;
	public static final int CONNECT_WIFI = 2003;
	public static final int CONNECT_OTHER = 2004;

	/**
	 * Returns CONNECT_NONE when there is no active network or it is not connected. Network types
	 * other than wifi and mobile give CONNECT_OTHER.
	 */
	public static int getConnectionType() {
		ConnectivityManager conMan = (ConnectivityManager) me.getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conMan.getActiveNetworkInfo();
		if (netInfo == null || netInfo.isConnected() == false) {
			return CONNECT_NONE;
		} else if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			return CONNECT_WIFI;
		} else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
			return CONNECT_MOBILE;
		}
		return CONNECT_OTHER;
	}

	public static void goSetConnection() {
		me.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}

	/**
	 * Reads GAME_CHANNEL from the application meta-data. The value QUICK is replaced by
	 * ManifestUtil.getChannel. If that result is non-empty, the text from index 4 onward is parsed
	 * as an integer, and values above 171 map to CHANNEL_JFYD1. For example, a suffix of 200
	 * becomes JFYD1, while 150 keeps the ManifestUtil value.
	 */
	public static String getGameChannel() {
		String channel = "";
		ApplicationInfo info;
		try {
			info = me.getPackageManager().getApplicationInfo(me.getPackageName(), PackageManager.GET_META_DATA);
			Log.e("GameSDK", "channel name " + info.metaData.getString("GAME_CHANNEL"));
			channel = info.metaData.getString("GAME_CHANNEL");
			if(channel.equals("QUICK")){
				channel = ManifestUtil.getChannel(me);
				if(!channel.equals("")){
					if(Integer.parseInt(channel.substring(4))>171){
						channel = ChannelConfig.CHANNEL_JFYD1;
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("GameSDK", "GAME_CHANNEL not found");
		}
		return channel;
	}
	
	/**
	 * Does the same lookup for UMENG_CHANNEL, but without the numeric remap. The SOGOU delays and
	 * the analytics setup use this value.
	 */
	public static String getUmengChannel() {
		String channel = "";
		ApplicationInfo info;
		try {
			info = me.getPackageManager().getApplicationInfo(me.getPackageName(), PackageManager.GET_META_DATA);
			Log.e("GameSDK", "channel name " + info.metaData.getString("UMENG_CHANNEL"));
			channel = info.metaData.getString("UMENG_CHANNEL");
			if(channel.equals("QUICK")){
				channel = ManifestUtil.getChannel(me);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("GameSDK", "UMENG_CHANNEL not found");
		}
		return channel;
	}

	@Override
	public void onResume() {
		super.onResume();
		GameUmeng.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		GameUmeng.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the process started by recordLog. The field is still null if the exec call failed.
		if (mLogProcess != null) {
			mLogProcess.destroy();
		}
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Chooses RGB565 color with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return glSurfaceView;
	}

	public String getGameName() {
		int stringId = this.getApplicationInfo().labelRes;
		return this.getResources().getString(stringId);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Every back event returns true, so the default back handling never runs. Only the first
		// ACTION_DOWN without repeats calls onKeybackClicked. Other keys go to the superclass.
		boolean ret = true;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
				onKeybackClicked();
			}
		} else {
			ret = super.dispatchKeyEvent(event);
		}
		return ret;
	}

}
