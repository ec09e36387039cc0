package com.lanrodex.comm;

import android.util.Log;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameOrderInfo {
	public static final String TYPE_ZUANSHI = "1";
	public static final String TYPE_YUEKA = "2";
	public static final String NAME_ZUANSHI = "钻石";
	public static final String NAME_YUEKA = "月卡";
	private String productName;
	private String productIdNum;
	private String productDesc;
	private String productType;
	private String productPrice;
	private String productId;
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String roleVip;
	private String roleBalance;
	private String serverId;
	private String uid;
	private String channelId;
	private String guidName;
	private String sign;
	private String cpOrderId;
	private String createOrderTime;

	private String accesstoken;
	private String expiresIn;
	private String refreshToken;
	private String openid;

	public static GameOrderInfo parse(String str) {
		Log.e("GameSdk", "info str " + str);
		GameOrderInfo gameSdkUserInfo = new GameOrderInfo();
		try {
			JSONObject jo = new JSONObject(str);
			gameSdkUserInfo.productType = jo.get("productType").toString();
			gameSdkUserInfo.productPrice = jo.get("productPrice").toString();
			gameSdkUserInfo.productName = jo.get("productName").toString();
			gameSdkUserInfo.productId = jo.get("productId").toString();
			gameSdkUserInfo.productDesc = jo.get("productDesc").toString();
			gameSdkUserInfo.serverId = jo.get("serverId").toString();
			gameSdkUserInfo.uid = jo.get("uid").toString();
			gameSdkUserInfo.roleId = jo.get("roleId").toString();
			gameSdkUserInfo.roleName = jo.get("roleName").toString();
			gameSdkUserInfo.guidName = jo.get("guidName").toString();
			gameSdkUserInfo.roleLevel = jo.get("roleLevel").toString();
			gameSdkUserInfo.roleBalance = jo.get("roleBalance").toString();
			gameSdkUserInfo.roleVip = jo.get("vip").toString();
			gameSdkUserInfo.channelId = jo.get("channelId").toString();
			if (jo.has("sign")) {
				gameSdkUserInfo.sign = jo.get("sign").toString();
			} else {
				gameSdkUserInfo.sign = "";
			}
			if (jo.has("productIdNum")) {
				gameSdkUserInfo.productIdNum = jo.get("productIdNum").toString();
			} else {
				gameSdkUserInfo.productIdNum = "";
			}
			if (jo.has("cpOrderId")) {
				gameSdkUserInfo.cpOrderId = jo.get("cpOrderId").toString();
			} else {
				gameSdkUserInfo.cpOrderId = "";
			}

			if (jo.has("createOrderTime")) {
				gameSdkUserInfo.createOrderTime = jo.get("createOrderTime").toString();
			} else {
				gameSdkUserInfo.createOrderTime = "";
			}
			
			if (jo.has("accesstoken")) {
				gameSdkUserInfo.accesstoken = jo.get("accesstoken").toString();
			} else {
				gameSdkUserInfo.accesstoken = "";
			}
			
			if (jo.has("expiresIn")) {
				gameSdkUserInfo.expiresIn = jo.get("expiresIn").toString();
			} else {
				gameSdkUserInfo.expiresIn = "";
			}
			
			if (jo.has("refreshToken")) {
				gameSdkUserInfo.refreshToken = jo.get("refreshToken").toString();
			} else {
				gameSdkUserInfo.refreshToken = "";
			}
			
			if (jo.has("openid")) {
				gameSdkUserInfo.openid = jo.get("openid").toString();
			} else {
				gameSdkUserInfo.openid = "";
			}

		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return gameSdkUserInfo;
	}

	public String getExtInfo(String uid) {
		JSONArray jsonArray = new JSONArray();
		jsonArray.put(serverId);
		jsonArray.put(productType);
		jsonArray.put(uid);
		jsonArray.put(channelId);
		Log.e("GameSdk", "ext info" + jsonArray.toString());
		return jsonArray.toString();
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public int getType() {
		return 0;
	}

	public String getPrice() {
		return productPrice;
	}

	public String getProductType() {
		return productType;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public String getProductId() {
		return productId;
	}
	
	public String getProductIdNum() {
		return productIdNum;
	}

	public String getRoleBalance() {
		return roleBalance;
	}

	public String getUid() {
		return uid;
	}

	public String getGuideName() {
		return guidName;
	}

	public String getServerId() {
		return serverId;
	}
	
	public String getVipLevel(){
		return roleVip;
	}
	
	public String getSign(){
		return sign;
	}
	
	public String getCpOrderId(){
		return cpOrderId;
	}
	
	public String getCreateOrderTime(){
		return createOrderTime;
	}
	
	public String getAccesstoken() {
		return accesstoken;
	}
	
	public String getExpiresIn() {
		return expiresIn;
	}
	
	public String getRefreshToken() {
		return refreshToken;
	}

	public String getOpenid() {
		return openid;
	}

	public String getOrderId() {
		String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		Random random = new Random();
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < 32; i++) {
			int num = random.nextInt(62);
			buf.append(str.charAt(num));
		}
		return buf.toString();
	}

}
