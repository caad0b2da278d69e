// Stands in for WorkManager's WorkSpec while a request is built: e = input data.
package k2;

public class p_2 {
    public Object e;
}
