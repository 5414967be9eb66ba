/*
 * Casts the given object to s_2 and calls K on it.
 */
package app.async.dispatch;

import app.async.dispatch.s_2;

public final class FlagEvent implements t7.m_2.a_2 {

    @Override
    public final void invoke(Object obj) {
        ((s_2) obj).K();
    }

    public FlagEvent(s_2.a_2 listener, boolean flag) {
    }
}
