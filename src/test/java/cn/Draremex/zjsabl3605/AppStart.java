/*
 * A manual run of the app under Robolectric. It launches MainActivity without starting a backend,
 * prints the shortcut broadcasts and the game's PayInfo and URLs, and then optionally drives a
 * login and a charge. System properties pick those steps, and waitFor pumps the main looper until
 * each step shows its effect. The charge step ends by exiting the SDK and waiting for the exit
 * listener.
 */
package cn.Draremex.zjsabl3605;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import com.syvevan.channel.ChannelRouter;
import com.syvevan.qihoo.qihooSdk;
import com.syvevan.sdk.PayInfo;

/**
 * The app's start under Robolectric, the phone's stand-in (the README's start command; not part of
 * the test run). -Dgame.login=FUNC then has the game call Show360LoginView(FUNC); -Dgame.charge=ORDER
 * has it call Show360ChargeView(ORDER, ...) and prints the pay screen that opens, then exits the SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		AppHarness.launch();
		// Any shortcut that GameApp.createShortCut sent during launch appears here with its name
		// and target class.
		for (Intent b : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			Intent opens = b.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
			System.out.println("broadcast " + b.getAction() + ": name=" + b.getStringExtra(Intent.EXTRA_SHORTCUT_NAME)
					+ ", opens " + opens.getComponent().getClassName());
		}
		PayInfo info = qihooSdk.getInstance().getGameInfo();
		System.out.println("PayInfo: channel=" + info.getChannel() + ", gameId=" + info.getGameId() + ", appId="
				+ info.getAppId());
		System.out.println("phone: mobile=" + info.getMobile() + ", imei=" + info.getImei() + ", imsi="
				+ info.getImsi() + ", brand=" + info.getBrand() + ", model=" + info.getModel());
		System.out.println("login URL: " + ChannelRouter.getLoginUrl());
		System.out.println("pay URL: " + ChannelRouter.getPayUrl());
		System.out.println("callback URL: " + ChannelRouter.getCallbackUrl());

		String loginFunc = System.getProperty("game.login");
		if (loginFunc != null) {
			MainActivity.Show360LoginView(loginFunc);
			// The wait ends when the native side has logged a line or a uid has been stored,
			// whichever comes first.
			AppHarness.waitFor(() -> !ShadowLog.getLogsForTag("NativeLib").isEmpty()
					|| info.getPlatUid() != null);
			System.out.println("login: platUid=" + info.getPlatUid() + ", nickName=" + info.getNickName());
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("NativeLib")) {
				System.out.println("NativeLib: " + item.msg);
			}
		}

		String order = System.getProperty("game.charge");
		if (order != null) {
			// The uid and ticket are whatever login left in PayInfo, null if no login ran.
			MainActivity.Show360ChargeView(order, "", "role-1", "Hero", info.getPlatUid(), info.getTicket());
			// A one-slot array, because the lambda may only capture effectively final locals; the
			// lambda stores the intent it finds.
			Intent[] screen = new Intent[1];
			AppHarness.waitFor(() -> (screen[0] = payScreen()) != null);
			System.out.println("pay screen " + screen[0].getComponent().getShortClassName() + ": "
					+ screen[0].getExtras());
			boolean[] exited = new boolean[1];
			// Exit is called with a null activity; the lambda sets the flag that the next wait
			// checks.
			qihooSdk.getInstance().exitGame(null, () -> exited[0] = true);
			AppHarness.waitFor(() -> exited[0]);
			System.out.println("exit: listener told");
		}
	}

	/** The third-party pay screen (function_code 2) or the SDK's own, once one has opened. */
	private static Intent payScreen() {
		Intent screen;
		while ((screen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			// Either screen ends the search; the function_code check comes first because the SDK's
			// own screen carries no such extra.
			if (screen.getIntExtra("function_code", 0) == 2
					|| screen.getComponent().getClassName().endsWith("SyvevanActivity")) {
				return screen;
			}
		}
		return null;
	}
}
