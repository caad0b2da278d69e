// Stands in for Firebase's JSON data encoder settings: a/b object and value encoders, c fallback, d ignore nulls.
package me;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;

import java.util.Map;

public class d_2 {
    public Map<Class<?>, ObjectEncoder<?>> a;
    public Map<Class<?>, ValueEncoder<?>> b;
    public ObjectEncoder<Object> c;
    public boolean d;
}
