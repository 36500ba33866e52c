/*
 * Moves file logging off the caller's thread. log posts each line as a Message (what = priority,
 * obj = text) to a Handler, and FileLogHandler, running on that Handler's Looper, appends it to a
 * dated log file. Only the text reaches the file; priority and tag are dropped.
 */
package app.log;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class HandlerLogger implements LogWriter {
    public final Handler handler;

    public HandlerLogger(Handler handler) {
        Preconditions.checkNotNull(handler);
        this.handler = handler;
    }

    @Override
    public void log(int priority, String tag, String message) {
        Preconditions.checkNotNull(message);
        Handler handler = this.handler;
        handler.sendMessage(handler.obtainMessage(priority, message));
    }

    public static class FileLogHandler extends Handler {
        public final String logDir;
        /**
         * maxFileSize is in bytes, since getLogFile compares it with File.length().
         */
        public final int maxFileSize;

        public FileLogHandler(Looper looper, String logDir, int maxFileSize) {
            super(Preconditions.checkNotNull(looper));
            Preconditions.checkNotNull(logDir);
            this.logDir = logDir;
            this.maxFileSize = maxFileSize;
        }

        /**
         * Each line is written with a leading CRLF, so the file starts with a blank line and has
         * no trailing newline.
         */
        public final void writeLine(FileWriter fileWriter, String line) throws IOException {
            Preconditions.checkNotNull(fileWriter);
            Preconditions.checkNotNull(line);
            fileWriter.append((CharSequence) "\r\n");
            fileWriter.append((CharSequence) line);
        }

        /**
         * The file is looked up again and reopened in append mode for every message, so rollover
         * happens between lines; a write that fails drops that line.
         */
        @Override
        public void handleMessage(Message message) {
            String line = (String) message.obj;
            File logFile = getLogFile(this.logDir, "logs");
            FileWriter fileWriter = null;
            try {
                fileWriter = new FileWriter(logFile, true);
                writeLine(fileWriter, line);
                fileWriter.flush();
                fileWriter.close();
            } catch (IOException e) {
                if (fileWriter != null) {
                    try {
                        fileWriter.flush();
                        fileWriter.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }

        /**
         * Returns today's last log file while it is below maxFileSize, otherwise the next unused file.
         */
        public final synchronized File getLogFile(String dir, String name) {
            Preconditions.checkNotNull(dir);
            Preconditions.checkNotNull(name);
            String date = Preconditions.formatTime(System.currentTimeMillis(), "yyyy-MM-dd", TimeUnit.MILLISECONDS);
            File dateDir = new File(dir, date);
            if (!dateDir.exists()) {
                dateDir.mkdirs();
            }
            // Example with name "logs": files <date>_logs_0.log and _1.log exist, so the loop ends
            // with lastFile = _1 and newFile = _2. _1 is returned if it is under maxFileSize,
            // otherwise _2; with no files at all, _0 is returned.
            String baseName = String.format("%s_%s", date, name);
            File lastFile = null;
            File newFile = new File(dateDir, String.format("%s_%s.log", baseName, Integer.valueOf(0)));
            for (int i = 1; newFile.exists(); i++) {
                lastFile = newFile;
                newFile = new File(dateDir, String.format("%s_%s.log", baseName, Integer.valueOf(i)));
            }
            if (lastFile != null) {
                if (lastFile.length() < this.maxFileSize) {
                    newFile = lastFile;
                }
            }
            return newFile;
        }
    }
}
