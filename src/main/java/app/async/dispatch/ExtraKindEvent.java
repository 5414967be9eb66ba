package app.async.dispatch;

import app.async.dispatch.s_2;

/**
 * Calls a pair of s_2 methods chosen by kind: 0 runs m then o, 1 runs u then o, and any other
 * value runs g0 then M.
 */
public final class ExtraKindEvent implements t7.m_2.a_2 {
    public final int kind;

    @Override
    public final void invoke(Object obj) {
        // Within each case the two calls keep the order shown, so the target sees them in that
        // sequence.
        switch (kind) {
            case 0: {
                s_2 target = (s_2) obj;
                target.m();
                target.o();
                return;
            }
            case 1: {
                s_2 target = (s_2) obj;
                target.u();
                target.o();
                return;
            }
            default: {
                s_2 target = (s_2) obj;
                target.g0();
                target.M();
                return;
            }
        }
    }

    public ExtraKindEvent(int kind, s_2.a_2 listener, d6.e handler) {
        this.kind = kind;
    }
}
