// Stands in for WorkManager's WorkSpec while a request is built: e or inputData = input data.
package k2;

public class p_2 {
    public Object e;
    public androidx.work.Data inputData;
    public androidx.work.Constraints constraints;
}
