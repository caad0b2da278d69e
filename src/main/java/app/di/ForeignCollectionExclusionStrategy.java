package app.di;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.j256.ormlite.dao.ForeignCollection;

public final class ForeignCollectionExclusionStrategy implements ExclusionStrategy {
    @Override
    public final boolean shouldSkipField(FieldAttributes f) {
        // Drops fields whose type is a ForeignCollection. Classes are never skipped whole.
        return ForeignCollection.class.isAssignableFrom(f.getDeclaredClass());
    }

    @Override
    public final boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
