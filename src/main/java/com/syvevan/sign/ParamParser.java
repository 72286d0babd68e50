/*
 * Splits key=value text into a JSONObject. String.split treats separator as a regular expression;
 * a part with no key is skipped, and a repeated key keeps its last value.
 */
package com.syvevan.sign;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamParser {
	// 把 "k1=v1<separator>k2=v2" 拆成 JSONObject；每段只在第一个 "=" 处分开，值中可以再有 "="

	public static JSONObject toJson(String content, String separator) throws JSONException {
		JSONObject json = new JSONObject();
		for (String part : content.split(separator)) {
			int eq = part.indexOf("=");
			if (eq > 0) {
				json.put(part.substring(0, eq), part.substring(eq + 1));
			}
		}
		return json;
	}
}
