/*
 * Flattens a view tree into the text the user sees, walking depth-first in child order and
 * skipping any view whose subtree is not shown.
 */
package com.zenritia.find.subway.free;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** The texts a screen shows: each visible TextView's text, or its hint when empty, one a line. */
public class AppText {

	public static String of(Activity activity) {
		return of(activity.getWindow().getDecorView());
	}

	public static String of(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// An empty field prints its hint in brackets, or "[null]" when it has no hint.
			out.append(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]").append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
