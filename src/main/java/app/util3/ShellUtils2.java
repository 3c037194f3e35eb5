package app.util3;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.util.List;

import app.io.IoUtils;

/**
 * 获取shell运行的结果参数等
 */
public final class ShellUtils2 {

    public static final String lineSeparator;
    static {
        lineSeparator = System.getProperty("line.separator");
    }

    /**
     * The constructor always throws, so every member is reached statically.
     */
    public ShellUtils2() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * execute shell command, default return result msg
     *
     * @param command command
     */
    public static CommandResult runCommand(String command) {
        return execCommands(new String[]{command}, false, true);
    }

    /**
     * execute shell command, default return result msg
     *
     * @param command command
     * @param isRoot  whether need to run with root
     */
    public static CommandResult runCommand(String command, boolean isRoot) {
        return execCommands(new String[]{command}, isRoot, true);
    }

    /**
     * execute shell command
     *
     * @param command         command
     * @param isRoot          whether need to run with root
     * @param isNeedResultMsg whether need result msg
     */
    public static CommandResult runCommand(String command, boolean isRoot, boolean isNeedResultMsg) {
        return execCommands(new String[]{command}, isRoot, isNeedResultMsg);
    }

    /**
     * execute shell commands
     *
     * @param commands command list
     * @param isRoot   whether need to run with root
     */
    public static CommandResult runCommands(List<String> commands, boolean isRoot) {
        return execCommands(commands == null ? null : commands.toArray(new String[]{}), isRoot, true);
    }

    /**
     * execute shell commands
     *
     * @param commands        command list
     * @param isRoot          whether need to run with root
     * @param isNeedResultMsg whether need result msg
     */
    public static CommandResult runCommands(List<String> commands, boolean isRoot, boolean isNeedResultMsg) {
        return execCommands(commands == null ? null : commands.toArray(new String[]{}), isRoot, isNeedResultMsg);
    }

    /**
     * execute shell commands
     *
     * @param commands command array
     * @param isRoot   whether need to run with root
     */
    public static CommandResult runCommands(String[] commands, boolean isRoot) {
        return execCommands(commands, isRoot, true);
    }

    /**
     * execute shell commands
     *
     * @param commands        command array
     * @param isRoot          whether need to run with root
     * @param isNeedResultMsg whether need result msg
     * @return a CommandResult
     */
    public static CommandResult execCommands(String[] commands, boolean isRoot, boolean isNeedResultMsg) {
        // -1 stays the exit code when there are no commands or when starting, writing to or
        // reading from the shell fails before waitFor returns.
        int result = -1;
        if (commands == null || commands.length == 0) {
            return new CommandResult(result, null, null);
        }

        Process process = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;

        DataOutputStream os = null;
        try {
            // One shell process runs all commands in order, fed through its stdin; "su" runs them
            // as root.
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                // Null entries are skipped; an array of only nulls still starts a shell that just
                // runs exit.
                if (command == null) {
                    continue;
                }
                os.write(command.getBytes());
                os.writeBytes(lineSeparator);
                os.flush();
            }
            // Without this exit line the shell keeps reading stdin and waitFor never returns.
            os.writeBytes("exit" + lineSeparator);
            os.flush();

            // get command result
            if (isNeedResultMsg) {
                successMsg = new StringBuilder();
                errorMsg = new StringBuilder();
                successResult = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
                errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream(), "UTF-8"));
                String s;
                // The first line goes in without a separator, so separators sit only between
                // lines: lines "a" and "b" give "a" + separator + "b", with none at the end.
                if ((s = successResult.readLine()) != null) {
                    successMsg.append(s);
                    while ((s = successResult.readLine()) != null) {
                        successMsg.append(lineSeparator).append(s);
                    }
                }
                if ((s = errorResult.readLine()) != null) {
                    errorMsg.append(s);
                    while ((s = errorResult.readLine()) != null) {
                        errorMsg.append(lineSeparator).append(s);
                    }
                }
            } else {
                // Unread standard output would fill the pipe and stop the shell before it exits.
                while (process.getInputStream().read() != -1) {
                }
            }
            // Waited for only once the output has been read, as a full pipe would block the shell.
            result = process.waitFor();
        } catch (Exception e) {
            // 忽略, 返回已得到的部分结果
        } finally {
            IoUtils.closeQuietly(os, successResult, errorResult);
            // The process is destroyed on every path, including after an exception.
            if (process != null) {
                process.destroy();
            }
        }
        // Both messages are null when isNeedResultMsg is false or an exception came before the
        // readers were built, and empty when the stream had no lines.
        return new CommandResult(result, successMsg == null ? null : successMsg.toString(), errorMsg == null ? null : errorMsg.toString());
    }


    /**
     * result of command
     * <ul>
     * <li>{@link CommandResult#exitCode} means result code of command, 0 means normal, else means error, same to excute in linux shell</li>
     * <li>{@link CommandResult#successMsg} means success message of command result</li>
     * <li>{@link CommandResult#errorMsg} means error message of command result</li>
     * </ul>
     */
    public static class CommandResult {

        /**
         * result of command
         **/
        public int exitCode;
        /**
         * success message of command result
         **/
        public String successMsg;
        /**
         * error message of command result
         **/
        public String errorMsg;

        /**
         * Holds the exit code and the collected stdout and stderr text; fields are public and
         * mutable.
         */
        public CommandResult(int exitCode, String successMsg, String errorMsg) {
            this.exitCode = exitCode;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }
}
