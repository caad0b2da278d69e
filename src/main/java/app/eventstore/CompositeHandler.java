/*
 * Bundles many unrelated callbacks into one class whose kind, fixed at construction, picks the
 * branch each interface method runs. It covers Firebase component factories, app and device facts
 * as strings, and JSON readers for crash-report parts. It also covers event-store database and
 * serialization mappers, a WorkManager record mapper, and a few player and task callbacks. The
 * thread reader passes a new kind 8 instance to ReportJsonParser.parseList for its frames. Callers
 * must pair each kind with the method that handles it, because every switching method falls to its
 * default branch for any kind it does not list.
 */
package app.eventstore;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;

import androidx.work.WorkInfo$State;

import app.misc.shared.WorkInfoPojo;
import app.recycler.ValueFormatter;

import com.velnevio.mydefaultpname.janus.JanusLoadActivity;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.google.protobuf.c0_2;

import crashjson.ReportJsonParser;
import crashmodel.BinaryImage;
import crashmodel.BuildIdMapping;
import crashmodel.CrashReport;
import crashmodel.ElementList;
import crashmodel.MyPostsFeedLoader;
import crashmodel.ReportFile;
import crashmodel.ThreadInfo;
import crashserial.ReportTransform;
import factory.ComponentBuilder;
import handlers.ActionHandler;

import io.reactivex.rxjava3.functions.BiFunction;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeoutException;

import kotlin.collections.CollectionsKt;

import labels.LabelSource;
import logging.ErrorLogger;
import mapping.Mapper;
import platform.AgentPublisher;
import platform.BadgePrintCallback;
import platform.VersionEntry;
import playback.PlayerCore;
import player.PlayerListener;
import priority.PriorityMapping;
import proto.PayloadMessage;
import remote.FetchResult;
import settings.Defaults;
import strings.StringUtils;
import transport.TransportInfo;

public final class CompositeHandler implements LeadListViewModel, ComponentBuilder, OnFailureListener, BiFunction, ValueFormatter, LabelSource, ActionHandler, Mapper, SuccessContinuation {
    // Selects which behaviour each method runs
    public final int kind;

    /**
     * Nothing restricts i to the values the methods handle; any other value selects each method's
     * default branch.
     */
    public CompositeHandler(int i) {
        this.kind = i;
    }

    /**
     * Kind 17 calls notifyPrimary on the listener; every other kind calls notifySecondary.
     */
    public void invoke(PlayerListener listener) {
        switch (this.kind) {
            case 17:
                listener.notifyPrimary();
                return;
            default:
                listener.notifySecondary();
                return;
        }
    }

    @Override // io.reactivex.rxjava3.functions.BiFunction
    public Object apply(Object obj, Object obj2) {
        ((Boolean) obj).getClass();
        ((Boolean) obj2).getClass();
        return Boolean.TRUE;
    }

    // Character codes of the ids "COMM" and "MLLT"
    public boolean matchesMagic(int i, int i2, int i3, int i4, int i5) {
        // Kind 2 matches nothing. Otherwise i2 to i4 must equal the first three characters, and
        // the fourth is checked only when i is not 2. So with i = 2, the codes 67, 79, 77 followed
        // by any i5 return true.
        switch (this.kind) {
            case 2:
                return false;
            default:
                return (i2 == 67 && i3 == 79 && i4 == 77 && (i5 == 77 || i == 2)) || (i2 == 77 && i3 == 76 && i4 == 76 && (i5 == 84 || i == 2));
        }
    }

