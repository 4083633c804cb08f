package androidx.activity;

public class f_2 {
    public static void f(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
