package params;

/** A lead-retrieval request of the given kind (15: the lead list). */
public final class LeadScannerRequest {
    public final int kind;

    public LeadScannerRequest(int kind) {
        this.kind = kind;
    }
}
