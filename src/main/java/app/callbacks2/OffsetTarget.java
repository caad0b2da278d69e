package app.callbacks2;

/** Something that can be moved by an x and y offset. */
public interface OffsetTarget {
    void setOffset(float x, float y);
}
