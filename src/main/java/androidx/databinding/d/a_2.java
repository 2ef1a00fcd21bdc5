/*
 * Holds one int constant, dataBinding, assigned once in a static initializer.
 */
package androidx.databinding.d;

public final class a_2 {
    public static final int dataBinding;

    static {
        dataBinding = 2131230881;
    }
}
