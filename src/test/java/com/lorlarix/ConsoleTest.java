package com.lorlarix;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.api.io.TempDir;

import standin.Console;

/** Runs the plug-in on the stand-in server, line by line as its console takes them, in a fresh folder. */
abstract class ConsoleTest {

    /**
     * A fresh folder per test. Several runs in one test share it, which is how restarts are
     * tested.
     */
    @TempDir
    Path folder;

    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    /** Starts the server with the plug-in; what it prints from now on is kept for printed(). */
    Console start() throws Exception {
        // Reset on each start, so printed() holds only the current run.
        printed.reset();
        return new Console(folder.toFile(), getClass().getClassLoader(),
                new PrintStream(printed, true, StandardCharsets.UTF_8));
    }

    String printed() {
        return printed.toString(StandardCharsets.UTF_8);
    }

    static void act(Console console, String... lines) {
        for (String line : lines) {
            console.act(line);
        }
    }

    /** A whole run: start, the lines, stop; returns everything the console printed. */
    String run(String... lines) throws Exception {
        Console console = start();
        act(console, lines);
        console.stop();
        return printed();
    }

    File dataFile(String path) {
        return new File(folder.toFile(), "plugins/StaffMode/" + path);
    }

    int staffDataFiles() {
        String[] files = dataFile("staffdata").list();
        // The folder is missing until the first save; that counts as zero files.
        return files == null ? 0 : files.length;
    }

    /** Each part is printed, after the one before it. */
    static void assertInOrder(String printed, String... parts) {
        int from = 0;
        for (String part : parts) {
            int at = printed.indexOf(part, from);
            assertTrue(at >= 0, "missing, in this order: " + part + "\n--- printed:\n" + printed);
            // The search resumes after the match, so a part expected twice must appear twice.
            from = at + part.length();
        }
    }
}
