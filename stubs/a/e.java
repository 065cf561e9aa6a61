package a;

import java.io.IOException;

import okhttp3.Call;

/**
 * Stand-in for OkHttp's Call (shrunk name): hands on to the real one.
 */
public class e {
	private final Call call;

	e(Call call) {
		this.call = call;
	}

	/** execute */
	public aa a() throws IOException {
		return new aa(call.execute());
	}
}
