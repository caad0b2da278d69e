// Stands in for com.google.protobuf.CodedOutputStream (array encoder): wraps a real stream.
package com.google.protobuf;

public final class r_2 {

    public final CodedOutputStream a;
    /** Bytes written so far, brought up to date after each write. */
    public int d;

    public r_2(int length, byte[] buffer) {
        a = CodedOutputStream.newInstance(buffer, 0, length);
    }
}
