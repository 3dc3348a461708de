/*
 * Packs three untyped operands and an integer selector into one object that can act as many
 * different single-method callbacks. Each interface method casts first, second and third to the
 * types its branch needs and does one job. The larger branches open a camera capture session;
 * read, write and summarise logged events in an SQLite store; apply preview transformation info;
 * cancel a scheduled preview capture; and link completers to sources, encoders, coroutine launches
 * or capture results. The other branches pass the three operands, plus any long argument, to
 * static calls in the native protocol and credential classes. The selector is fixed at
 * construction and decides which branch of a multi-case method runs, and execute() builds a second
 * instance with selector 1 for the store's runInTransaction.
 */
package app.dispatch3;

import app.dispatch.CallbackAdapter;
import app.dispatch.Request;
import app.dispatch.Slot;
import app.dispatch.TaskListener;
import app.dispatch.TransformInfo;

import capture.CaptureConfig;
import capture.Key;
import capture.OptionMapImpl;
import capture.OptionSet;
import capture.OptionStore;
import capture.OutputConfig;
import capture.ParameterMap;
import capture.RequestConfig;
import capture.ResultFuture;
import capture.ServiceHost;
import capture.StreamKey;
import capture.Tags;

import reporting.ResultBuilder;

import concurrency.Concurrency;
import concurrency.DispatchKind;
import concurrency.ScopeContext;
import concurrency.ScopeNode;

import executors.MainExecutors;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.InputConfiguration;
import android.os.Build;
import android.util.ArrayMap;
import android.util.Base64;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import helpers.CaptureRequests;
import helpers.Logs;

import encoder.EncoderConfig;
import encoder.EncoderException;
import encoder.EncoderInput;
import encoder.EncoderSession;
import encoder.SurfaceInput;

import bridge.CameraController;
import bridge.Direct;
import bridge.ErrorKind;

import preview.CaptureRunnable;
import preview.MailboxCredentials;
import preview.Phase;
import preview.PreviewState;
import preview.ResultCallback;
import preview.TransformState;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicReference;

import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.internal.NativeHandleGuard;
import org.signal.libsignal.metadata.SealedSessionCipher;
import org.signal.libsignal.protocol.IdentityKey;
import org.signal.libsignal.protocol.IdentityKeyPair;
import org.signal.libsignal.protocol.ServiceId;
import org.signal.libsignal.protocol.groups.GroupCipher;
import org.signal.libsignal.protocol.groups.GroupSessionBuilder;
import org.signal.libsignal.svr2.PinHash;
import org.signal.libsignal.zkgroup.GenericServerPublicParams;
import org.signal.libsignal.zkgroup.GenericServerSecretParams;
import org.signal.libsignal.zkgroup.NotarySignature;
import org.signal.libsignal.zkgroup.ServerPublicParams;
import org.signal.libsignal.zkgroup.auth.AuthCredentialPresentation;
import org.signal.libsignal.zkgroup.auth.ServerZkAuthOperations;
import org.signal.libsignal.zkgroup.avatars.AvatarUploadCredentialPresentation;
import org.signal.libsignal.zkgroup.backups.BackupAuthCredential;
import org.signal.libsignal.zkgroup.backups.BackupAuthCredentialPresentation;
import org.signal.libsignal.zkgroup.groups.ClientZkGroupCipher;
import org.signal.libsignal.zkgroup.groups.GroupPublicParams;
import org.signal.libsignal.zkgroup.groups.ProfileKeyCiphertext;
import org.signal.libsignal.zkgroup.groupsend.GroupSendDerivedKeyPair;
import org.signal.libsignal.zkgroup.groupsend.GroupSendEndorsementsResponse;
import org.signal.libsignal.zkgroup.profiles.ClientZkProfileOperations;
import org.signal.libsignal.zkgroup.profiles.ExpiringProfileKeyCredentialResponse;
import org.signal.libsignal.zkgroup.profiles.ProfileKeyCredentialPresentation;
import org.signal.libsignal.zkgroup.profiles.ProfileKeyCredentialRequestContext;
import org.signal.libsignal.zkgroup.profiles.ServerZkProfileOperations;
import org.signal.libsignal.zkgroup.receipts.ClientZkReceiptOperations;
import org.signal.libsignal.zkgroup.receipts.ReceiptCredentialRequestContext;
import org.signal.libsignal.zkgroup.receipts.ReceiptCredentialResponse;

import session.CameraSession;
import session.CaptureSessionImpl;
import session.SessionCallback;
import session.SessionElement;
import session.SessionParams;
import session.StateUtil;
import app.vault.VaultManager;

import outputs.InputConfigApi31;
import outputs.InputConfigBase;
import outputs.InputConfigWrapper;
import outputs.ItemMode;
import outputs.OutputConfigWrapper;
import outputs.SessionConfigImpl;

import threading.SerialExecutor;

import chain.Combiner;
import chain.FailedResult;
import chain.Holder;

import completer.Completer;
import completer.Handler;
import completer.Source;

import guard.Listener;

import logging.Logger;

import video.ConfigureOp;
import video.Posted;

import scope.Host;

import lambdas.SuspendLambdaBase;

import functions.ComposeLambda;

import app.preview.DelegatingHolder;

import interop.ImplementationOptions;

import metrics.ClientState;
import metrics.ErrorReason;
import metrics.EventEntry;
import metrics.MetricGroup;
import metrics.Snapshot;
import metrics.StorageStats;
import metrics.StorageWrapper;

