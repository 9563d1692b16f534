/*
 * Robolectric tests that pin down MultiCallbackHolder's many roles, each picked by the constructor
 * overload used. The roles covered are an attribute context with parent and defaults, an emoji
 * span handler, and a transport backend lookup fed by service meta-data. They also cover a rollout
 * parser, component factories, an event router, font and billing-log dispatch, task completion,
 * report collection and binder wrapping. Trigger registration tests exercise the measurement
 * registrar directly. Asynchronous paths are driven by idling the main looper or by waiting on the
 * measurement worker, so each assertion sees the settled state.
 */
package app.core;

import android.content.Context;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.SpannableString;

import androidx.emoji2.text.TypefaceEmojiRasterizer;
import androidx.emoji2.text.TypefaceEmojiSpan;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.cloudmessaging.MessengerCompat;
import com.google.android.gms.internal.measurement.K1_2;
import com.google.android.gms.internal.play_billing.O1_2;
import com.google.android.gms.internal.play_billing.Q1_2;
import com.google.android.gms.internal.play_billing.Y1_2;
import com.google.android.gms.internal.play_billing.f2;
import com.google.android.gms.internal.play_billing.i2_2;
import com.google.android.gms.measurement.internal.TriggerUri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MultiCallbackHolderTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void httpContextsStoreAndLookUpThroughParentsAndDefaults() {
        MultiCallbackHolder root = new MultiCallbackHolder((MultiCallbackHolder) null);
        MultiCallbackHolder child = new MultiCallbackHolder(root);
        // store takes the value first and the key second: "r" goes under "a".
        root.store("r", "a");
        child.store("c", "b");
        // child has no "a" of its own, so the lookup falls through to root.
        assertEquals("r", child.lookup("a"));
        // Storing null under "b" clears the entry, so the lookup below yields null. The defaults
        // text checked later shows no b entry either.
        child.store(null, "b");
        assertNull(child.lookup("b"));
        // root's text lists only its own entries, never child's.
        assertEquals("{a=r}", root.toString());
        httpcontext.HttpAttributeContext local = new httpcontext.HttpAttributeContext();
        // local is written and read first; child, with root behind it, serves as the defaults.
        MultiCallbackHolder defaulted = new MultiCallbackHolder(local, child);
        assertEquals("r", defaulted.lookup("a"));
        defaulted.store("l", "a");
        assertEquals("l", defaulted.lookup("a"));
        // The write went to local only; root still answers "r".
        assertEquals("r", root.lookup("a"));
        assertTrue(defaulted.toString().endsWith("defaults: {}]"));
        // A null local context is rejected at construction.
        assertThrows(IllegalArgumentException.class,
                () -> new MultiCallbackHolder((httpcontext.HttpAttributeContext) null, root));
    }

    @Test
    public void emojiMatchesGetSpansUnlessFlagged() {
        SpannableString text = new SpannableString("ab");
        MultiCallbackHolder holder = new MultiCallbackHolder(0, null, new measurement.KindHandler(0));
        assertTrue(holder.handleEmoji(text, 0, 1, new TypefaceEmojiRasterizer(0)));
        // The rasterizer built with 4 still counts as handled but adds no span, so only the span
        // over 0..1 remains.
        assertTrue(holder.handleEmoji(text, 1, 2, new TypefaceEmojiRasterizer(4)));
        TypefaceEmojiSpan[] spans = text.getSpans(0, 2, TypefaceEmojiSpan.class);
        assertEquals(1, spans.length);
        assertEquals(1, text.getSpanEnd(spans[0]));
        assertNotNull(holder.getResult());
    }

    @Test
    public void backendsComeFromTheDiscoveryMetaData() {
        // Even before any meta-data is registered, "cct" resolves to CctBackendFactory.
        assertEquals(CctBackendFactory.class, new MultiCallbackHolder(app).createBackend("cct").getClass());
        ServiceInfo info = new ServiceInfo();
        info.packageName = app.getPackageName();
        info.name = TransportBackendDiscovery.class.getName();
        info.metaData = new Bundle();
        // Names are comma-separated; blank items and a repeated "cct" are tolerated.
        info.metaData.putString("backend:" + CctBackendFactory.class.getName(), "cct, ,cct,");
        // A factory class that can't be loaded makes its name resolve to null.
        info.metaData.putString("backend:no.such.Factory", "gone");
        // Keys without the "backend:" prefix are ignored entirely.
        info.metaData.putString("other", "skipped");
        shadowOf(app.getPackageManager()).addOrUpdateService(info);
        MultiCallbackHolder holder = new MultiCallbackHolder(app);
        assertEquals(CctBackendFactory.class, holder.createBackend("cct").getClass());
        assertNull(holder.createBackend("gone"));
        assertNull(holder.createBackend(""));
        assertNull(holder.createBackend("skipped"));
    }

    @Test
    public void rolloutsTakeActiveThenDefaultValuesAndAbortOnAMalformedEntry() throws Exception {
        JSONArray metadata = new JSONArray("[{rolloutId:r1,variantId:v,affectedParameterKeys:[k1,k2]},"
                + "{rolloutId:r1,variantId:v,affectedParameterKeys:[k1]},"
                + "{rolloutId:r2,variantId:v,affectedParameterKeys:[k2]},{rolloutId:r3,variantId:v,affectedParameterKeys:[]}]");
        remoteconfig.ConfigCache active = new remoteconfig.ConfigCache(
                new remoteconfig.ConfigSnapshot(new JSONObject("{k1:a}"), null, 0));
        remoteconfig.ConfigCache defaults = new remoteconfig.ConfigCache(
                new remoteconfig.ConfigSnapshot(new JSONObject("{k2:d}"), null, 0));
        // Each affected key is looked up in active first, then in defaults; the template version
        // comes from the parsed snapshot, 7 here.
        MultiCallbackHolder holder = new MultiCallbackHolder(0, active, defaults);
        Set<String> found = new TreeSet<>();
        for (rollouts.RolloutAssignment a : holder.parseRollouts(
                new remoteconfig.ConfigSnapshot(null, metadata, 7)).assignments) {
            // Assignments are collected as strings in a TreeSet, so duplicates collapse and order
            // is sorted. The test checks which pairs exist, not how many times.
            found.add(a.rolloutId + "/" + a.parameterKey + "=" + a.parameterValue + "@" + a.templateVersion);
        }
        // k1 takes "a" from active and k2 takes "d" from defaults. r3, with no keys, yields one
        // assignment with an empty key and value. r1 appears only with k1.
        assertEquals("[r1/k1=a@7, r2/k2=d@7, r3/=@7]", found.toString());
        // An entry lacking variantId makes the whole parse throw rather than skipping that entry.
        JSONArray malformed = new JSONArray("[{rolloutId:r1,affectedParameterKeys:[]}]");
        assertThrows(configerrors.ConfigException.class,
                () -> holder.parseRollouts(new remoteconfig.ConfigSnapshot(null, malformed, 7)));
    }

    @Test
    public void componentsAreCreatedFromTheirParts() {
        components.LazyFactory lazy = new components.LazyFactory();
        scheduling.ScheduledComponent scheduled = (scheduling.ScheduledComponent) new MultiCallbackHolder(
                new measurement.ContextHolder(app), lazy, new measurement.KindHandler(0)).createStore();
        assertSame(app, scheduled.context);
        // lazy hands back the same instance on each createStore, so the identity check holds.
        assertSame(lazy.createStore(), scheduled.inner);
        backends.CreationContextFactory contexts = new backends.CreationContextFactory();
        // Kind 9 with a ValueHolder and a supplier builds a BackendRegistry around the supplied
        // factory.
        backends.BackendRegistry registry = (backends.BackendRegistry) new MultiCallbackHolder(9,
                new ValueHolder(app), new backends.InstanceSupplier(contexts)).get();
        assertSame(contexts, registry.creationContextFactory);
        eventstore.SchemaManager schema = new eventstore.SchemaManager();
        // Kind 16 builds an EventStore around the supplied schema manager.
        eventstore.EventStore events = (eventstore.EventStore) new MultiCallbackHolder(16,
                new backends.InstanceSupplier(schema), new lazy.NameProvider()).get();
        assertSame(schema, events.schemaManager);
        settings.SettingsSource source = new settings.SettingsSource();
        // Kind 0 with a provider and a ValueHolder builds a SessionStore whose settings come from
        // the provider.
        sessionstore.SessionStore sessions = (sessionstore.SessionStore) new MultiCallbackHolder(0,
                new providers.ComponentProvider(source), new ValueHolder(new dispatch.DispatchContext())).get();
        assertSame(source, sessions.settings);
    }

    @Test
    public void clxEventsGoToBreadcrumbsAndTheRestToTheHandler() {
        breadcrumbs.BreadcrumbReceiver crumbs = new breadcrumbs.BreadcrumbReceiver();
        events.EventHandler handler = new events.EventHandler(null, 0);
        MultiCallbackHolder holder = new MultiCallbackHolder(0, crumbs, handler);
        // Origin "clx" is routed to breadcrumbs and recorded by name.
        holder.logEvent(0, event("crash", "clx"));
        holder.logEvent(0, event("buy", "app"));
        // A null name is dropped: it appears in neither list.
        holder.logEvent(0, event(null, "app"));
        Bundle bare = new Bundle();
        bare.putString("name", "open");
        // A bundle with no params still reaches the handler.
        holder.logEvent(0, bare);
        // Without a breadcrumb receiver, a clx event is dropped rather than passed to the handler.
        new MultiCallbackHolder(0, null, handler).logEvent(0, event("dropped", "clx"));
        assertEquals("[crash]", crumbs.breadcrumbs.toString());
        assertEquals("[buy, open]", handler.received.toString());
    }

    @Test
    public void fontResultsDeliverTheValueOrTheStatus() {
        callbacks.FontCallback callback = new callbacks.FontCallback();
        MultiCallbackHolder holder = new MultiCallbackHolder(0, callback,
                new fonts.CallbackExecutor(new Handler(Looper.getMainLooper())));
        // A result carrying a typeface delivers it; one with null and status 3 delivers the status
        // instead.
        holder.dispatch(new fonts.FontResult("face", 0));
        holder.dispatch(new fonts.FontResult(null, 3));
        // The executor posts to the main looper, so nothing arrives until it is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("face", callback.typeface);
        assertEquals(3, callback.failureStatus);
    }

    @Test
    public void billingLogsKeepTheStatusCodeForLaterEvents() {
        Y1_2 context = new Y1_2();
        MultiCallbackHolder logger = new MultiCallbackHolder(app, context);
        O1_2 event = new O1_2();
        // Expected sends, in order: the event at status 0, the event with code 6, the request,
        // then the result. The null event sends nothing.
        logger.dispatchEvent(event);
        logger.dispatchEventWithCode(event, 6);
        logger.sendRequest(new Q1_2());
        logger.sendResult(new i2_2());
        logger.dispatchEvent(null);
        List<Object> sent = ((billinglog.BillingLogSink) logger.v2).transport.sent;
        assertEquals(4, sent.size());
        assertSame(event, ((f2) sent.get(0)).event);
        assertEquals(0, ((f2) sent.get(0)).context.statusCode);
        // The request, sent after the code-6 event, carries 6: the last code sticks to later
        // sends.
        assertEquals(6, ((f2) sent.get(2)).context.statusCode);
        assertNotNull(((f2) sent.get(2)).request);
        assertNotNull(((f2) sent.get(3)).result);
    }

    @Test
    public void aSinkWithoutTransportIsDisabledAndThrowsNothing() {
        MultiCallbackHolder logger = new MultiCallbackHolder((Context) null, new Y1_2());
        // With no context there is no transport, so the sink starts disabled.
        assertTrue(((billinglog.BillingLogSink) logger.v2).disabled);
        // Calls on a disabled sink must return without throwing.
        logger.dispatchEventWithCode(new O1_2(), 3);
        logger.sendResult(new i2_2());
        // Even with v2 cleared, sendRequest must not throw.
        logger.v2 = null;
        logger.sendRequest(new Q1_2());
    }

    @Test
    public void aCompletedTaskLeavesThePendingSet() {
        components.PendingTasks tasks = new components.PendingTasks();
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        tasks.pending.add(source);
        // The holder is the completion listener; it removes source from pending on any outcome,
        // failure included.
        source.getTask().addOnCompleteListener(new MultiCallbackHolder(0, tasks, source));
        source.trySetException(new Exception("failed"));
        // Completion listeners run on the main looper, so idling delivers the failure.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tasks.pending.isEmpty());
    }

    @Test
    public void aRegisteredTriggerIsStoredAndTheNextOneStarts() throws Exception {
        measurement.MeasurementRuntime runtime = new measurement.MeasurementRuntime("app");
        measurement.TriggerRegistrar registrar = new measurement.TriggerRegistrar(runtime);
        // The third argument keys the stored timestamp: 100 is expected under key 2 once the first
        // trigger succeeds.
        registrar.pendingTriggers().add(new TriggerUri("https://t/1", 100L, 2));
        registrar.pendingTriggers().add(new TriggerUri("https://t/2", 200L, 1));
        // Starts the first trigger; its API call stays open in request until completed.
        onWorker(runtime, registrar::registerNextTrigger);
        // Succeeds that call; the empty worker task then waits for the success to be handled.
        registrar.request.set(null);
        onWorker(runtime, () -> {});
        assertEquals(Long.valueOf(100L), runtime.storage.readUriTimestamps().get(2));
        // After a success the next trigger starts at once, leaving the queue empty.
        assertTrue(registrar.registeringTrigger);
        assertTrue(registrar.pendingTriggers().isEmpty());
        assertEquals("Successfully registered trigger URI: https://t/1", lastLog());
    }

    @Test
    public void triggerErrorsRetryLaterBackOffOrDrop() throws Exception {
        measurement.MeasurementRuntime runtime = new measurement.MeasurementRuntime("app");
        measurement.TriggerRegistrar registrar = new measurement.TriggerRegistrar(runtime);
        registrar.pendingTriggers().add(new TriggerUri("https://t/1", 100L, 2));
        // A background restriction sets the flag and defers, with no retry delay logged.
        fail(registrar, new IllegalStateException("Background restricted"));
        assertTrue(registrar.backgroundRestricted);
        assertTrue(lastLog().contains("Will try later"));
        // A SecurityException that needs READ_DEVICE_CONFIG schedules a retry, logging delay 1 and
        // setting retryTask.
        fail(registrar, new SecurityException("needs READ_DEVICE_CONFIG"));
        assertTrue(lastLog().contains("delay in seconds, throwable: app, 1, "));
        assertNotNull(registrar.retryTask);
        // Each generic failure logs the current delay and then doubles it: 2, 4, 8.
        for (int delay = 2; delay <= 8; delay *= 2) {
            fail(registrar, new RuntimeException("busy"));
            assertTrue(lastLog().contains(": app, " + delay + ", "));
        }
        // After 8 the registrar gives up for now, resets the delay to 1 and keeps the trigger
        // queued.
        fail(registrar, new RuntimeException("busy"));
        assertTrue(lastLog().contains("May try later"));
        assertEquals(1, registrar.retryDelaySeconds);
        assertEquals(1, registrar.pendingTriggers().size());
        // With classification off, the restriction error is handled like a generic failure: it
        // logs 1 and raises the delay to 2.
        runtime.config.overrides.put(measurement.MeasurementFlags.CLASSIFY_TRIGGER_ERRORS, false);
        fail(registrar, new IllegalStateException("Background restricted"));
        assertEquals(2, registrar.retryDelaySeconds);
        runtime.config.overrides.clear();
        // Any other SecurityException drops the trigger: the queue empties, and 100 is stored
        // under key 2 anyway.
        fail(registrar, new SecurityException("denied"));
        assertTrue(lastLog().contains("Dropping URI"));
        assertTrue(registrar.pendingTriggers().isEmpty());
        assertEquals(Long.valueOf(100L), runtime.storage.readUriTimestamps().get(2));
    }

    @Test
    public void reportCollectionDeletesOrChainsOnTheWorker() throws Exception {
        File dir = Files.createTempDirectory("reports").toFile();
        persistence.FileStore files = new persistence.FileStore(dir);
        // One session file, one file to keep, and one file inside each report directory, the
        // native one nested a level deeper.
        for (File file : new File[] {new File(dir, "session_1"), new File(dir, "keep"),
                new File(files.reportsDir, "r"), new File(files.nativeReportsDir, "n/inner")}) {
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
        reports.ReportController controller = new reports.ReportController(files);
        // then(false) deletes without sending: the session file and all report contents go, while
        // keep and the two directories stay.
        Task<?> deleted = new MultiCallbackHolder(0, new taskimpl.TaskResult<>(K1_2.i(null)), controller)
                .then(false);
        assertTrue(deleted.isSuccessful());
        assertEquals("[keep, native-reports, reports]", new TreeSet<>(List.of(dir.list())).toString());
        assertEquals(0, files.reportsDir.list().length + files.nativeReportsDir.list().length);
        assertTrue(controller.unsentReportsHandled.getTask().isComplete());
        Task<?> chained = new MultiCallbackHolder(0, new taskimpl.TaskResult<>(K1_2.i("x")), controller)
                .then(true);
        assertTrue(controller.collectionArbiter.dataCollectionEnabled.getTask().isComplete());
        // Polls at most 200 times, 10 ms apart (about two seconds), idling the main looper on each
        // pass.
        for (int i = 0; i < 200 && !chained.isComplete(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(chained.isSuccessful());
    }

    @Test
    public void otherConstructorsBindMessengersLifecyclesAndEditTexts() throws Exception {
        Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()));
        // A plain Messenger's binder is wrapped as a Messenger in v1.
        assertTrue(new MultiCallbackHolder(messenger.getBinder()).v1 instanceof Messenger);
        Binder compat = new Binder();
        compat.attachInterface(null, "com.google.android.gms.iid.IMessengerCompat");
        // A binder declaring the compat interface descriptor is wrapped in MessengerCompat, kept
        // in v2.
        assertSame(compat, ((MessengerCompat) new MultiCallbackHolder(compat).v2).binder);
        Binder other = new Binder();
        other.attachInterface(null, "other");
        // Any other descriptor is rejected with RemoteException.
        assertThrows(RemoteException.class, () -> new MultiCallbackHolder(other));
        lifecycle.ObservableLifecycle lifecycle = new lifecycle.ObservableLifecycle();
        MultiCallbackHolder observed = new MultiCallbackHolder(lifecycle, null);
        // Building on a lifecycle registers an observer that points back at the holder.
        assertSame(observed, ((observers.HolderObserver) lifecycle.observers.get(0)).holder);
        new MultiCallbackHolder(new widget.AppEditText(app));
        emoji.WatcherEditableFactory factory = emoji.WatcherEditableFactory.instance;
        new MultiCallbackHolder(new widget.AppEditText(app));
        // The editable factory is created once and reused by every later edit text.
        assertSame(factory, emoji.WatcherEditableFactory.instance);
        // The factory watches DynamicLayout's ChangeWatcher, found by its class name.
        assertEquals("android.text.DynamicLayout$ChangeWatcher", emoji.WatcherEditableFactory.watcherClass.getName());
    }

    /**
     * Builds an event bundle with a name plus params whose "_o" entry carries the origin.
     */
    private static Bundle event(String name, String origin) {
        Bundle params = new Bundle();
        params.putString("_o", origin);
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putBundle("params", params);
        return bundle;
    }

    private static void onWorker(measurement.MeasurementRuntime runtime, Runnable task) throws Exception {
        // Blocks up to 5 s for the task on the measurement worker, so a hung worker fails the test
        // instead of stalling it.
        runtime.worker.submit(task).get(5, TimeUnit.SECONDS);
    }

    /** Starts the queued trigger, and the measurement API answers it with the error. */
    private static void fail(measurement.TriggerRegistrar registrar, Exception error) throws Exception {
        onWorker(registrar.service, registrar::registerNextTrigger);
        registrar.request.setException(error);
        onWorker(registrar.service, () -> {});
    }

    /**
     * Newest message logged under the Measurement tag; throws if nothing was logged.
     */
    private static String lastLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Measurement");
        return logs.get(logs.size() - 1).msg;
    }
}
