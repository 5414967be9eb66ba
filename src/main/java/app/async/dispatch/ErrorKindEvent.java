/*
 * Calls one of two s_2 methods chosen by the stored kind: kind 0 calls V, and any other value
 * calls D.
 */
package app.async.dispatch;

import app.async.dispatch.s_2;

public final class ErrorKindEvent implements t7.m_2.a_2 {
    public final int kind;

    @Override
    public final void invoke(Object obj) {
        switch (kind) {
            case 0:
                ((s_2) obj).V();
                return;
            default:
                ((s_2) obj).D();
                return;
        }
    }

    public ErrorKindEvent(s_2.a_2 listener, Exception error, int kind) {
        this.kind = kind;
    }
}
