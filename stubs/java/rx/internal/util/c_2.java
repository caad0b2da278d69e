// Stands in for RxJava 1's RxRingBuffer (b = buffer size).
package rx.internal.util;

public final class c_2 {
    public static final int b = RxRingBuffer.SIZE;

    private c_2() {
    }
}
