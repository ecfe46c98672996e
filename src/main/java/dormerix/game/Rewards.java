/*
 * Keeps which of 26 rewards are unlocked, both in memory and in a stored record of the unlocked
 * indices. load reads the record into a fresh array. unlock sets one flag, loading the array first
 * if needed, then rewrites the whole record from it.
 */
package dormerix.game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import dormerix.system.Storage;

/**
 * The unlocked rewards 0 to 25, kept in the record {@value #RECORD_NAME}.
 */
public final class Rewards {

    private static final String RECORD_NAME = "Rewards";

    /** Which rewards are unlocked; null until {@link #load()}. */
    public static boolean[] unlocked = null;

    public static void load() {
        unlocked = new boolean[26];
        Storage in = Storage.openForRead(RECORD_NAME);
        if (in == null) {
            return;
        }
        try {
            DataInputStream dis = in.getInputStream();
            // The record is plain four-byte ints, one per unlocked index, read until no bytes
            // remain.
            while (dis.available() > 0) {
                unlocked[dis.readInt()] = true;
            }
            in.close();
        } catch (IOException ex) {
        }
    }

    /** The player earned reward {@code n}. */
    public static void award(int n) {
        unlock(n);
    }

    public static void unlock(int n) {
        if (unlocked == null) {
            load();
        }
        unlocked[n] = true;
        // With 3 and 7 unlocked, the record becomes the ints 3 then 7. When it cannot be opened,
        // the flag stays set for this run only.
        Storage out = Storage.openForWrite(RECORD_NAME);
        if (out == null) {
            return;
        }
        try {
            DataOutputStream dos = out.getOutputStream();
            for (int i = 0; i < unlocked.length; i++) {
                if (unlocked[i]) {
                    dos.writeInt(i);
                }
            }
            out.close();
        } catch (IOException ex) {
        }
    }
}
