package mathutil;

/** Range arithmetic. */
public final class RangeMath {
    private RangeMath() {
    }

    /** The point that fraction (0 to 1) lies at from start to end, moved by offset. */
    public static float interpolate(float end, float start, float fraction, float offset) {
        return start + (end - start) * fraction + offset;
    }
}
