package app.qrcode.encoder;

/**
 * Pair of byte arrays: the data bytes and their parity bytes.
 */
public final class EncodedSegments {
    /**
     * Neither array is copied; the holder shares them with the caller.
     */
    public final byte[] dataBytes;
    public final byte[] parityBytes;

    public EncodedSegments(byte[] dataBytes, byte[] parityBytes) {
        this.dataBytes = dataBytes;
        this.parityBytes = parityBytes;
    }
}
