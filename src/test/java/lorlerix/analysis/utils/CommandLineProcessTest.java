/*
 * Tests CommandLineProcess against small sh commands. They check that the exit code comes back
 * from a run in the given directory and that debug mode copies the child's stdout and stderr to
 * System.out. They also check that a command that cannot start, or a child that stays alive with
 * its output open, ends in a RuntimeException with a matching cause.
 */
package lorlerix.analysis.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CommandLineProcessTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void executeRunsInTheDirectoryAndReturnsTheExitCode() throws IOException {
        File dir = folder.newFolder();
        new File(dir, "marker").createNewFile();
        // The marker exists only in dir, so exit code 3 shows the command ran there; in any other
        // directory the failed test makes sh exit with 1.
        String[] args = {"sh", "-c", "test -f marker && exit 3"};
        assertEquals(3, new CommandLineProcess(dir.getPath(), args).execute());
    }

    @Test
    public void debugEchoesStdoutAndStderrAndOtherwiseNothing() {
        String[] args = {"sh", "-c", "echo to-out; echo to-err >&2"};
        assertEquals("to-out\nto-err\n", run(args, true));
        assertEquals("", run(args, false));
    }

    @Test
    public void aCommandThatCannotStartThrowsWithItsCause() {
        String[] args = {"no-such-command-for-this-test"};
        CommandLineProcess process = new CommandLineProcess(".", args);
        RuntimeException e = assertThrows(RuntimeException.class, process::execute);
        assertEquals("Failed executing process", e.getMessage());
        assertTrue(e.getCause() instanceof IOException);
    }

    @Test(timeout = 90000)
    public void aChildThatKeepsItsOutputOpenTimesOut() {
        // exec replaces the shell with sleep, which holds the pipes open for 120 seconds, longer
        // than the 90-second limit, so passing shows execute gives up first.
        String[] args = {"sh", "-c", "exec sleep 120"};
        CommandLineProcess process = new CommandLineProcess(".", args);
        RuntimeException e = assertThrows(RuntimeException.class, process::execute);
        assertTrue(e.getCause() instanceof IllegalThreadStateException);
    }

    private static String run(String[] args, boolean debug) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Swapping System.out captures what debug mode echoes; the finally block restores the real
        // stream even when execute throws.
        System.setOut(new PrintStream(buffer, true));
        try {
            new CommandLineProcess(".", args, debug).execute();
        } finally {
            System.setOut(out);
        }
        // Line endings are normalized so the expected strings match on any platform.
        return buffer.toString().replace(System.lineSeparator(), "\n");
    }
}
