package proto.schema;

public interface LongList extends ProtoList<Long> {
}
