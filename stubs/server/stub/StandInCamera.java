/*
 * Stand-in for the camera that the video recorder (RecordVideo) records from, which a Robolectric
 * host has not: a shadow of android.media.MediaRecorder that, when recording stops, leaves a short
 * MP4 file at the output path, as a camera recording would. The file is an MP4 container (ftyp box
 * and a small media-data box); it holds no decodable frames. Tests take it with
 * {@code @Config(shadows = StandInCamera.class)}.
 */
package stub;

import android.media.MediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

@Implements(MediaRecorder.class)
public class StandInCamera extends ShadowMediaRecorder {

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        // Android's MediaRecorder.stop() throws a RuntimeException when no audio or video data was
        // received; here a file is written at the output path whether or not anything was
        // recorded.
        try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
            out.write(box("ftyp", join("isom".getBytes(StandardCharsets.US_ASCII), new byte[]{0, 0, 2, 0},
                    "isommp42".getBytes(StandardCharsets.US_ASCII))));
            out.write(box("mdat", new byte[1024]));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static byte[] box(String type, byte[] body) {
        int size = 8 + body.length;
        byte[] header = {(byte) (size >>> 24), (byte) (size >>> 16), (byte) (size >>> 8), (byte) size};
        return join(header, type.getBytes(StandardCharsets.US_ASCII), body);
    }

    static byte[] join(byte[]... parts) {
        int length = 0;
        for (byte[] part : parts) {
            length += part.length;
        }
        byte[] all = new byte[length];
        int at = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, all, at, part.length);
            at += part.length;
        }
        return all;
    }
}
