// Stands in for UIL's FileNameGenerator under the app's name: hashKey names an image's cache file.
package keys;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

public interface KeyGenerator extends FileNameGenerator {
    String hashKey(String key);

    @Override
    default String generate(String imageUri) {
        return hashKey(imageUri);
    }
}
