package dormerix.game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import dormerix.system.Storage;

/**
 * Persistent career-progress record.
 *
 * <p>A single record (name {@value #RECORD_NAME}) persisted through
 * {@link Storage}, holding two plain ints: {@link #bestScore} and
 * {@link #tutorialStep}.
 *
 * <p>{@link #load()} refreshes the fields from the store;
 * {@link #save()} persists those fields and is a no-op until a
 * {@code load()} has happened.
 */
public final class CareerSave {

    /** The record this class reads and writes. */
    private static final String RECORD_NAME = "UserCareer";

    public static int bestScore = 0;
    public static int tutorialStep = 0;

    /** Gate for {@link #save()}; flipped on by the first {@link #load()}. */
    private static boolean loaded = false;

    /** Restores the in-memory fields to the fresh-profile values. */
    public static void reset() {
        bestScore = 0;
        tutorialStep = 0;
    }

    /** Refreshes the in-memory fields from the record store. */
    public static void load() {
        Storage in;
        // Reset first so a missing record, an empty stream or a failed read all end with
        // fresh-profile values.
        reset();
        // Set before the open attempt, so save() is enabled even when no record exists yet.
        loaded = true;
        if ((in = Storage.openForRead(RECORD_NAME)) == null) {
            return;
        }
        try {
            DataInputStream dis;
            // Reads bestScore and then tutorialStep; this order must match the write order in
            // save().
            if (((dis = in.getInputStream()) != null) && (dis.available() > 0)) {
                bestScore = dis.readInt();
                tutorialStep = dis.readInt();
            }
            in.close();
        } catch (Exception ex) {
            // A read that fails partway discards anything already read, including a bestScore read
            // just before.
            reset();
        }
    }

    /** Persists the fields to the record store. No-op until {@link #load()} has run. */
    public static void save() {
        // Blocks a save before load() from overwriting the stored record with the zero defaults.
        if (!loaded) {
            return;
        }
        Storage out;
        if ((out = Storage.openForWrite(RECORD_NAME)) == null) {
            return;
        }
        try {
            DataOutputStream dos = out.getOutputStream();
            // Same order that load() reads back: bestScore, then tutorialStep.
            dos.writeInt(bestScore);
            dos.writeInt(tutorialStep);
            out.close();
        } catch (IOException ex) {
        }
    }

}
