package cn.Draremex.zjsabl3605;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import com.qihoopay.insdk.matrix.Matrix;
import com.syvevan.qihoo.Game360Helper;
import com.syvevan.qihoo.qihooSdk;
import com.wallet.stub.Wallet;

/** Starts the backend stand-in, launches MainActivity as the launcher does, and waits on its jobs. */
class AppHarness {
	static BackendServer backend;

	static BackendServer startBackend(boolean switchToOwnPay) throws Exception {
		// Stopping first means an earlier test's server is never left running alongside the new
		// one.
		stopBackend();
		backend = new BackendServer(0, switchToOwnPay);
		// The host property holds this server's address; tests call this method before launch.
		System.setProperty("syvevan.host", "http://127.0.0.1:" + backend.port());
		return backend;
	}

	static void stopBackend() {
		if (backend != null) {
			backend.stop();
			backend = null;
		}
		// stopBackend also resets these flags, so the next test starts unpaid, and so does any
		// test that stops the backend halfway through.
		Matrix.setPaid(false);
		Wallet.setPays(false);
	}

	/** The SDK keeps its state in statics, which outlive one test in Robolectric's class loader. */
	static MainActivity launch() throws Exception {
		// qihooSdk keeps its singleton in a private static field, so reflection clears it before
		// each launch.
		Field instance = qihooSdk.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		Game360Helper.reset();
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		// setup() drives the activity through create, start and resume, as a real launch would.
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	/** Launches the app with the game's pay callback recording each result as "code:msg". */
	static MainActivity launch(List<String> payResults) throws Exception {
		MainActivity activity = launch();
		// The callback is swapped in after launch, so only results arriving later are recorded,
		// for example "0:paid".
		activity.mPayCallback = (code, msg) -> payResults.add(code + ":" + msg);
		return activity;
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			// Idling the main looper runs everything posted to it, such as runOnUiThread results,
			// before the condition is checked.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			// Background threads keep working during the sleep. With a 15000 ms limit and 20 ms
			// sleeps, that is about 750 checks before "timed out".
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}

	/** The next started activity of the given class, skipping others; null when there is none. */
	static Intent nextStarted(Class<?> cls) {
		Intent intent;
		// Intents of other classes, or with no component, are dropped; passing Object.class
		// matches nothing and so empties the queue.
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			if (intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName())) {
				return intent;
			}
		}
		return null;
	}
}
