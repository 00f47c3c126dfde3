import java.util.Arrays;

import lorlerix.analysis.utils.CommandLineProcess;
import lorlerix.analysis.utils.MessageCode;

/**
 * Runs a command with debug on and prints its exit code, and the given code's message when the
 * command fails. Arguments: a MessageCode name, a working directory, then the command.
 */
public class Example {

    public static void main(String[] args) {
        MessageCode code = MessageCode.valueOf(args[0]);
        String[] command = Arrays.copyOfRange(args, 2, args.length);
        try {
            int exitCode = new CommandLineProcess(args[1], command, true).execute();
            System.out.println("Exit code: " + exitCode);
            if (exitCode != 0) {
                System.out.println(code);
            }
        } catch (RuntimeException e) {
            System.out.println(e.getMessage() + ": " + e.getCause());
            System.out.println(code);
        }
    }
}
