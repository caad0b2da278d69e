/*
 * A Gson adapter that maps JSON to a Boolean and back. read branches on the next token's type, and
 * write always emits a number or a JSON null.
 */
package com.velnevio.mydefaultpname.network;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads a boolean that the server may send as true/false, 0/1 or "0"/"1"; writes it as 1 or 0.
 */
public final class BooleanAsIntAdapter extends TypeAdapter<Boolean> {

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            // Written as a number, so true goes out as 1 and false as 0, never as a JSON boolean.
            out.value(value ? 1 : 0);
        }
    }

    @Override
    public Boolean read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case NULL:
                in.nextNull();
                return null;
            case BOOLEAN:
                return in.nextBoolean();
            case NUMBER:
                // Any nonzero number is true, so 2 and 0.5 both give true and only 0 gives false.
                return in.nextDouble() != 0;
            default:
                // Strings and any other token kind land here. After trimming, only "true" in any
                // case or exactly "1" gives true, so "yes", "0" and "" give false.
                String text = in.nextString().trim();
                return "true".equalsIgnoreCase(text) || "1".equals(text);
        }
    }
}
