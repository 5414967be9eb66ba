/*
 * Reads a variable-length integer from an ExtractorInput whose total byte count is marked by the
 * highest set bit of its first byte, then decodes the bytes big-endian. The first byte and its
 * derived length are kept in fields between calls, so a read that fails after the first byte
 * resumes with only the remaining bytes.
 */
package app.media.varint;

import java.io.IOException;

import com.google.android.exoplayer2.extractor.ExtractorInput;

public final class LimitedVarintReader {
    public int varintLength;

    public final byte[] buffer = new byte[8];
    public int readState = 0;

    /**
     * Index i tests the bit meaning a total length of i + 1 bytes, so 0x80 means one byte and 0x01
     * means eight.
     */
    public static final long[] lengthMasks = {128, 64, 32, 16, 8, 4, 2, 1};

    public final long readLimitedVarint(ExtractorInput input, boolean allowEndOfInput, boolean removeLengthMask, int maximumAllowedLength) throws IOException {
        if (this.readState == 0) {
            if (!input.readFully(this.buffer, 0, 1, allowEndOfInput)) {
                return -1L;
            }
            int firstByte = (this.buffer[0] & 255);
            long masked;
            int length = 0;
            // The position of the first set bit gives the total length in bytes.
            while (true) {
                if (length >= 8) {
                    length = -1;
                    break;
                }
                masked = firstByte & lengthMasks[length];
                length++;
                if (masked != 0) {
                    break;
                }
            }
            this.varintLength = length;
            if (length == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }
            this.readState = 1;
        }
        int currentLength = this.varintLength;
        // When the length is over the limit, the state resets and -2 is returned, but the first
        // byte stays consumed from the input.
        if (currentLength > maximumAllowedLength) {
            this.readState = 0;
            return -2L;
        }
        if (currentLength != 1) {
            input.readFully(this.buffer, 1, currentLength - 1, false);
        }
        this.readState = 0;
        return decodeVarint(this.buffer, this.varintLength, removeLengthMask);
    }

    public static long decodeVarint(byte[] buffer, int length, boolean removeLengthMask) {
        long value = (long) (buffer[0] & 255);
        if (removeLengthMask) {
            // With removeLengthMask, bytes 0x40 0x05 (length 2) lose bit 0x40 and decode to 5;
            // without it they decode to 0x4005.
            value &= ~lengthMasks[length - 1];
        }
        for (int i = 1; i < length; i++) {
            value = (value << 8) | (buffer[i] & 255);
        }
        return value;
    }
}
