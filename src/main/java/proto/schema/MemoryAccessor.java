/*
 * Wraps sun.misc.Unsafe to read and write raw values at a byte offset inside a target object.
 * Object, long and int access and the array layout queries are implemented here. Subclasses supply
 * boolean, float, double and byte access. The parameter orders differ from method to method, and
 * each is rearranged into Unsafe's own order of target, offset and value.
 */
package proto.schema;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public abstract class MemoryAccessor {
    public final Unsafe unsafe;

    public MemoryAccessor(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    /**
     * Reads take (offset, target), the reverse of Unsafe's argument order.
     */
    public final Object getObject(long offset, Object target) {
        return this.unsafe.getObject(target, offset);
    }

    public final void putObject(long offset, Object target, Object value) {
        this.unsafe.putObject(target, offset, value);
    }

    public final long getLong(long offset, Object target) {
        return this.unsafe.getLong(target, offset);
    }

    /**
     * putLong takes (target, offset, value), while putObject takes (offset, target, value).
     */
    public final void putLong(Object target, long offset, long value) {
        this.unsafe.putLong(target, offset, value);
    }

    public final int getInt(long offset, Object target) {
        return this.unsafe.getInt(target, offset);
    }

    /**
     * putInt takes the value first, then offset and target.
     */
    public final void putInt(int value, long offset, Object target) {
        this.unsafe.putInt(target, offset, value);
    }

    /**
     * An element's offset is base plus index times scale; for example, base 16 and scale 4 put
     * element 3 at 16 + 3*4 = 28.
     */
    public final int arrayBaseOffset(Class<?> type) {
        return this.unsafe.arrayBaseOffset(type);
    }

    public final int arrayIndexScale(Class<?> type) {
        return this.unsafe.arrayIndexScale(type);
    }

    public abstract void putBoolean(Object target, long offset, boolean value);

    public abstract boolean getBoolean(long offset, Object target);

    public abstract void putFloat(Object target, long offset, float value);

    public abstract float getFloat(long offset, Object target);

    public abstract void putDouble(Object target, long offset, double value);

    public abstract double getDouble(long offset, Object target);

    public abstract void putByte(Object target, long offset, byte value);

    public final void objectFieldOffset(Field field) {
        this.unsafe.objectFieldOffset(field);
    }
}
