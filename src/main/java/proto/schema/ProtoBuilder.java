/*
 * Creates a builder seeded with the default instance of one of several message types. The integer
 * constructor picks the type with a switch on a numeric code. The no-argument constructor always
 * uses MediaMessage.
 */
package proto.schema;

public final class ProtoBuilder extends BaseBuilder {
    public ProtoBuilder(int type) {
        // Codes 2 to 12 each select one message type. Any other code, such as 0, 1 or 13, falls
        // through to EventMessage's default.
        super(switch (type) {
            case 2 -> CommonRecycleViewBinding.getDefaultInstance();
            case 3 -> DeviceMessage.getDefaultInstance();
            case 4 -> ReceiverMessage.getDefaultInstance();
            case 5 -> SessionMessage.getDefaultInstance();
            case 6 -> ApplicationMessage.getDefaultInstance();
            case 7 -> RouteMessage.getDefaultInstance();
            case 8 -> StatusMessage.getDefaultInstance();
            case 9 -> VolumeMessage.getDefaultInstance();
            case 10 -> ErrorMessage.getDefaultInstance();
            case 11 -> PageMessage.getDefaultInstance();
            case 12 -> NetworkMessage.getDefaultInstance();
            default -> EventMessage.getDefaultInstance();
        });
    }

    public ProtoBuilder() {
        super(MediaMessage.getDefaultInstance());
    }
}
