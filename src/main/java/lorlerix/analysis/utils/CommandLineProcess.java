/*
 * Runs an external command in a given working directory, with its error stream merged into
 * standard output, and returns its exit code after a bounded wait. The constructors build one
 * ProcessBuilder; execute starts it, drains the output on a separate daemon thread (echoing lines
 * only in debug mode), then waits for exit.
 */
package lorlerix.analysis.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public class CommandLineProcess {

    private static final int PROCESS_TIMEOUTS_SECONDS = 60; // timeout after a minute

    private ProcessBuilder processBuilder;
    private boolean debug;

    /* --- Constructors --- */

    public CommandLineProcess(String rootDirectory, String[] args, boolean debug) {
        this(rootDirectory, args);
        // Set after delegation, so the two-argument constructor leaves debug false.
        this.debug = debug;
    }

    public CommandLineProcess(String rootDirectory, String[] args) {
        File workingDirectory = new File(rootDirectory);
        this.processBuilder = new ProcessBuilder(args).directory(workingDirectory);
        // With both streams merged, one reader drains everything, so neither pipe can fill and
        // block the child.
        processBuilder.redirectErrorStream(true);
    }

    public int execute() {
        try {
            Process process = processBuilder.start();
            // The output is drained on its own thread, so the timeout below holds even when the
            // child keeps its output open.
            FutureTask<String> output = new FutureTask<>(() -> readStream(process.getInputStream()));
            Thread reader = new Thread(output);
            // Daemon, so a reader still blocked on a running child does not keep the JVM alive.
            reader.setDaemon(true);
            reader.start();
            // If the child is still running after 60 seconds, the output wait is skipped and
            // exitValue throws, which the catch rethrows as a RuntimeException.
            if (process.waitFor(PROCESS_TIMEOUTS_SECONDS, TimeUnit.SECONDS)) {
                output.get(PROCESS_TIMEOUTS_SECONDS, TimeUnit.SECONDS);
            }

            return process.exitValue();

        } catch (Exception e) {
            throw new RuntimeException("Failed executing process", e);
        }
    }

    private String readStream(InputStream stream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        String line = reader.readLine();
        while (line != null) {
            if (debug) {
                System.out.println(line);
            }
            line = reader.readLine();
        }

        return line;
    }
}
