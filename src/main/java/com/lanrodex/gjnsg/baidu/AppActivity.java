/*
 * Bridges the game's SDK hooks from GameActivity to the Baidu game SDK for login, account
 * switching, session expiry, payment and exit. SDK result codes are translated into the game's own
 * codes and reported through the jsCallback methods. The account-switch and session-expiry
 * listeners are registered only after a successful login, and isLogin follows the state those
 * callbacks report.
 */
package com.lanrodex.gjnsg.baidu;

import android.os.Bundle;
import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;
import com.lanrodex.comm.GameActivity;
import com.lanrodex.comm.GameOrderInfo;

public class AppActivity extends GameActivity
{
	boolean isFloatBtnShowing = false;
	/**
	 * Set true on a successful login or account switch, and false on switch result -21 or session
	 * expiry.
	 */
	boolean isLogin = false;

	private static AppActivity me = null;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Assigned before super.onCreate so the static reference is already set for the SDK calls
		// below and for later callbacks that pass it as the activity.
		me = this;

		super.onCreate(savedInstanceState);
		Log.e("GameSdk", "============================");
		BDGameSDK.getAnnouncementInfo(me);
	}

	@Override
	public void gameSdkLogin()
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				BDGameSDK.login(new IResponse<Void>()
				{
					@Override
					public void onResponse(final int resultCode, String resultDesc, Void extraData)
					{
						Log.d("login", "this resultCode is " + resultCode);
						// Any result other than 0 or -20 is reported as 103 with an empty token,
						// while -20 becomes 102.
						int code = 103;
						String[] args = new String[]{""};

						switch (resultCode)
						{
							case 0:
								code = 0;
								args[0] = BDGameSDK.getLoginAccessToken();
								isLogin = true;
								setSuspendWindowChangeAccountListener();
								setSessionInvalidListener();

								BDGameSDK.showFloatView(me);
								break;
							case -20:
								code = 102;
								break;
							default:
								break;
						}
						jsCallbackLogin(code, args);
					}
				});
			}
		});
	}

	private void setSuspendWindowChangeAccountListener()
	{
		BDGameSDK.setSuspendWindowChangeAccountListener(this, new IResponse<Void>()
		{
			public void onResponse(int resultCode, String resultDesc, Void extraData)
			{
				String[] args = new String[]{""};
				switch (resultCode)
				{
					case 0:
						isLogin = true;
						args[0] = BDGameSDK.getLoginAccessToken();
						jsCallbackGoLogin(0, args);
						break;
					// On -21 the game is sent 103 with an empty string argument, and any other
					// code is ignored.
					case -21:
						jsCallbackGoLogin(103, args);
						isLogin = false;
						break;
					default:
						break;
				}

			}
		});
	}

	private void setSessionInvalidListener()
	{
		BDGameSDK.setSessionInvalidListener(new IResponse<Void>()
		{
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData)
			{
				// Only result 0 is acted on, and the game is then sent 105 through the go-login
				// callback.
				if (resultCode == 0)
				{
					isLogin = false;
					String[] args = new String[]{""};
					jsCallbackGoLogin(105, args);
				}
			}
		});
	}


	@Override
	public void gameSdkPay(GameOrderInfo orderInfo)
	{
		String cpOrderId = orderInfo.getOrderId();
		String goodsName = orderInfo.getProductName();
		// The price must be a whole-number string: "6" gives 600, while "6.5" makes parseInt throw
		// before any order is built.
		int totalAmount = Integer.parseInt(orderInfo.getPrice()) * 100;  // 以分为单位
		String extInfo = orderInfo.getExtInfo(BDGameSDK.getLoginUid());

		PayOrderInfo iPayOrderInfo = new PayOrderInfo();
		iPayOrderInfo.setCooperatorOrderSerial(cpOrderId);
		iPayOrderInfo.setProductName(goodsName);
		iPayOrderInfo.setTotalPriceCent(totalAmount);
		iPayOrderInfo.setExtInfo(extInfo);
		iPayOrderInfo.setCpUid(BDGameSDK.getLoginUid());
		iPayOrderInfo.setRatio(1);
		BDGameSDK.pay(this, iPayOrderInfo, null, new IResponse<PayOrderInfo>()
		{
			// Kept in the listener object, so an unmapped result code reports the previous value,
			// which is 201 on the first call.
			int payCode = 201;
			@Override
			public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData)
			{
				Log.e("GameSdk", "pay code: " + resultCode + " desc: " + resultDesc);
				switch (resultCode)
				{
					case 0:
						payCode = 0;
						break;
					case -31:
						payCode = 201;
						break;
					case -30:
						payCode = 202;
						break;
					case -32:
						payCode = 206;
						break;
					default:
						break;
				}

				jsCallbackPay(payCode);
			}
		});
	}


	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	/** Called when the activity is destroyed. */
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onKeybackClicked()
	{
		Log.e("GameSdk", "key back");

		// Once the SDK confirms exit, the float view is closed, the activity finishes and
		// System.exit(0) ends the process.
		BDGameSDK.gameExit(me, new OnGameExitListener()
		{
			@Override
			public void onGameExit()
			{
				BDGameSDK.closeFloatView(me);
				finish();
				System.exit(0);
			}
		});
	}
}
