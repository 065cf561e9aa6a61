package android.support.v4.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's Fragment (shrunk name), over the framework's Fragment: the
 * framework's callbacks hand on to the shrunk names that subclasses override.
 */
public class l extends Fragment {

	/** onCreateView */
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	/** onCreate */
	public void a(Bundle savedInstanceState) {
	}

	/** onStart */
	public void c() {
	}

	/** onResume */
	public void m() {
	}

	/** onPause */
	public void n() {
	}

	/** onRequestPermissionsResult */
	public void a(int requestCode, String[] permissions, int[] grantResults) {
	}

	/** getActivity */
	public final Activity g() {
		return getActivity();
	}

	/** getResources */
	public final Resources h() {
		return getResources();
	}

	/** startActivity */
	public void a(Intent intent) {
		startActivity(intent);
	}

	/**
	 * Permission results never reach a(int, String[], int[]); the support library's Fragment gets
	 * them in that callback.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return a(inflater, container, savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		a(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
		c();
	}

	@Override
	public void onResume() {
		super.onResume();
		m();
	}

	@Override
	public void onPause() {
		super.onPause();
		n();
	}
}
