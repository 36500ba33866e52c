/*
 * A LogSink that builds a block of text from the optional thread name, a slice of the current
 * stack trace and the message. It writes the block to LogcatWriter under the configured tag, with
 * any per-call tag appended. The Builder's defaults show the thread and two stack frames starting
 * at offset 0.
 */
package app.log;

/**
 * Console output: each message, with the thread and some calling methods if asked, goes to logcat
 * under the tag.
 */
public class LogOptions implements LogSink {

    public final boolean showThread;
    public final int methodCount;
    public final int methodOffset;
    public final String tag;
    public final LogWriter writer = new LogcatWriter();

    public LogOptions(Builder builder) {
        showThread = builder.showThread;
        methodCount = builder.methodCount;
        methodOffset = builder.methodOffset;
        tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, String onceTag, String message) {
        StringBuilder text = new StringBuilder();
        if (showThread) {
            text.append("Thread: ").append(Thread.currentThread().getName()).append('\n');
        }
        // Index 0 is the innermost frame, which includes the stack walk itself and this method, so
        // methodOffset sets how many inner frames to skip. For example, offset 4 and count 2 print
        // frames 4 and 5, and the loop stops early if the trace is shorter.
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        for (int i = methodOffset; i < methodOffset + methodCount && i < trace.length; i++) {
            text.append(trace[i]).append('\n');
        }
        text.append(message);
        // With a per-call tag the logcat tag becomes tag-onceTag, e.g. LOG-net; otherwise it is
        // just the tag.
        writer.log(priority, onceTag == null ? tag : tag + "-" + onceTag, text.toString());
    }

    public static class Builder {
        public boolean showThread = true;
        public int methodCount = 2;
        public int methodOffset = 0;
        public String tag = "LOG";

        public Builder setShowThread(boolean showThread) {
            this.showThread = showThread;
            return this;
        }

        public Builder setMethodCount(int methodCount) {
            this.methodCount = methodCount;
            return this;
        }

        public Builder setMethodOffset(int methodOffset) {
            this.methodOffset = methodOffset;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public LogOptions build() {
            return new LogOptions(this);
        }
    }
}
