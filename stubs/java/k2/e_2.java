// Stands in for UIL's FailReason (c = type).
package k2;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class e_2 extends FailReason {
    public final FailReason.FailType c;

    public e_2(FailReason.FailType type, Throwable cause) {
        super(type, cause);
        c = type;
    }
}
