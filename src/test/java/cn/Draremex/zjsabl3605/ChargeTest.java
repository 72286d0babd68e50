package cn.Draremex.zjsabl3605;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.qihoopay.insdk.activity.ContainerActivity;
import com.qihoopay.insdk.matrix.Matrix;
import com.syvevan.channel.ChannelRouter;
import com.syvevan.qihoo.Game360Helper;
import com.syvevan.qihoo.qihooSdk;
import com.syvevan.sdk.PayInfo;

@RunWith(RobolectricTestRunner.class)
public class ChargeTest {
	MainActivity activity;
	final List<String> payResults = new ArrayList<String>();

	@Before
	public void setUp() throws Exception {
		// Every test here uses startBackend(false).
		AppHarness.startBackend(false);
		activity = AppHarness.launch(payResults);
	}

	@After
	public void tearDown() {
		AppHarness.stopBackend();
	}

	/**
	 * Takes ContainerActivity intents from the queue until one has function_code 2; the others are
	 * consumed and lost.
	 */
	static Intent payScreen() {
		Intent screen;
		while ((screen = AppHarness.nextStarted(ContainerActivity.class)) != null) {
			if (screen.getIntExtra("function_code", 0) == 2) {
				return screen;
			}
		}
		return null;
	}

	@Test
	public void chargeOpensThirdPartyPayWithBackendOrderAndReportsItsAnswer() throws Exception {
		// Login comes first so the backend knows the uid and returns an order id.
		LoginTest.login("onLogin");
		// Without this the third-party screen answers unpaid, which the next test relies on.
		Matrix.setPaid(true);
		MainActivity.Show360ChargeView("ORD-1", "http://game/notify", "role-7", "Hero", "u360", "tok");
		AppHarness.waitFor(() -> !payResults.isEmpty());

		PayInfo info = qihooSdk.getInstance().getGameInfo();
		Intent pay = payScreen();
		assertTrue(pay.getStringExtra("app_order_id").startsWith("QH"));
		// The order id on the screen is the backend's, stored in PayInfo, not the "ORD-1" the game
		// passed in.
		assertEquals(info.getOrderId(), pay.getStringExtra("app_order_id"));
		assertEquals("role-7", pay.getStringExtra("app_user_id"));
		assertEquals("100", pay.getStringExtra("product_id"));
		assertEquals("元宝", pay.getStringExtra("product_name"));
		assertEquals("0", pay.getStringExtra("amount"));
		assertEquals(ChannelRouter.getCallbackUrl(), pay.getStringExtra("notify_uri"));
		// The token is the login ticket, not the "tok" argument.
		assertEquals(info.getTicket(), pay.getStringExtra("access_token"));
		assertTrue(pay.getStringExtra("access_token").startsWith("at-"));
		// Third-party success reaches the game as code 0, with "paid" as the message.
		assertEquals("0:paid", payResults.get(0));
	}

	@Test
	public void unpaidAnswerReachesTheGameAsFailure() throws Exception {
		LoginTest.login("onLogin");
		// The Matrix flag is still false from stopBackend, so the screen answers unpaid.
		MainActivity.Show360ChargeView("ORD-2", "http://game/notify", "role-7", "Hero", "u360", "tok");
		AppHarness.waitFor(() -> !payResults.isEmpty());
		assertEquals("1:unpaid", payResults.get(0));
	}

	@Test
	public void noOrderIdOrNoBackendFailsThePayment() throws Exception {
		// without a login the uid is missing, and the backend gives no order id
		MainActivity.Show360ChargeView("ORD-3", "http://game/notify", "role-7", "Hero", "u360", "tok");
		AppHarness.waitFor(() -> !payResults.isEmpty());
		assertNull(payScreen());
		assertEquals("1:获取订单号失败，请稍后重试", payResults.get(0));

		// With the server stopped, the next order request cannot connect and fails with a network
		// message.
		AppHarness.stopBackend();
		MainActivity.Show360ChargeView("ORD-4", "http://game/notify", "role-7", "Hero", "u360", "tok");
		AppHarness.waitFor(() -> payResults.size() == 2);
		assertEquals("1:网络连接失败，请稍后重试", payResults.get(1));
	}

	@Test
	public void exitTellsListenerAndResetsSdk() throws Exception {
		qihooSdk before = qihooSdk.getInstance();
		List<Boolean> done = new ArrayList<Boolean>();
		before.exitGame(activity, () -> done.add(true));
		AppHarness.waitFor(() -> !done.isEmpty());
		// A fresh getInstance after exit shows that the singleton was cleared.
		assertNotSame(before, qihooSdk.getInstance());
		assertNull(Game360Helper.instance);
	}
}
