/*
 * Robolectric tests start the Baidu build's AppActivity from its manifest and drive it as the game
 * script does, through GameActivity's static entry points and the activity's callback methods,
 * while stub SDKs record what they are given. Each test clears the stubs' static records, then
 * builds a resumed activity. What the activity tells the game is read from the JS bridge stub's
 * script list after the main looper is idled. Stub fields such as nextLoginCode and nextPayCode
 * pick the answer of the next SDK call.
 */
package com.lanrodex.gjnsg.baidu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.platformsdk.PayOrderInfo;
import com.lanrodex.comm.GameActivity;
import com.lanrodex.comm.GameUmeng;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	/**
	 * A pay request in the game's JSON form: productPrice 6 must become 600 cents, and serverId
	 * s9, productType 1 and channelId c7 must reappear in the order's ext info, while uid u1 gives
	 * way to the SDK's login uid.
	 */
	private static final String ORDER = "{\"productType\":\"1\",\"productPrice\":\"6\",\"productName\":\"gems\","
			+ "\"productId\":\"p1\",\"productDesc\":\"60 gems\",\"serverId\":\"s9\",\"uid\":\"u1\","
			+ "\"roleId\":\"r1\",\"roleName\":\"hero\",\"guidName\":\"\",\"roleLevel\":\"3\","
			+ "\"roleBalance\":\"0\",\"vip\":\"0\",\"channelId\":\"c7\"}";

	/**
	 * Holds the APK files that installApkWith writes; JUnit deletes them after each test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private ActivityController<AppActivity> controller;
	private AppActivity activity;

	@Before
	public void start() {
		// The stubs keep their records in static fields that outlive a test, so they are cleared
		// before the activity is built: building already records a first-run event and a session
		// start, which later checks expect at index 0.
		Cocos2dxJavascriptJavaBridge.scripts.clear();
		MobclickAgent.events.clear();
		UMGameAgent.sessions.clear();
		BDGameSDK.floatViewShowing = false;
		// setup() takes the activity through create, start and resume, so rendering runs
		// continuously from the first test step.
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
	}

	/** Runs what the activity's handler has due after the given time. */
	private List<String> received(long millis) {
		// idleFor moves the main looper's clock on by millis and runs each task due by then. The
		// returned list is the stub's live list and still holds earlier scripts, which is why
		// tests read later ones with subList.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		return Cocos2dxJavascriptJavaBridge.scripts;
	}

	private void setMetaData(String name, String value) {
		// Edits the package info Robolectric serves, so the activity sees the value the next time
		// it reads its meta-data.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData.putString(name, value);
	}

	/** Makes the installed APK one that holds the given entries. */
	private void installApkWith(String... entries) throws IOException {
		File apk = folder.newFile();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
			for (String entry : entries) {
				zip.putNextEntry(new ZipEntry(entry));
			}
		}
		// ManifestUtil.getChannel opens whatever file sourceDir names; each call writes a new
		// file, so one test can switch the channel several times.
		activity.getApplicationInfo().sourceDir = apk.getPath();
	}

	private String login() {
		GameActivity.jsSdkLogin();
		// The login answer reaches the game only after the looper runs. After a failed login the
		// stub keeps its previous token, so the value returned then is stale.
		received(0);
		return BDGameSDK.getLoginAccessToken();
	}

	@Test
	public void startOpensFullscreenGlViewWithScreenKeptOn() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
		assertSame(RuntimeEnvironment.getApplication(), BDGameSDK.application);
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertSame(Cocos2dxGLSurfaceView.getInstance(), content.getChildAt(0));
		// Red, green, blue, alpha, depth and stencil sizes, in setEGLConfigChooser's argument
		// order.
		assertArrayEquals(new int[] { 5, 6, 5, 0, 16, 8 }, Cocos2dxGLSurfaceView.getInstance().eglConfig);
		int flags = activity.getWindow().getAttributes().flags;
		assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
	}

	@Test
	public void scriptsWaitWhileRenderingIsPausedAndAreResentEvery300ms() {
		// Pausing sets the view to draw only when dirty, and the callback must be held back until
		// it draws continuously again.
		controller.pause();
		activity.jsCallbackPay(0);
		assertEquals(Collections.emptyList(), received(0));
		assertEquals(Collections.emptyList(), received(900));
		controller.resume();
		assertEquals(Collections.emptyList(), received(299));
		// Worked timing: checks at 300, 600 and 900 ms all fall while paused, so the script first
		// goes out at 1200 ms, which is 300 ms after the resume at 900.
		assertEquals(Arrays.asList("GameSdk.callbackPay(0)"), received(1));
	}

	@Test
	public void sogouResultsReachTheEngine500msLate() {
		// With the SOGOU channel the script is held back for 500 ms: nothing at 499 ms, sent at
		// 500.
		setMetaData("UMENG_CHANNEL", "SOGOU");
		activity.jsCallbackPay(0);
		assertEquals(Collections.emptyList(), received(499));
		assertEquals(Arrays.asList("GameSdk.callbackPay(0)"), received(1));
	}

	@Test
	public void loginAnswersTheEngineByResultCode() {
		String token = login();
		assertEquals("GameSdk.callbackLogin(0,[\"BAIDU\", \"" + token + "\"]);", received(0).get(0));
		assertTrue(BDGameSDK.floatViewShowing);

		// The stub resets nextLoginCode to 0 after each login, so each failure code is set just
		// before its call. -20 must reach the game as 102 and -1 as 103, both with an empty token.
		BDGameSDK.nextLoginCode = -20;
		login();
		BDGameSDK.nextLoginCode = -1;
		login();
		assertEquals(Arrays.asList("GameSdk.callbackLogin(102,[\"BAIDU\", \"\"]);",
				"GameSdk.callbackLogin(103,[\"BAIDU\", \"\"]);"), received(0).subList(1, 3));
	}

	@Test
	public void accountSwitchAndSessionListenersSendTheGameToLogin() {
		login();
		// Signs in again without the activity's listener, so the SDK's token now differs from the
		// one login() returned. The goLogin script must carry the current token, read from the SDK
		// when the switch is answered.
		BDGameSDK.login((code, desc, extra) -> { });
		// Expected mapping: switch code 0 gives goLogin 0 with the token, switch code -21 gives
		// 103, and an invalid session gives 105, both failures with an empty token.
		BDGameSDK.changeAccountListener.onResponse(0, "", null);
		BDGameSDK.changeAccountListener.onResponse(-21, "", null);
		BDGameSDK.sessionInvalidListener.onResponse(0, "", null);
		assertEquals(Arrays.asList("GameSdk.goLogin(0,[\"BAIDU\", \"" + BDGameSDK.getLoginAccessToken() + "\",]);",
				"GameSdk.goLogin(103,[\"BAIDU\", \"\",]);", "GameSdk.goLogin(105,[\"BAIDU\", \"\",]);"),
				received(0).subList(1, 4));
	}

	@Test
	public void payHandsTheOrderToTheSdkAndMapsItsAnswer() {
		login();
		GameActivity.jsSdkPay(ORDER);
		// The first pay runs with the stub's default unpaid code -31, which the game must receive
		// as 201.
		PayOrderInfo order = BDGameSDK.lastOrder;
		assertEquals(600, order.getTotalPriceCent());
		assertEquals("[\"s9\",\"1\",\"" + BDGameSDK.getLoginUid() + "\",\"c7\"]", order.getExtInfo());
		assertEquals(BDGameSDK.getLoginUid(), order.getCpUid());
		// Pairs of SDK pay code and the code the game must receive. nextPayCode falls back to -31
		// after each pay, so each code is set just before its call.
		int[][] answers = { { 0, 0 }, { -30, 202 }, { -32, 206 } };
		for (int[] answer : answers) {
			BDGameSDK.nextPayCode = answer[0];
			GameActivity.jsSdkPay(ORDER);
		}
		// Index 0 holds the login answer, so the four pay answers sit at 1 to 4.
		assertEquals(Arrays.asList("GameSdk.callbackPay(201)", "GameSdk.callbackPay(0)", "GameSdk.callbackPay(202)",
				"GameSdk.callbackPay(206)"), received(0).subList(1, 5));
	}

	@Test
	public void backKeyAsksTheSdksExitQuestion() {
		// A back-key press goes to the SDK's exit question, which the stub shows as an
		// AlertDialog.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
	}

	@Test
	public void firstRunIsReportedOnceWithTheManifestChannel() {
		assertEquals("BAIDU", MobclickAgent.config.channelId);
		// A second start must not report the first run again. The list was cleared before the
		// first build, so exactly one event means it was sent once.
		Robolectric.buildActivity(AppActivity.class).setup();
		assertEquals(1, MobclickAgent.events.size());
		assertEquals("L_liucun_1_cion", MobclickAgent.events.get(0).id);
	}

	@Test
	public void sessionsAndEventsReachTheAnalyticsAgent() {
		controller.pause().resume();
		// The first start comes from setup's resume; pause and resume then add end and start.
		assertEquals(Arrays.asList("start", "end", "start"), UMGameAgent.sessions);
		GameUmeng.sendMassageNums("buy", "gems", 60);
		// Index 1, because index 0 is the first-run event from setup. The number goes in value and
		// the second argument goes under the key type.
		MobclickAgent.Event event = MobclickAgent.events.get(1);
		assertEquals("buy", event.id);
		assertEquals("gems", event.map.get("type"));
		assertEquals(60, event.value);
	}

	@Test
	public void quickChannelIsReadFromTheInstalledApk() throws IOException {
		setMetaData("GAME_CHANNEL", "QUICK");
		setMetaData("UMENG_CHANNEL", "QUICK");
		installApkWith("META-INF/channel_JFYD172");
		// With both meta-data channels set to QUICK, the channels come from the APK entry. For
		// JFYD172 the game channel is cut to JFYD1 while the analytics channel keeps the whole
		// name; JFYD100 below is kept whole.
		assertEquals("JFYD1", GameActivity.getGameChannel());
		assertEquals("JFYD172", GameActivity.getUmengChannel());
		installApkWith("META-INF/channel_JFYD100");
		assertEquals("JFYD100", GameActivity.getGameChannel());
		installApkWith("META-INF/MANIFEST.MF");
		// An APK without a channel entry gives the empty game channel.
		assertEquals("", GameActivity.getGameChannel());
	}

	@Test
	public void engineCallsAnswerAtOnce() {
		assertTrue(GameActivity.jsSdkGetOrderId().matches("[A-Za-z0-9]{32}"));
		assertEquals(1, GameActivity.getVersionCode());
		assertEquals("1.0", GameActivity.getVersionName());
		// Robolectric's default active network is mobile. A connected Wi-Fi network and then no
		// network at all give the other two types.
		assertEquals(GameActivity.CONNECT_MOBILE, GameActivity.getConnectionType());
		ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, true));
		assertEquals(GameActivity.CONNECT_WIFI, GameActivity.getConnectionType());
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertEquals(GameActivity.CONNECT_NONE, GameActivity.getConnectionType());
		GameActivity.goSetConnection();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
		assertEquals("Game", activity.getGameName());
	}

	@Test
	public void idPlayAndGeneralCallbacksReachTheEngine() {
		activity.jsCallbackInviteFriend("42");
		activity.jsCallbackGetFriendsList("[1,2]");
		activity.setIDPLAYBindState("true");
		activity.jsSdkCallBindAcount();
		activity.jsSdkGetBindAcountRewards();
		activity.jsGeneralSdkCallback(GameActivity.MSG_ID_CALLBACK_SHARE, "Share.done();");
		// Each callback sends exactly one script, in call order. The bind state goes in unquoted,
		// the invite id goes in as a string, and the general callback passes its script through
		// unchanged.
		assertEquals(Arrays.asList("IDPlayManager.callbackInviteFriends(\"42\");",
				"IDPlayManager.callbackFriendsList([1,2]);", "IDPlayManager.setIDPLAYBindState(true);",
				"IDPlayManager.bindAccount();", "IDPlayManager.callbackToGetBindRewards();", "Share.done();"),
				received(0));
	}
}
