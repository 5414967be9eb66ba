/*
 * Implements a message schema that works through two handlers, one for unknown fields and one for
 * extensions. On the path without extensions, size, merging and equality all use only the
 * unknown-field data, and the hash is a fixed constant. Whether a message type has extensions is
 * decided once, in the constructor, from the default instance.
 */
package proto.schema;

import java.io.IOException;

public final class MessageSchema<T> implements SchemaContract<T> {
    public final ProtoMessage defaultInstance;
    public final UnknownFieldHandler<?, ?> unknownFieldSchema;
    public final boolean hasExtensions;
    public final ExtensionHandler<?> extensionSchema;

    public MessageSchema(UnknownFieldHandler<?, ?> unknownFieldSchema, ExtensionHandler<?> extensionSchema, ProtoMessage defaultInstance) {
        this.unknownFieldSchema = unknownFieldSchema;
        // hasExtensions is worked out once from the default instance, and every method uses it to
        // choose its branch.
        this.hasExtensions = extensionSchema.hasExtensions(defaultInstance);
        this.extensionSchema = extensionSchema;
        this.defaultInstance = defaultInstance;
    }

    @Override
    public final boolean isInitialized(T message) {
        this.extensionSchema.getExtensions(message);
        throw null;
    }

    @Override
    public final int computeHashCode(T message) {
        // Calling getClass throws NullPointerException if the handler returns null for this
        // message.
        this.unknownFieldSchema.getFromMessage(message).getClass();
        if (this.hasExtensions) {
            this.extensionSchema.getExtensions(message);
            throw null;
        }
        // Without extensions the result is the constant 506991, whatever the message holds.
        return 506991;
    }

    @Override
    public final int getSerializedSize(T message) {
        UnknownFieldHandler<?, ?> unknown = this.unknownFieldSchema;
        // The size counts only the unknown-field data. The raw cast lets the wildcard-typed
        // handler take the object it has just returned.
        int size = ((UnknownFieldHandler) unknown).getSerializedSize(unknown.getFromMessage(message));
        if (this.hasExtensions) {
            this.extensionSchema.getExtensions(message);
            throw null;
        }
        return size;
    }

    @Override
    public final void writeTo(T message, FieldWriter writer) throws IOException {
        this.extensionSchema.getExtensions(message);
        throw null;
    }

    @Override
    public final void mergeFrom(T target, T source) {
        UnknownFieldHandler<?, ?> unknownFieldSchema = this.unknownFieldSchema;
        // Reading the field makes sure the helper class is initialized.
        Class<?> messageClass = com.google.android.gms.internal.cast.f_2.a;
        // The unknown fields of target and source are combined by the handler's merge, and the
        // result is set back on target.
        Object targetUnknown = unknownFieldSchema.getFromMessage(target);
        Object sourceUnknown = unknownFieldSchema.getFromMessage(source);
        Object merged = ((UnknownFieldHandler) unknownFieldSchema).merge(targetUnknown, sourceUnknown);
        ((UnknownFieldHandler) unknownFieldSchema).setToMessage(target, merged);
        if (this.hasExtensions) {
            this.extensionSchema.getExtensions(source);
            throw null;
        }
    }

    @Override
    public final boolean isEqual(T message, T other) {
        // Messages whose unknown-field objects differ by equals are unequal at once, before
        // extensions are considered.
        if (!this.unknownFieldSchema.getFromMessage(message).equals(this.unknownFieldSchema.getFromMessage(other))) {
            return false;
        }
        if (this.hasExtensions) {
            this.extensionSchema.getExtensions(message);
            this.extensionSchema.getExtensions(other);
            throw null;
        }
        return true;
    }

    @Override
    public final void registerExtensions(BaseMessage registry) {
        // makeImmutable is applied to registry by the unknown-field handler first, then by the
        // extension handler.
        unknownFieldSchema.makeImmutable(registry);
        extensionSchema.makeImmutable(registry);
    }
}
