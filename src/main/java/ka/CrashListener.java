package ka;

/** Body mass index from weight and height. */
public interface CrashListener {
    double computeBmi(double weight, double height);
}
