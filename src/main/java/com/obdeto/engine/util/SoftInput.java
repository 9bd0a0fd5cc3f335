/*
 * Turns an EditText found by the resource name game_edit into a keyboard input box and forwards
 * each edit to one listener. showSoftInput creates an instance and sets the length, numeric and
 * password style. show then fills the hint and text and asks the InputMethodManager to open the
 * keyboard. The listener and the TextWatcher are static, so each new SoftInput replaces the
 * listener that every registration reports to. Key handling swallows the first back press, then
 * swaps in a listener that lets all keys through.
 */
package com.obdeto.engine.util;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftInput {

	private Activity activity;
	private EditText editText;
	/**
	 * Read when each edit happens, not at registration, so the newest constructor call decides who
	 * receives text.
	 */
	private static OnSoftInputListener onSoftInputListener;

	public SoftInput(Activity activity, OnSoftInputListener onSoftInputListener) {
		this.activity = activity;
		SoftInput.onSoftInputListener = onSoftInputListener;
		// The current layout must hold an EditText with id game_edit; otherwise findViewById gives
		// null and the next line throws.
		editText = (EditText) activity.findViewById(activity.getResources().getIdentifier("game_edit", "id", activity.getPackageName()));
		editText.setOnKeyListener(onKeyListener1);
	}

	public void setEditViewStyle(boolean number, boolean password, int maxTextLength) {
		if (editText != null) {
			// Zero or less means no length limit, e.g. 8 caps input at 8 characters; setFilters
			// replaces the whole set, so an earlier limit on this shared view is cleared too.
			if (maxTextLength > 0) {
				editText.setFilters(new InputFilter[] {
					new InputFilter.LengthFilter(maxTextLength)
				});
			} else {
				editText.setFilters(new InputFilter[] {});
			}
			if (number) {
				editText.setInputType(InputType.TYPE_CLASS_NUMBER);
			} else {
				editText.setInputType(InputType.TYPE_CLASS_TEXT);
			}
			if (password) {
				editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
			} else {
				// A null transformation shows plain text again, undoing password mode left by an
				// earlier call.
				editText.setTransformationMethod(null);
			}
		}
	}

	public void show(View parent, String text, String defaultValue) {
		if (editText != null) {
			if (text != null) {
				editText.setHint(text);
			} else {
				editText.setHint("");
			}
			if (defaultValue != null) {
				// setText fires change callbacks, so this value reaches the listener only if the
				// watcher is still attached from an earlier show.
				editText.setText(defaultValue);
			} else {
				editText.setText("");
			}
			Editable editable = editText.getText();
			if (editable != null) {
				editText.setSelection(editable.toString().length());
			}
			// Removing first keeps the shared watcher registered once, so repeated show calls
			// don't report each edit several times.
			editText.removeTextChangedListener(mTextWatcher);
			editText.addTextChangedListener(mTextWatcher);
			InputMethodManager m = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			m.showSoftInput(editText, 0);
		}
	}
	
	public static void showSoftInput(
			Activity activity, 
			String hintMessage, 
			String defaultMessage, 
			boolean numberKeyboard, 
			boolean passwordMode, 
			int maxLength, 
			OnSoftInputListener onSoftInputListener) {
		SoftInput softInput = new SoftInput(activity, onSoftInputListener);
		softInput.setEditViewStyle(numberKeyboard, passwordMode, maxLength);
		softInput.show(activity.getWindow().getDecorView(), hintMessage, defaultMessage);
	}

	public interface OnSoftInputListener {
		public void onTextChanged(String text);
	}

	/**
	 * Only afterTextChanged forwards anything, and it sends the whole current text rather than the
	 * changed range.
	 */
	private static TextWatcher mTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (onSoftInputListener != null) {
				onSoftInputListener.onTextChanged(s.toString());
			}
		}
	};
	// consumes the first back press, then lets later key events through
	private View.OnKeyListener onKeyListener1 = new View.OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			boolean flag = false;

			// The back key's down event swaps in onKeyListener2 and is consumed; its up event and
			// every later key then go to the pass-through listener until a new SoftInput is built.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				editText.setOnKeyListener(onKeyListener2);
				flag = true;
			}

			return flag;
		}

	};
	private View.OnKeyListener onKeyListener2 = new View.OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			return false;
		}

	};
}
