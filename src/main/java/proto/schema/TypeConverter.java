package proto.schema;

/**
 * Declares a generic type with parameters F and T and no methods.
 */
public interface TypeConverter<F, T> {

}
