package a;

import okhttp3.OkHttpClient;

/**
 * Stand-in for OkHttp's OkHttpClient (shrunk name): hands on to the real one.
 */
public class v {
	private final OkHttpClient client = new OkHttpClient();

	/** newCall */
	public e a(y request) {
		return new e(client.newCall(request.request));
	}
}
