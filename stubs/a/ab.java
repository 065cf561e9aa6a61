package a;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Stand-in for OkHttp's ResponseBody (shrunk name): hands on to the real one.
 */
public class ab {
	private final ResponseBody body;

	ab(ResponseBody body) {
		this.body = body;
	}

	/** string */
	public String d() throws IOException {
		return body.string();
	}
}
