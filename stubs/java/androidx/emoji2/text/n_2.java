// Stands in for a shrunk library Runnable that merges several kinds; the code creates only kind 1 (the home screen
// posts it after its image loads), whose work the first commit does not show, so it runs nothing.
package androidx.emoji2.text;

public final class n_2 implements Runnable {
    public final int kind;

    public n_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
