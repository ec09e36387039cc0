// Stand-in for the Baidu game SDK: sign-in and billing services are not rebuilt here. Login signs in a
// new local account at once; pay answers unpaid (-31) unless a test's own call sets the next answer;
// the exit question is a plain AlertDialog.
package com.baidu.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

public class BDGameSDK {
	public static final int PAY_UNPAID = -31;

	public static Application application;
	/** What the next login answers; only a test sets another code. */
	public static int nextLoginCode = 0;
	/** What the next pay answers; only a test sets another code. */
	public static int nextPayCode = PAY_UNPAID;
	public static boolean floatViewShowing;
	public static IResponse<Void> changeAccountListener;
	public static IResponse<Void> sessionInvalidListener;
	public static PayOrderInfo lastOrder;
	private static String loginUid;
	private static String loginAccessToken;

	public static void initApplication(Application app) {
		application = app;
	}

	// No announcement server here: there is nothing to show.
	public static void getAnnouncementInfo(Activity activity) {
	}

	public static void login(IResponse<Void> listener) {
		int code = nextLoginCode;
		nextLoginCode = 0;
		if (code == 0) {
			loginUid = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
			loginAccessToken = UUID.randomUUID().toString();
		}
		listener.onResponse(code, code == 0 ? "login success" : "login failed", null);
	}

	public static String getLoginUid() {
		return loginUid;
	}

	public static String getLoginAccessToken() {
		return loginAccessToken;
	}

	public static void showFloatView(Activity activity) {
		floatViewShowing = true;
	}

	public static void closeFloatView(Activity activity) {
		floatViewShowing = false;
	}

	public static void setSuspendWindowChangeAccountListener(Context context, IResponse<Void> listener) {
		changeAccountListener = listener;
	}

	public static void setSessionInvalidListener(IResponse<Void> listener) {
		sessionInvalidListener = listener;
	}

	public static void pay(Activity activity, PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> listener) {
		lastOrder = order;
		int code = nextPayCode;
		nextPayCode = PAY_UNPAID;
		listener.onResponse(code, code == 0 ? "paid" : "unpaid", order);
	}

	public static void gameExit(Activity activity, final OnGameExitListener listener) {
		new AlertDialog.Builder(activity)
				.setMessage("Exit the game?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onGameExit();
					}
				})
				.setNegativeButton("No", null)
				.show();
	}
}
