package android.support.v4.app;

/**
 * Stand-in for the support library's ActivityCompat (shrunk name): only its permission-result
 * callback is used.
 */
public class a_2 {

	/** OnRequestPermissionsResultCallback */
	public interface a_3 {
		void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
	}
}
