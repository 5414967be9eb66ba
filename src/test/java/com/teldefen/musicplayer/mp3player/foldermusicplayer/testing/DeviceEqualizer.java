/*
 * Shadows Equalizer for Robolectric with device-like answers. getDefaultParameter answers an
 * Equalizer's queries for level range, band levels, centre frequencies, preset count and preset
 * names. native_setParameter turns a preset choice into five stored band levels computed by
 * presetLevel. Every buffer built here uses native byte order, the same order used to read the
 * parameter arrays passed in.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.testing;

import android.media.audiofx.Equalizer;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

/**
 * A device's equalizer: Robolectric's has 5 bands but no level range, band levels or presets,
 * so this one reports -1500..1500 mB, flat bands, five centre frequencies and two presets; using a
 * preset sets its band levels.
 */
@Implements(Equalizer.class)
public class DeviceEqualizer extends ShadowEqualizer {
    public static final String[] PRESETS = {"Flat", "Rock"};

    /** The bands' centre frequencies in milliHertz. */
    public static final int[] CENTER_FREQUENCIES = {60_000, 230_000, 910_000, 3_600_000, 14_000_000};

    public static short presetLevel(int preset, int band) {
        // Levels grow by 100 mB per band and preset step: preset 1, band 4 gives 1 * 100 * 5 = 500
        // mB, while preset 0 gives 0 on every band.
        return (short) (preset * 100 * (band + 1));
    }

    private static ByteBuffer bytes(int capacity) {
        return ByteBuffer.allocate(capacity).order(ByteOrder.nativeOrder());
    }

    private static Optional<ByteBuffer> shorts(int... values) {
        ByteBuffer out = bytes(2 * values.length);
        for (int value : values) {
            out.putShort((short) value);
        }
        // Rewinding puts the position back at 0 so the caller reads the values from the start.
        return Optional.of((ByteBuffer) out.rewind());
    }

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
        // The duplicate reads the request without moving the caller's buffer; the first int is the
        // parameter id, and for per-band or per-preset queries the int at offset 4 is the band or
        // preset index.
        ByteBuffer in = parameter.duplicate().order(ByteOrder.nativeOrder());
        switch (in.getInt(0)) {
            case Equalizer.PARAM_LEVEL_RANGE:
                return shorts(-1500, 1500);
            case Equalizer.PARAM_BAND_LEVEL:
            case Equalizer.PARAM_CURRENT_PRESET:
                return shorts(0);
            case Equalizer.PARAM_CENTER_FREQ:
                return Optional.of((ByteBuffer) bytes(4).putInt(CENTER_FREQUENCIES[in.getInt(4)]).rewind());
            case Equalizer.PARAM_GET_NUM_OF_PRESETS:
                return shorts(PRESETS.length);
            case Equalizer.PARAM_GET_PRESET_NAME:
                byte[] name = PRESETS[in.getInt(4)].getBytes();
                // The name is followed by a zero byte, ending it as a C string.
                return Optional.of((ByteBuffer) bytes(name.length + 1).put(name).put((byte) 0).rewind());
            default:
                return super.getDefaultParameter(parameter);
        }
    }

    @Override
    protected int native_setParameter(int psize, byte[] param, int vsize, byte[] value) {
        int status = super.native_setParameter(psize, param, vsize, value);
        ByteBuffer in = ByteBuffer.wrap(param).order(ByteOrder.nativeOrder());
        if (in.getInt(0) == Equalizer.PARAM_CURRENT_PRESET) {
            // The band levels are written after the preset itself is stored, so a later band-level
            // query returns presetLevel for that preset; the status returned is that of the preset
            // write.
            short preset = ByteBuffer.wrap(value).order(ByteOrder.nativeOrder()).getShort(0);
            for (int band = 0; band < 5; band++) {
                byte[] key = bytes(8).putInt(Equalizer.PARAM_BAND_LEVEL).putInt(band).array();
                super.native_setParameter(8, key, 2, bytes(2).putShort(presetLevel(preset, band)).array());
            }
        }
        return status;
    }
}
