/*
 * Holds one payment order parsed from a JSON string sent by script, and generates random order
 * ids. parse reads fourteen required keys and eight optional ones, and stores absent optional keys
 * as empty strings. The getters return the stored strings unchanged. getExtInfo packs four values
 * into a JSON array string.
 */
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

	/**
	 * Values of any JSON type are stored through toString, so the number 6 becomes "6". A missing
	 * required key makes get throw JSONException, which is caught here. Every field after that
	 * key, optional ones included, then stays null instead of empty.
	 */
	public static GameOrderInfo parse(String str) {
		Log.e("GameSdk", "info str " + str);
		GameOrderInfo orderInfo = new GameOrderInfo();
		try {
			JSONObject jo = new JSONObject(str);
			orderInfo.productType = jo.get("productType").toString();
			orderInfo.productPrice = jo.get("productPrice").toString();
			orderInfo.productName = jo.get("productName").toString();
			orderInfo.productId = jo.get("productId").toString();
			orderInfo.productDesc = jo.get("productDesc").toString();
			orderInfo.serverId = jo.get("serverId").toString();
			orderInfo.uid = jo.get("uid").toString();
			orderInfo.roleId = jo.get("roleId").toString();
			orderInfo.roleName = jo.get("roleName").toString();
			orderInfo.guidName = jo.get("guidName").toString();
			orderInfo.roleLevel = jo.get("roleLevel").toString();
			orderInfo.roleBalance = jo.get("roleBalance").toString();
			// The JSON key is vip, not roleVip.
			orderInfo.roleVip = jo.get("vip").toString();
			orderInfo.channelId = jo.get("channelId").toString();
			// Optional keys fall back to an empty string, so once parsing reaches this point their
			// getters do not return null.
			if (jo.has("sign")) {
				orderInfo.sign = jo.get("sign").toString();
			} else {
				orderInfo.sign = "";
			}
			if (jo.has("productIdNum")) {
				orderInfo.productIdNum = jo.get("productIdNum").toString();
			} else {
				orderInfo.productIdNum = "";
			}
			if (jo.has("cpOrderId")) {
				orderInfo.cpOrderId = jo.get("cpOrderId").toString();
			} else {
				orderInfo.cpOrderId = "";
			}

			if (jo.has("createOrderTime")) {
				orderInfo.createOrderTime = jo.get("createOrderTime").toString();
			} else {
				orderInfo.createOrderTime = "";
			}
			
			if (jo.has("accesstoken")) {
				orderInfo.accesstoken = jo.get("accesstoken").toString();
			} else {
				orderInfo.accesstoken = "";
			}
			
			if (jo.has("expiresIn")) {
				orderInfo.expiresIn = jo.get("expiresIn").toString();
			} else {
				orderInfo.expiresIn = "";
			}
			
			if (jo.has("refreshToken")) {
				orderInfo.refreshToken = jo.get("refreshToken").toString();
			} else {
				orderInfo.refreshToken = "";
			}
			
			if (jo.has("openid")) {
				orderInfo.openid = jo.get("openid").toString();
			} else {
				orderInfo.openid = "";
			}

		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return orderInfo;
	}

	/**
	 * Array order is serverId, productType, the uid argument, then channelId. The parsed uid field
	 * is not used here. For example, server 3, type 1, uid u9 and channel 7 give
	 * ["3","1","u9","7"].
	 */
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

	/**
	 * Returns 0 whatever productType was parsed.
	 */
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

	/**
	 * Picks 32 characters from the 62 letters and digits, since nextInt(62) covers indexes 0 to
	 * 61. A new Random is used on each call. Ids are random and not checked for uniqueness.
	 */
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
