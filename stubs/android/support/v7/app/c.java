package android.support.v7.app;

import android.app.Activity;
import android.app.Fragment;
import android.support.v4.app.l;
import android.support.v4.app.m;

/**
 * Stand-in for the support library's AppCompatActivity (shrunk name), over the framework's
 * Activity. It hands each permission result on to its fragments.
 */
public class c extends Activity {

	/** getSupportFragmentManager */
	public m e() {
		// Each call wraps the manager anew, unlike the support library, which keeps one fragment
		// manager per activity.
		return new m(getFragmentManager());
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Every fragment of type l gets each result with the raw request code, unlike the support
		// library, which sends it only to the fragment that asked.
		for (Fragment fragment : getFragmentManager().getFragments()) {
			if (fragment instanceof l) {
				((l) fragment).a(requestCode, permissions, grantResults);
			}
		}
	}
}
