/*
 * Defines a protobuf message holding a source submessage and five int values, tracked by a
 * presence bit field. A static block creates one shared default instance and registers it by class
 * before any lookup can need it. The runtime then calls dynamicMethod with a request code to get
 * the initialization flag, the schema description, new instances, a builder or the default. The
 * schema array passes SourceTypes.VERIFIER and StateTypes.VERIFIER alongside the field entries.
 */
package proto.schema;

import enums.SourceTypes;
import states.StateTypes;

public final class MediaMessage extends BaseMessage<MediaMessage, ProtoBuilder> implements ProtoMessageOrBuilder {
    private static final MediaMessage DEFAULT_INSTANCE;
    private int bitField0;
    private SourceMessage source;
    private int width;
    private int height;
    private int duration;
    private int volume;
    private int state;

    public MediaMessage(
    ) {
    }

    static {
        // The default must exist before registration, because getDefaultInstance and case 5 hand
        // out this same object.
        DEFAULT_INSTANCE = new MediaMessage();
        registerDefaultInstance(MediaMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, BaseMessage arg) {
        // Subtracting one makes the cases zero-based: 1 returns the byte 1, 3 the schema info, 4 a
        // new message, 5 a builder and 6 the shared default; 2 and any other value return null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{
                        "",
                        "",
                        "",
                        SourceTypes.VERIFIER,
                        "",
                        "",
                        "",
                        "",
                        StateTypes.VERIFIER};
                MediaMessage defaultInstance = DEFAULT_INSTANCE;

                return new MessageInfo(defaultInstance,
                        "",
                        objects);
            case 3:
                return new MediaMessage();
            case 4:
                // The no-argument ProtoBuilder constructor seeds the builder with MediaMessage's
                // default instance.
                return new ProtoBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;

        }
    }

    public static MediaMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
