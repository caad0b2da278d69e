package app.text;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.bumptech.glide.c_2;

/**
 * Builds a label with a trailing annotation (for example a name and its pronouns), the annotation
 * drawn at three quarters of the label's text size.
 */
public final class AnnotationRenderer {

	private AnnotationRenderer() {
	}

	/** textSize is the label's size in pixels; an empty annotation leaves the text alone. */
	public static SpannableStringBuilder render(CharSequence text, String annotation, float textSize) {
		SpannableStringBuilder out = new SpannableStringBuilder(text != null ? text : "");
		if (annotation != null && annotation.trim().length() > 0) {
			out.append(' ');
			int start = out.length();
			out.append(annotation.trim());
			out.setSpan(new AbsoluteSizeSpan((int) (textSize * 0.75f)), start, out.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return out;
	}

	/** Shows text on a coloured label; colours are hex or "r,g,b,a" text, and an unset one leaves the view's own. */
	public static void styleLabel(Context context, TextView label, String text, String foreground, String background) {
		label.setText(text);
		label.setTextColor(c_2.s(label.getCurrentTextColor(), foreground));
		if (c_2.F(background)) {
			label.setBackgroundColor(c_2.s(0, background));
		}
	}
}
