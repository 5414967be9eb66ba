/*
 * Casts the given object to s_2 and calls d and then Y on it, in that order.
 */
package app.async.dispatch;

import app.async.dispatch.s_2;

public final class FlagPairEvent implements t7.m_2.a_2 {

    @Override
    public final void invoke(Object obj) {
        s_2 target = (s_2) obj;
        target.d();
        target.Y();
    }

    public FlagPairEvent(s_2.a_2 listener, boolean flag) {
    }
}
