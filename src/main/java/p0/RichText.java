package p0;

/** Marks text that carries its own formatting. */
public interface RichText extends CharSequence {
}
