/*
 * Abstract BaseStub base for ReconnectionService implementations; its constructor passes null to
 * BaseStub.
 */
package cast.framework.ipc;

import proto.schema.BaseStub;

public abstract class ReconnectionServiceStub extends BaseStub implements ReconnectionService {
    public static final int DEFAULT_VALUE = 0;

    protected ReconnectionServiceStub() {
        super(null);
    }
}
