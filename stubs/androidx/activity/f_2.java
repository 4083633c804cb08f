// Stand-in for androidx.activity's shrunk class f_2 (a null check); it holds only the member that this code calls.
package androidx.activity;

public class f_2 {
    public static void f(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
