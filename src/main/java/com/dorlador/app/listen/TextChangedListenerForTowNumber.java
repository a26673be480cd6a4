/*
 * Watches an EditText and rewrites it as its text changes: digits past two decimal places are cut,
 * a lone dot gets a leading 0, and a leading 0 not followed by a dot is cut back to "0".
 */
package com.dorlador.app.listen;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class TextChangedListenerForTowNumber implements TextWatcher{

	EditText num_et;

	public TextChangedListenerForTowNumber(EditText num_et) {
		this.num_et=num_et;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// keep at most two digits after the decimal point
		if (s.toString().contains(".")) {
			// Counts digits after the dot: for "3.145", 5-1-1 is 3, over 2, so it keeps up to
			// index 1+3 and shows "3.14".
			if (s.length() - 1 - s.toString().indexOf(".") > 2) {
				s = s.toString()
						.subSequence(0,
								s.toString().indexOf(".") + 3);
				num_et.setText(s);
				num_et.setSelection(s.length());
			}
		}
		if (s.toString().trim().substring(0).equals(".")) {
			s = "0" + s;
			num_et.setText(s);
			num_et.setSelection(2);
		}

		if (s.toString().startsWith("0")
				&& s.toString().trim().length() > 1) {
			if (!s.toString().substring(1, 2).equals(".")) {
				// For "05" the field becomes "0" with the cursor after it, and the return ends the
				// method.
				num_et.setText(s.subSequence(0, 1));
				num_et.setSelection(1);
				return;
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
	
}
