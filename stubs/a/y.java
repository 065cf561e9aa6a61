package a;

import okhttp3.Request;

/**
 * Stand-in for OkHttp's Request (shrunk name): hands on to the real one.
 */
public class y {
	final Request request;

	y(Request request) {
		this.request = request;
	}

	/** Request.Builder */
	public static class a_2 {
		private final Request.Builder builder = new Request.Builder();

		/** url */
		public a_2 a(String url) {
			builder.url(url);
			return this;
		}

		/** build */
		public y a() {
			return new y(builder.build());
		}
	}
}
