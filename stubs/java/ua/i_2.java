// Stands in for ExoPlayer's MediaCodec buffer enqueuer (a secure queue, b queue).
package ua;

public interface i_2 {
    void start();

    void a(int index, ha.b_2 info, long presentationTimeUs);

    void b(int index, int size, long presentationTimeUs, int flags);

    void flush();

    void shutdown();
}
