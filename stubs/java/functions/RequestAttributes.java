// Stands in for the attributes object a plugin hook receives and returns.
package functions;

public class RequestAttributes {
}
