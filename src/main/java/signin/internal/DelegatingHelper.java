/*
 * One class that does unrelated jobs depending on `kind` and on what `target` holds. Each method
 * casts `target` to the type it expects, so a method only works on an instance whose constructor
 * stored that type; any other target throws ClassCastException. The jobs are: the sign-in storage
 * singleton, consent maps, the HTTP auth challenge and response steps, Trace-to-record conversion,
 * Tasks callbacks that resume a continuation, and measurement session start, resume and logging.
 * The rest are a stack of long scope values and a compare-and-set update of a StateHolder.
 */
package signin.internal;

import adapters.SinkAdapter;

import android.app.ActivityManager;
import android.content.Context;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import app.core.MultiCallbackHolder;

import args.ArgChecks;

import authstate.AuthExchange;
import authstate.ChallengeFormatException;

import await.PendingContinuation;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.internal.measurement.K1_2;
import com.google.android.gms.internal.measurement.S1_2;
import com.google.android.gms.internal.measurement.f0_2;
import com.google.android.gms.internal.measurement.p0_2;
import com.google.android.gms.internal.measurement.zzfb;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.perf.metrics.Counter;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.PerfSession;

import conn.SchemeTable;

import continuation.ResumeHandle;

import datastate.DataState;
import datastate.FinalState;
import datastate.ReadFailedState;
import datastate.StoreState;
import datastate.UninitializedState;

import enums.StateIndex;

import errors.UnmatchedBranchException;

import execctx.ClientExecContext;
import execctx.ExecContext;

import flow.Sink;
import flow.Source;
import flow.StateHolder;

import flowimpl.FlowSentinels;

import http.Endpoint;
import http.HeaderField;

import httpauth.ChallengeStrategy;
import httpauth.CredentialCache;

import integrity.IntegrityTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

import kotlinsupport.KotlinIntrinsics;

import lang.UnitValue;

import listeners.EventListenerWrapper;

import measurement.ConsentCodes;
import measurement.ConsentSource;
import measurement.ConsentType;
import measurement.ConsentValue;
import measurement.EventReceiver;
import measurement.EventRecorder;
import measurement.HostComponent;
import measurement.LogChannel;
import measurement.LoggingComponent;
import measurement.MeasurementHost;
import measurement.MeasurementLogger;
import measurement.MeasurementPrefs;
import measurement.SessionTracker;
import measurement.SilentLog;

import message.ServerReply;

import org.json.JSONException;

import perfproto.SessionRecord;
import perfproto.TraceRecord;
import perfproto.TraceRecordBuilder;

import protocol.ContextAdapter;

import receiver.ReceiverRecord;

import scheme.ChallengeScheme;

import sentinel.Token;

import suspension.SuspendState;

import time.TimeSource;

public final class DelegatingHelper implements OnCompleteListener, EventReceiver, OnSuccessListener, Continuation, Source {
    /**
     * Lazily created by getInstance and shared afterwards; it always wraps SignInStorage.
     */
    public static DelegatingHelper instance;
    // Selects the role of this instance and what the target holds
    public final int kind;
    /**
     * Cast by every method to the type that method needs; it is public and mutable, so replacing
     * it changes what later calls operate on.
     */
    public Object target;

