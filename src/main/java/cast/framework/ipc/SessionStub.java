/*
 * Abstract BaseStub base for Session implementations; its constructor passes null to BaseStub.
 */
package cast.framework.ipc;

import proto.schema.BaseStub;

public abstract class SessionStub extends BaseStub implements Session {
    public static final int DEFAULT_VALUE = 0;

    protected SessionStub() {
        super(null);
    }
}
