/*
 * Chooses the s_2 method from kind: 0 calls o0, 1 calls f0, and any other value calls z. Only kind
 * is kept from the constructor arguments.
 */
package app.async.dispatch;

import app.async.dispatch.s_2;

public final class ThreeKindEvent implements t7.m_2.a_2 {
    public final int kind;

    @Override
    public final void invoke(Object obj) {
        switch (kind) {
            case 0:
                ((s_2) obj).o0();
                return;
            case 1:
                ((s_2) obj).f0();
                return;
            default:
                ((s_2) obj).z();
                return;
        }
    }

    public ThreeKindEvent(s_2.a_2 listener, int kind) {
        this.kind = kind;
    }
}
