package dormerix.system;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * A named record, kept as a file in {@code <user.home>/.dormerix/}.
 */
public final class Storage {

    private DataInputStream input;
    private DataOutputStream output;

    private static File file(String name) {
        return new File(new File(System.getProperty("user.home"), ".dormerix"), name);
    }

    /** The record to read; null when there is none. */
    public static Storage openForRead(String name) {
        Storage record = new Storage();
        try {
            record.input = new DataInputStream(new ByteArrayInputStream(Files.readAllBytes(file(name).toPath())));
            return record;
        } catch (IOException ex) {
            return null;
        }
    }

    /** The record to write anew; null when it cannot be written. */
    public static Storage openForWrite(String name) {
        Storage record = new Storage();
        try {
            file(name).getParentFile().mkdirs();
            record.output = new DataOutputStream(new FileOutputStream(file(name)));
            return record;
        } catch (IOException ex) {
            return null;
        }
    }

    public DataInputStream getInputStream() {
        return input;
    }

    public DataOutputStream getOutputStream() {
        return output;
    }

    public void close() throws IOException {
        if (output != null) {
            output.close();
        }
    }
}
