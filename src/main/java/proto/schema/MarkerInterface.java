/*
 * Declares an empty interface, so implementing it adds a type but no behavior.
 */
package proto.schema;

public interface MarkerInterface {

}
