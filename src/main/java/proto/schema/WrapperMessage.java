/*
 * Defines a protobuf message that wraps a single payload submessage, with one presence bit field.
 * A static block registers its default instance, and dynamicMethod supplies the schema info,
 * instances and a WrapperBuilder created with code 11.
 */
package proto.schema;

public final class WrapperMessage extends BaseMessage<WrapperMessage, WrapperBuilder> implements ProtoMessageOrBuilder {
    private static final WrapperMessage DEFAULT_INSTANCE;
    private int bitField0;
    private PayloadMessage payload;

    public WrapperMessage() {
    }

    static {
        DEFAULT_INSTANCE = new WrapperMessage();
        registerDefaultInstance(WrapperMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, BaseMessage arg) {
        // Request codes 1 to 6 map to cases 0 to 5. Code 2 and every unmatched code return null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{"", ""};
                WrapperMessage defaultInstance = DEFAULT_INSTANCE;

                return new MessageInfo(defaultInstance,
                        "",
                        objects);
            case 3:
                return new WrapperMessage();
            case 4:
                return new WrapperBuilder(11);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static WrapperMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
