package app.dispatch;

import android.view.View;
import android.widget.EditText;

/**
 * Kind 2: a social link field. Focusing an empty field fills in the site's address prefix;
 * leaving it with only the prefix empties it again.
 */
public final class UrlFocusListener implements View.OnFocusChangeListener {
	public final String prefix;
	public final int kind;

	public UrlFocusListener(String prefix, int kind) {
		this.prefix = prefix;
		this.kind = kind;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		EditText field = (EditText) view;
		String text = field.getText().toString();
		if (hasFocus && text.isEmpty()) {
			field.setText(prefix);
			field.setSelection(prefix.length());
		} else if (!hasFocus && text.equals(prefix)) {
			field.setText("");
		}
	}
}
