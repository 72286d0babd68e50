/*
 * Checks what launch sets up: channel, game and app ids in the game info, login and pay URLs under
 * the local backend's address, and one install-shortcut broadcast whose intent opens MainActivity.
 * startBackend(false) makes switchPayWay.do answer false, and launch here gets no report list.
 */
package cn.Draremex.zjsabl3605;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.syvevan.channel.ChannelRouter;
import com.syvevan.qihoo.qihooSdk;
import com.syvevan.sdk.PayInfo;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@After
	public void tearDown() {
		AppHarness.stopBackend();
	}

	@Test
	public void launchInitialisesSdkFromManifestAndBroadcastsShortcut() throws Exception {
		// The port is the one the server was given, so the expected URLs are built at run time.
		String host = "http://127.0.0.1:" + AppHarness.startBackend(false).port();
		AppHarness.launch();

		PayInfo info = qihooSdk.getInstance().getGameInfo();
		assertEquals("103", info.getChannel());
		assertEquals("3605", info.getGameId());
		assertEquals("200365001", info.getAppId());
		assertEquals(host + "/payment/sdk/qihooLogin.do", ChannelRouter.getLoginUrl());
		assertEquals(host + "/payment/sdk/qihooPay.do", ChannelRouter.getPayUrl());

		List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals(1, broadcasts.size());
		Intent shortcut = broadcasts.get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
		assertEquals("zjsabl3605", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent opens = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
	}
}
