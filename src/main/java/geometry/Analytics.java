package geometry;

/**
 * Plane geometry for hit tests on drawn strokes.
 */
public final class Analytics {
    private Analytics() {
    }

    /**
     * True when segment (x1,y1)-(x2,y2) meets segment (x3,y3)-(x4,y4), touching ends included.
     */
    public static boolean segmentsIntersect(float x1, float y1, float x2, float y2,
                                            float x3, float y3, float x4, float y4) {
        float d1 = cross(x3, y3, x4, y4, x1, y1);
        float d2 = cross(x3, y3, x4, y4, x2, y2);
        float d3 = cross(x1, y1, x2, y2, x3, y3);
        float d4 = cross(x1, y1, x2, y2, x4, y4);
        if (((d1 > 0 && d2 < 0) || (d1 < 0 && d2 > 0)) && ((d3 > 0 && d4 < 0) || (d3 < 0 && d4 > 0))) {
            return true;
        }
        return (d1 == 0 && onSegment(x3, y3, x4, y4, x1, y1))
                || (d2 == 0 && onSegment(x3, y3, x4, y4, x2, y2))
                || (d3 == 0 && onSegment(x1, y1, x2, y2, x3, y3))
                || (d4 == 0 && onSegment(x1, y1, x2, y2, x4, y4));
    }

    // Which side of line a-b the point p lies on (sign of the cross product).
    private static float cross(float ax, float ay, float bx, float by, float px, float py) {
        return (bx - ax) * (py - ay) - (by - ay) * (px - ax);
    }

    // For p on line a-b: whether it lies within the segment's bounding box.
    private static boolean onSegment(float ax, float ay, float bx, float by, float px, float py) {
        return Math.min(ax, bx) <= px && px <= Math.max(ax, bx) && Math.min(ay, by) <= py && py <= Math.max(ay, by);
    }
}