import events.EventPayload;
import events.EventRecord;
import events.TransportContext;

import encoding.Endpoint;

import priority.PriorityMapper;

import scheduling.EventSink;

import futures.PendingResult;

import callbacks.CompleterCallback;

import adapters.Mapper;

import scopes.Scope;

/**
 * A given instance only makes sense for the methods whose branch matches its type. Calling any
 * other method casts the fields to types they were not built for.
 */
public final class TaskDispatcher implements Gate, Handler, FilterExceptions.ThrowingNativeOperation, TaskListener,
        FilterExceptions.ThrowingNativeLongOperation, FilterExceptions.ThrowingNativeVoidOperation,
        FilterExceptions.ThrowingLongFunction, FilterExceptions.ThrowingLongConsumer, Holder, Listener {
    // Selects which of the operations below this instance performs.
    public final int type;
    /**
     * First operand. Depending on type it is the capture session in apply(Object), the event store
     * in applyKind, or the delegating holder in cancelScheduled and onTransformChanged.
     */
    public final Object first;
    /**
     * Second operand. Depending on type it is the capture config for session opening, the output
     * list, record or map for the event-store branches, or the pending capture runnable in
     * cancelScheduled.
     */
    public final Object second;
    /**
     * Third operand. Depending on type it is the camera device for session opening, the transport
     * context or result builder for the event-store branches, or the suspend lambda for selector
     * 7.
     */
    public final Object third;

    /**
     * Stores the operands in order. Callers pick type to match the method they will invoke; for
     * example, execute() passes 1 so the instance serves applyKind's insert branch.
     */
    public TaskDispatcher(Object obj, Object obj2, Object obj3, int i) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Ignores type. It always passes the request context, response and instant held in the three
     * fields, together with j, to ClientZkProfileOperations.d and returns that call's result.
     */
    @Override
    public final Object apply(long j) {
        return ClientZkProfileOperations.d((ProfileKeyCredentialRequestContext) this.first, (ExpiringProfileKeyCredentialResponse) this.second, (Instant) this.third, j);
    }

    /**
     * Type 11 passes second as a String and first and third as byte arrays to PinHash.a. Every
     * other type treats the fields as a builder, a native handle guard and a UUID for
     * GroupSessionBuilder.a.
     */
    public final long runAsLong() {
        switch (this.type) {
            case 11:
                Object obj = this.third;
                return PinHash.a((String) this.second, (byte[]) this.first, (byte[]) obj);
            default:
                return GroupSessionBuilder.a((GroupSessionBuilder) this.first, (NativeHandleGuard) this.second, (UUID) this.third);
        }
    }

    /**
     * Unlike the four-argument constructor, this one stores obj2 in third and obj3 in second. The
     * boolean is never read here and only makes the signature distinct.
     */
    public TaskDispatcher(Object obj, Object obj2, Object obj3, int i, boolean z) {
        this.type = i;
        this.first = obj;
        this.third = obj2;
        this.second = obj3;
    }

    /**
     * Opens a capture session only from state ordinal 3. Ordinals 0, 2 and 7 give a failed result
     * carrying IllegalStateException, and any other state gives a failed result carrying
     * CancellationException. All the work runs under the session lock. obj is the list of resolved
     * surfaces, matched by index to the session's configured surfaces.
     */
    @Override
    public final PendingResult apply(Object obj) {
        CaptureSessionImpl session = (CaptureSessionImpl) this.first;
        CaptureConfig captureConfig = (CaptureConfig) this.second;
        CameraDevice device = (CameraDevice) this.third;
        List list = (List) obj;
        FailedResult failedResult;
        synchronized (session.lock) {
            int state = StateUtil.ordinalOf(session.state);
            if (state == 0 || state == 7 || state == 2) {
                String message = "openCaptureSession() should not be possible in state: ".concat(StateUtil.nameOf(session.state));
                IllegalStateException exception = new IllegalStateException(message);
                return new FailedResult(exception, 1);
            }
            if (state == 3) {
                // Rebuilds the key-to-surface map from scratch. The i-th resolved surface is
                // paired with the i-th configured stream key, so both lists must be in the same
                // order, and configuredSurfaces needs at least as many entries as obj.
                session.configuredSurfaceMap.clear();
                for (int i = 0; i < list.size(); i++) {
                    session.configuredSurfaceMap.put((StreamKey) session.configuredSurfaces.get(i), (Surface) list.get(i));
                }
                // Marks the session as opening before any session work begins. A later call while
                // the lock is free then sees ordinal 7 and is refused by the first check.
                session.setState(7);
                Logger.debug("CaptureSession", "Opening capture session.");
                SessionParams stateCallback = session.sessionStateCallback;
                List callbacks = captureConfig.sessionStateCallbacks;
                List combined = Arrays.asList(new SessionElement[]{stateCallback, new SessionParams(1, callbacks)});
                // Combines the session's own state callback and the config's session callbacks
                // into one object, which is installed as the opener's state callback further down.
                SessionParams combinedCallback = new SessionParams(2, combined);
                Object baseOption = ImplementationOptions.BASE_OPTION;
                RequestConfig repeatingConfig = captureConfig.repeatingConfig;
                OptionSet implementationOptions = repeatingConfig.implementationOptions;
                ImplementationOptions options = new ImplementationOptions(implementationOptions);
                Set surfaces = new HashSet<>();
                OptionMapImpl.create();
                ArrayList captureCallbacks = new ArrayList<>();
                ParameterMap.create();
                // Copies surfaces, options, template, callbacks, the repeating flag, tags and the
                // postview flag out of the repeating config. A fresh RequestConfig can then be
                // built for the session parameters without sharing its tag map.
                surfaces.addAll(repeatingConfig.surfaces);
                OptionMapImpl optionMap = OptionMapImpl.from(repeatingConfig.implementationOptions);
                int templateType = repeatingConfig.templateType;
                captureCallbacks.addAll(repeatingConfig.cameraCaptureCallbacks);
                boolean useRepeatingSurface = repeatingConfig.useRepeatingSurface;
                ArrayMap tagMap = new ArrayMap<>();
                Tags tags = repeatingConfig.tagBundle;
                for (String key : (Set<String>) tags.tagMap.keySet()) {
                    tagMap.put(key, tags.tagMap.get(key));
                }
                Tags mutableTags = new ParameterMap(tagMap);
                boolean postviewEnabled = repeatingConfig.postviewEnabled;
                Map groupedOutputs = new HashMap<>();
                // Grouped output configurations are used only when the session enables them and
                // the device runs API level 35 or newer. Otherwise the map stays empty, and every
                // output is created individually in the loop below.
                if (session.api35OutputsEnabled && Build.VERSION.SDK_INT >= 35) {
                    groupedOutputs = CaptureSessionImpl.createOutputConfigsForGroups(CaptureSessionImpl.groupOutputConfigs(captureConfig.outputConfigs), session.configuredSurfaceMap);
                }
                ArrayList outputConfigs = new ArrayList<>();
                Key physicalCameraIdKey = ImplementationOptions.PHYSICAL_CAMERA_ID_OPTION;
                // The physical camera id option, or null when it is absent, is passed into each
                // output configuration created individually.
                String physicalCameraId = (String) ((OptionStore) options.config).retrieveOption(physicalCameraIdKey, null);
                ArrayList sessionOutputs = captureConfig.outputConfigs;
                int size = sessionOutputs.size();
                int index = 0;
                while (index < size) {
                    Object item = sessionOutputs.get(index);
                    index++;
                    OutputConfig outputConfig = (OutputConfig) item;
                    OutputConfigWrapper wrapper;
                    if (session.api35OutputsEnabled && Build.VERSION.SDK_INT >= 35) {
                        // A grouped configuration, when present, is used as it is and skips the
                        // stream use case step below.
                        wrapper = (OutputConfigWrapper) groupedOutputs.get(outputConfig);
                    } else {
                        wrapper = null;
                    }
                    if (wrapper == null) {
                        wrapper = session.createOutputConfig(outputConfig, session.configuredSurfaceMap, physicalCameraId);
                        // Stream use cases are applied only to outputs created here, and only when
                        // the map holds an entry for that output's surface.
                        if (session.streamUseCaseMap.containsKey(outputConfig.surface)) {
                            long streamUseCase = (Long) session.streamUseCaseMap.get(outputConfig.surface);
                            wrapper.impl.setStreamUseCase(streamUseCase);
                        }
                    }
                    outputConfigs.add(wrapper);
                }
                // Keep only the first output configuration per surface.
                ArrayList seenSurfaces = new ArrayList<>();
                ArrayList uniqueOutputs = new ArrayList<>();
                int outputCount = outputConfigs.size();
                int outputIndex = 0;
                while (outputIndex < outputCount) {
                    Object item = outputConfigs.get(outputIndex);
                    outputIndex++;
                    OutputConfigWrapper wrapper = (OutputConfigWrapper) item;
                    // Surfaces are matched with the list's equals check. For example, wrappers
                    // A(s1), B(s2), C(s1) leave A and B, so the order of
                    // captureConfig.outputConfigs decides which duplicate is kept.
                    if (seenSurfaces.contains(wrapper.impl.getSurface())) {
                        continue;
                    }
                    seenSurfaces.add(wrapper.impl.getSurface());
                    uniqueOutputs.add(wrapper);
                }
                CameraSession cameraSession = session.sessionOpener;
                int sessionType = captureConfig.sessionType;
                // Installs the combined callback on the opener. The SessionCallback and the
                // session configuration built next come from the same opener and use its serial
                // executor.
                cameraSession.stateCallback = combinedCallback;
                SessionCallback sessionCallback = new SessionCallback(cameraSession, 1);
                SerialExecutor executor = cameraSession.executor;
                ItemMode sessionConfiguration = new ItemMode(sessionType, uniqueOutputs, executor, sessionCallback);
                // An input stream is attached only for template type 5 with a non-null input
                // configuration. On API 31 and newer the input is wrapped with InputConfigApi31,
                // otherwise with InputConfigBase. Either way, the raw InputConfiguration is
                // unwrapped again and set on the platform session configuration.
                if (captureConfig.repeatingConfig.templateType == 5) {
                    InputConfiguration inputConfiguration = captureConfig.inputConfiguration;
                    if (inputConfiguration != null) {
                        InputConfigWrapper inputWrapper;
                        if (inputConfiguration == null) {
                            inputWrapper = null;
                        } else if (Build.VERSION.SDK_INT >= 31) {
                            InputConfigApi31 api31Config = new InputConfigApi31(inputConfiguration);
                            inputWrapper = new InputConfigWrapper(api31Config);
                        } else {
                            InputConfigBase baseConfig = new InputConfigBase(inputConfiguration);
                            inputWrapper = new InputConfigWrapper(baseConfig);
                        }
                        SessionConfigImpl impl = sessionConfiguration.impl;
                        impl.getClass();
                        InputConfiguration unwrapped = inputWrapper.impl.inputConfiguration;
                        impl.sessionConfiguration.setInputConfiguration(unwrapped);
                    }
                }
                try {
                    Object defaultOption = RequestConfig.DEFAULT_OPTION;
                    ArrayList surfaceList = new ArrayList<>(surfaces);
                    OptionSet optionSet = OptionSet.from(optionMap);
                    ArrayList callbackList = new ArrayList<>(captureCallbacks);
                    Tags emptyTags = Tags.EMPTY;
                    ArrayMap tagCopy = new ArrayMap<>();
                    for (String key : (Set<String>) mutableTags.tagMap.keySet()) {
                        tagCopy.put(key, mutableTags.tagMap.get(key));
                    }
                    Tags tagBundle = new Tags(tagCopy);
                    // Builds a capture request from the copied repeating settings and sets it as
                    // the session parameters when CaptureRequests.build returns non-null. A null
                    // result leaves the configuration without session parameters.
                    CaptureRequest request = CaptureRequests.build(new RequestConfig(surfaceList, optionSet, templateType, postviewEnabled, callbackList, useRepeatingSurface, tagBundle, null), device, session.templateParams);
                    if (request != null) {
                        sessionConfiguration.impl.sessionConfiguration.setSessionParameters(request);
                    }
                } catch (CameraAccessException e) {
                    return new FailedResult(e, 1);
                }
                // Returns the opener's pending result. The session configuration holds only the
                // deduplicated outputs, while the full configured surface list is passed
                // alongside.
                return session.sessionOpener.openCaptureSession(device, sessionConfiguration, session.configuredSurfaces);
            }
            // Reached for every ordinal other than 0, 2, 3 and 7, and reported as a cancellation
            // rather than as an illegal state.
            String message = "openCaptureSession() not execute in state: ".concat(StateUtil.nameOf(session.state));
            CancellationException exception = new CancellationException(message);
            failedResult = new FailedResult(exception, 1);
        }
        return failedResult;
    }

    /**
     * Chooses among seven forwarding calls by type (6, 13, 14, 15, 22, 25, 26). Any other type
     * falls into the default receipt-credential call and casts the fields for it.
     */
    public final Object runAsObject() {
        switch (this.type) {
            case 6:
                return SealedSessionCipher.a((SealedSessionCipher) this.first, (NativeHandleGuard) this.second, (NativeHandleGuard) this.third);
            case 13:
                return IdentityKey.a((NativeHandleGuard) this.first, (NativeHandleGuard) this.second, (byte[]) this.third);
            case 14:
                return IdentityKeyPair.a((NativeHandleGuard) this.first, (NativeHandleGuard) this.second, (NativeHandleGuard) this.third);
            case 15:
                return GroupCipher.a((GroupCipher) this.first, (NativeHandleGuard) this.second, (byte[]) this.third);
            case 22:
                return BackupAuthCredential.b((BackupAuthCredential) this.first, (GenericServerPublicParams) this.second, (byte[]) this.third);
            case 25:
                return ClientZkGroupCipher.a((ClientZkGroupCipher) this.first, (ProfileKeyCiphertext) this.second, (ServiceId.Aci) this.third);
            case 26:
                return GroupSendEndorsementsResponse.a((Collection) this.first, (GroupSendDerivedKeyPair) this.second, (byte[]) this.third);
            default:
                return ClientZkReceiptOperations.a((ClientZkReceiptOperations) this.first, (ReceiptCredentialRequestContext) this.second, (ReceiptCredentialResponse) this.third);
        }
    }

    /**
     * Fixes type at 7 for attachCompleter's coroutine branch. The lambda is stored cast to
     * SuspendLambdaBase, so a lambda that is not of that class fails here with ClassCastException.
     */
    public TaskDispatcher(Host host, ScopeContext scopeContext, ComposeLambda lambda) {
        this.type = 7;
        this.first = host;
        this.second = scopeContext;
        this.third = (SuspendLambdaBase) lambda;
    }

    /**
     * Forwards to one of four static calls by type (12, 17, 21, or the default) and returns
     * nothing. Any exception those calls throw reaches the caller.
     */
    @Override
    public final void run() {
        switch (this.type) {
            case 12:
                ServerPublicParams.b((ServerPublicParams) this.first, (byte[]) this.second, (NotarySignature) this.third);
                return;
            case 17:
                GroupSessionBuilder.b((GroupSessionBuilder) this.first, (NativeHandleGuard) this.second, (NativeHandleGuard) this.third);
                return;
            case 21:
                AvatarUploadCredentialPresentation.a((AvatarUploadCredentialPresentation) this.first, (Instant) this.second, (GenericServerSecretParams) this.third);
                return;
            default:
                BackupAuthCredentialPresentation.a((BackupAuthCredentialPresentation) this.first, (Instant) this.second, (GenericServerSecretParams) this.third);
                return;
        }
    }

    /**
     * Has three branches. Type 0 turns an events cursor into write tasks, type 1 inserts one event
     * using the given database, and any other type turns a per-source drop-count cursor into a
     * metrics snapshot. errorReason (CACHE_FULL) is used only by type 1's storage-full path.
     */
    @Override
    public final Object applyKind(Object obj) {
        ErrorReason errorReason = ErrorReason.CACHE_FULL;
        Object obj2 = this.third;
        Object obj3 = this.second;
        Object obj4 = this.first;
        switch (this.type) {
            case 0:
                Cursor cursor2 = (Cursor) obj;
                EventStore eventStore = (EventStore) obj4;
                eventStore.getClass();
                // Columns read from each row: 0 event id, 1 transport name, 2 timestamp, 3 uptime,
                // 4 payload encoding, 5 inline payload, 6 code, 7 inline flag.
                while (cursor2.moveToNext()) {
                    long j = cursor2.getLong(0);
                    int i = cursor2.getInt(7);
                    VaultManager vaultManager = new VaultManager();
                    vaultManager.extras = new HashMap();
                    String string = cursor2.getString(1);
                    // A null transport name aborts the whole read with NullPointerException. Tasks
                    // from earlier rows stay appended to the output list.
                    if (string != null) {
                        vaultManager.context = string;
                        vaultManager.timestampMs = cursor2.getLong(2);
                        vaultManager.uptimeMs = cursor2.getLong(3);
                        if (i != 0) {
                            String string2 = cursor2.getString(4);
                            // A null encoding column falls back to EventStore.DEFAULT_ENCODING.
                            // The chunked-payload path below uses the same rule.
                            Endpoint endpoint = string2 == null ? EventStore.DEFAULT_ENCODING : new Endpoint(string2);
                            vaultManager.payload = new EventPayload(endpoint, cursor2.getBlob(5));
                        } else {
                            String string3 = cursor2.getString(4);
                            Endpoint endpoint2 = string3 == null ? EventStore.DEFAULT_ENCODING : new Endpoint(string3);
                            // Chunks are fetched by event id in sequence_num order. This is the
                            // order in which the insert branch numbers them from 1, so joining
                            // them restores the original bytes.
                            Cursor query = eventStore.getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(j)}, null, null, "sequence_num");
                            try {
                                ArrayList arrayList = new ArrayList();
                                int i2 = 0;
                                while (query.moveToNext()) {
                                    byte[] blob = query.getBlob(0);
                                    arrayList.add(blob);
                                    i2 += blob.length;
                                }
                                // Works in two passes: first it sums the lengths, then it copies.
                                // For example, chunks of 100, 100 and 50 bytes give a 250-byte
                                // array filled at offsets 0, 100 and 200. With no chunk rows the
                                // payload is an empty array.
                                byte[] bArr = new byte[i2];
                                int i3 = 0;
                                for (int i4 = 0; i4 < arrayList.size(); i4++) {
                                    byte[] bArr2 = (byte[]) arrayList.get(i4);
                                    System.arraycopy(bArr2, 0, bArr, i3, bArr2.length);
                                    i3 += bArr2.length;
                                }
                                query.close();
                                vaultManager.payload = new EventPayload(endpoint2, bArr);
                            } catch (Throwable th) {
                                // The chunk cursor is closed on both the normal path and the
                                // failing path before the error is rethrown.
                                query.close();
                                throw th;
                            }
                        }
                        // The code stays unset when the column is SQL NULL, which keeps a missing
                        // code distinct from zero.
                        if (!cursor2.isNull(6)) {
                            vaultManager.code = cursor2.getInt(6);
                        }
                        ((ArrayList) obj3).add(new WriteTask(j, (TransportContext) obj2, vaultManager.build()));
                    } else {
                        throw new NullPointerException("Null transportName");
                    }
                }
                return null;
            case 1:
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                EventStore eventStore2 = (EventStore) obj4;
                // The current database size is page count times page size; for example, 1000 pages
                // of 4096 bytes is 4,096,000 bytes. Reaching maxStorageSizeBytes refuses the
                // event.
                long simpleQueryForLong = eventStore2.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong() * eventStore2.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
                InsertTask insertTask = eventStore2.config;
                EventRecord eventRecord = (EventRecord) obj3;
                String str = eventRecord.transportName;
                Long valueOf;
                if (simpleQueryForLong >= insertTask.maxStorageSizeBytes) {
                    // Records one dropped event for this transport with reason CACHE_FULL and
                    // returns -1 without writing any row.
                    eventStore2.recordLogEventDropped(1L, errorReason, str);
                    return -1L;
                }
                TransportContext transportContext = (TransportContext) obj2;
                // Reuses an existing transport context row when one is found. Otherwise it inserts
                // a new row with next_request_ms 0 and the priority mapped to its stored integer,
                // and uses the new row id.
                Long b = EventStore.findTransportContextId(sQLiteDatabase, transportContext);
                if (b != null) {
                    valueOf = b;
                } else {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("backend_name", transportContext.backendName);
                    contentValues.put("priority", Integer.valueOf(PriorityMapper.toValue(transportContext.priority)));
                    contentValues.put("next_request_ms", (Integer) 0);
                    byte[] bArr3 = transportContext.extras;
                    if (bArr3 != null) {
                        // Extras are stored as Base64 text with flag 0, the default encoding,
                        // which wraps lines. Null extras leave the column unset.
                        contentValues.put("extras", Base64.encodeToString(bArr3, 0));
                    }
                    valueOf = Long.valueOf(sQLiteDatabase.insert("transport_contexts", null, contentValues));
                }
                long longValue = valueOf.longValue();
                EventPayload eventPayload = eventRecord.payload;
                byte[] bArr4 = eventPayload.bytes;
                // A payload exactly at the limit is still stored inline. Anything larger gets an
                // empty inline payload and is split into event_payloads rows.
                boolean z = bArr4.length <= insertTask.maxBlobByteSizePerRow;
                ContentValues contentValues2 = new ContentValues();
                contentValues2.put("context_id", Long.valueOf(longValue));
                contentValues2.put("transport_name", str);
                contentValues2.put("timestamp_ms", Long.valueOf(eventRecord.eventMillis));
                contentValues2.put("uptime_ms", Long.valueOf(eventRecord.uptimeMillis));
                contentValues2.put("payload_encoding", eventPayload.encoding.name);
                contentValues2.put("code", eventRecord.code);
                contentValues2.put("num_attempts", (Integer) 0);
                contentValues2.put("inline", Boolean.valueOf(z));
                contentValues2.put("payload", z ? bArr4 : new byte[0]);
                long insert = sQLiteDatabase.insert("events", null, contentValues2);
                if (!z) {
                    // Payloads over the row limit are split into numbered chunks.
                    int i5 = insertTask.maxBlobByteSizePerRow;
                    // Example: a 250-byte payload with a 100-byte limit gives 3 chunks covering
                    // [0,100), [100,200) and [200,250), numbered 1 to 3. Math.min caps the last
                    // slice at the array length.
                    int ceil = (int) Math.ceil((double) bArr4.length / i5);
                    int i6 = 1;
                    while (i6 <= ceil) {
                        int i7 = insertTask.maxBlobByteSizePerRow;
                        byte[] copyOfRange = Arrays.copyOfRange(bArr4, (i6 - 1) * i7, Math.min(i6 * i7, bArr4.length));
                        ContentValues contentValues3 = new ContentValues();
                        contentValues3.put("event_id", Long.valueOf(insert));
                        contentValues3.put("sequence_num", Integer.valueOf(i6));
                        contentValues3.put("bytes", copyOfRange);
                        sQLiteDatabase.insert("event_payloads", null, contentValues3);
                        i6++;
                    }
                }
                // Each metadata entry becomes its own event_metadata row keyed to the new event
                // id.
                for (Iterator iterator = Collections.unmodifiableMap(eventRecord.metadata).entrySet().iterator(); iterator.hasNext();) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    ContentValues contentValues4 = new ContentValues();
                    contentValues4.put("event_id", Long.valueOf(insert));
                    contentValues4.put("name", (String) entry.getKey());
                    contentValues4.put("value", (String) entry.getValue());
                    sQLiteDatabase.insert("event_metadata", null, contentValues4);
                }
                // Returns the new events row id. execute() reads it as a Long and discards it.
                return Long.valueOf(insert);
            default:
                // Cursor columns: 0 log source name, 1 drop reason code, 2 dropped count. The
                // grouping map comes from second and the result builder from third.
                Cursor cursor4 = (Cursor) obj;
                EventStore eventStore3 = (EventStore) obj4;
                eventStore3.getClass();
                HashMap hashMap = (HashMap) obj3;
                while (cursor4.moveToNext()) {
                    String string4 = cursor4.getString(0);
                    int i8 = cursor4.getInt(1);
                    ErrorReason errorReason2 = ErrorReason.REASON_UNKNOWN;
                    // Codes 1 to 6 map to specific reasons and 0 stays REASON_UNKNOWN. Any other
                    // value is logged and also treated as REASON_UNKNOWN.
                    if (i8 != 0) {
                        if (i8 == 1) {
                            errorReason2 = ErrorReason.MESSAGE_TOO_OLD;
                        } else if (i8 == 2) {
                            errorReason2 = ErrorReason.CACHE_FULL;
                        } else if (i8 == 3) {
                            errorReason2 = ErrorReason.PAYLOAD_TOO_BIG;
                        } else if (i8 == 4) {
                            errorReason2 = ErrorReason.MAX_RETRIES_REACHED;
                        } else if (i8 == 5) {
                            errorReason2 = ErrorReason.INVALID_PAYLOD;
                        } else if (i8 == 6) {
                            errorReason2 = ErrorReason.SERVER_ERROR;
                        } else {
                            Logs.debug("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", Integer.valueOf(i8));
                        }
                    }
                    ErrorReason errorReason3 = errorReason2;
                    long j2 = cursor4.getLong(2);
                    // Groups entries by log source, keeping cursor order within each source. For
                    // example, rows (a,1,5), (b,2,3), (a,3,1) give a: [5 MESSAGE_TOO_OLD, 1
                    // PAYLOAD_TOO_BIG] and b: [3 CACHE_FULL].
                    if (!hashMap.containsKey(string4)) {
                        hashMap.put(string4, new ArrayList());
                    }
                    ((List) hashMap.get(string4)).add(new EventEntry(j2, errorReason3));
                }
                ResultBuilder resultBuilder = (ResultBuilder) obj2;
                // Appends one MetricGroup per source to the builder. HashMap iteration order is
                // unspecified, so the order of the groups is too.
                for (Object item : hashMap.entrySet()) {
                    Map.Entry entry2 = (Map.Entry) item;
                    int defaultSize = MetricGroup.DEFAULT_SIZE;
                    new ArrayList();
                    ((ArrayList) resultBuilder.logSourceMetrics).add(new MetricGroup((String) entry2.getKey(), Collections.unmodifiableList((List) entry2.getValue())));
                }
                long now = eventStore3.clock.getTime();
                SQLiteDatabase database = eventStore3.getDatabase();
                // Reads the last upload time inside a transaction that is marked successful only
                // after the read. The cursor and the transaction are both closed on every path.
                database.beginTransaction();
                ClientState clientState;
                try {
                    Cursor rawQuery = database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
                    try {
                        rawQuery.moveToNext();
                        // The time window runs from the stored last upload time to the clock
                        // reading taken above.
                        clientState = new ClientState(rawQuery.getLong(0), now);
                    } finally {
                        rawQuery.close();
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                resultBuilder.timeWindow = clientState;
                long simpleQueryForLong2 = eventStore3.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long simpleQueryForLong3 = eventStore3.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
                // Storage use is computed the same way as in the insert branch, but it is reported
                // against InsertTask.DEFAULT's maximum rather than the store's own config.
                resultBuilder.globalMetrics = new StorageWrapper(new StorageStats(simpleQueryForLong2 * simpleQueryForLong3, InsertTask.DEFAULT.maxStorageSizeBytes));
                resultBuilder.appNamespace = (String) eventStore3.appNamespaceSupplier.get();
                // Builds the snapshot from the fields just placed on the builder. The metric list
                // is wrapped as unmodifiable, not copied.
                return new Snapshot((ClientState) resultBuilder.timeWindow, Collections.unmodifiableList((ArrayList) resultBuilder.logSourceMetrics), (StorageWrapper) resultBuilder.globalMetrics, (String) resultBuilder.appNamespace);
        }
    }

    /**
     * Clears the preview's pending capture only while it still holds this instance's runnable.
     * Using compareAndSet means a runnable installed meanwhile by another thread is left in place.
     * The loop retries only while the reference still equals this runnable. The phase is set to
     * IDLE only when the clear succeeds.
     */
    public final void cancelScheduled() {
        DelegatingHolder delegatingHolder = (DelegatingHolder) this.first;
        AtomicReference atomicReference = ((PreviewState) delegatingHolder.target).pendingCapture;
        CaptureRunnable captureRunnable;
        do {
            captureRunnable = (CaptureRunnable) this.second;
            if (atomicReference.compareAndSet(captureRunnable, null)) {
                captureRunnable.setPhase(Phase.IDLE);
                break;
            }
        } while (atomicReference.get() == captureRunnable);
        // Cancelling the future and removing the observer happen whether or not the reference was
        // cleared. cancel(false) lets a capture that is already running finish instead of
        // interrupting it.
        Future future = captureRunnable.scheduledFuture;
        if (future != null) {
            future.cancel(false);
            captureRunnable.scheduledFuture = null;
        }
        ((ServiceHost) this.third).getStateObservable().removeObserver(captureRunnable);
    }

    /**
     * Type 19 forwards to ServerZkProfileOperations.d and every other type to
     * ServerZkAuthOperations.b, each with j appended. Nothing is returned.
     */
    @Override
    public final void accept(long j) {
        switch (this.type) {
            case 19:
                ServerZkProfileOperations.d((GroupPublicParams) this.first, (ProfileKeyCredentialPresentation) this.second, (Instant) this.third, j);
                return;
            default:
                ServerZkAuthOperations.b((GroupPublicParams) this.first, (AuthCredentialPresentation) this.second, (Instant) this.third, j);
                return;
        }
    }

    /**
     * Copies the new transformation info, the request resolution and the lens direction into the
     * preview's transform state. It then decides whether display rotation applies and recomputes
     * the transform.
     */
    @Override
    public final void onTransformChanged(TransformInfo transformInfo) {
        DelegatingHolder delegatingHolder = (DelegatingHolder) this.first;
        delegatingHolder.getClass();
        Logger.debug("PreviewView", "Preview transformation info updated. " + transformInfo);
        boolean frontFacing = true;
        // A lens facing value of 0 counts as front-facing; any other value counts as not
        // front-facing.
        if (((ServiceHost) this.second).getCameraInfo().getLensFacing() != 0) {
            frontFacing = false;
        }
        PreviewState previewState = (PreviewState) delegatingHolder.target;
        TransformState transformState = previewState.transformState;
        Size size = ((Request) this.third).resolution;
        transformState.getClass();
        Logger.debug("PreviewTransform", "Transformation info set: " + transformInfo + " " + size + " " + frontFacing);
        transformState.cropRect = transformInfo.cropRect;
        transformState.rotationDegrees = transformInfo.rotationDegrees;
        transformState.targetRotation = transformInfo.targetRotation;
        transformState.resolution = size;
        transformState.frontFacing = frontFacing;
        transformState.sensorToBufferTransform = transformInfo.sensorToBufferTransform;
        transformState.mirroring = transformInfo.mirroring;
        // With no target rotation (-1), display rotation is always used. With one, it is used only
        // when the controller is a MailboxCredentials instance, so a null controller disables it.
        if (transformState.targetRotation != -1) {
            CameraController cameraController = previewState.controller;
            if (cameraController == null || !(cameraController instanceof MailboxCredentials)) {
                previewState.displayRotationEnabled = false;
            } else {
                previewState.displayRotationEnabled = true;
            }
        } else {
            previewState.displayRotationEnabled = true;
        }
        // Runs after every transform field and the rotation flag above have been set.
        previewState.updateTransform();
    }

    /**
     * Stores one event and then asks the scheduler to handle its transport context. Scheduling
     * happens only after runInTransaction returns, so an exception during the insert skips it.
     */
    @Override
    public final Object execute() {
        EventSink eventSink = (EventSink) this.first;
        EventStore eventStore = (EventStore) eventSink.eventStore;
        eventStore.getClass();
        EventRecord eventRecord = (EventRecord) this.second;
        TransportContext transportContext = (TransportContext) this.third;
        String str = "TRuntime." + "SQLiteEventStore";
        // Level 3 is Log.DEBUG. The message is built only when that tag is loggable.
        if (Log.isLoggable(str, 3)) {
            Log.d(str, "Storing event with priority=" + transportContext.priority + ", name=" + eventRecord.transportName + " for destination " + transportContext.backendName);
        }
        ((Long) eventStore.runInTransaction(new TaskDispatcher(eventStore, eventRecord, transportContext, 1))).longValue();
        // The row id returned by the insert, or -1 when storage was full, is not used here. The
        // schedule call runs in both cases, with arguments 1 and false.
        eventSink.scheduler.schedule(transportContext, 1, false);
        return null;
    }

    /**
     * Links a completer to different work depending on type and returns a label for it. Type 3
     * mirrors a source, 4 configures a video encoder, 7 launches a coroutine, and any other type
     * waits for a capture result.
     */
    @Override
    public final Object attachCompleter(Completer completer) {
        switch (this.type) {
            case 3:
                // Cancelling the completer is reported to a CallbackAdapter over the source on the
                // serial executor. The source's outcome is passed back to the completer through
                // CompleterCallback on the same executor.
                Source source = (Source) this.first;
                CallbackAdapter callbackAdapter = new CallbackAdapter(source, 8);
                SerialExecutor executor = (SerialExecutor) this.second;
                completer.addCancellationListener(callbackAdapter, executor);
                Combiner.addCallback(source, new CompleterCallback(completer, 7), executor);
                // The label includes the surface list held in third.
                return "surfaceList[" + ((List) this.third) + "]";
            case 4:
                ConfigureOp configureOp = (ConfigureOp) this.first;
                Request request = (Request) this.second;
                EncoderConfig encoderConfig = (EncoderConfig) this.third;
                EncoderSession encoderSession;
                try {
                    // If creating the encoder fails, the completer's exception is set and the
                    // label is returned without inspecting any input.
                    Slot slot = (Slot) configureOp.encoderSlot;
                    Executor encoderExecutor = (Executor) configureOp.executor;
                    int format = request.format;
                    slot.getClass();
                    encoderSession = new EncoderSession(encoderExecutor, encoderConfig, format);
                    // The session is stored on configureOp before the input is checked, so it
                    // stays set even when the check below fails the completer.
                    configureOp.videoEncoder = encoderSession;
                } catch (EncoderException e2) {
                    Logger.error("VideoEncoderSession", "Unable to initialize video encoder.", e2);
                    completer.setException(e2);
                    return "ConfigureVideoEncoderFuture " + configureOp;
                }
                EncoderInput encoderInput = encoderSession.input;
                if (encoderInput instanceof SurfaceInput) {
                    SurfaceInput surfaceInput = (SurfaceInput) encoderInput;
                    SerialExecutor listenerExecutor = (SerialExecutor) configureOp.sequentialExecutor;
                    // A type-5 instance holding configureOp, the completer and the request becomes
                    // the surface update listener.
                    TaskDispatcher taskDispatcher = new TaskDispatcher((Object) configureOp, completer, request, 5);
                    Surface surface;
                    // The listener and executor are replaced and the current surface is read under
                    // the input's lock as one step.
                    synchronized (surfaceInput.lock) {
                        surfaceInput.surfaceUpdateListener = taskDispatcher;
                        surfaceInput.listenerExecutor = listenerExecutor;
                        surface = surfaceInput.surface;
                    }
                    // A surface that is already present is delivered at once by posting to the
                    // listener executor. A rejected post is only logged. When there is no surface
                    // yet, nothing is posted here.
                    if (surface != null) {
                        try {
                            listenerExecutor.execute(new Posted(27, (Object) taskDispatcher, (Object) surface));
                        } catch (RejectedExecutionException e) {
                            Logger.error(surfaceInput.owner.tag, "Unable to post to the supplied executor.", e);
                        }
                    }
                } else {
                    // Any input other than a SurfaceInput fails the completer with AssertionError.
                    completer.setException(new AssertionError("The EncoderInput of video isn't a SurfaceInput."));
                }
                return "ConfigureVideoEncoderFuture " + configureOp;
            case 7:
                DispatchKind dispatchKind = DispatchKind.KEY;
                Host host = (Host) this.first;
                // Cancelling the completer is relayed, on the direct executor, to the scope node
                // that host stores under DispatchKind.KEY.
                ScopeNode scopeNode = (ScopeNode) host.get(dispatchKind);
                completer.addCancellationListener(new Mapper(scopeNode, 6), Direct.INSTANCE);
                Scope scope = Concurrency.scopeOf(host);
                ErrorKind errorKind = new ErrorKind((ComposeLambda) ((SuspendLambdaBase) this.third), completer, null);
                // Launches the stored lambda, wrapped together with the completer in ErrorKind, in
                // the host's scope with the context from second. The launch result is returned as
                // the label.
                return Concurrency.launch(scope, null, (ScopeContext) this.second, errorKind, 1);
            default:
                ((CaptureRunnable) this.first).getClass();
                // The getClass call above throws NullPointerException when first is null. The
                // callback is appended to the list in second and registered on the result future
                // to run on the main-thread executor.
                ResultFuture resultFuture = (ResultFuture) this.third;
                ResultCallback resultCallback = new ResultCallback(completer, resultFuture);
                ((ArrayList) this.second).add(resultCallback);
                resultFuture.addListener(MainExecutors.mainThreadExecutor(), resultCallback);
                return "waitForCaptureResult";
        }
    }
}
