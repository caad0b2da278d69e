// Stands in for Firebase's JSON encoder context: h writes an object, j finishes, b is the output.
package me;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

public final class e_2 {
    public final Writer b;
    private final DataEncoder encoder;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public e_2(Writer writer, Map<Class<?>, ObjectEncoder<?>> objectEncoders,
               Map<Class<?>, ValueEncoder<?>> valueEncoders, ObjectEncoder<Object> fallback, boolean ignoreNulls) {
        b = writer;
        JsonDataEncoderBuilder builder = new JsonDataEncoderBuilder();
        for (Map.Entry<Class<?>, ObjectEncoder<?>> entry : objectEncoders.entrySet()) {
            builder.registerEncoder((Class) entry.getKey(), (ObjectEncoder) entry.getValue());
        }
        for (Map.Entry<Class<?>, ValueEncoder<?>> entry : valueEncoders.entrySet()) {
            builder.registerEncoder((Class) entry.getKey(), (ValueEncoder) entry.getValue());
        }
        if (fallback != null) {
            builder.registerFallbackEncoder(fallback);
        }
        encoder = builder.ignoreNullValues(ignoreNulls).build();
    }

    public e_2 h(Object value) throws IOException {
        // Each call runs a fresh Firebase encoder pass that writes one complete JSON value, so
        // calls never share one open JSON stream as Firebase's context does.
        encoder.encode(value, b);
        return this;
    }

    public void j() throws IOException {
        b.flush();
    }
}
