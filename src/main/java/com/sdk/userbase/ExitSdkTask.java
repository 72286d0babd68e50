/*
 * Runnable that calls qihooSdk exitSdk unless the activity reached via owner.owner is already
 * finishing, in which case it just prints to stderr.
 */
package com.sdk.userbase;

import com.syvevan.qihoo.qihooSdk;

class ExitSdkTask implements Runnable {
	ExitSdkTask(ExitCallback owner) {
		this.owner = owner;
	}

	public void run() {
		if (this.owner.owner.activity.isFinishing()) {
			System.err.println("__activity is Finishing");
		} else {
			qihooSdk.getInstance().exitSdk();
		}
	}

	final ExitCallback owner;
}
