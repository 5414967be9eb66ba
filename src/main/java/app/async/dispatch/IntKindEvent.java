/*
 * Chooses the s_2 method from kind: kind 0 calls L, and any other value, negative included, calls
 * n0.
 */
package app.async.dispatch;

import app.async.dispatch.s_2;

public final class IntKindEvent implements t7.m_2.a_2 {
    public final int kind;

    @Override
    public final void invoke(Object obj) {
        switch (kind) {
            case 0:
                ((s_2) obj).L();
                return;
            default:
                ((s_2) obj).n0();
                return;
        }
    }

    public IntKindEvent(s_2.a_2 listener, int kind) {
        this.kind = kind;
    }
}
