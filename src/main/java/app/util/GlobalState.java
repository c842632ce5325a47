/*
 * Holds one process-wide flag, false until a caller sets it.
 */
package app.util;

public class GlobalState {
    public static boolean enabled = false;
}
