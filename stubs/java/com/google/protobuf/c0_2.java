// Stands in for com.google.protobuf.GeneratedMessageLite.
package com.google.protobuf;

import java.io.IOException;

public abstract class c0_2<M extends GeneratedMessageLite<M, B>, B extends GeneratedMessageLite.Builder<M, B>>
        extends GeneratedMessageLite<M, B> {

    /** Serialized size of the message. */
    public int h(Schema schema) {
        // Ignores schema and uses getSerializedSize() instead.
        return getSerializedSize();
    }

    public void v(r_2 output) throws IOException {
        writeTo(output.a);
        output.d = output.a.getTotalBytesWritten();
    }
}
