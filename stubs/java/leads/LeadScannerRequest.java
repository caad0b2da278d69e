// Stands in for UIL's Md5FileNameGenerator: disk cache file names from the MD5 of the image URI.
package leads;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class LeadScannerRequest extends Md5FileNameGenerator {
    public final int kind;

    public LeadScannerRequest(int kind) {
        this.kind = kind;
    }
}
