// Stands in for kotlin.io ByteStreamsKt.readBytes under a renamed name.
package storage;

import java.io.InputStream;

import kotlin.io.ByteStreamsKt;

public final class StreamParser {
    private StreamParser() {}

    public static byte[] parse(InputStream input) {
        return ByteStreamsKt.readBytes(input);
    }
}
