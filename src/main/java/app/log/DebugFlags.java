/*
 * Holds the global debug switch and wires up logging. init adds two filters: one passes lines to a
 * LogOptions-built sink only while debugEnabled is true, and the other passes every line to a
 * LogFileConfig-built sink writing under logDirectory.
 */
package app.log;

import android.content.Context;

import java.io.File;

public class DebugFlags {
    public static boolean debugEnabled = false;
    public static String logDirectory = "";

    /**
     * Messages logged before init reach no output, because the default logger starts with no
     * filters. Calling init twice registers each filter again, so every line is then delivered
     * twice.
     */
    public static void init(Context context) {
        LogOptions.Builder optionsBuilder = LogOptions.newBuilder();
        optionsBuilder.setShowThread(true);
        optionsBuilder.setMethodCount(0);
        optionsBuilder.setMethodOffset(7);
        optionsBuilder.setTag("demoapp");
        LogOptions logOptions = optionsBuilder.build();
        LogUtils.addLogger(new FilteredLogger(logOptions));
        logDirectory = context.getExternalFilesDir("").getPath() + File.separatorChar + "demoapp" + File.separatorChar + "log";
        LogFileConfig.Builder fileConfigBuilder = LogFileConfig.newBuilder();
        fileConfigBuilder.setTag("demoapp");
        fileConfigBuilder.setFileName("demoapp");
        fileConfigBuilder.setLogDirectory(logDirectory);
        LogFileConfig logFileConfig = fileConfigBuilder.build();
        LogUtils.addLogger(new PassThroughLogger(logFileConfig));
    }

    public static void debug(String message) {
        LogUtils.debug(message);
    }

    public static void info(String message) {
        LogUtils.info(message, new Object[0]);
    }

    public static void warn(String message) {
        LogUtils.warn(message);
    }
}
