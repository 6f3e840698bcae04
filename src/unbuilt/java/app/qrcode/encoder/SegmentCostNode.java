/*
 * Node of ZXing's minimal QR segmentation search: each node records a mode, a span of the input
 * and a charset index, links to the node before it, and carries the total bit cost of the whole
 * chain so far. The constructor computes that cost once, from the previous total plus a segment
 * header when needed plus this span's payload bits.
 */
package app.qrcode.encoder;

import com.google.zxing.qrcode.decoder.Mode;
import com.google.zxing.qrcode.encoder.MinimalEncoder;

import qr.Version;

/**
 * One node in the cost-minimal segmentation graph: a (mode, range) decision plus the cumulative
 * bit cost up to it.
 */
public final class SegmentCostNode {
    public final Mode mode;
    public final SegmentCostNode previous;
    public final int bitCost;
    public final int start;
    public final int eci;
    public final int length;

    public SegmentCostNode(
            MinimalEncoder encoder,
            Mode mode,
            int start,
            int eci,
            int length,
            SegmentCostNode previous,
            Version version
    ) {
        this.mode = mode;
        this.start = start;
        // Only byte segments carry their own charset; other modes keep the previous node's.
        this.eci = (mode != Mode.BYTE && previous != null) ? previous.eci : eci;
        this.length = length;
        this.previous = previous;

        int bits = previous != null ? previous.bitCost : 0;
        // Set when a first BYTE node uses a non-zero charset index, or when this node's charset
        // index differs from the previous node's.
        int eciChanged = (mode == Mode.BYTE && previous == null && this.eci != 0)
                || (previous != null && this.eci != previous.eci) ? 1 : 0;

        // A new 4-bit mode indicator and character-count field are charged for the first node, a
        // mode change or a charset change; the same mode continued adds payload bits only.
        if (previous == null || mode != previous.mode || eciChanged != 0) {
            bits += 4 + mode.getCharacterCountBits(version);
        }

        switch (mode) {
            case NUMERIC:
                // Example: a first NUMERIC node of length 3 costs 4 + the version's count bits +
                // 10; continuing with a 2-digit NUMERIC node adds just 7.
                bits += (length == 1) ? 4 : (length == 2) ? 7 : 10;
                break;
            case ALPHANUMERIC:
                bits += (length == 1) ? 6 : 11;
                break;
            case BYTE: {
                // Payload is 8 bits per byte of the span encoded in this node's charset, so a
                // multi-byte character costs more than 8 bits.
                bits += 8 * encoder.stringToEncode.substring(start, start + length)
                        .getBytes(encoder.encoders.encoders[this.eci].charset()).length;
                // A charset switch adds 12 more bits on top of the header.
                if (eciChanged != 0) bits += 12;
                break;
            }
            case KANJI:
                bits += 13;
                break;
            default:
                break;
        }

        this.bitCost = bits;
    }
}
