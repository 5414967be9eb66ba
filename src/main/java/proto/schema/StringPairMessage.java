/*
 * Defines a key/value string message on protobuf's GeneratedMessageLite, with a default instance
 * registered at class load. dynamicMethod switches on the ordinal of the library's MethodToInvoke
 * enum. setKey changes a message directly, setting the field and its presence bit together.
 */
package proto.schema;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class StringPairMessage extends GeneratedMessageLite<StringPairMessage, StringPairBuilder> implements MessageLiteOrBuilder {
    private static final StringPairMessage DEFAULT_INSTANCE;
    private int bitField0;
    private String key = "";
    private String value = "";

    public StringPairMessage() {
    }

    static {
        DEFAULT_INSTANCE = new StringPairMessage();
        registerDefaultInstance(StringPairMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        // Ordinal 0, the memoized initialization query, answers 1, meaning initialized. The parser
        // request, ordinal 6, falls to default and returns null.
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{"", "", ""};
                StringPairMessage defaultInstance = DEFAULT_INSTANCE;
                return newMessageInfo(defaultInstance, "", objects);
            case 3:
                return new StringPairMessage();
            case 4:
                return new StringPairBuilder(0);

            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }

    }

    public static StringPairBuilder newBuilder() {
        // createBuilder goes through dynamicMethod's builder case, which returns a
        // StringPairBuilder, so the cast holds.
        return (StringPairBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static StringPairMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setKey(StringPairMessage message, String value) {
        // getClass throws NullPointerException for a null value before the message is changed.
        value.getClass();
        message.key = value;
        // The lowest bit of bitField0 records that key has been set.
        message.bitField0 |= 1;
    }
}
