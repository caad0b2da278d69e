// Stands in for a refresh listener (n = onRefresh).
package v1;

public interface r_2 {
    void n();
}
