/*
 * Keeps one static, shared Joiner built from the text "MainActivity".
 */
package ir.lannoren.messenger;

import com.google.common.base.Joiner;

public abstract class MainActivityKt {
    public static final Joiner loggerTag = new Joiner("MainActivity", null);
}
