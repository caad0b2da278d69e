// Stands in for RxJava's Func1: maps one value to another.
package functions;

public interface Func {
    Object call(Object value);
}
