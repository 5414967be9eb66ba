/*
 * Defines a protobuf message of four int settings plus a presence bit field. It registers its
 * default instance in a static block. Through dynamicMethod it supplies the schema info, new
 * instances and a SettingsBuilder created with code 4.
 */
package proto.schema;

public final class SettingsMessage extends BaseMessage<SettingsMessage, SettingsBuilder> implements ProtoMessageOrBuilder {
    private static final SettingsMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int mode;
    private int level;
    private int count;
    private int flags;


    public SettingsMessage(
    ) {

    }

    static {
        DEFAULT_INSTANCE = new SettingsMessage();
        registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, BaseMessage arg) {
        // Request code 1 maps to case 0 and returns the byte 1. Codes 2 and 7, and any code
        // outside 1 to 6, return null.
        switch (methodToInvoke - 1) {

            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{"", "", "", "", ""};
                SettingsMessage defaultInstance = DEFAULT_INSTANCE;

                return new MessageInfo(defaultInstance,
                        "",
                        objects);
            case 3:
                return new SettingsMessage();
            case 4:
                // The builder is created with code 4, whose meaning is set inside SettingsBuilder.
                return new SettingsBuilder(4);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;

        }
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
