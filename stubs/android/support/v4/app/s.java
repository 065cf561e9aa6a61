package android.support.v4.app;

import android.app.FragmentTransaction;

/**
 * Stand-in for the support library's FragmentTransaction (shrunk name), over the framework's.
 */
public class s {
	private final FragmentTransaction transaction;

	s(FragmentTransaction transaction) {
		this.transaction = transaction;
	}

	/** add */
	public s a(int containerViewId, l fragment) {
		transaction.add(containerViewId, fragment);
		return this;
	}

	/** commit */
	public int a() {
		return transaction.commit();
	}
}
