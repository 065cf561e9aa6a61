package com.galtelio.floatingbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * An action button of the compass screen: it takes a click and shows its word.
 */
public class FloatingActionButton extends Button {

	/**
	 * The (Context, AttributeSet) constructor is the one layout inflation calls for an XML tag.
	 */
	public FloatingActionButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
