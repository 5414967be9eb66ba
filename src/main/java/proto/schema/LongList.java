/*
 * Gives a protobuf list of boxed Long elements its own type name, adding no members.
 */
package proto.schema;

import com.google.protobuf.Internal;

public interface LongList extends Internal.ProtobufList<Long> {
}
