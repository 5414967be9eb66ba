/*
 * Casts the object it is given to s_2 and calls J on it.
 */
package app.async.dispatch;

import app.async.dispatch.s_2;

public final class CountTimingEvent implements t7.m_2.a_2 {

    @Override
    public final void invoke(Object obj) {
        ((s_2) obj).J();
    }

    public CountTimingEvent(s_2.a_2 listener, int count, long firstValue, long secondValue) {
    }
}
