package android.support.v4.app;

import android.app.FragmentManager;

/**
 * Stand-in for the support library's FragmentManager (shrunk name), over the framework's.
 */
public class m {
	private final FragmentManager manager;

	public m(FragmentManager manager) {
		this.manager = manager;
	}

	/** beginTransaction */
	public s a() {
		return new s(manager.beginTransaction());
	}
}
