package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Stand-in for the support library's AlertDialog (shrunk name), over the framework's.
 */
public class b_2 extends AlertDialog {

	b_2(Context context) {
		super(context);
	}

	/** AlertDialog.Builder */
	public static class a_2 {
		private final b_2 dialog;

		public a_2(Context context) {
			dialog = new b_2(context);
		}

		/** setTitle */
		public a_2 a(CharSequence title) {
			dialog.setTitle(title);
			return this;
		}

		/** setMessage */
		public a_2 b(CharSequence message) {
			dialog.setMessage(message);
			return this;
		}

		/** setView */
		public a_2 b(View view) {
			dialog.setView(view);
			return this;
		}

		/** setPositiveButton */
		public a_2 a(int textId, DialogInterface.OnClickListener listener) {
			return button(BUTTON_POSITIVE, textId, listener);
		}

		/** setNegativeButton */
		public a_2 b(int textId, DialogInterface.OnClickListener listener) {
			return button(BUTTON_NEGATIVE, textId, listener);
		}

		/** setNeutralButton */
		public a_2 c(int textId, DialogInterface.OnClickListener listener) {
			return button(BUTTON_NEUTRAL, textId, listener);
		}

		private a_2 button(int which, int textId, DialogInterface.OnClickListener listener) {
			dialog.setButton(which, dialog.getContext().getText(textId), listener);
			return this;
		}

		/** create */
		public b_2 b() {
			// Unlike the support library, whose create() builds a new dialog on each call, this
			// stub returns the one dialog made in its constructor.
			return dialog;
		}
	}
}
