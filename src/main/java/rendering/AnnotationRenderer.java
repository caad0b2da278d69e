package rendering;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Network state check used before starting downloads. */
public final class AnnotationRenderer {

	private AnnotationRenderer() {
	}

	/** True when the device has a connected network. */
	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** The touch point in the coordinates of the view's image: {x, y}, through the inverse of its image matrix. */
	public static float[] toImagePoint(ImageView view, MotionEvent event) {
		float[] point = {event.getX() - view.getPaddingLeft(), event.getY() - view.getPaddingTop()};
		Matrix inverse = new Matrix();
		view.getImageMatrix().invert(inverse);
		inverse.mapPoints(point);
		return point;
	}
}
