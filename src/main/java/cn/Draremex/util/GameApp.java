/*
 * Builds a launcher-style start intent for the given activity and wraps it, together with a name
 * and icon taken from resources, in a shortcut-install broadcast.
 */
package cn.Draremex.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Base activity of the game. createShortCut asks the launcher for a home-screen shortcut that
 * opens the given activity.
 */
public class GameApp extends Activity {

	public void createShortCut(Class<?> cls, int nameRes, int iconRes) {
		Intent launch = new Intent(this, cls);
		launch.setAction(Intent.ACTION_MAIN);
		launch.addCategory(Intent.CATEGORY_LAUNCHER);

		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(nameRes));
		// A false duplicate extra asks the launcher not to add a second icon when a shortcut with
		// this name already exists.
		shortcut.putExtra("duplicate", false);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(this, iconRes));
		sendBroadcast(shortcut);
	}
}
