package proto.schema;

public interface IntList extends ProtoList<Integer> {
}
