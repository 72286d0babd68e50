/*
 * Robolectric tests of quick pay with bound bank cards, plus form encoding, run against a local
 * BackendServer. setUp does not sign in: tests that need a uid call LoginTest.login, and the
 * bank-list error test relies on there being none. Picking quick pay fills the bank spinner from
 * bindlist.do, with the add-card entry last. Pay then starts WebActivity with a params map, and
 * closing that screen reports code 4 and finishes both screens.
 */
package cn.Draremex.zjsabl3605;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import com.syvevan.channel.ApiUrls;
import com.syvevan.qihoo.qihooSdk;
import com.syvevan.sdk.HttpUtil;
import com.syvevan.sdk.WebActivity;

@RunWith(RobolectricTestRunner.class)
public class QuickPayTest {
	BackendServer backend;
	final List<String> payResults = new ArrayList<String>();

	@Before
	public void setUp() throws Exception {
		backend = AppHarness.startBackend(true);
		AppHarness.launch(payResults);
	}

	@After
	public void tearDown() {
		AppHarness.stopBackend();
	}

	@Test
	public void quickPayListsBoundCardsAndPaysOnTheWebScreen() throws Exception {
		LoginTest.login("onLogin");
		// Cards are bound under the signed-in uid because the backend lists cards only for the uid
		// in the request.
		String uid = qihooSdk.getInstance().getGameInfo().getPlatUid();
		backend.bindCard(uid, "B-1", "1234", "工商银行");
		backend.bindCard(uid, "B-2", "5678", "建设银行");
		Activity screen = PayScreenTest.openPayScreen();

		screen.findViewById(R.id.syp_paytype_quick).performClick();
		Spinner banks = screen.findViewById(R.id.syp_bank_spinner);
		AppHarness.waitFor(() -> banks.getAdapter() != null);
		// Two bound cards plus the add-card entry make three; each label is card_name with
		// card_last in parentheses.
		assertEquals(3, banks.getAdapter().getCount());
		assertEquals("工商银行(尾号1234)", banks.getAdapter().getItem(0));
		assertEquals("建设银行(尾号5678)", banks.getAdapter().getItem(1));
		assertEquals("添加银行卡", banks.getAdapter().getItem(2));

		// Position 1 picks B-2, and preset amount4 sets 100.
		banks.setSelection(1);
		AppHarness.waitFor(() -> true);
		screen.findViewById(R.id.syp_amount4).performClick();
		screen.findViewById(R.id.syp_pay).performClick();
		Intent web = AppHarness.nextStarted(WebActivity.class);
		HashMap<?, ?> params = (HashMap<?, ?>) web.getSerializableExtra("params");
		assertEquals("B-2", params.get("bindid"));
		assertEquals("100", params.get("amount"));
		assertEquals("ORD-1", params.get("customTradeNum"));

		Activity webScreen = Robolectric.buildActivity(WebActivity.class, web).setup().get();
		webScreen.findViewById(R.id.syp_web_close).performClick();
		// The message here is empty, unlike the charge screen's "4:null".
		assertEquals("4:", payResults.get(0));
		assertTrue(webScreen.isFinishing());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void addCardEntryPaysWithoutBindid() throws Exception {
		LoginTest.login("onLogin");
		Activity screen = PayScreenTest.openPayScreen();
		screen.findViewById(R.id.syp_paytype_quick).performClick();
		Spinner banks = screen.findViewById(R.id.syp_bank_spinner);
		AppHarness.waitFor(() -> banks.getAdapter() != null);
		assertEquals("添加银行卡", banks.getAdapter().getItem(0));
		screen.findViewById(R.id.syp_pay).performClick();
		HashMap<?, ?> params = (HashMap<?, ?>) AppHarness.nextStarted(WebActivity.class).getSerializableExtra("params");
		assertNull(params.get("bindid"));
	}

	@Test
	public void postedFieldsArriveWhole() throws Exception {
		HashMap<String, String> params = new HashMap<String, String>();
		// The value holds &, = and %, each of which would split or corrupt an unencoded k=v&k=v
		// body. fastPay.do echoes each decoded field back as a list item.
		params.put("goodsName", "元宝&礼包=8% off");
		String page = HttpUtil.httpPost(ApiUrls.quick_Pay_Url.getFullUrl(), params, "utf-8");
		assertTrue(page.contains("<li>goodsName: 元宝&礼包=8% off</li>"));
		// the web pay screen posts the same form
		String body = new String(HttpUtil.encodeParams(params), "utf-8");
		// With a single field, everything after "goodsName=" is its value; with more fields the
		// HashMap would give them in no fixed order.
		assertEquals("元宝&礼包=8% off", URLDecoder.decode(body.substring("goodsName=".length()), "utf-8"));
	}

	@Test
	public void bankListErrorShowsItsMessage() throws Exception {
		// with no login the uid is missing, which the backend answers with an error
		Activity screen = PayScreenTest.openPayScreen();
		screen.findViewById(R.id.syp_paytype_quick).performClick();
		AppHarness.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		// The backend's error_msg appears in the toast under the label error_info.
		assertEquals("error_code:4001 error_info:uid is missing", ShadowToast.getTextOfLatestToast());
	}
}
