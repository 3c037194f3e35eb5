package app.util3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * A command whose output is larger than the pipe between it and the program (some 64 KB).
 */
public class ShellUtils2Test {

    @Test(timeout = 60000)
    public void longOutputIsReadWhileTheShellRuns() {
        ShellUtils2.CommandResult result = ShellUtils2.runCommand("seq 1 100000");
        assertEquals(0, result.exitCode);
        assertTrue(result.successMsg.endsWith(ShellUtils2.lineSeparator + "100000"));
    }
}
