// Stands in for RxJava's Action1/Consumer: takes one value.
package functions;

public interface Action {
    void accept(Object value);
}
