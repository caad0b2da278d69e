package app.hex;

/** Hex digits and the shared buffer a SHA-256 digest is written into (64 chars). */
public final class HexChars {
    public static final char[] hexDigits = "0123456789abcdef".toCharArray();
    public static final char[] hexBuffer = new char[64];

    private HexChars() {
    }
}
