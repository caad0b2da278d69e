// Stands in for UIL's LoadAndDisplayImageTask: a runnable load of the image at uri o.
package com.nostra13.universalimageloader.core;

public abstract class j_2 implements Runnable {
    public String o;
}
