/*
 * Robolectric tests of wallet pay. setUp signs in, opens the charge screen and picks the wallet
 * pay type, and pay() types an amount and presses pay. Wallet answers cancelled until
 * setPays(true), and each report is the code plus the wallet's memo text.
 */
package cn.Draremex.zjsabl3605;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.wallet.stub.Wallet;

@RunWith(RobolectricTestRunner.class)
public class WalletPayTest {
	final List<String> payResults = new ArrayList<String>();
	Activity screen;

	@Before
	public void setUp() throws Exception {
		AppHarness.startBackend(true);
		AppHarness.launch(payResults);
		LoginTest.login("onLogin");
		screen = PayScreenTest.openPayScreen();
		screen.findViewById(R.id.syp_paytype_wallet).performClick();
	}

	@After
	public void tearDown() {
		AppHarness.stopBackend();
	}

	private void pay(String amount) {
		((EditText) screen.findViewById(R.id.syp_amount_edit)).setText(amount);
		screen.findViewById(R.id.syp_pay).performClick();
	}

	@Test
	public void amountBelowOneIsRejected() throws Exception {
		// 0 is below the minimum of 1, so the screen only toasts and nothing reaches the wallet.
		pay("0");
		assertEquals("充值金额最低为1元", ShadowToast.getTextOfLatestToast());
		AppHarness.waitFor(() -> true);
		assertTrue(payResults.isEmpty());
	}

	@Test
	public void walletPayReportsWalletAnswer() throws Exception {
		pay("30");
		AppHarness.waitFor(() -> payResults.size() == 1);
		// The backend's zhifubaoPay.do builds this order string from the typed amount and the
		// charge's order number.
		assertTrue(Wallet.lastOrder().contains("total_fee=\"30\""));
		assertTrue(Wallet.lastOrder().contains("game_order=\"ORD-1\""));
		assertEquals("0:用户取消了支付", payResults.get(0));

		// The flag is static and Wallet never resets it, so it stays on for later tests in the
		// same process.
		Wallet.setPays(true);
		pay("30");
		AppHarness.waitFor(() -> payResults.size() == 2);
		assertEquals("1:支付成功", payResults.get(1));
	}
}
