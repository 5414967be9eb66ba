/*
 * Abstract BaseStub base for CastContext implementations; its constructor passes null to BaseStub.
 */
package cast.framework.ipc;

import proto.schema.BaseStub;

public abstract class CastContextStub extends BaseStub implements CastContext {
    public static final int DEFAULT_VALUE = 0;

    protected CastContextStub() {
        super(null);
    }
}
