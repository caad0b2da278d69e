package app.keys;

import java.security.MessageDigest;

/** A key that writes itself into a digest. */
public interface DigestKey {
    void updateDigest(MessageDigest digest);
}
