package proto.schema;

public final class StringPairMessage extends BaseMessage<StringPairMessage, StringPairBuilder> implements ProtoMessageOrBuilder {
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
    public final Object dynamicMethod(int methodToInvoke, BaseMessage arg) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{"", "", ""};
                StringPairMessage defaultInstance = DEFAULT_INSTANCE;
                return new MessageInfo(defaultInstance, "", objects);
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
        return (StringPairBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static StringPairMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setKey(StringPairMessage message, String value) {
        value.getClass();
        message.key = value;
        message.bitField0 |= 1;
    }
}
