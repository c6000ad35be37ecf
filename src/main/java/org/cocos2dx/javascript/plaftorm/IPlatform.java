package org.cocos2dx.javascript.plaftorm;

/**
 * Contract each platform implements; platformFlag names the platform, and the methods below the
 * IAd marker cover banner, interstitial, video and more-games ads.
 */
public interface IPlatform {

	/**
	 * 平台名称
	 * @return
	 */
	String platformFlag();

	/**
	 * 游戏统计
	 * @param key
	 * @param data
	 */
	void analytics(String key, String data);

	/**
	 * 游戏回调
	 * @param callback
	 */
	void callFromGame(String callback);

	/**
	 * 支付
	 * @param data
	 */
	void payfor(String data);

	/**
	 * 快速登录
	 */
	void login();

	/**
	 * 退出游戏
	 */
	void exitGame();

	/**
	 * 震动
	 */
	void vibrate();

	/**
	 * 显示banner广告
	 */
	void showBanner(String data);

	/**================================= IAd =================================**/

	/**
	 * 隐藏banner广告
	 */
	void hideBanner(boolean isDestroy);

	/**
	 * banner是否已经显示
	 */
	boolean isBannerShowing();

	/**
	 * 显示插页广告
	 */
	void showInterstitiaAd(String data);

	/**
	 * 显示视频广告
	 */
	void showAwardVideo(String data);

	/**
	 * 显示更多游戏
	 */
	void showMoreGame();

	/**
	 * 是否显示更多游戏
	 */
	boolean moreGameEnabled();

}
