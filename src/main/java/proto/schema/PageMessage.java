/*
 * Defines a protobuf message with a name, two repeated message fields and an enabled flag. Its
 * single default instance is registered in a static block. dynamicMethod answers the runtime's
 * request codes the same way the other message classes here do. The builder request returns a
 * ProtoBuilder with code 11, which seeds the builder from this class's default instance.
 */
package proto.schema;

public final class PageMessage extends BaseMessage<PageMessage, ProtoBuilder> implements ProtoMessageOrBuilder {
    private static final PageMessage DEFAULT_INSTANCE;
    private int bitField0;
    private String name = "";
    private ProtoList<EntryMessage> entries = (ProtoList<EntryMessage>) (ProtoList) ArrayProtoList.EMPTY;
    /**
     * extraEntries is set from entries, so both lists start as the same shared EMPTY object; the
     * double cast only changes the element type.
     */
    private ProtoList<StringPairMessage> extraEntries = (ProtoList<StringPairMessage>) (ProtoList) entries;
    private boolean enabled;

    public PageMessage() {
    }
    static {
        DEFAULT_INSTANCE = new PageMessage();
        registerDefaultInstance(PageMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, BaseMessage arg) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The class objects EntryMessage and StringPairMessage match the element types of
                // the two repeated fields.
                Object[] objects = new Object[]{"", "", "", EntryMessage.class, "", StringPairMessage.class, ""};
                PageMessage defaultInstance = DEFAULT_INSTANCE;

                return new MessageInfo(defaultInstance,
                        "",
                        objects);
            case 3:
                return new PageMessage();
            case 4:
                // In ProtoBuilder's switch, code 11 selects PageMessage.getDefaultInstance().
                return new ProtoBuilder(11);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;

        }
    }
    public static PageMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
