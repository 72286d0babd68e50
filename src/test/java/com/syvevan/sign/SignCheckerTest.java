/*
 * Tests ParamParser and SignChecker on a result in the shape of Wallet's paid reply. Parts split
 * at their first '=', so values keep their braces, quotes and the sign's '==' padding. verify
 * gives 2 for the signed result and 0 for a cancelled one.
 */
package com.syvevan.sign;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignCheckerTest {
	static final String SIGNED = "resultStatus={paid};memo={ok};result={out_trade_no=\"ZF1\"&total_fee=\"30\""
			+ "&sign_type=\"SHA256\"&sign=\"ab+c/d==\"}";

	@Test
	public void partsSplitAtTheirFirstEquals() throws Exception {
		JSONObject parts = ParamParser.toJson(SIGNED, ";");
		assertEquals("{paid}", parts.getString("resultStatus"));
		String result = parts.getString("result");
		// Stripping the braces leaves the order fields, which a second pass splits on &.
		JSONObject fields = ParamParser.toJson(result.substring(1, result.length() - 1), "&");
		assertEquals("\"ab+c/d==\"", fields.getString("sign"));
		assertEquals("\"30\"", fields.getString("total_fee"));
	}

	@Test
	public void verifyGivesTwoOnlyForASignedResult() {
		assertEquals(2, new SignChecker(SIGNED).verify());
		assertEquals(0, new SignChecker("resultStatus={cancelled};memo={};result={}").verify());
	}
}
