/*
 * Each registered callback gets a fresh int id, counting from 1, so the default 0 of getIntExtra
 * looks up null. Both methods lock the class, so ids from different threads never collide.
 */
package com.syvevan.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps payment callbacks under int ids, so that an id can travel in an Intent extra.
 */
public class CallbackRegistry {
	private static final Map<Integer, SIDispatcherCallback> callbacks = new HashMap<Integer, SIDispatcherCallback>();
	private static int nextId = 1;

	public static synchronized int register(SIDispatcherCallback callback) {
		int id = nextId++;
		callbacks.put(id, callback);
		return id;
	}

	public static synchronized SIDispatcherCallback lookup(int id) {
		return callbacks.get(id);
	}
}
