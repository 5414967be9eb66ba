/*
 * Decodes a variable-length integer by peeking, not reading, from an ExtractorInput, so the read
 * position stays put, while bytesConsumed keeps a running total of bytes peeked across calls.
 */
package app.media.varint;

import java.io.IOException;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableByteArray;

public final class VarintReader {
    public int bytesConsumed;
    public final ParsableByteArray scratch = new ParsableByteArray(8);

    public final long readVarint(ExtractorInput input) throws IOException {
        input.peekFully(this.scratch.getData(), 0, 1, false);
        int firstByte = this.scratch.getData()[0] & 255;
        // A zero first byte has no marker bit, so no length can be derived.
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        }
        // The number of leading zero bits gives the count of extra bytes.
        int length = 0;
        int mask = 128;
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            length++;
        }
        // Clears the marker bit, so bytes 0x40 0x05 give length 1 and decode to (0 << 8) + 5 = 5.
        long value = firstByte & (~mask);
        input.peekFully(this.scratch.getData(), 1, length, false);
        for (int i = 0; i < length; i++) {
            value = (value << 8) + (this.scratch.getData()[i + 1] & 255);
        }
        this.bytesConsumed += length + 1;
        return value;
    }
}
