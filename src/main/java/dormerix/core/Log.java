/*
 * Prints each message to standard error after its level in brackets.
 */
package dormerix.core;

/**
 * Diagnostic output.
 */
public final class Log {

    public static void print(int level, String text) {
        System.err.println("[" + level + "] " + text);
    }
}
