// Stands in for Material's AnimationUtils.lerp, with the fraction between the two values.
package animation;

import com.google.android.material.animation.AnimationUtils;

public final class Interpolation {
    private Interpolation() {
    }

    public static int lerp(int start, float fraction, int end) {
        return AnimationUtils.lerp(start, end, fraction);
    }
}
