// Stand-in for a pinch-zoom attacher (PhotoView is not served): zoom 1..b, drag pans, c() detaches.
package di;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class c_2 implements View.OnTouchListener {
    public float b = 3f;

    private final ImageView view;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaler;
    private final GestureDetector dragger;
    private float scale = 1f;

    public c_2(ImageView imageView) {
        view = imageView;
        scaler = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float target = Math.max(1f, Math.min(b, scale * detector.getScaleFactor()));
                float factor = target / scale;
                scale = target;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        // Only pinch and drag are handled here; PhotoView's attacher also zooms on double tap,
        // flings and keeps the image within the view's edges.
        dragger = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                matrix.postTranslate(-dx, -dy);
                apply();
                return true;
            }
        });
        Drawable drawable = imageView.getDrawable();
        // The first fit happens only if the view is already laid out; PhotoView refits on later
        // layout changes, which this stub does not.
        if (drawable != null && imageView.getWidth() > 0 && drawable.getIntrinsicWidth() > 0) {
            matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, imageView.getWidth(), imageView.getHeight()), Matrix.ScaleToFit.CENTER);
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            imageView.setImageMatrix(matrix);
        }
        imageView.setOnTouchListener(this);
    }

    private void apply() {
        view.setScaleType(ImageView.ScaleType.MATRIX);
        view.setImageMatrix(matrix);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaler.onTouchEvent(event);
        if (!scaler.isInProgress()) {
            dragger.onTouchEvent(event);
        }
        return true;
    }

    public void c() {
        view.setOnTouchListener(null);
    }
}
