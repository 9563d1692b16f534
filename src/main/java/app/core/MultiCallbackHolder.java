/*
 * Packs many small callbacks into one class: each constructor sets kind and stores up to two
 * dependencies in v1 and v2, and each method casts those fields to the types its callback needs.
 * Only lookup, store, get and toString branch on kind, and every other method assumes the holder
 * was built by the constructor that matches it. Kind 14 holders chain concurrent attribute maps to
 * a parent holder, and kind 15 layers a local context over a defaults holder. Kind 3 runs the
 * trigger-registration outcome path: onSuccess and the drop branch of onFailure record the URI
 * through flushUris and start the next trigger, while other failures queue the URI again.
 */
package app.core;

import measurement.ContextHolder;
import measurement.DelayedTask;
import measurement.MeasurementClient;
import measurement.TriggerRegistrar;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.SparseArray;

import androidx.emoji2.text.EmojiProcessCallback;
import androidx.emoji2.text.TypefaceEmojiRasterizer;
import androidx.emoji2.text.TypefaceEmojiSpan;
import androidx.emoji2.text.UnprecomputeTextOnModificationSpannable;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.cloudmessaging.MessengerCompat;
import com.google.android.gms.internal.measurement.K1_2;
import com.google.android.gms.internal.measurement.MeasurementEventListener;
import com.google.android.gms.internal.play_billing.O1_2;
import com.google.android.gms.internal.play_billing.Q1_2;
import com.google.android.gms.internal.play_billing.X1_2;
import com.google.android.gms.internal.play_billing.Y1_2;
import com.google.android.gms.internal.play_billing.d1_2;
import com.google.android.gms.internal.play_billing.e2_2;
import com.google.android.gms.internal.play_billing.f2;
import com.google.android.gms.internal.play_billing.i2_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.TriggerUri;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.FutureCallback;
import com.google.firebase.inject.Provider;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Shared implementation of many small callbacks; kind selects which behavior each method uses.
public class MultiCallbackHolder implements FutureCallback, components.Factory, injection.InstanceProvider,
        OnCompleteListener, httpcontext.AttributeContext, providers.ValueProvider, SuccessContinuation,
        EmojiProcessCallback, com.android.billingclient.api.w_2 {
    /**
     * Set once by the constructor; lookup, store, get and toString switch on it, while the other
     * methods ignore it and rely on v1 and v2 holding the types they cast to.
     */
    public final int kind;
    /**
     * First dependency, typed by kind: for example the parent holder for kind 14, the local
     * context for kind 15, the trigger URI for kind 3, the log context for kind 26, or the
     * spannable that handleEmoji creates on first use.
     */
    public Object v1;
    /**
     * Second dependency, typed by kind: for example the attribute map for kind 14, the defaults
     * holder for kind 15, the registrar for kind 3, the log sink for kind 26, or the backend name
     * map that createBackend builds and caches for kind 8.
     */
    public Object v2;

    /**
     * Leaves v1 and v2 null, so the caller must fill them or use a method that sets them lazily.
     */
    public MultiCallbackHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public Object lookup(String name) {
        switch (kind) {
            case 14:
                {
                    // Kind 14 checks its own map first and, on a miss, asks the parent chain, so a
                    // name resolves to the nearest holder that has it and to null when none does;
                    // a null name throws from ConcurrentHashMap.
                    Object value = ((ConcurrentHashMap) v2).get(name);
                    if (value == null) {
                        MultiCallbackHolder parent = (MultiCallbackHolder) v1;
                        if (parent != null) {
                            value = parent.lookup(name);
                        }
                    }
                    return value;
                }
            default:
                {
                    // Every other kind asks the local context first and falls back to the defaults
                    // holder in v2, so v2 must be non-null whenever the local context has no value
                    // for the name.
                    Object value = ((httpcontext.HttpAttributeContext) v1).lookup(name);
                    return value == null ? ((MultiCallbackHolder) v2).lookup(name) : value;
                }
        }
    }

    /**
     * Always returns true, so matching carries on past every emoji. Metadata with bit 4 set in flags
     * gets no span.
     */
    @Override
    public boolean handleEmoji(CharSequence charSequence, int start, int end, TypefaceEmojiRasterizer emojiMetadata) {
        if ((emojiMetadata.flags & 4) > 0) {
            return true;
        }
        // The wrapper is created once, on the first emoji that gets a span, and reused for every
        // later emoji; a Spannable input is wrapped as is, other text is first copied into a new
        // SpannableString.
        if (v1 == null) {
            v1 = new UnprecomputeTextOnModificationSpannable(charSequence instanceof Spannable ? (Spannable) charSequence
                    : new SpannableString(charSequence));
        }
        ((measurement.KindHandler) v2).getClass();
        ((UnprecomputeTextOnModificationSpannable) v1).setSpan(new TypefaceEmojiSpan(emojiMetadata), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    /**
     * Resolves a backend name to a new factory instance. The name map is read from service
     * metadata on the first call and cached in v2, so later calls skip the package manager.
     * Returns null when the name has no mapping or its class cannot be loaded or constructed.
     */
    public CctBackendFactory createBackend(String name) {
        if (v2 == null) {
            Context context = (Context) v1;
            BaseBundle metaData;
            try {
                // Any failure to read metadata, whether no package manager, no service info or the
                // component not being found, leaves metaData null, which yields an empty map
                // below.
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    // Without GET_META_DATA, metaData comes back null.
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context,
                            TransportBackendDiscovery.class), PackageManager.GET_META_DATA);
                    if (serviceInfo != null) {
                        metaData = serviceInfo.metaData;
                    } else {
                        metaData = null;
                    }
                } else {
                    metaData = null;
                }
            } catch (PackageManager.NameNotFoundException e) {
                metaData = null;
            }
            // Maps every backend name listed under a "backend:" metadata key to that key's class name.
            Map map;
            if (metaData == null) {
                map = Collections.EMPTY_MAP;
            } else {
                HashMap backends = new HashMap<>();
                for (String key : metaData.keySet()) {
                    Object value = metaData.get(key);
                    if (value instanceof String && key.startsWith("backend:")) {
                        // Example: key "backend:a.B" with value "cct, x ,," maps "cct" and "x" to
                        // "a.B"; the -1 limit keeps trailing empty pieces, which the isEmpty check
                        // then drops.
                        for (String backendName : ((String) value).split(",", -1)) {
                            String trimmed = backendName.trim();
                            if (!trimmed.isEmpty()) {
                                // 8 is the length of the "backend:" prefix; a name listed under
                                // two keys keeps whichever key the loop visits last.
                                backends.put(trimmed, key.substring(8));
                            }
                        }
                    }
                }
                map = backends;
            }
            // The map is cached even when empty, so a missing or unreadable service is not looked
            // up again on later calls.
            v2 = map;
        }
        String canonicalName = (String) ((Map) v2).get(name);
        if (canonicalName == null) {
            return null;
        }
        try {
            // The class must be a subclass of CctBackendFactory with a no-argument constructor;
            // asSubclass throws ClassCastException otherwise, and none of the catches below handle
            // it, so it reaches the caller.
            return (CctBackendFactory) Class.forName(canonicalName).asSubclass(CctBackendFactory.class)
                    .getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            new StringBuilder("Class ").append(canonicalName).append(" is not found.");
        } catch (IllegalAccessException e) {
            new StringBuilder("Could not instantiate ").append(canonicalName).append(".");
        } catch (InstantiationException e) {
            new StringBuilder("Could not instantiate ").append(canonicalName).append(".");
        } catch (NoSuchMethodException e) {
            "Could not instantiate ".concat(canonicalName);
        } catch (InvocationTargetException e) {
            "Could not instantiate ".concat(canonicalName);
        }
        // Reached only when loading or constructing the mapped class failed.
        return null;
    }

    /**
     * Turns each rollout metadata entry into one assignment stamped with the response's template
     * version. The parameter value comes from the active config in v1, else from the default
     * config in v2, else the empty string.
     */
    public rollouts.RolloutsSnapshot parseRollouts(remoteconfig.ConfigSnapshot responseConfigs)
            throws configerrors.ConfigException {
        JSONArray rolloutsStateSubset = responseConfigs.rolloutMetadata;
        long templateVersion = responseConfigs.templateVersion;
        HashSet assignments = new HashSet<>();
        for (int i = 0; i < rolloutsStateSubset.length(); i++) {
            try {
                JSONObject jsonObject = rolloutsStateSubset.getJSONObject(i);
                String rolloutId = jsonObject.getString("rolloutId");
                JSONArray affectedParameterKeys = jsonObject.getJSONArray("affectedParameterKeys");
                if (affectedParameterKeys.length() > 1) {
                    String.format("Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
                            rolloutId, affectedParameterKeys);
                }
                // Only the first affected key is used; an empty key array gives the key "", which
                // then simply fails to resolve in either config.
                String parameterKey = affectedParameterKeys.optString(0, "");
                remoteconfig.ConfigSnapshot activeConfigs = ((remoteconfig.ConfigCache) v1).getSnapshot();
                String defaultValue = null;
                String parameterValue;
                if (activeConfigs != null) {
                    try {
                        // getString throws when the key is absent, and that is treated the same as
                        // having no active config.
                        parameterValue = activeConfigs.configs.getString(parameterKey);
                    } catch (JSONException e) {
                        parameterValue = null;
                    }
                } else {
                    parameterValue = null;
                }
                // Example: key "k" missing from the active config but mapped to "v" in the
                // defaults gives "v"; missing from both gives "".
                if (parameterValue == null) {
                    remoteconfig.ConfigSnapshot defaultConfigs = ((remoteconfig.ConfigCache) v2).getSnapshot();
                    if (defaultConfigs != null) {
                        try {
                            defaultValue = defaultConfigs.configs.getString(parameterKey);
                        } catch (JSONException e) {}
                    }
                    if (defaultValue != null) {
                        parameterValue = defaultValue;
                    } else {
                        parameterValue = "";
                    }
                }
                rollouts.RolloutAssignmentBuilder builder = new rollouts.RolloutAssignmentBuilder();
                if (rolloutId == null) {
                    throw new NullPointerException("Null rolloutId");
                }
                builder.rolloutId = rolloutId;
                String variantId = jsonObject.getString("variantId");
                if (variantId == null) {
                    throw new NullPointerException("Null variantId");
                }
                builder.variantId = variantId;
                if (parameterKey == null) {
                    throw new NullPointerException("Null parameterKey");
                }
                builder.parameterKey = parameterKey;
                builder.parameterValue = parameterValue;
                builder.templateVersion = templateVersion;
                builder.setFlags |= 1;
                assignments.add(builder.build());
            } catch (JSONException exception) {
                // A malformed entry, such as one missing rolloutId, variantId or
                // affectedParameterKeys, aborts the whole parse; no partial snapshot is returned.
                throw new configerrors.ConfigException("Exception parsing rollouts metadata to create RolloutsState.", exception);
            }
        }
        return new rollouts.RolloutsSnapshot(assignments);
    }

    @Override
    public Object createStore() {
        // Builds a new scheduled component on every call, wrapping the store produced by the lazy
        // factory in v2 with the app context held in v1.
        Context appContext = ((ContextHolder) v1).context;
        components.RuntimeComponent inner = (components.RuntimeComponent) ((components.LazyFactory) v2).createStore();
        measurement.KindFactory factory = new measurement.KindFactory(7);
        return new scheduling.ScheduledComponent(appContext, inner, factory);
    }

    /**
     * Routes a named event to one of two receivers: params whose "_o" entry is "clx" go to the
     * breadcrumb receiver in v1, all others to the event handler in v2.
     */
    public void logEvent(int level, Bundle bundle) {
        String eventName = bundle.getString("name");
        // A bundle without a "name" entry is ignored.
        if (eventName != null) {
            Bundle params = bundle.getBundle("params");
            // Missing params become an empty bundle, which has no "_o" entry and so routes to v2.
            if (params == null) {
                params = new Bundle();
            }
            analytics.EventReceiver receiver;
            if ("clx".equals(params.getString("_o"))) {
                receiver = (breadcrumbs.BreadcrumbReceiver) v1;
            } else {
                receiver = (events.EventHandler) v2;
            }
            // A null receiver on the chosen route drops the event silently.
            if (receiver != null) {
                receiver.onEvent(params, eventName);
            }
        }
    }

    /**
     * Posts the font result to the callback in v1 through the executor in v2: status 0 delivers
     * result.value, and any other status is delivered as a failure carrying that status.
     */
    public void dispatch(fonts.FontResult result) {
        int status = result.status;
        final fonts.CallbackExecutor executor = (fonts.CallbackExecutor) v2;
        final callbacks.FontCallback callback = (callbacks.FontCallback) v1;
        if (status == 0) {
            executor.execute(new fonts.ResultRunnable(0, callback, result.value));
            return;
        }
        executor.execute(new fonts.FailureRunnable(callback, status));
    }

    @Override
    public Object get() {
        switch (kind) {
            case 9:
                {
                    // Kind 9 builds a backend registry from the context in v1 and the factory
                    // supplied by v2.
                    Context context = (Context) ((ValueHolder) v1).value;
                    return new backends.BackendRegistry(context,
                            (backends.CreationContextFactory) ((backends.InstanceSupplier) v2).get());
                }
            case 16:
                {
                    // Kind 16 builds an event store with the default config, the schema manager
                    // supplied by v1 and the name provider in v2.
                    measurement.KindHandler handler = new measurement.KindHandler(13);
                    measurement.KindFactory factory = new measurement.KindFactory(12);
                    eventstore.StoreConfig storeConfig = eventstore.StoreConfig.DEFAULT;
                    return new eventstore.EventStore(handler, factory, storeConfig,
                            (eventstore.SchemaManager) ((backends.InstanceSupplier) v1).get(), (lazy.NameProvider) v2);
                }
            default:
                {
                    // Every kind other than 9 and 16 lands here, so v1 must then be a component
                    // provider and v2 a value holder.
                    settings.SettingsSource source = (settings.SettingsSource) ((providers.ComponentProvider) v1).get();
                    dispatch.DispatchContext context = (dispatch.DispatchContext) ((ValueHolder) v2).value;
                    return new sessionstore.SessionStore(source, context);
                }
        }
    }

    @Override
    public Object getResult() {
        // Null until handleEmoji has added at least one span, either because the text had no emoji
        // or because every emoji had flag bit 4 set.
        return (UnprecomputeTextOnModificationSpannable) v1;
    }

    @Override
    public void store(Object value, String name) {
        switch (kind) {
            case 14:
                {
                    ConcurrentHashMap attributes = (ConcurrentHashMap) v2;
                    // A null value removes the name rather than storing it, as ConcurrentHashMap
                    // rejects null values; a later lookup then falls through to the parent chain.
                    if (value != null) {
                        attributes.put(name, value);
                    } else {
                        attributes.remove(name);
                    }
                    return;
                }
            default:
                ((httpcontext.HttpAttributeContext) v1).store(value, name);
                return;
        }
    }

    /**
     * Records the trigger in v1 as the latest timestamp for its source, then persists the whole
     * table back to storage as two parallel arrays.
     */
    public void flushUris() {
        final measurement.MeasurementRuntime runtime = ((TriggerRegistrar) v2).service;
        measurement.MeasurementStorage db = runtime.storage;
        // Storage must pass requireStarted both before this read and again before the write below.
        measurement.MeasurementRuntime.requireStarted(db);
        SparseArray uriEntries = db.readUriTimestamps();
        TriggerUri trigger = (TriggerUri) v1;
        // put replaces any earlier timestamp for the same source, so each source keeps only the
        // most recently recorded one.
        uriEntries.put(trigger.source, trigger.timestamp);
        measurement.MeasurementStorage storage = runtime.storage;
        measurement.MeasurementRuntime.requireStarted(storage);
        // Example: entries {1: 100, 4: 250} give uriSources [1, 4] and uriTimestamps [100, 250];
        // SparseArray iterates keys in ascending order, so index i of both arrays describes the
        // same source.
        int[] uriSourceTypes = new int[uriEntries.size()];
        long[] uriEntryTimestampMs = new long[uriEntries.size()];
        for (int i = 0; i < uriEntries.size(); i++) {
            uriSourceTypes[i] = uriEntries.keyAt(i);
            uriEntryTimestampMs[i] = (Long) uriEntries.valueAt(i);
        }
        Bundle bundle = new Bundle();
        bundle.putIntArray("uriSources", uriSourceTypes);
        bundle.putLongArray("uriTimestamps", uriEntryTimestampMs);
        storage.uriTimestamps.store(bundle);
    }

    /**
     * Builds a record through f2.t(), seeds the builder with v1, passes its d field and the event
     * to f2.n, and hands the built record to the sink in v2. A null event is skipped.
     */
    public void dispatchEvent(O1_2 event) {
        if (event == null) {
            return;
        }
        try {
            e2_2 b = f2.t();
            b.e((Y1_2) v1);
            b.d();
            f2.n((f2) b.d, event);
            ((billinglog.BillingLogSink) v2).log((f2) b.b());
            return;
        } catch (Throwable ignore) {
            int ignored = com.google.android.gms.internal.play_billing.o0_2.a;
            return;
        }
    }

    /**
     * Rebuilds v1 from a copy via g() with statusCode passed to Y1_2.n, then logs the event
     * through dispatchEvent.
     */
    public void dispatchEventWithCode(O1_2 event, int statusCode) {
        try {
            d1_2 a = (X1_2) ((Y1_2) v1).g();
            a.d();
            Y1_2.n((Y1_2) a.d, statusCode);
            // v1 is replaced, so this and every later call on this holder builds its records from
            // the updated value, not only this event.
            v1 = (Y1_2) a.b();
            dispatchEvent(event);
            return;
        } catch (Throwable ignore) {
            int ignored = com.google.android.gms.internal.play_billing.o0_2.a;
            return;
        }
    }

    /**
     * Same path as dispatchEvent, with the request passed to f2.o; a null request is skipped.
     */
    public void sendRequest(Q1_2 request) {
        if (request == null) {
            return;
        }
        try {
            e2_2 b = f2.t();
            b.e((Y1_2) v1);
            b.d();
            f2.o((f2) b.d, request);
            ((billinglog.BillingLogSink) v2).log((f2) b.b());
            return;
        } catch (Throwable ignore) {
            int ignored = com.google.android.gms.internal.play_billing.o0_2.a;
            return;
        }
    }

    /**
     * Same path again with the result passed to f2.r; this method does not skip a null result
     * before building.
     */
    public void sendResult(i2_2 result) {
        try {
            billinglog.BillingLogSink sink = (billinglog.BillingLogSink) v2;
            e2_2 b = f2.t();
            b.e((Y1_2) v1);
            b.d();
            f2.r((f2) b.d, result);
            sink.log((f2) b.b());
            return;
        } catch (Throwable ignore) {
            int ignored = com.google.android.gms.internal.play_billing.o0_2.a;
            return;
        }
    }

    /**
     * Removes the completion source in v2 from the pending set in v1 under that set's lock,
     * whatever the task's outcome.
     */
    @Override
    public void onComplete(Task t) {
        components.PendingTasks pendingTasks = (components.PendingTasks) v1;
        TaskCompletionSource source = (TaskCompletionSource) v2;
        synchronized (pendingTasks.lock) {
            pendingTasks.pending.remove(source);
            return;
        }
    }

    /**
     * Handles a failed trigger registration for the URI in v1: classifies the error, then either
     * queues the URI for a later try, retries with a doubling delay, or drops it.
     */
    @Override
    public void onFailure(Throwable error) {
        final TriggerRegistrar registrar = (TriggerRegistrar) v2;
        registrar.checkOnWorkerThread();
        registrar.registeringTrigger = false;
        measurement.MeasurementRuntime service = registrar.service;
        boolean classifyErrors = service.config.isEnabled(null, measurement.MeasurementFlags.CLASSIFY_TRIGGER_ERRORS);
        // 1: retry later, 2: retry with backoff, 3: drop the URI
        int errorType = 2;
        // With the classification flag off, every error takes the backoff path.
        if (classifyErrors) {
            String message = error.getMessage();
            registrar.backgroundRestricted = false;
            if (message != null) {
                // IllegalStateException, a message containing "garbage collected", or a
                // ServiceUnavailableException means retry later; a SecurityException whose message
                // does not end with READ_DEVICE_CONFIG is dropped; anything else, including a null
                // message, keeps backoff.
                if (!(error instanceof IllegalStateException) && !message.contains("garbage collected")
                        && !error.getClass().getSimpleName().equals("ServiceUnavailableException")) {
                    if (error instanceof SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                        errorType = 3;
                    }
                } else {
                    // backgroundRestricted was cleared above and is set only for retry-later
                    // errors whose message contains "Background".
                    if (message.contains("Background")) {
                        registrar.backgroundRestricted = true;
                    }
                    errorType = 1;
                }
            }
        }
        // Shifts the codes to 0 for retry later, 1 for backoff and 2 for drop.
        errorType--;
        TriggerUri uri = (TriggerUri) v1;
        measurement.MeasurementLogger logger = service.logger;
        if (errorType != 0) {
            // Drop: the URI still goes through flushUris, so its timestamp is recorded as on
            // success, the delay resets and the next trigger starts.
            if (errorType != 1) {
                measurement.MeasurementRuntime.requireInitialized(logger);
                measurement.SafeLogArg sourceApp = measurement.MeasurementLogger.safeArg(service.appInfo().getAppId());
                logger.error.logPair("registerTriggerAsync failed. Dropping URI. App ID, Throwable", sourceApp, error);
                flushUris();
                registrar.retryDelaySeconds = 1;
                registrar.registerNextTrigger();
                return;
            }
            // Backoff: the URI is queued again before any delay decision.
            registrar.pendingTriggers().add(uri);
            // Once the delay exceeds the retry limit, it resets to 1 and no retry is scheduled;
            // the URI stays queued.
            if (registrar.retryDelaySeconds > ((Integer) measurement.MeasurementFlags.TRIGGER_RETRY_LIMIT.value(null)).intValue()) {
                registrar.retryDelaySeconds = 1;
                measurement.MeasurementRuntime.requireInitialized(logger);
                measurement.SafeLogArg sourceApp = measurement.MeasurementLogger.safeArg(service.appInfo().getAppId());
                measurement.SafeLogArg exception = measurement.MeasurementLogger.safeArg(error.toString());
                logger.warn.logPair("registerTriggerAsync failed. May try later. App ID, throwable", sourceApp, exception);
                return;
            }
            measurement.MeasurementRuntime.requireInitialized(logger);
            measurement.SafeLogArg sourceApp = measurement.MeasurementLogger.safeArg(service.appInfo().getAppId());
            measurement.SafeLogArg delayTime = measurement.MeasurementLogger.safeArg(String.valueOf(registrar.retryDelaySeconds));
            measurement.SafeLogArg exception = measurement.MeasurementLogger.safeArg(error.toString());
            logger.warn.logTriple(sourceApp, "registerTriggerAsync failed. App ID, delay in seconds, throwable", delayTime, exception);
            // Example: successive backoff failures schedule retries after 1000, 2000, 4000 and
            // 8000 ms; with a limit of 8, the next failure sees a delay of 16, resets it and
            // schedules nothing.
            int scheduleSeconds = registrar.retryDelaySeconds;
            // The delayed task is created once per registrar and rescheduled on later failures.
            if (registrar.retryTask == null) {
                registrar.retryTask = new DelayedTask(registrar, service, 1);
            }
            registrar.retryTask.schedule(scheduleSeconds * 1000L);
            registrar.retryDelaySeconds *= 2;
            return;
        }
        // Retry later: the URI is queued again and the delay reset, with no retry scheduled here.
        measurement.MeasurementRuntime.requireInitialized(logger);
        measurement.SafeLogArg sourceApp = measurement.MeasurementLogger.safeArg(service.appInfo().getAppId());
        measurement.SafeLogArg exception = measurement.MeasurementLogger.safeArg(error.toString());
        logger.warn.logPair("registerTriggerAsync failed with retriable error. Will try later. App ID, throwable", sourceApp, exception);
        registrar.retryDelaySeconds = 1;
        registrar.pendingTriggers().add(uri);
    }

    /**
     * Records the URI's timestamp, clears the in-progress flag, resets the backoff delay to 1 and
     * moves on to the next pending trigger.
     */
    @Override
    public void onSuccess(Object s) {
        final TriggerRegistrar registrar = (TriggerRegistrar) v2;
        registrar.checkOnWorkerThread();
        flushUris();
        registrar.registeringTrigger = false;
        registrar.retryDelaySeconds = 1;
        measurement.MeasurementLogger logger = registrar.service.logger;
        measurement.MeasurementRuntime.requireInitialized(logger);
        logger.verbose.logValue(((TriggerUri) v1).uri, "Successfully registered trigger URI");
        registrar.registerNextTrigger();
    }

    @Override
    public String toString() {
        switch (kind) {
            case 14:
                // Kind 14 shows only its own map, not the parent's.
                return ((ConcurrentHashMap) v2).toString();
            case 15:
                return "[local: " + v1 + "defaults: " + v2 + "]";
            default:
                return super.toString();
        }
    }

    /**
     * Continuation on the data-collection decision. False deletes the session files and all three
     * report directories, completes unsentReportsHandled and returns the task from K1_2.i(null);
     * true completes dataCollectionEnabled and chains a continuation onto the task in v1 on the
     * common worker executor.
     */
    @Override
    public Task then(Object result) {
        // result must be a non-null Boolean, as unboxing null throws.
        boolean enabled = (Boolean) result;
        reports.ReportController controller = (reports.ReportController) v2;
        if (!enabled) {
            filters.SessionFileFilter filter = reports.ReportController.SESSION_FILE_FILTER;
            // Only files accepted by the session filter are removed from filesDir, while the three
            // report directories below are cleared entirely.
            for (File file : (List<File>) persistence.FileStore.asList(((File) controller.fileStore.filesDir).listFiles(filter))) {
                file.delete();
            }
            persistence.FileStore store = ((persistence.ReportStore) controller.reportManager.reportStore).fileStore;
            persistence.ReportStore.deleteFiles(persistence.FileStore.asList(((File) store.reportsDir).listFiles()));
            persistence.ReportStore.deleteFiles(persistence.FileStore.asList(((File) store.priorityReportsDir).listFiles()));
            persistence.ReportStore.deleteFiles(persistence.FileStore.asList(((File) store.nativeReportsDir).listFiles()));
            controller.unsentReportsHandled.complete(null);
            return K1_2.i(null);
        }
        reports.DataCollectionArbiter arbiter = controller.collectionArbiter;
        if (!enabled) {
            arbiter.getClass();
            throw new IllegalStateException("An invalid data collection token was used.");
        }
        arbiter.dataCollectionEnabled.complete(null);
        workers.WorkerExecutor executor = controller.workers.common;
        events.EventHandler continuation = new events.EventHandler(this, 9);
        return ((taskimpl.TaskResult) v1).onSuccessTask(executor, continuation);
    }

    /**
     * General form: the caller passes the kind together with the two dependencies that kind's
     * methods cast.
     */
    public MultiCallbackHolder(int kind, Object v1, Object v2) {
        this.kind = kind;
        this.v1 = v1;
        this.v2 = v2;
    }

    /**
     * Kind 7 for createStore: v1 is the context holder and v2 the lazy factory.
     */
    public MultiCallbackHolder(ContextHolder contextHolder, components.LazyFactory factory, measurement.KindHandler handler) {
        kind = 7;
        v1 = contextHolder;
        v2 = factory;
    }

    /**
     * Same result as the general form, with the arguments in another order.
     */
    public MultiCallbackHolder(Object v2, int kind, Object v1, boolean flag) {
        this.kind = kind;
        this.v2 = v2;
        this.v1 = v1;
    }

    /**
     * Kind 2: v1 holds the string and v2 the delegate, which must be non-null.
     */
    public MultiCallbackHolder(measurement.MeasurementDelegate delegate, String value) {
        kind = 2;
        v1 = value;
        Objects.requireNonNull(delegate);
        v2 = delegate;
    }

    /**
     * Kind 3 for onSuccess, onFailure and flushUris: v1 is the URI and v2 the registrar, which
     * must be non-null.
     */
    public MultiCallbackHolder(TriggerRegistrar registrar, TriggerUri uri) {
        kind = 3;
        v1 = uri;
        Objects.requireNonNull(registrar);
        v2 = registrar;
    }

    /**
     * Kind 4 keeps the non-null client in v2 and leaves v1 null.
     */
    public MultiCallbackHolder(MeasurementClient client) {
        kind = 4;
        Objects.requireNonNull(client);
        v2 = client;
    }

    /**
     * Kind 26 for the four logging methods: v1 is the log context and v2 the sink.
     */
    public MultiCallbackHolder(Context context, Y1_2 logContext) {
        kind = 26;
        billinglog.BillingLogSink sink = new billinglog.BillingLogSink(3);
        try {
            transport.TransportHub.init(context);
            sink.transport = transport.TransportHub.getInstance().newFactory(destinations.Destinations.DEFAULT)
                    .getTransport("PLAY_BILLING_LIBRARY", new encoding.EncodingName("proto"), new measurement.KindFactory(24));
        } catch (Throwable e) {
            // If the transport cannot be set up, the sink is marked disabled instead of the
            // constructor failing.
            sink.disabled = true;
        }
        v2 = sink;
        v1 = logContext;
    }

    /**
     * Kind 29 wraps the binder according to its interface descriptor: a platform messenger goes in
     * v1, a compat messenger in v2, and exactly one of the two is non-null.
     */
    public MultiCallbackHolder(IBinder binder) throws RemoteException {
        kind = 29;
        String interfaceDescriptor = binder.getInterfaceDescriptor();
        if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
            v1 = new Messenger(binder);
            v2 = null;
        } else {
            // Any other descriptor, including null, throws RemoteException.
            if (!Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
                "Invalid interface descriptor: ".concat(String.valueOf(interfaceDescriptor));
                throw new RemoteException();
            }
            v2 = new MessengerCompat(binder);
            v1 = null;
        }
    }

    public MultiCallbackHolder(lifecycle.ObservableLifecycle owner, MultiCallbackHolder parent) {
        // Kind 13: v2 is the parent and v1 a fresh set, and an observer wrapping this holder is
        // registered on owner.
        kind = 13;
        v2 = parent;
        owner.addObserver(new observers.HolderObserver(this));
        v1 = new HashSet<>();
    }

    public MultiCallbackHolder(AppMeasurementDynamiteService service, MeasurementEventListener listener) {
        // Kind 5: the service must be non-null, while the listener is stored without a check.
        kind = 5;
        Objects.requireNonNull(service);
        v2 = service;
        v1 = listener;
    }

    public MultiCallbackHolder() {
        // Kind 23: two counters, each starting at zero.
        kind = 23;
        v1 = new AtomicInteger();
        v2 = new AtomicInteger();
    }

    public MultiCallbackHolder(httpcontext.HttpAttributeContext local, MultiCallbackHolder defaults) {
        // Kind 15 layers the local context over the defaults holder: lookup tries the local
        // context first, and store writes only to it.
        kind = 15;
        checks.Checks.notNull(local, "HTTP context");
        v1 = local;
        v2 = defaults;
    }

    public MultiCallbackHolder(Provider provider) {
        // Kind 11: the provider sits in v1 with a map whose single operations lock on the map
        // itself.
        kind = 11;
        v2 = Collections.synchronizedMap(new HashMap<>());
        v1 = provider;
    }

    public MultiCallbackHolder(MultiCallbackHolder parent) {
        // Kind 14: a fresh concurrent map chained to parent, which may be null at the root of the
        // chain.
        kind = 14;
        v2 = new ConcurrentHashMap<>();
        v1 = parent;
    }

    public MultiCallbackHolder(Context context) {
        // Kind 8 for createBackend: v2 stays null until the first call builds the name map.
        kind = 8;
        v2 = null;
        v1 = context;
    }

    public MultiCallbackHolder(widget.AppEditText editText) {
        // Kind 20 attaches an emoji watcher to the edit text and installs one editable factory
        // shared across instances.
        kind = 20;
        v1 = editText;
        emoji.EmojiWatcher watcher = new emoji.EmojiWatcher(editText);
        v2 = watcher;
        editText.addTextChangedListener(watcher);
        // The check is repeated inside the lock before the factory is created and published.
        if (emoji.WatcherEditableFactory.instance == null) {
            synchronized (emoji.WatcherEditableFactory.LOCK) {
                if (emoji.WatcherEditableFactory.instance == null) {
                    emoji.WatcherEditableFactory factory = new emoji.WatcherEditableFactory();
                    try {
                        // Looks up the class without initializing it; any failure is swallowed,
                        // and the factory is still installed.
                        emoji.WatcherEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                                emoji.WatcherEditableFactory.class.getClassLoader());
                    } catch (Throwable e) {}
                    emoji.WatcherEditableFactory.instance = factory;
                }
            }
        }
        editText.setEditableFactory(emoji.WatcherEditableFactory.instance);
    }
}
