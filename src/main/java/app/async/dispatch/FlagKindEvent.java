/*
 * Picks the s_2 method by kind: 0 calls w, and any other value calls y. The boolean constructor
 * argument has no effect on which method is called.
 */
package app.async.dispatch;

import app.async.dispatch.s_2;

public final class FlagKindEvent implements t7.m_2.a_2 {
    public final int kind;

    @Override
    public final void invoke(Object obj) {
        switch (kind) {
            case 0:
                ((s_2) obj).w();
                return;
            default:
                ((s_2) obj).y();
                return;
        }
    }
    public FlagKindEvent(s_2.a_2 listener, boolean flag, int kind) {
        this.kind = kind;
    }
}
