package proto.schema;

public final class StringPairBuilder extends BaseBuilder<StringPairMessage, StringPairBuilder> {
    public StringPairBuilder() {
        super(StringPairMessage.getDefaultInstance());
    }
    
    public StringPairBuilder(int unused) {
        super(StringPairMessage.getDefaultInstance());
    }
}
