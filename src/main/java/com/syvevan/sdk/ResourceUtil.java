/*
 * Resolves resource ids by name at run time; getIdentifier returns 0 when no resource of that type
 * and name exists.
 */
package com.syvevan.sdk;

import android.content.Context;

/**
 * Looks resources up by type and name in the host app's package, so the SDK needs no R of its own.
 */
public class ResourceUtil {
	public static int getResourceId(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
