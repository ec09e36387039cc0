// Stand-in for the Baidu game SDK's result listener: sign-in and billing services are not rebuilt here.
package com.baidu.gamesdk;

public interface IResponse<T> {
	void onResponse(int resultCode, String resultDesc, T extraData);
}
