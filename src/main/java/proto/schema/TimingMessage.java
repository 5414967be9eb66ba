/*
 * Defines a protobuf message holding start and end times as longs and two boolean flags, tracked
 * by a presence bit field. Its shared default instance is registered in a static block.
 * dynamicMethod serves the runtime's request codes, and the builder comes from SettingsBuilder
 * with code 12.
 */
package proto.schema;

public final class TimingMessage extends BaseMessage<TimingMessage, SettingsBuilder> implements ProtoMessageOrBuilder {
    private static final TimingMessage DEFAULT_INSTANCE;
    private int bitField0;
    private long startTime;
    private long endTime;
    private boolean started;
    private boolean ended;

    public TimingMessage(
    ) {
    }


    static {
        DEFAULT_INSTANCE = new TimingMessage();
        registerDefaultInstance(TimingMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, BaseMessage arg) {
        // After the subtraction, code 3 builds the schema info from the five-entry object array
        // and the default instance.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{"", "", "", "", ""};
                TimingMessage defaultInstance = DEFAULT_INSTANCE;

                return new MessageInfo(defaultInstance,
                        "",
                        objects);
            case 3:
                return new TimingMessage();
            case 4:
                // SettingsBuilder is used here with code 12, whereas SettingsMessage passes 4 to
                // the same builder class.
                return new SettingsBuilder(12);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;

        }
    }

    public static TimingMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
