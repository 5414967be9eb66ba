/*
 * Abstract BaseStub base for CastSession implementations; its constructor passes null to BaseStub.
 */
package cast.framework.ipc;

import proto.schema.BaseStub;

public abstract class CastSessionStub extends BaseStub implements CastSession {
    public static final int DEFAULT_VALUE = 0;

    protected CastSessionStub() {
        super(null);
    }
}
