/*
 * Turns incoming session manager listener transactions into analytics work. dispatchTransaction
 * switches on the transaction code, and for most codes it unwraps the session binder that comes
 * with the call. It acts only when the adapter's sessionClass accepts that session and the adapter
 * has a callback. In that case it reaches a SessionAnalytics through callback.target to start,
 * update, resume, suspend or end its AnalyticsSession, reports an event, and stores the session or
 * schedules and cancels updates. Codes 1 to 10 cast this to SessionManagerListenerAdapter, so an
 * instance of any other subclass fails with ClassCastException.
 */
package cast.framework.ipc;

import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.RemoteException;

import callbacks.SessionCallback;

import cast.internal.TaggedLogger;

import com.google.android.gms.internal.cast.zzhi;

import common.Checks;

import dynamic.LocalObject;
import dynamic.RemoteObject;

import proto.schema.AnalyticsEvent;
import proto.schema.AnalyticsSession;
import proto.schema.BaseStub;
import proto.schema.MessageBuilder;
import proto.schema.ParcelHelper;
import proto.schema.SessionAnalytics;
import proto.schema.SessionDetails;

public abstract class SessionManagerListenerStub extends BaseStub {
    public SessionManagerListenerStub() {
        // The descriptor string names the listener interface to BaseStub, unlike the other stubs
        // here, which pass null.
        super("com.google.android.gms.cast.framework.ISessionManagerListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) throws RemoteException {
        switch (code) {
            case 1:
                {
                    // Code 1 returns the adapter's callback wrapped in a LocalObject and written
                    // as a binder object. The no-exception marker has to come before the payload
                    // in the reply.
                    SessionCallback callback = ((SessionManagerListenerAdapter) this).callback;
                    LocalObject wrapper = new LocalObject<>(callback);
                    reply.writeNoException();
                    ParcelHelper.writeBinderObject(reply, wrapper);
                    return true;
                }
            case 2:
                {
                    // Every code that carries a session starts the same way: read the strong
                    // binder, view it as a RemoteObject, and unwrap it with LocalObject.unwrap
                    // into a SessionBase.
                    RemoteObject remote = RemoteObject.Stub.asInterface(data.readStrongBinder());
                    SessionManagerListenerAdapter listener = (SessionManagerListenerAdapter) this;
                    SessionBase session = (SessionBase) LocalObject.unwrap(remote);
                    // Class.isInstance is false for null and for objects outside sessionClass, so
                    // a missing session or a session of another type is ignored.
                    if (listener.sessionClass.isInstance(session)) {
                        SessionCallback callback = listener.callback;
                        if (callback != null) {
                            // The value is narrowed through SessionBase to ProvidedSession. If the
                            // session is not a ProvidedSession, this cast throws
                            // ClassCastException.
                            ProvidedSession provided = (ProvidedSession) (SessionBase) listener.sessionClass.cast(session);
                            // An existing analytics session only produces a warning; startSession
                            // is still called afterwards.
                            if (((SessionAnalytics) callback.target).session != null) {
                                SessionAnalytics.logger.warn("Start a session while there's already an active session. Create a new one.");
                            }
                            ((SessionAnalytics) callback.target).startSession(provided);
                            SessionAnalytics analytics = (SessionAnalytics) callback.target;
                            // The starting event is built from analytics.session after
                            // startSession has run, so it reflects the session that was just
                            // started.
                            AnalyticsEvent event = analytics.eventFactory.newBuilder(analytics.session).build();
                            ((SessionAnalytics) callback.target).reporter.report(event, zzhi.APP_SESSION_STARTING);
                        }
                    }
                    break;
                }
            case 3:
                {
                    RemoteObject remote = RemoteObject.Stub.asInterface(data.readStrongBinder());
                    // The fields are read in wire order: first the binder, then the receiver
                    // session id string.
                    String receiverSessionId = data.readString();
                    SessionManagerListenerAdapter listener = (SessionManagerListenerAdapter) this;
                    SessionBase session = (SessionBase) LocalObject.unwrap(remote);
                    if (listener.sessionClass.isInstance(session)) {
                        SessionCallback callback = listener.callback;
                        if (callback != null) {
                            ProvidedSession provided = (ProvidedSession) (SessionBase) listener.sessionClass.cast(session);
                            SessionAnalytics analytics = (SessionAnalytics) callback.target;
                            TaggedLogger logger = SessionAnalytics.logger;
                            // updateSession runs before the receiver id is set and the event is
                            // built, so both of those steps see the updated analytics state.
                            analytics.updateSession(provided);
                            SessionAnalytics current = (SessionAnalytics) callback.target;
                            AnalyticsSession analyticsSession = current.session;
                            // current.session is used here without a null check, so this path
                            // depends on updateSession leaving a session in place.
                            analyticsSession.receiverSessionId = receiverSessionId;
                            AnalyticsEvent event = current.eventFactory.newBuilder(analyticsSession).build();
                            ((SessionAnalytics) callback.target).reporter.report(event, zzhi.APP_SESSION_RUNNING);
                            // After the running event is reported, the session is stored and an
                            // update is scheduled. Code 10, by contrast, removes updateTask from
                            // the handler.
                            SessionAnalytics.storeSession((SessionAnalytics) callback.target);
                            ((SessionAnalytics) callback.target).scheduleUpdate();
                        }
                    }
                    break;
                }
            case 4:
                {
                    // Codes 4, 6 and 9 have the same shape: a binder followed by an int, both of
                    // which go to SessionAnalytics.endSession together with the session.
                    RemoteObject remote = RemoteObject.Stub.asInterface(data.readStrongBinder());
                    int readInt = data.readInt();
                    SessionManagerListenerAdapter listener = (SessionManagerListenerAdapter) this;
                    SessionBase session = (SessionBase) LocalObject.unwrap(remote);
                    if (listener.sessionClass.isInstance(session)) {
                        SessionCallback callback = listener.callback;
                        if (callback != null) {
                            ProvidedSession provided = (ProvidedSession) (SessionBase) listener.sessionClass.cast(session);
                            SessionAnalytics.endSession((SessionAnalytics) callback.target, provided, readInt);
                        }
                    }
                    break;
                }
            case 5:
                {
                    RemoteObject remote = RemoteObject.Stub.asInterface(data.readStrongBinder());
                    SessionManagerListenerAdapter listener = (SessionManagerListenerAdapter) this;
                    SessionBase session = (SessionBase) LocalObject.unwrap(remote);
                    if (listener.sessionClass.isInstance(session) && listener.callback != null) {
                        ProvidedSession provided = (ProvidedSession) (SessionBase) listener.sessionClass.cast(session);
                    }
                    break;
                }
            case 6:
                {
                    RemoteObject remote = RemoteObject.Stub.asInterface(data.readStrongBinder());
                    int readInt = data.readInt();
                    SessionManagerListenerAdapter listener = (SessionManagerListenerAdapter) this;
                    SessionBase session = (SessionBase) LocalObject.unwrap(remote);
                    if (listener.sessionClass.isInstance(session)) {
                        SessionCallback callback = listener.callback;
                        if (callback != null) {
                            ProvidedSession provided = (ProvidedSession) (SessionBase) listener.sessionClass.cast(session);
                            // This is the same as code 4: the int read after the binder is passed
                            // to endSession.
                            SessionAnalytics.endSession((SessionAnalytics) callback.target, provided, readInt);
                        }
                    }
                    break;
                }
            case 7:
                {
                    RemoteObject remote = RemoteObject.Stub.asInterface(data.readStrongBinder());
                    // The receiver session id decides whether an existing or restored analytics
                    // session can be reused.
                    String receiverSessionId = data.readString();
                    SessionManagerListenerAdapter listener = (SessionManagerListenerAdapter) this;
                    SessionBase session = (SessionBase) LocalObject.unwrap(remote);
                    if (listener.sessionClass.isInstance(session)) {
                        SessionCallback callback = listener.callback;
                        if (callback != null) {
                            ProvidedSession provided = (ProvidedSession) (SessionBase) listener.sessionClass.cast(session);
                            SessionAnalytics analytics = (SessionAnalytics) callback.target;
                            SharedPreferences preferences = analytics.preferences;
                            // There are three possible outcomes. The in-memory session is kept if
                            // canReuseSession accepts it. Otherwise the session saved in
                            // preferences is tried. If that is not accepted either, a new session
                            // is created.
                            if (analytics.canReuseSession(receiverSessionId)) {
                                SessionAnalytics.logger.debug("Use the existing ApplicationAnalyticsSession if it is available and valid.");
                                // checkNotNull fails fast here, before the builder calls further
                                // down read analytics.session.
                                Checks.checkNotNull(analytics.session);
                            } else {
                                // Restore the previously saved analytics session from the preferences.
                                AnalyticsSession restored = null;
                                // Without preferences there is nothing to restore, so restored
                                // stays null and canReuseSession below decides the outcome with a
                                // null session.
                                if (preferences == null) {
                                    TaggedLogger logger = AnalyticsSession.logger;
                                } else {
                                    AnalyticsSession candidate = new AnalyticsSession();
                                    // The keys are checked as a chain. application_id,
                                    // receiver_metrics_id, analytics_session_id and
                                    // event_sequence_number must each be present for the chain to
                                    // continue. device_capabilities is optional and falls back to
                                    // 0.
                                    if (preferences.contains("application_id")) {
                                        candidate.applicationId = preferences.getString("application_id", "");
                                        if (preferences.contains("receiver_metrics_id")) {
                                            candidate.receiverMetricsId = preferences.getString("receiver_metrics_id", "");
                                            if (preferences.contains("analytics_session_id")) {
                                                candidate.analyticsSessionId = preferences.getLong("analytics_session_id", 0L);
                                                if (preferences.contains("event_sequence_number")) {
                                                    candidate.eventSequenceNumber = preferences.getInt("event_sequence_number", 0);
                                                    // If the receiver id is missing, the
                                                    // candidate is dropped.
                                                    candidate.deviceCapabilities = preferences.getInt("device_capabilities", 0);
                                                    if (preferences.contains("receiver_session_id")) {
                                                        candidate.receiverSessionId = preferences.getString("receiver_session_id", "");
                                                        restored = candidate;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // The restored value, which may be null, replaces the in-memory
                                // session before it is checked against the receiver id.
                                analytics.session = restored;
                                if (analytics.canReuseSession(receiverSessionId)) {
                                    SessionAnalytics.logger.debug("Use the restored ApplicationAnalyticsSession if it is valid.");
                                    Checks.checkNotNull(analytics.session);
                                    // The static counter is set to one past the restored id; for
                                    // example, a restored id of 41 sets it to 42.
                                    AnalyticsSession.sessionIdCounter = analytics.session.analyticsSessionId + 1L;
                                } else {
                                    SessionAnalytics.logger.debug("The restored ApplicationAnalyticsSession is not valid, create a new one.");
                                    AnalyticsSession created = new AnalyticsSession();
                                    // Here the counter is increased by one instead. The new
                                    // session takes its applicationId from currentApplicationId
                                    // and its receiver id from this transaction.
                                    AnalyticsSession.sessionIdCounter += 1L;
                                    analytics.session = created;
                                    created.applicationId = SessionAnalytics.currentApplicationId();
                                    analytics.session.receiverSessionId = receiverSessionId;
                                }
                            }
                            // Every path reaches this point with a session set, and checkNotNull
                            // confirms it before the event builder uses the session.
                            Checks.checkNotNull(((SessionAnalytics) callback.target).session);
                            SessionAnalytics current = (SessionAnalytics) callback.target;
                            MessageBuilder eventBuilder = current.eventFactory.newBuilder(current.session);
                            MessageBuilder detailsBuilder = SessionDetails.newBuilder(((AnalyticsEvent) eventBuilder.instance).getDetails());
                            // A builder that has already built a message copies its instance
                            // before any change, so the earlier message stays unchanged. The same
                            // guard comes before each setter below.
                            if (detailsBuilder.isBuilt) {
                                detailsBuilder.copyOnWrite();
                                detailsBuilder.isBuilt = false;
                            }
                            // The first pass sets code 10 on the details and stores those details
                            // in the event.
                            SessionDetails.setCode((SessionDetails) detailsBuilder.instance, 10);
                            SessionDetails details = (SessionDetails) detailsBuilder.build();
                            if (eventBuilder.isBuilt) {
                                eventBuilder.copyOnWrite();
                                eventBuilder.isBuilt = false;
                            }
                            AnalyticsEvent.setDetails((AnalyticsEvent) eventBuilder.instance, details);
                            // A second details builder starts from the details just stored, so the
                            // flag is added on top of code 10 instead of replacing it.
                            MessageBuilder resumingBuilder = SessionDetails.newBuilder(((AnalyticsEvent) eventBuilder.instance).getDetails());
                            if (resumingBuilder.isBuilt) {
                                resumingBuilder.copyOnWrite();
                                resumingBuilder.isBuilt = false;
                            }
                            SessionDetails.setFlag((SessionDetails) resumingBuilder.instance, true);
                            if (eventBuilder.isBuilt) {
                                eventBuilder.copyOnWrite();
                                eventBuilder.isBuilt = false;
                            }
                            AnalyticsEvent.setDetails((AnalyticsEvent) eventBuilder.instance, (SessionDetails) resumingBuilder.build());
                            // The final event carries code 10 with the flag set to true and is
                            // reported as a resuming session.
                            AnalyticsEvent event = (AnalyticsEvent) eventBuilder.build();
                            ((SessionAnalytics) callback.target).reporter.report(event, zzhi.APP_SESSION_RESUMING);
                        }
                    }
                    break;
                }
            case 8:
                {
                    RemoteObject remote = RemoteObject.Stub.asInterface(data.readStrongBinder());
                    int i = ParcelHelper.initToken;
                    // The boolean arrives as an int, and any nonzero value counts as true.
                    boolean z = data.readInt() != 0;
                    SessionManagerListenerAdapter listener = (SessionManagerListenerAdapter) this;
                    SessionBase session = (SessionBase) LocalObject.unwrap(remote);
                    if (listener.sessionClass.isInstance(session)) {
                        SessionCallback callback = listener.callback;
                        if (callback != null) {
                            ProvidedSession provided = (ProvidedSession) (SessionBase) listener.sessionClass.cast(session);
                            SessionAnalytics analytics = (SessionAnalytics) callback.target;
                            TaggedLogger logger = SessionAnalytics.logger;
                            analytics.updateSession(provided);
                            Checks.checkNotNull(((SessionAnalytics) callback.target).session);
                            SessionAnalytics current = (SessionAnalytics) callback.target;
                            MessageBuilder eventBuilder = current.eventFactory.newBuilder(current.session);
                            MessageBuilder detailsBuilder = SessionDetails.newBuilder(((AnalyticsEvent) eventBuilder.instance).getDetails());
                            if (detailsBuilder.isBuilt) {
                                detailsBuilder.copyOnWrite();
                                detailsBuilder.isBuilt = false;
                            }
                            // The flag received in the parcel goes directly into the event
                            // details, whereas code 7 always sets it to true.
                            SessionDetails.setFlag((SessionDetails) detailsBuilder.instance, z);
                            if (eventBuilder.isBuilt) {
                                eventBuilder.copyOnWrite();
                                eventBuilder.isBuilt = false;
                            }
                            AnalyticsEvent.setDetails((AnalyticsEvent) eventBuilder.instance, (SessionDetails) detailsBuilder.build());
                            AnalyticsEvent event = (AnalyticsEvent) eventBuilder.build();
                            ((SessionAnalytics) callback.target).reporter.report(event, zzhi.APP_SESSION_RESUMED);
                            // As with code 3, the session is stored and an update is scheduled
                            // after the event is reported.
                            SessionAnalytics.storeSession((SessionAnalytics) callback.target);
                            ((SessionAnalytics) callback.target).scheduleUpdate();
                        }
                    }
                    break;
                }
            case 9:
                {
                    RemoteObject remote = RemoteObject.Stub.asInterface(data.readStrongBinder());
                    int readInt = data.readInt();
                    SessionManagerListenerAdapter listener = (SessionManagerListenerAdapter) this;
                    SessionBase session = (SessionBase) LocalObject.unwrap(remote);
                    if (listener.sessionClass.isInstance(session)) {
                        SessionCallback callback = listener.callback;
                        if (callback != null) {
                            ProvidedSession provided = (ProvidedSession) (SessionBase) listener.sessionClass.cast(session);
                            SessionAnalytics.endSession((SessionAnalytics) callback.target, provided, readInt);
                        }
                    }
                    break;
                }
            case 10:
                {
                    RemoteObject remote = RemoteObject.Stub.asInterface(data.readStrongBinder());
                    int readInt = data.readInt();
                    SessionManagerListenerAdapter listener = (SessionManagerListenerAdapter) this;
                    SessionBase session = (SessionBase) LocalObject.unwrap(remote);
                    if (listener.sessionClass.isInstance(session)) {
                        SessionCallback callback = listener.callback;
                        if (callback != null) {
                            ProvidedSession provided = (ProvidedSession) (SessionBase) listener.sessionClass.cast(session);
                            SessionAnalytics analytics = (SessionAnalytics) callback.target;
                            TaggedLogger logger = SessionAnalytics.logger;
                            analytics.updateSession(provided);
                            Checks.checkNotNull(((SessionAnalytics) callback.target).session);
                            SessionAnalytics current = (SessionAnalytics) callback.target;
                            // createEvent takes the int from the parcel along with the session,
                            // instead of using the builder path that codes 7 and 8 use.
                            AnalyticsEvent event = current.eventFactory.createEvent(current.session, readInt);
                            ((SessionAnalytics) callback.target).reporter.report(event, zzhi.APP_SESSION_SUSPENDED);
                            SessionAnalytics.storeSession((SessionAnalytics) callback.target);
                            SessionAnalytics suspended = (SessionAnalytics) callback.target;
                            // Suspension removes pending updateTask callbacks from the handler
                            // after the session has been stored.
                            suspended.handler.removeCallbacks(suspended.updateTask);
                        }
                    }
                    break;
                }
            case 11:
                // Code 11 needs no session and answers with a fixed int after the no-exception
                // marker.
                reply.writeNoException();
                reply.writeInt(12451000);
                return true;
            default:
                return false;
        }
        // Shared reply for codes 2 to 10: the no-exception marker and no payload, sent even when
        // the session was filtered out.
        reply.writeNoException();
        return true;
    }
}
