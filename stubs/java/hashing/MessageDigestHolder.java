// Stands in for Glide's pooled digest container: holds one MessageDigest.
package hashing;

import java.security.MessageDigest;

public class MessageDigestHolder {
    public final MessageDigest messageDigest;

    public MessageDigestHolder(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }
}
