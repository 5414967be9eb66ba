/*
 * Checks the two varint readers on byte streams. LimitedVarintReader reads element ids and sizes
 * within a length limit, while VarintReader peeks a size without moving the read position. A
 * varint's length follows from the leading zero bits of its first byte: one byte when 0x80 is set,
 * four bytes for 0x1A.
 */
package app.media.varint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorInput;

import org.junit.Test;

import java.io.ByteArrayInputStream;

public class VarintReaderTest {

    /**
     * Each int is cast to its low eight bits. The input starts at position 0 with no known length.
     */
    private static ExtractorInput input(int... bytes) {
        byte[] data = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            data[i] = (byte) bytes[i];
        }
        ByteArrayInputStream stream = new ByteArrayInputStream(data);
        return new DefaultExtractorInput(stream::read, 0, C.LENGTH_UNSET);
    }

    @Test
    public void matroskaElementVarintsAreRead() throws Exception {
        LimitedVarintReader reader = new LimitedVarintReader();
        // 0x81 is a one-byte varint. With the third argument true its marker bit 0x80 is cleared,
        // giving 1; with false the bit stays, giving 0x81.
        assertEquals(1L, reader.readLimitedVarint(input(0x81), false, true, 8));
        assertEquals(0x81L, reader.readLimitedVarint(input(0x81), false, false, 8));
        // the EBML header id: four bytes, read as an id with its length marker kept
        assertEquals(0x1A45DFA3L, reader.readLimitedVarint(input(0x1A, 0x45, 0xDF, 0xA3), false, false, 4));
        // Clearing the marker bit 0x10 of the first byte 0x1A leaves 0x0A45DFA3.
        assertEquals(0x0A45DFA3L, reader.readLimitedVarint(input(0x1A, 0x45, 0xDF, 0xA3), false, true, 8));

        // too long for the caller: only the first byte is consumed, and the next read starts afresh
        ExtractorInput longer = input(0x40, 0x01, 0x82);
        // 0x40 marks a two-byte varint, longer than the limit of 1, so the result is -2.
        assertEquals(-2L, reader.readLimitedVarint(longer, false, true, 1));
        assertEquals(1L, longer.getPosition());
        // 0x41 0x02 is two bytes; clearing the marker 0x40 leaves 0x01 0x02, which is 0x0102.
        assertEquals(0x0102L, reader.readLimitedVarint(input(0x41, 0x02), false, true, 8));

        // An empty input gives -1 when the second argument is true.
        assertEquals(-1L, reader.readLimitedVarint(input(), true, true, 8));
        // A first byte of 0x00 carries no length marker, so the read throws.
        assertThrows(IllegalStateException.class, () -> reader.readLimitedVarint(input(0x00), false, true, 8));
    }

    @Test
    public void snifferSizesArePeekedAndCounted() throws Exception {
        VarintReader reader = new VarintReader();
        ExtractorInput in = input(0x41, 0x23, 0x1A, 0x45, 0xDF, 0xA3, 0x00);
        // 0x41 0x23 is two bytes; clearing 0x40 gives 0x0123.
        assertEquals(0x123L, reader.readVarint(in));
        assertEquals(2, reader.bytesConsumed);
        // nothing is read: the caller skips bytesConsumed itself
        assertEquals(0L, in.getPosition());
        in.skipFully(reader.bytesConsumed);
        in.resetPeekPosition();
        assertEquals(0x0A45DFA3L, reader.readVarint(in));
        // 6 is the 2 bytes skipped earlier plus the 4 bytes of this varint, so the test skips 4 to
        // move past it.
        assertEquals(6, reader.bytesConsumed);
        in.skipFully(4);
        in.resetPeekPosition();
        // A 0x00 first byte gives Long.MIN_VALUE and leaves bytesConsumed at its last value.
        assertEquals(Long.MIN_VALUE, reader.readVarint(in));
        assertEquals(6, reader.bytesConsumed);
    }
}
