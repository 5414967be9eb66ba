/*
 * Marks a binder interface type, adding no methods beyond IInterface's own.
 */
package proto.schema;

import android.os.IInterface;

public interface CastInterface extends IInterface {
}
