package cn.Draremex.zjsabl3605;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.qihoopay.insdk.activity.ContainerActivity;
import com.syvevan.qihoo.Game360Helper;
import com.syvevan.qihoo.qihooSdk;
import com.syvevan.sdk.PayInfo;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	@Before
	public void setUp() throws Exception {
		AppHarness.startBackend(false);
		AppHarness.launch();
	}

	@After
	public void tearDown() {
		AppHarness.stopBackend();
	}

	/**
	 * Shared with ChargeTest to log a user in before a charge.
	 */
	static String login(String func) throws InterruptedException {
		MainActivity.Show360LoginView(func);
		// Waits until any NativeLib line appears and returns the first, for example
		// "CommonSendLoginState(onLogin, <uid>, , 0)".
		AppHarness.waitFor(() -> !ShadowLog.getLogsForTag("NativeLib").isEmpty());
		return ShadowLog.getLogsForTag("NativeLib").get(0).msg;
	}

	@Test
	public void gameLoginSendsBackendUserToNativeSide() throws Exception {
		String sent = login("onLogin");

		// Collects the function_code of every ContainerActivity started so far, with 0 when the
		// extra is missing.
		List<Integer> screens = new ArrayList<Integer>();
		Intent screen;
		while ((screen = AppHarness.nextStarted(ContainerActivity.class)) != null) {
			screens.add(screen.getIntExtra("function_code", 0));
		}
		// Only requires that screens 1 and 20 both opened; their order and any other screens are
		// not checked.
		assertTrue(screens.containsAll(Arrays.asList(1, 20)));
		PayInfo info = qihooSdk.getInstance().getGameInfo();
		assertNotNull(info.getPlatUid());
		assertTrue(info.getTicket().startsWith("at-"));
		// The uid in the native message must be the one stored in PayInfo; the third field is
		// empty and the last is 0.
		assertEquals("CommonSendLoginState(onLogin, " + info.getPlatUid() + ", , 0)", sent);
	}

	@Test
	public void rejectedAuthOrLoginSendsNothing() throws Exception {
		login("onLogin");
		// Clearing the log here means any later NativeLib line can only come from the rejected
		// reply.
		ShadowLog.clear();
		Game360Helper helper = Game360Helper.instance;
		// an auth reply with a non-zero errno gives no code, which the backend refuses with state -1
		helper.onAuthCodeReceived(helper.parseAuthorizationCode("{\"errno\":4010201,\"data\":{}}"));
		assertTrue(ShadowLog.getLogsForTag("NativeLib").isEmpty());
	}

	@Test
	public void loginWithoutBackendTellsTheCallbackItFailed() throws Exception {
		// With no server, the login request cannot connect.
		AppHarness.stopBackend();
		List<Integer> codes = new ArrayList<Integer>();
		// Passing null for both leading arguments is enough to reach the backend call.
		qihooSdk.getInstance().login(null, null, (code, msg) -> codes.add(code));
		AppHarness.waitFor(() -> !codes.isEmpty());
		assertEquals(Integer.valueOf(-1), codes.get(0));
	}

	@Test
	public void switchAccountLogsInTheNewUser() throws Exception {
		login("onLogin");
		String firstUid = qihooSdk.getInstance().getGameInfo().getPlatUid();
		// Object.class matches nothing, so this empties the queue, and the next nextStarted sees
		// only screens opened by the switch.
		AppHarness.nextStarted(Object.class);

		List<Integer> finished = new ArrayList<Integer>();
		List<String> uidAtFinish = new ArrayList<String>();
		qihooSdk.getInstance().switchAccount(code -> {
			finished.add(code);
			uidAtFinish.add(qihooSdk.getInstance().getGameInfo().getPlatUid());
		});
		AppHarness.waitFor(() -> !finished.isEmpty());

		// The switch opens the screen with function_code 14.
		assertEquals(14, AppHarness.nextStarted(ContainerActivity.class).getIntExtra("function_code", 0));
		assertEquals(Integer.valueOf(0), finished.get(0));
		assertNotNull(uidAtFinish.get(0));
		// The uid read inside the callback is already the new one, so PayInfo is updated before
		// the callback runs.
		assertNotEquals(firstUid, uidAtFinish.get(0));
	}
}
