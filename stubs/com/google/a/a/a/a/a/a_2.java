package com.google.a.a.a.a.a;

/**
 * Stand-in for the shrunk helper that reports a caught exception: it prints the stack trace.
 */
public class a_2 {

	public static void a(Throwable throwable) {
		throwable.printStackTrace();
	}
}
