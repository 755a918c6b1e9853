/*
 * Presents the bytes of a ByteBuffer between a given position and limit as an InputStream,
 * advancing the buffer's own position as it reads.
 */
package info.lorberel.uweb;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Wraps a ByteBuffer with an InputStream.
 */
class ByteBufferBackedInputStream extends InputStream {

    ByteBuffer buf;

    /**
     * Changes the caller's buffer in place. The position is set before the limit, so it must not
     * exceed the buffer's current limit.
     */
    public ByteBufferBackedInputStream(ByteBuffer buf, int position, int limit) {
        this.buf = buf;
        ((Buffer) this.buf).position(position);
        ((Buffer) this.buf).limit(limit);
    }

    public int read() throws IOException {
        if (!buf.hasRemaining()) {
            return -1;
        }
        // Masking with 0xFF keeps results in the range 0..255, as InputStream requires; for
        // example, the byte -1 becomes 255.
        return buf.get() & 0xFF;
    }

    public int read(byte[] bytes, int off, int len) throws IOException {
        int bytesAvailable = buf.remaining();
        if (bytesAvailable<=0)
            return -1;
        // Copies at most what remains, so a short buffer gives a short read, not an error.
        int len1=Math.min(len, bytesAvailable);
        buf.get(bytes, off, len1);
        return len1;
    }
}
