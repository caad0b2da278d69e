/*
 * Draws a text string centered over a filled shape, taking every setting from a FilterFooterConfig
 * whose fields are read once in the constructor. The inherited ShapeDrawable paint fills the
 * shape, and a separate text paint draws the string on top of it. A negative width, height or text
 * size makes draw size that part from the current bounds instead.
 */
package app.avatar;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

import app.filter.FilterFooterConfig;

/**
 * Shape drawable that draws a centered text over a filled background.
 */

public final class LetterDrawable extends ShapeDrawable
{
	private final String text;
	private final Paint paint;
	/**
	 * Fixed drawing width, or a negative value to use the bounds width; getIntrinsicWidth reports
	 * it unchanged.
	 */
	private final int width;
	private final int height;
	private final int textSize;

	public LetterDrawable(FilterFooterConfig footerAt) {
		// The config's checkedListener must hold a RectShape, or this cast throws
		// ClassCastException.
		super((RectShape) footerAt.checkedListener);

        // height comes from accentColor and width from strokeColor; defaultConfig sets both to -1
        // so that draw uses the bounds.
        this.height = footerAt.accentColor;
        this.width = footerAt.strokeColor;
        this.text = (String) footerAt.context;
        int color = footerAt.fillColor;
		// A negative size makes draw pick half of the smaller side.
		this.textSize = footerAt.itemLayoutId;

		Paint paint = new Paint();
	    paint.setColor(footerAt.footerStyle);
	    paint.setAntiAlias(true);
	    paint.setFakeBoldText(false);
	    paint.setStyle(Paint.Style.FILL);
	    paint.setTypeface((Typeface) footerAt.options);
	    paint.setTextAlign(Paint.Align.CENTER);
	    paint.setStrokeWidth(0);
	    this.paint = paint;

        Paint p = new Paint();
        p.setColor(Color.rgb((int)(Color.red(color) * 0.9f), (int)(Color.green(color) * 0.9f), (int)(Color.blue(color) * 0.9f)));
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(0);

		// The inherited paint is the one super.draw uses for the shape, so fillColor becomes the
		// background while footerStyle colours the text.
		paint = getPaint();
		paint.setColor(color);
	}

	/**
	 * Returns a fresh config with gray fill, empty text, a plain RectShape, a light sans-serif
	 * typeface and -1 for the three sizes, so the drawable follows its bounds.
	 */
	@SuppressWarnings("WeakerAccess")
	public static FilterFooterConfig defaultConfig() {
		FilterFooterConfig builder = new FilterFooterConfig();
		builder.context = "";
        builder.fillColor = Color.GRAY;
		builder.footerStyle = -1;
        builder.strokeColor = -1;
        builder.accentColor = -1;
		builder.checkedListener = new RectShape();
		builder.options = Typeface.create("sans-serif-light", Typeface.NORMAL);
        builder.itemLayoutId = -1;
        return builder;
	}

	//------------------------------------------------------------------------------------------------------------------------

	@Override
	public final void draw(Canvas canvas) {
		// The background shape is filled first so the text lands on top of it.
		super.draw(canvas);
    	Rect bounds = getBounds();

		int count = canvas.save();
		// Moving the origin to the bounds corner lets the text coordinates below be relative to
		// the drawable.
		canvas.translate(bounds.left, bounds.top);

		// draw text
        int width = this.width < 0 ? bounds.width() : this.width;
        int height = this.height < 0 ? bounds.height() : this.height;
        // Example: bounds of 120 by 80 with textSize -1 give a font size of 40.
        int fontSize = this.textSize < 0 ? (Math.min(width, height) / 2) : this.textSize;
        paint.setTextSize(fontSize);
        float v = height / 2;
        float descent = paint.descent();
        // ascent is negative, so subtracting the mean of ascent and descent moves the baseline
        // down to center the glyphs; for height 80, ascent -30 and descent 8 the baseline is 40 +
        // 11 = 51.
        canvas.drawText(text, width / 2, v - (paint.ascent() + descent) / 2, paint);
        // Restoring to the saved count undoes the translate, so later drawing on the same canvas
        // is not shifted.
        canvas.restoreToCount(count);
	}

	/**
	 * Alpha and the color filter change only the text paint; the background paint keeps its own
	 * settings.
	 */
	@Override
	public final void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public final void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}

	@Override
	public final int getIntrinsicWidth() {
		return width;
	}

	@Override
	public final int getIntrinsicHeight() {
		return height;
	}

	@Override
	public final int getOpacity() {
		return -3;
	}
}
