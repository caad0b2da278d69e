package com.nostra13.universalimageloader.core;

/**
 * A sticky banner request: b image base URL, c context, e account, f tracker, h banner settings,
 * j image displayer, m display options. n is the internal id of the banner shown last.
 */
public class i_2 {
    public static int n = -1;

    public final int kind;
    public Object b;
    public Object c;
    public Object e;
    public Object f;
    public Object h;
    public Object j;
    public Object m;

    public i_2(int kind) {
        this.kind = kind;
    }
}
