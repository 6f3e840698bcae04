/*
 * Describes one final segment of a minimal QR encoding: its mode, where it starts in the input,
 * how many characters it spans and which charset index it uses. getEncodedLength reports the
 * segment's size, and toString renders it for debugging, reading the input string and charset
 * table through the ResultList's encoder.
 */
package app.qrcode.encoder;

import com.google.zxing.qrcode.decoder.Mode;
import com.google.zxing.qrcode.encoder.ResultList;

/**
 * The span of the input claimed by one segment: mode, start, length, ECI.
 */
public final class SegmentRange {
    public final ResultList encoder;
    public final Mode mode;
    public final int start;
    public final int eci;
    public final int length;

    public SegmentRange(ResultList encoder, Mode mode, int start, int eci, int length) {
        this.encoder = encoder;
        this.mode = mode;
        this.start = start;
        this.eci = eci;
        this.length = length;
    }

    public int getEncodedLength() {
        // For BYTE segments the size is the span's byte count in its charset, so "é" counts 2 in
        // UTF-8; other modes use the character count.
        return (mode == Mode.BYTE)
                ? encoder.minimalEncoder.stringToEncode.substring(start, start + length)
                        .getBytes(encoder.minimalEncoder.encoders.encoders[eci].charset()).length
                : length;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder().append(mode).append('(');
        // ECI segments carry no text, so their charset's display name is printed instead.
        if (mode == Mode.ECI) {
            sb.append(encoder.minimalEncoder.encoders.encoders[eci].charset().displayName());
        } else {
            String substring = encoder.minimalEncoder.stringToEncode.substring(start, start + length);
            StringBuilder sanitized = new StringBuilder();
            for (int p = 0; p < substring.length(); p++) {
                // Only printable ASCII from space to tilde is kept; every other character shows as
                // '.', which keeps the output on a single line.
                if (substring.charAt(p) >= ' ' && substring.charAt(p) <= '~') {
                    sanitized.append(substring.charAt(p));
                } else {
                    sanitized.append('.');
                }
            }
            sb.append(sanitized.toString());
        }
        return sb.append(')').toString();
    }
}