    @Override
    public Object create(MyPostsFeedLoader container) {
        switch (this.kind) {
            case 3:
                return FirebasePerfRegistrar.a(container);
            case 12:
                return FirebaseSessionsRegistrar.a(container);
            case 16:
                return TransportRegistrar.a(container);
            case 26:
                // Takes the set of VersionEntry values the container provides.
                Set versions = container.setOf(VersionEntry.class);
                // Creates BadgePrintCallback.instance on first use, reading it again inside the
                // class lock before creating it, and reuses it on later calls.
                BadgePrintCallback registrar = BadgePrintCallback.instance;
                if (registrar == null) {
                    synchronized (BadgePrintCallback.class) {
                        registrar = BadgePrintCallback.instance;
                        if (registrar == null) {
                            registrar = new BadgePrintCallback(0);
                            BadgePrintCallback.instance = registrar;
                        }
                    }
                }
                return new AgentPublisher(versions, registrar);
            default:
                return AbtRegistrar.a(container);
        }
    }

    @Override
    public String call(Object obj) {
        return ((PresentationData) obj).getSuperSessionLabel();
    }

    /**
     * Returns app or device facts as strings, with the empty string when a value is unavailable.
     */
    public String extract(Context context) {
        switch (this.kind) {
            case 22:
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                // Kind 22: the target SDK level, or empty when there is no ApplicationInfo.
                return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
            case 23:
                ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                // Kind 23: minSdkVersion exists on ApplicationInfo only from API 24, so older
                // devices get empty.
                return (applicationInfo2 == null || Build.VERSION.SDK_INT < 24) ? "" : String.valueOf(applicationInfo2.minSdkVersion);
            case 24:
                int i = Build.VERSION.SDK_INT;
                // Kind 24: checks tv, watch, auto, then embedded (embedded only on API 26 and up)
                // and returns the first match; a device matching none gives empty.
                return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : (i >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "embedded" : "";
            default:
                // Default kind: the installer package name passed through
                // FirebaseCommonRegistrar.a, or empty when the platform reports no installer.
                String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
        }
    }

    public void onReleaseTimeout(PlayerCore player) {
        // Turns a release timeout into a playback error and stops the player with it.
        player.stopWithError(ExoPlaybackException.createForTimeout(new TimeoutException("Player release timed out."), 1));
    }

    public Object parse(JsonReader jsonReader) throws IOException {
        // Collects the names of absent required fields, each with a leading space, so a failure
        // reads like "Missing required properties: arch buildId".
        String missing = "";
        switch (this.kind) {
            case 4: {
                // Kind 4 reads a build-id object; unknown keys are skipped, and all three fields
                // are required.
                jsonReader.beginObject();
                String arch = null;
                String libraryName = null;
                String buildId = null;
                while (jsonReader.hasNext()) {
                    String key = jsonReader.nextName();
                    key.getClass();
                    switch (key) {
                        case "libraryName":
                            libraryName = jsonReader.nextString();
                            if (libraryName == null) {
                                throw new NullPointerException("Null libraryName");
                            }
                            break;
                        case "arch":
                            arch = jsonReader.nextString();
                            if (arch == null) {
                                throw new NullPointerException("Null arch");
                            }
                            break;
                        case "buildId":
                            buildId = jsonReader.nextString();
                            if (buildId == null) {
                                throw new NullPointerException("Null buildId");
                            }
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // Absent fields are added in a fixed order: if only libraryName was present,
                // missing becomes " arch buildId" and the parse throws.
                if (arch == null) {
                    missing = " arch";
                }
                if (libraryName == null) {
                    missing = missing.concat(" libraryName");
                }
                if (buildId == null) {
                    missing = StringUtils.concat(missing, " buildId");
                }
                if (!missing.isEmpty()) {
                    throw new IllegalStateException("Missing required properties:".concat(missing));
                }
                return new BuildIdMapping(arch, libraryName, buildId);
            }
            case 5: {
                // Kind 5 reads a file entry whose contents arrive as Base64 text and are kept as
                // the decoded bytes.
                jsonReader.beginObject();
                String filename = null;
                byte[] contents = null;
                while (jsonReader.hasNext()) {
                    String key = jsonReader.nextName();
                    key.getClass();
                    if (!key.equals("filename")) {
                        if (!key.equals("contents")) {
                            jsonReader.skipValue();
                        } else {
                            contents = Base64.decode(jsonReader.nextString(), 2);
                            if (contents == null) {
                                throw new NullPointerException("Null contents");
                            }
                        }
                    } else {
                        filename = jsonReader.nextString();
                        if (filename == null) {
                            throw new NullPointerException("Null filename");
                        }
                    }
                }
                jsonReader.endObject();
                if (filename == null) {
                    missing = " filename";
                }
                if (contents == null) {
                    missing = missing.concat(" contents");
                }
                if (!missing.isEmpty()) {
                    throw new IllegalStateException("Missing required properties:".concat(missing));
                }
                return new ReportFile(filename, contents);
            }
            case 6: {
                jsonReader.beginObject();
                // Kind 6 starts with " name" already listed and drops it once a name is read,
                // which keeps name first in the message like the other readers.
                String missingFields = " name";
                Integer importance = null;
                String name = null;
                ElementList frames = null;
                while (jsonReader.hasNext()) {
                    String key = jsonReader.nextName();
                    key.getClass();
                    switch (key) {
                        case "frames":
                            // Reads the frames list through ReportJsonParser.parseList, handing it
                            // a kind 8 handler.
                            frames = ReportJsonParser.parseList(jsonReader, new CompositeHandler(8));
                            break;
                        case "name":
                            name = jsonReader.nextString();
                            if (name == null) {
                                throw new NullPointerException("Null name");
                            }
                            break;
                        case "importance":
                            // nextInt is boxed to Integer, so null tells an absent importance from
                            // a present one.
                            importance = jsonReader.nextInt();
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                if (name != null) {
                    missingFields = "";
                }
                if (importance == null) {
                    missingFields = missingFields.concat(" importance");
                }
                if (frames == null) {
                    missingFields = StringUtils.concat(missingFields, " frames");
                }
                if (!missingFields.isEmpty()) {
                    throw new IllegalStateException("Missing required properties:".concat(missingFields));
                }
                return new ThreadInfo(name, importance, frames);
            }
            case 7: {
                // Kind 7 reads a binary image; uuid is optional and stays null when absent, while
                // baseAddress, size and name are required.
                jsonReader.beginObject();
                Long baseAddress = null;
                Long size = null;
                String name = null;
                String uuid = null;
                while (jsonReader.hasNext()) {
                    String key = jsonReader.nextName();
                    key.getClass();
                    switch (key) {
                        case "name":
                            name = jsonReader.nextString();
                            if (name == null) {
                                throw new NullPointerException("Null name");
                            }
                            break;
                        case "size":
                            size = jsonReader.nextLong();
                            break;
                        case "uuid":
                            byte[] decoded = Base64.decode(jsonReader.nextString(), 2);
                            // The uuid arrives Base64-encoded and becomes text through
                            // CrashReport.CHARSET.
                            uuid = new String(decoded, CrashReport.CHARSET);
                            break;
                        case "baseAddress":
                            baseAddress = jsonReader.nextLong();
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                if (baseAddress == null) {
                    missing = " baseAddress";
                }
                if (size == null) {
                    missing = missing.concat(" size");
                }
                if (name == null) {
                    missing = StringUtils.concat(missing, " name");
                }
                if (!missing.isEmpty()) {
                    throw new IllegalStateException("Missing required properties:".concat(missing));
                }
                return new BinaryImage(baseAddress, name, uuid, size);
            }
            default:
                // Any other kind, including 8, goes through ReportJsonParser.parseReport.
                return ReportJsonParser.parseReport(jsonReader);
        }
    }

    // Only reads Defaults.code; the value is unused
    @Override
    public void execute() {
        int code = Defaults.code;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        int i = JanusLoadActivity.DEFAULT_VALUE;
        // Logs the failure's toString text; nothing is rethrown.
        ErrorLogger.log(exc.toString());
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        FetchResult result = (FetchResult) obj;
        // Ignores the fetch result and continues with an already completed task holding null.
        return Tasks.forResult(null);
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 lists each transport context that still has at least one event; DISTINCT
                // removes the repeats the join with events would produce.
                Cursor cursorRawQuery = ((SQLiteDatabase) obj).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                try {
                    ArrayList arrayList = new ArrayList();
                    while (cursorRawQuery.moveToNext()) {
                        com.nostra13.universalimageloader.core.e_2 builder = TransportInfo.builder();
                        builder.V(cursorRawQuery.getString(1));
                        // Priority is stored as an int and mapped back through PriorityMapping;
                        // extras are Base64 text and stay null when the column is null.
                        builder.f = PriorityMapping.fromValue(cursorRawQuery.getInt(2));
                        String string = cursorRawQuery.getString(3);
                        builder.e = string == null ? null : Base64.decode(string, 0);
                        arrayList.add(builder.A());
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed in finally, so it is released even when reading a row
                    // throws.
                    cursorRawQuery.close();
                }
            case 1:
                // Kind 1: true when the cursor has any row, so a count of 3 gives true and 0 gives
                // false.
                return Boolean.valueOf(((Cursor) obj).getCount() > 0);
            case 15:
                CrashReport report = (CrashReport) obj;
                ReportTransform.instance.getClass();
                // Kind 15: the JSON text from ReportJsonParser.encoder becomes UTF-8 bytes.
                return ReportJsonParser.encoder.encode(report).getBytes(Charset.forName("UTF-8"));
            case 20:
                List list = (List) obj;
                ArrayList result;
                // Kind 20: a null list maps to null rather than to an empty list.
                if (list != null) {
                    Iterable iterable = (Iterable) list;
                    int count = CollectionsKt.e(iterable);
                    result = new ArrayList(count);
                    for (WorkInfoPojo workInfoPojo : (Iterable<WorkInfoPojo>) iterable) {
                        List progressList = workInfoPojo.progress;
                        // Only the first progress entry is used; when there is none,
                        // androidx.work.e_2.c is used.
                        androidx.work.e_2 progress = !((Collection) progressList).isEmpty() ? (androidx.work.e_2) progressList.get(0) : androidx.work.e_2.c;
                        // The stored id must be UUID text, or UUID.fromString throws
                        // IllegalArgumentException.
                        UUID uuidFromString = UUID.fromString(workInfoPojo.id);
                        androidx.work.e_2 output = workInfoPojo.output;
                        List tags = workInfoPojo.tags;
                        WorkInfo$State state = workInfoPojo.state;
                        int runAttemptCount = workInfoPojo.runAttemptCount;
                        int generation = workInfoPojo.generation;
                        result.add(new androidx.work.u_2(uuidFromString, state, output, (ArrayList) tags, progress, runAttemptCount, generation));
                    }
                } else {
                    result = null;
                }
                return result;
            default:
                PayloadMessage message = (PayloadMessage) obj;
                message.getClass();
                try {
                    // Default kind: asks the message for its serialized size, allocates exactly
                    // that many bytes and writes the message into them.
                    int serializedSize = message.h(null);
                    byte[] bArr = new byte[serializedSize];
                    com.google.protobuf.r_2 output = new com.google.protobuf.r_2(serializedSize, bArr);
                    c0_2 base = message;
                    base.v(output);
                    // Any nonzero gap between serializedSize and output.d after writing throws, so
                    // a partly filled array is never returned.
                    if (serializedSize - output.d != 0) {
                        throw new IllegalStateException("Did not write as much data as expected.");
                    }
                    return bArr;
                } catch (IOException e) {
                    throw new RuntimeException("Serializing " + PayloadMessage.class.getName() + " to a byte array threw an IOException (should never happen).", e);
                }
        }
    }
}
