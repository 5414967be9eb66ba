/*
 * Builds StringPairMessage values, starting from its default instance. The int constructor ignores
 * its argument and behaves the same as the no-argument one.
 */
package proto.schema;

import com.google.protobuf.GeneratedMessageLite;

public final class StringPairBuilder extends GeneratedMessageLite.Builder<StringPairMessage, StringPairBuilder> {
    public StringPairBuilder() {
        super(StringPairMessage.getDefaultInstance());
    }
    
    public StringPairBuilder(int unused) {
        super(StringPairMessage.getDefaultInstance());
    }
}
