package app.di;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.j256.ormlite.dao.ForeignCollection;

public final class ForeignCollectionExclusionStrategy implements ExclusionStrategy {
    @Override
    public final boolean shouldSkipField(FieldAttributes f) {
        // Drops only fields declared by ForeignCollection itself. Classes are never skipped whole.
        return f.getDeclaringClass().equals(ForeignCollection.class);
    }

    @Override
    public final boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
