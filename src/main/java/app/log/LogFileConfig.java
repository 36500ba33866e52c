/*
 * A LogSink that timestamps each message and hands it to a HandlerLogger whose handler runs on a
 * dedicated HandlerThread, so file writes happen off the caller's thread. The Builder collects the
 * tag, file name and directory. Each build starts a new thread, so one instance is meant to be
 * built per destination and reused.
 */
package app.log;

import android.os.HandlerThread;

/**
 * File output: each message is appended, on a background thread, to the day's log file under the
 * log directory.
 */
public class LogFileConfig implements LogSink {

    /**
     * Size limit in bytes (500 × 1024 = 512000), passed to the file handler.
     */
    public static final int MAX_FILE_SIZE = 500 * 1024;

    public final String tag;
    public final String fileName;
    public final LogWriter writer;

    public LogFileConfig(Builder builder) {
        tag = builder.tag;
        fileName = builder.fileName;
        // The thread is started before getLooper, which blocks until the looper exists.
        HandlerThread thread = new HandlerThread("FileLogger." + builder.logDirectory);
        thread.start();
        writer = new HandlerLogger(new HandlerLogger.FileLogHandler(thread.getLooper(), builder.logDirectory, MAX_FILE_SIZE));
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, String onceTag, String message) {
        // The time is taken on the caller's thread when log is called, not when the write happens.
        String time = Preconditions.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss.SSS",
                java.util.concurrent.TimeUnit.MILLISECONDS);
        // A per-call tag replaces the configured tag inside the text, e.g. tag LOG with onceTag
        // net gives "... net: message". The writer always receives the configured tag.
        writer.log(priority, tag, time + " " + (onceTag == null ? tag : onceTag) + ": " + message);
    }

    public static class Builder {
        public String tag = "LOG";
        public String fileName = "log";
        public String logDirectory;

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setLogDirectory(String logDirectory) {
            this.logDirectory = logDirectory;
            return this;
        }

        public LogFileConfig build() {
            return new LogFileConfig(this);
        }
    }
}
