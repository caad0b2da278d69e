// Stand-in for an unidentified library singleton; callers only read a.
package ug;

public final class a_2 {
    public static final a_2 a = new a_2();

    private a_2() {
    }
}