    /**
     * Stores the pair as given, with no check that `target` suits `kind`.
     */
    public DelegatingHelper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The static method and the inner block both lock DelegatingHelper.class, which is reentrant.
     * The application context is used, so the singleton never keeps a shorter-lived context alive.
     * After the first call, any later context is ignored and the same instance is returned.
     */
    public static synchronized DelegatingHelper getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        DelegatingHelper helper;
        synchronized (DelegatingHelper.class) {
            helper = instance;
            if (helper == null) {
                helper = new DelegatingHelper(applicationContext);
                instance = helper;
            }
        }
        return helper;
    }

    /**
     * Only a single-character code is decoded through ConsentCodes; null, "" or "ab" all give
     * UNINITIALIZED. The result is a kind-6 helper holding that ConsentValue.
     */
    public static DelegatingHelper ofCharacter(String code) {
        ConsentValue consentValue;
        if (!TextUtils.isEmpty(code) && code.length() <= 1) {
            consentValue = ConsentCodes.fromCode(code.charAt(0));
        } else {
            consentValue = ConsentValue.UNINITIALIZED;
        }
        return new DelegatingHelper(consentValue, 6);
    }

    @Override // measurement.EventReceiver
    public final void receive(String str, String str2, Bundle bundle) {
        if (TextUtils.isEmpty(str)) {
            EventRecorder eventRecorder = (EventRecorder) this.target;
            eventRecorder.host.clock.getClass();
            eventRecorder.logEvent("auto", "_err", bundle, true, true, System.currentTimeMillis());
            return;
        }
        ((EventRecorder) this.target).getClass();
        throw new IllegalStateException("Unexpected call on client side");
    }

    @Override // flow.Source
    public final Object collect(Sink sink, ResumeHandle resumeHandle) {
        SinkAdapter sinkAdapter = new SinkAdapter(sink, 1);
        Object result = ((ReceiverRecord) this.target).collect(sinkAdapter, resumeHandle);
        if (result == SuspendState.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Returns true when the request should be retried with authentication. That happens when the
     * current scheme accepted a new challenge (state 3) or a fresh queue of options was chosen
     * (state 2). Empty challenges, state index 3, a completed scheme and no usable options all
     * return false. A malformed challenge resets the exchange and returns false.
     */
    public final boolean handleAuthChallenge(Endpoint endpoint, ServerReply serverReply, ChallengeStrategy challengeStrategy, AuthExchange authExchange, ExecContext execContext) {
        SilentLog silentLog = (SilentLog) this.target;
        try {
            silentLog.getClass();
            HashMap challenges = challengeStrategy.getChallenges(serverReply);
            if (!challenges.isEmpty()) {
                ChallengeScheme scheme = authExchange.scheme;
                // Index 3 stops at once and index 4 resets and jumps to option selection. Indexes
                // 1 and 2 need a scheme, otherwise they fail. Index 0 and any other index skip
                // straight to the scheme lookup.
                int state = StateIndex.ordinalOf(authExchange.state);
                checkScheme:
                {
                    if (state != 0) {
                        if (state != 1 && state != 2) {
                            if (state == 3) {
                                return false;
                            }
                            if (state == 4) {
                                authExchange.reset();
                            }
                            break checkScheme;
                        }
                        if (scheme == null) {
                            challengeStrategy.onAuthFailed(endpoint, execContext);
                            authExchange.reset();
                            authExchange.setState(4);
                            return false;
                        }
                    }
                    if (scheme != null) {
                        // Challenges are keyed by lowercase scheme name; Locale.ROOT keeps the
                        // lowercasing the same under any device locale.
                        HeaderField header = (HeaderField) challenges.get(scheme.getName().toLowerCase(Locale.ROOT));
                        if (header != null) {
                            scheme.processChallenge(header);
                            // If the scheme reports complete after taking this challenge, the
                            // attempt counts as failed: the strategy is told, the exchange is
                            // reset and it is marked with state 4.
                            if (scheme.isComplete()) {
                                challengeStrategy.onAuthFailed(endpoint, execContext);
                                authExchange.reset();
                                authExchange.setState(4);
                                return false;
                            }
                            authExchange.setState(3);
                            return true;
                        }
                        // No challenge matches the current scheme, so it is dropped and a new one
                        // is chosen from the options below.
                        authExchange.reset();
                    }
                }
                // Storing the queue and clearing the scheme and credentials makes the next request
                // pick its scheme from these options.
                LinkedList options = challengeStrategy.selectOptions(challenges, endpoint, serverReply, execContext);
                if (!options.isEmpty()) {
                    authExchange.setState(2);
                    ArgChecks.requireNotEmpty("Queue of auth options", options);
                    authExchange.options = options;
                    authExchange.scheme = null;
                    authExchange.credentials = null;
                    return true;
                }
                return false;
            }
            return false;
        } catch (ChallengeFormatException unused) {
            silentLog.getClass();
            authExchange.reset();
            return false;
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        ArrayList copy = new ArrayList();
        copy.addAll((List) this.target);
        return K1_2.i(copy);
    }

    /**
     * Builds a TraceRecord from the Trace target. Sub-traces are converted recursively through
     * kind-12 wrappers, so nesting depth equals recursion depth. Attributes are copied, and null
     * sessions are dropped before they are converted.
     */
    public final TraceRecord toProto() {
        TraceRecordBuilder builder = TraceRecord.newBuilder();
        builder.setName(((Trace) this.target).g);
        builder.setStartTime(((Trace) this.target).v.c);
        Trace trace = (Trace) this.target;
        builder.setDuration(trace.v.b(trace.w));
        for (Counter counter : (Collection<Counter>) ((Trace) this.target).i.values()) {
            builder.putCounter(counter.d.get(), counter.c);
        }
        ArrayList subtraces = ((Trace) this.target).p;
        if (!subtraces.isEmpty()) {
            Iterator it = subtraces.iterator();
            while (it.hasNext()) {
                Trace subtrace = (Trace) it.next();
                builder.addSubtrace(new DelegatingHelper(subtrace, 12).toProto());
            }
        }
        Map<String, String> attributes = ((Trace) this.target).getAttributes();
        // A protobuf-lite builder must copy its message before it is mutated directly, otherwise a
        // message already built from it could change.
        builder.copyOnWrite();
        TraceRecord.attributesOf((TraceRecord) builder.instance).putAll(attributes);
        List unmodifiableList;
        // The session list is copied while its lock is held, so additions from other threads
        // cannot disturb the iteration.
        synchronized (trace.o) {
            ArrayList nonNullSessions = new ArrayList();
            Iterator it2 = ((List) trace.o).iterator();
            while (it2.hasNext()) {
                PerfSession perfSession = (PerfSession) it2.next();
                if (perfSession != null) {
                    nonNullSessions.add(perfSession);
                }
            }
            unmodifiableList = Collections.unmodifiableList(nonNullSessions);
        }
        SessionRecord[] records = PerfSession.b(unmodifiableList);
        // Sessions are set only when the conversion returns an array; otherwise the record has
        // none.
        if (records != null) {
            List asList = Arrays.asList(records);
            builder.copyOnWrite();
            TraceRecord.setSessions((TraceRecord) builder.instance, asList);
        }
        return (TraceRecord) builder.build();
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 5:
                StringBuilder sb = new StringBuilder("1");
                for (ConsentType consentType : ConsentType.values()) {
                    ConsentSource consentSource = (ConsentSource) ((EnumMap) this.target).get(consentType);
                    if (consentSource == null) {
                        consentSource = ConsentSource.UNSET;
                    }
                    sb.append(consentSource.code);
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * The holder stores NULL_TOKEN in place of null, so the raw value read through the field
     * updater is mapped back to null before the cast.
     */
    public final StoreState getCurrentState() {
        StateHolder stateHolder = (StateHolder) this.target;
        stateHolder.getClass();
        Token nullToken = FlowSentinels.NULL_TOKEN;
        Object state = StateHolder.stateUpdater.get(stateHolder);
        if (state == nullToken) {
            state = null;
        }
        return (StoreState) state;
    }

    /**
     * If the reply status equals the strategy's challenge code, this returns true and reports
     * failure when the exchange is already in state 5. Otherwise, index 1 or 2 moves to state 5
     * and may cache the scheme. Index 4 is left as it is, and any other index moves to state 1.
     * Every non-challenge path returns false.
     */
    public final boolean handleAuthRequest(Endpoint endpoint, ServerReply serverReply, ChallengeStrategy challengeStrategy, AuthExchange authExchange, ExecContext execContext) {
        boolean challenged;
        challengeStrategy.getClass();
        if (serverReply.statusLine().statusCode == challengeStrategy.challengeCode) {
            challenged = true;
        } else {
            challenged = false;
        }
        SilentLog silentLog = (SilentLog) this.target;
        if (challenged) {
            silentLog.getClass();
            if (authExchange.state == 5) {
                challengeStrategy.onAuthFailed(endpoint, execContext);
            }
            return true;
        }
        int state = StateIndex.ordinalOf(authExchange.state);
        if (state != 1 && state != 2) {
            if (state != 4) {
                authExchange.setState(1);
                return false;
            }
        } else {
            silentLog.getClass();
            authExchange.setState(5);
            ChallengeScheme scheme = authExchange.scheme;
            // These throw if the host or scheme is null, so an exchange at index 1 or 2 must
            // already carry a scheme.
            ArgChecks.requireNotNull(endpoint, "Host");
            ArgChecks.requireNotNull(scheme, "Auth scheme");
            ClientExecContext clientContext = ContextAdapter.adapt(execContext);
            if (scheme.isComplete()) {
                String name = scheme.getName();
                // Only completed Basic or Digest schemes are cached, matched without regard to
                // case.
                if (name.equalsIgnoreCase("Basic") || name.equalsIgnoreCase("Digest")) {
                    // The cache is created on first use and stored under "http.auth.auth-cache",
                    // so later requests sharing this context find it.
                    CredentialCache credentialCache = (CredentialCache) clientContext.getAttribute(CredentialCache.class, "http.auth.auth-cache");
                    if (credentialCache == null) {
                        credentialCache = new CredentialCache();
                        clientContext.setAttribute(credentialCache, "http.auth.auth-cache");
                    }
                    challengeStrategy.log.getClass();
                    boolean serializable = scheme instanceof Serializable;
                    SilentLog cacheLog = credentialCache.log;
                    // The scheme is stored as serialized bytes keyed by endpoint, which is a
                    // snapshot independent of later changes to the object. Non-serializable
                    // schemes, and writes that fail with IOException, leave the cache unchanged.
                    if (serializable) {
                        try {
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
                            objectOutputStream.writeObject(scheme);
                            objectOutputStream.close();
                            credentialCache.entries.put(credentialCache.keyFor(endpoint), byteArrayOutputStream.toByteArray());
                        } catch (IOException unused) {
                            cacheLog.getClass();
                        }
                    } else {
                        cacheLog.getClass();
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final void onComplete(Task task) {
        Exception exception = task.getException();
        PendingContinuation pendingContinuation = (PendingContinuation) this.target;
        if (exception == null) {
            if (task.isCanceled()) {
                pendingContinuation.cancel(null);
                return;
            } else {
                pendingContinuation.resume(task.getResult());
                return;
            }
        }
        pendingContinuation.resume(S1_2.g(exception));
    }

    @Override
    public final void onSuccess(Object obj) {
        ((TaskCompletionSource) ((DelegatingHelper) this.target).target).a.d();
    }

    /**
     * Listeners are deduplicated by equals against the first element of each stored pair, and a
     * repeat does nothing. A new listener is stored with its p0_2 registration while the list lock
     * is held. Then the registration goes to the target's f if that is set. If f is unset, or the
     * call throws one of the listed exceptions, the registration is passed to the target's c
     * method wrapped in f0_2.
     */
    public final void registerListener(EventListenerWrapper listener) {
        ArrayList listeners = ((zzfb) this.target).c;
        p0_2 registration = null;
        synchronized (listeners) {
            int i = 0;
            while (true) {
                if (i >= listeners.size()) {
                    p0_2 newRegistration = new p0_2(listener);
                    listeners.add(new Pair(listener, newRegistration));
                    registration = newRegistration;
                    break;
                } else if (!listener.equals(((Pair) listeners.get(i)).first)) {
                    i++;
                } else {
                    break;
                }
            }
        }
        // This runs after the lock is released, so the remote call never holds the listener-list
        // lock.
        if (registration != null) {
            zzfb measurement = (zzfb) this.target;
            if (measurement.f != null) {
                try {
                    measurement.f.registerOnMeasurementEventListener(registration);
                    return;
                } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException unused) {
                }
            }
            zzfb fallback = (zzfb) this.target;
            fallback.c(new f0_2(fallback, registration));
        }
    }

    public final void updateState(StoreState newState) {
        StoreState nextState;
        KotlinIntrinsics.checkParameterNotNull(newState, "newState");
        StateHolder stateHolder;
        Object current;
        Object replacement;
        // Compare-and-set loop; it retries until no other thread changed the state in between.
        // A final state is kept. Uninitialized states and read failures are replaced. A data state
        // keeps whichever version is higher, and a tie keeps the current one: current 3 with new 3
        // stays 3, new 4 replaces it. A null current state matches no branch and throws.
        do {
            stateHolder = (StateHolder) this.target;
            stateHolder.getClass();
            Token nullToken = FlowSentinels.NULL_TOKEN;
            current = StateHolder.stateUpdater.get(stateHolder);
            if (current == nullToken) {
                current = null;
            }
            StoreState currentState = (StoreState) current;
            if (currentState instanceof FinalState) {
                nextState = currentState;
            } else {
                if (KotlinIntrinsics.areEqual(currentState, UninitializedState.INSTANCE)) {
                    nextState = newState;
                } else if (currentState instanceof DataState) {
                    nextState = newState.version > currentState.version ? newState : currentState;
                } else if (currentState instanceof ReadFailedState) {
                    nextState = newState;
                } else {
                    throw new UnmatchedBranchException();
                }
            }
            // Null is written back as NULL_TOKEN, so the compare uses the same sentinel value that
            // the read saw.
            if (current == null) {
                current = nullToken;
            }
            replacement = nullToken;
            if (nextState != null) {
                replacement = nextState;
            }
        } while (!stateHolder.compareAndSetState(current, replacement));
    }

    /**
     * Kind 0 wraps the SignInStorage singleton and loads the saved account. If a default account
     * key is stored, the options JSON saved under that key is parsed. A JSONException is
     * swallowed, so a malformed stored value does not stop construction.
     */
    public DelegatingHelper(Context context) {
        this.kind = 0;
        SignInStorage storage = SignInStorage.getInstance(context);
        this.target = storage;
        storage.loadSavedAccount();
        String accountKey = storage.read("defaultGoogleSignInAccount");
        if (!TextUtils.isEmpty(accountKey)) {
            String optionsJson = storage.read(SignInStorage.keyFor("googleSignInOptions", accountKey));
            if (optionsJson != null) {
                try {
                    GoogleSignInOptions.b(optionsJson);
                } catch (JSONException unused) {
                }
            }
        }
    }

    /**
     * Kind 24. It registers itself, through EventListenerWrapper, with the given helper, whose
     * target must be a zzfb.
     */
    public DelegatingHelper(DelegatingHelper delegatingHelper, MultiCallbackHolder multiCallbackHolder) {
        this.kind = 24;
        this.target = multiCallbackHolder;
        delegatingHelper.registerListener(new EventListenerWrapper(this));
    }

    /**
     * Kind 15. The first helper is only null-checked through getClass; the second becomes the
     * target.
     */
    public DelegatingHelper(DelegatingHelper delegatingHelper, DelegatingHelper delegatingHelper2) {
        this.kind = 15;
        delegatingHelper.getClass();
        this.target = delegatingHelper2;
    }

    public DelegatingHelper(LoggingComponent loggingComponent) {
        this.kind = 8;
        Objects.requireNonNull(loggingComponent);
        this.target = loggingComponent;
    }

    public DelegatingHelper(EventRecorder eventRecorder) {
        this.kind = 9;
        Objects.requireNonNull(eventRecorder);
        this.target = eventRecorder;
    }

    /**
     * This must run on the worker thread. When the session has timed out at the current wall-clock
     * time, the new-session flag is set. A session starts now only if the process reports
     * foreground importance. Otherwise the flag stays set for the next resumeSession.
     */
    public final void checkForegroundSession() {
        SessionTracker sessionTracker = (SessionTracker) this.target;
        sessionTracker.checkOnWorkerThread();
        MeasurementHost host = sessionTracker.host;
        MeasurementPrefs prefs = host.prefs;
        MeasurementHost.requireInitialized(prefs);
        TimeSource clock = host.clock;
        clock.getClass();
        if (prefs.isSessionTimedOut(System.currentTimeMillis())) {
            MeasurementPrefs prefs2 = host.prefs;
            MeasurementHost.requireInitialized(prefs2);
            prefs2.newSessionFlag.set(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                MeasurementLogger logger = host.logger;
                MeasurementHost.requireAvailable(logger);
                logger.verbose.log("Detected application was in foreground");
                clock.getClass();
                startSession(System.currentTimeMillis());
            }
        }
    }

    public final void logEvent(int level, String message, List args, boolean service, boolean plain) {
        // level counts from 1: 1 debug, 2 errors, 4 verbose, 5 warnings, anything else info. For
        // errors and warnings, service picks the service channel, otherwise plain picks the plain
        // one over internal.
        int levelIndex = level - 1;
        LogChannel channel = null;
        // Each branch calls requireAvailable before using the logger, so an unavailable logger
        // throws whichever channel is chosen.
        HostComponent component = (LoggingComponent) this.target;
        if (levelIndex != 0) {
            if (levelIndex != 1) {
                if (levelIndex != 3) {
                    if (levelIndex != 4) {
                        MeasurementLogger logger = component.host.logger;
                        MeasurementHost.requireAvailable(logger);
                        channel = logger.info;
                    } else {
                        if (service) {
                            MeasurementLogger logger = component.host.logger;
                            MeasurementHost.requireAvailable(logger);
                            channel = logger.serviceWarning;
                        } else if (!plain) {
                            MeasurementLogger logger = component.host.logger;
                            MeasurementHost.requireAvailable(logger);
                            channel = logger.internalWarning;
                        } else {
                            MeasurementLogger logger = component.host.logger;
                            MeasurementHost.requireAvailable(logger);
                            channel = logger.warning;
                        }
                    }
                } else {
                    MeasurementLogger logger = component.host.logger;
                    MeasurementHost.requireAvailable(logger);
                    channel = logger.verbose;
                }
            } else {
                if (service) {
                    MeasurementLogger logger = component.host.logger;
                    MeasurementHost.requireAvailable(logger);
                    channel = logger.serviceError;
                } else if (!plain) {
                    MeasurementLogger logger = component.host.logger;
                    MeasurementHost.requireAvailable(logger);
                    channel = logger.internalError;
                } else {
                    MeasurementLogger logger = component.host.logger;
                    MeasurementHost.requireAvailable(logger);
                    channel = logger.error;
                }
            }
        } else {
            MeasurementLogger logger = component.host.logger;
            MeasurementHost.requireAvailable(logger);
            channel = logger.debug;
        }
        // The argument count picks the call. One, two or three arguments are passed along, while
        // zero or more than three log only the message and drop the arguments. For example, level
        // 2 with service false and plain true logs through the error channel.
        int size = args.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    channel.log(message);
                    return;
                } else {
                    // With three arguments the first one goes before the message, unlike the
                    // two-argument form.
                    channel.logWithThree(args.get(0), message, args.get(1), args.get(2));
                    return;
                }
            }
            channel.logWithTwo(message, args.get(0), args.get(1));
            return;
        }
        channel.logWith(args.get(0), message);
    }

    /**
     * The timeout is checked against the stored last activity before that value is overwritten
     * with j. Reversing the order would compare j with itself. A session starts whenever the
     * new-session flag is set, whether it was set here or left set by an earlier call.
     */
    public final void resumeSession(long j) {
        SessionTracker sessionTracker = (SessionTracker) this.target;
        sessionTracker.checkOnWorkerThread();
        sessionTracker.checkInitialized();
        MeasurementHost host = sessionTracker.host;
        MeasurementPrefs prefs = host.prefs;
        MeasurementHost.requireInitialized(prefs);
        boolean timedOut = prefs.isSessionTimedOut(j);
        MeasurementPrefs prefs2 = host.prefs;
        if (timedOut) {
            MeasurementHost.requireInitialized(prefs2);
            prefs2.newSessionFlag.set(true);
            host.sessionComponent().onSessionExpired();
        }
        MeasurementHost.requireInitialized(prefs2);
        prefs2.lastActivity.set(j);
        if (prefs2.newSessionFlag.get()) {
            startSession(j);
        }
    }

    /**
     * The code maps to a source as follows: -30 TCF, -20 and 0 API, -10 MANIFEST, 30
     * INITIALIZATION, and any other value UNSET (so 10 gives UNSET). The target must be the kind-5
     * EnumMap.
     */
    public final void setConsentStatus(ConsentType consentType, int i) {
        ConsentSource consentSource;
        if (i != -30) {
            if (i != -20) {
                if (i != -10) {
                    if (i != 0) {
                        if (i != 30) {
                            consentSource = ConsentSource.UNSET;
                        } else {
                            consentSource = ConsentSource.INITIALIZATION;
                        }
                    } else {
                        consentSource = ConsentSource.API;
                    }
                } else {
                    consentSource = ConsentSource.MANIFEST;
                }
            } else {
                consentSource = ConsentSource.API;
            }
        } else {
            consentSource = ConsentSource.TCF;
        }
        ((EnumMap) this.target).put(consentType, consentSource);
    }

    /**
     * A disabled host does nothing and leaves the new-session flag as it was. Otherwise j is
     * recorded as the last activity, and the session id is j/1000 (j = 5123 gives 5). That id is
     * written as the "_sid" user property and stored, and the flag is cleared. An "_s" event
     * carrying "_sid" is logged, plus an "_ssr" event with "_ffr" when a stored reason is
     * non-empty.
     */
    public final void startSession(long j) {
        SessionTracker sessionTracker = (SessionTracker) this.target;
        sessionTracker.checkOnWorkerThread();
        MeasurementHost host = sessionTracker.host;
        if (host.isEnabled()) {
            MeasurementPrefs prefs = host.prefs;
            MeasurementHost.requireInitialized(prefs);
            prefs.lastActivity.set(j);
            host.clock.getClass();
            // Elapsed realtime only appears in the verbose log line and plays no part in the
            // session id.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            MeasurementLogger logger = host.logger;
            MeasurementHost.requireAvailable(logger);
            Long valueOf = Long.valueOf(elapsedRealtime);
            logger.verbose.logWith(valueOf, "Session started, time");
            long j2 = j / 1000;
            Long valueOf2 = Long.valueOf(j2);
            EventRecorder eventRecorder = host.eventRecorder;
            MeasurementHost.requireStarted(eventRecorder);
            eventRecorder.setUserProperty(j, valueOf2, "auto", "_sid");
            MeasurementHost.requireInitialized(prefs);
            prefs.sessionId.set(j2);
            prefs.newSessionFlag.set(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", j2);
            MeasurementHost.requireStarted(eventRecorder);
            eventRecorder.logEventAt(j, bundle, "auto", "_s");
            String reason = prefs.sessionReason.get();
            if (!TextUtils.isEmpty(reason)) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("_ffr", reason);
                MeasurementHost.requireStarted(eventRecorder);
                eventRecorder.logEventAt(j, bundle2, "auto", "_ssr");
            }
        }
    }

    /**
     * Overwrites any source already stored for this type in the kind-5 map.
     */
    public final void putConsent(ConsentType consentType, ConsentSource consentSource) {
        ((EnumMap) this.target).put(consentType, consentSource);
    }

    public DelegatingHelper(SessionTracker sessionTracker) {
        this.kind = 11;
        Objects.requireNonNull(sessionTracker);
        this.target = sessionTracker;
    }

    /**
     * The mappings are copied into a new map, so later changes to the argument do not affect this
     * helper.
     */
    public DelegatingHelper(EnumMap enumMap) {
        this.kind = 5;
        EnumMap enumMap2 = new EnumMap(ConsentType.class);
        this.target = enumMap2;
        enumMap2.putAll(enumMap);
    }

    public DelegatingHelper(TaskCompletionSource taskCompletionSource) {
        this.kind = 17;
        Objects.requireNonNull(taskCompletionSource);
        this.target = taskCompletionSource;
    }

    /**
     * Kind 14 nests a kind-16 helper holding an IntegrityTask, and kind 19 leaves the target null.
     * Any unlisted kind gets an ArrayDeque, which is the stack that peekScope, checkScope and
     * checkStackEmpty use.
     */
    public DelegatingHelper(int kind) {
        this.kind = kind;
        switch (kind) {
            case 5:
                this.target = new EnumMap(ConsentType.class);
                return;
            case 14:
                this.target = new DelegatingHelper(16);
                return;
            case 16:
                this.target = new IntegrityTask();
                return;
            case 19:
                return;
            case 20:
                this.target = new ConcurrentHashMap(16);
                return;
            case 25:
                this.target = new AtomicInteger(0);
                return;
            case 27:
                this.target = new StateHolder(UninitializedState.INSTANCE);
                return;
            default:
                this.target = new ArrayDeque(16);
                return;
        }
    }

    public DelegatingHelper(SchemeTable schemeTable) {
        this.kind = 21;
        ArgChecks.requireNotNull(schemeTable, "Scheme registry");
        this.target = schemeTable;
    }

    /**
     * This passes when the top equals j, or when it is any value other than -1 and -2, including
     * the 0 that an empty stack reports. For example, j = 5 with -1 on top throws "expected
     * non-string scope or scope 5 but found -1".
     */
    public final void checkScope(long j) throws IOException {
        long peekScope = peekScope();
        if (peekScope != j) {
            if (peekScope != -1) {
                if (peekScope != -2) {
                    return;
                }
                peekScope = -2;
            }
            throw new IOException("expected non-string scope or scope " + j + " but found " + peekScope);
        }
    }

    /**
     * Throws if any scope is still pushed, reporting the stack size and the top value.
     */
    public final void checkStackEmpty() throws IOException {
        ArrayDeque arrayDeque = (ArrayDeque) this.target;
        if (!arrayDeque.isEmpty()) {
            throw new IOException("data item not completed, stackSize: " + arrayDeque.size() + " scope: " + peekScope());
        }
    }

    /**
     * Holds this helper's monitor and the storage lock together. apply() clears every preference
     * in memory at once and writes to disk in the background.
     */
    public final synchronized void clearPreferences() {
        SignInStorage storage = (SignInStorage) this.target;
        ReentrantLock reentrantLock = storage.lock;
        reentrantLock.lock();
        try {
            storage.preferences.edit().clear().apply();
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * An empty stack reports 0, the same as a 0 on top. Elements must be Long, or the cast throws.
     */
    public final long peekScope() {
        ArrayDeque arrayDeque = (ArrayDeque) this.target;
        if (arrayDeque.isEmpty()) {
            return 0L;
        }
        return ((Long) arrayDeque.peek()).longValue();
    }
}
