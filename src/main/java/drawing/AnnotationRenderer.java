package drawing;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.velnevio.mydefaultpname.coords.CoordsData;

import java.util.List;

/** Draws stored note strokes onto a slide-sized canvas. */
public final class AnnotationRenderer {

	private AnnotationRenderer() {
	}

	/** Each segment in its colour, its coordinates times scale; highlights wide and see-through. */
	public static void drawCoords(Canvas canvas, List<CoordsData> coords, int scale) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		for (CoordsData c : coords) {
			int color = Color.BLACK;
			try {
				color = Color.parseColor(c.getColor());
			} catch (RuntimeException e) {
				// unknown colour text: black
			}
			if (c.isHighlight) {
				paint.setColor(Color.argb(96, Color.red(color), Color.green(color), Color.blue(color)));
				paint.setStrokeWidth(20f * scale);
			} else {
				paint.setColor(color);
				paint.setStrokeWidth(4f * scale);
			}
			canvas.drawLine(c.downx * scale, c.downy * scale, c.upx * scale, c.upy * scale, paint);
		}
	}
}
