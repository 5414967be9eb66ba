/*
 * Gives a protobuf list of boxed Integer elements its own type name, adding no members.
 */
package proto.schema;

import com.google.protobuf.Internal;

public interface IntList extends Internal.ProtobufList<Integer> {
}
