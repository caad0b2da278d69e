/*
 * A Gson adapter that reads an Integer from whichever JSON form arrives and writes it back as a
 * plain number or null. read branches on the next token: null stays null, booleans become 1 or 0,
 * and numbers and strings are truncated to int.
 */
package com.velnevio.mydefaultpname.network;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads an int that the server may send as a number, a numeric string or true/false (1/0).
 */
public final class IntAsBooleanAdapter extends TypeAdapter<Integer> {

    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value);
        }
    }

    @Override
    public Integer read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case NULL:
                in.nextNull();
                return null;
            case BOOLEAN:
                return in.nextBoolean() ? 1 : 0;
            case NUMBER:
                // The cast truncates toward zero, so 2.9 gives 2 and -2.9 gives -2; a value
                // outside the int range clamps to Integer.MAX_VALUE or MIN_VALUE.
                return (int) in.nextDouble();
            default:
                String text = in.nextString().trim();
                // A blank string, once trimmed, reads as null rather than 0.
                if (text.isEmpty()) {
                    return null;
                }
                if ("true".equalsIgnoreCase(text) || "false".equalsIgnoreCase(text)) {
                    // Both words are matched ignoring case, so "FALSE" gives 0 and "True" gives 1.
                    return Boolean.parseBoolean(text) ? 1 : 0;
                }
                // " 7.5 " gives 7; text that is not a number makes parseDouble throw
                // NumberFormatException out of read.
                return (int) Double.parseDouble(text);
        }
    }
}
