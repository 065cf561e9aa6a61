package a;

import okhttp3.Response;

/**
 * Stand-in for OkHttp's Response (shrunk name): hands on to the real one.
 */
public class aa {
	private final Response response;

	aa(Response response) {
		this.response = response;
	}

	/** body */
	public ab e() {
		return new ab(response.body());
	}
}
