/*
 * Maps any data object to a String through call.
 */
package app.recycler;

public interface ValueFormatter {
    String call(Object data);
}
