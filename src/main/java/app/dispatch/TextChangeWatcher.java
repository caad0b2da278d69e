package app.dispatch;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.velnevio.CASevents.R;

/**
 * Kind 2: a profile answer changed, so its question label loses the error colour. Kind 6: the
 * event code field was edited, so an error shown on it is cleared.
 */
public final class TextChangeWatcher implements TextWatcher {
	public final TextView target;
	public final int kind;

	public TextChangeWatcher(TextView target, int kind) {
		this.target = target;
		this.kind = kind;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (kind == 2) {
			target.setTextColor(target.getContext().getResources().getColor(R.color.attendee_profile_text, null));
		} else if (target.getError() != null) {
			target.setError(null);
		}
	}
}
