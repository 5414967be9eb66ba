/*
 * Another set of small callbacks keyed by one kind value. b turns a JSON object into an mb.f_2 or
 * mb.q_2 result, and f builds components from an fb.p_2 container. invoke calls a triple of s_2
 * methods, and g and d answer with fixed or package-derived values. The same kind feeds every
 * switch, so kind 0 makes f build a zb.e, makes invoke call s0, c0 and b0, and sends b to
 * nb.a_2.a. a and d never read kind.
 */
package app.async.dispatch;

import android.content.Context;
import android.os.HandlerThread;
import android.util.Base64;
import android.util.JsonReader;

import androidx.annotation.NonNull;

import app.async.dispatch.s_2;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import java.io.IOException;
import java.util.List;
import java.util.Set;

public final class MergedFactories implements t7.m_2.a_2, va.k_2, gc.f_2.a_2, fb.f_2, nb.a_2.a_3, f9.f_2, fb.e {
    public final int kind;

    @Override
    public final List a(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    @Override
    public Object b(JsonReader jsonReader) throws IOException {
        switch (kind) {
            // Kind 2 reads filename and contents; contents is Base64 text decoded with flag 2
            // (Base64.NO_WRAP).
            case 2:
                wb.d_2 adapter = nb.a_2.a;
                jsonReader.beginObject();
                String filename = null;
                byte[] contents = null;
                while (jsonReader.hasNext()) {
                    String key = jsonReader.nextName();
                    key.getClass();
                    switch (key) {
                        case "filename":
                            filename = jsonReader.nextString();
                            if (filename == null) {
                                throw new NullPointerException("Null filename");
                            }
                            break;
                        case "contents":
                            contents = Base64.decode(jsonReader.nextString(), 2);
                            if (contents == null) {
                                throw new NullPointerException("Null contents");
                            }
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // missing collects the names of absent fields. With no filename it becomes "
                // filename", isEmpty fails, and IllegalStateException is thrown instead of
                // building mb.f_2.
                String missing = "";
                if (filename == null) {
                    missing = missing + " filename";
                }
                if (contents == null) {
                    missing = k.f_2.a(missing, " contents");
                }
                if (missing.isEmpty()) {
                    return new mb.f_2(filename, contents);
                }
                throw new IllegalStateException(k.f_2.a("Missing required properties:", missing));
            // Kind 3 fills an mb.q_2.a_2 builder from name, frames and importance; frames are
            // handed to nb.a_2.c together with a fresh a5.b_2.
            case 3:
                wb.d_2 jsonAdapter = nb.a_2.a;
                mb.q_2.a_2 builder = new mb.q_2.a_2();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String key = jsonReader.nextName();
                    key.getClass();
                    key.hashCode();
                    a5.b_2 frameParser;
                    switch (key) {
                        case "name":
                            String name = jsonReader.nextString();
                            if (name == null) {
                                throw new NullPointerException("Null name");
                            } else {
                                builder.a = name;
                                break;
                            }
                        case "frames":
                            frameParser = new a5.b_2();
                            builder.c = nb.a_2.c(jsonReader, frameParser);
                            break;
                        case "importance":
                            builder.b = jsonReader.nextInt();
                            break;
                        default:
                            // Unknown keys are skipped so the reader stays aligned on the next
                            // name.
                            jsonReader.skipValue();
                            break;
                    }
                }

                jsonReader.endObject();
                return builder.a();
            default:
                // Every other kind hands the reader to nb.a_2.a.
                return nb.a_2.a(jsonReader);
        }
    }

    @Override
    public Object f(fb.p_2 container) {
        switch (kind) {
            case 0:
                // Kind 0 builds a zb.e from the container's Context, the c string of its za.d_2,
                // its set of zb.f_2 and its gc.g_2 entry.
                Context context = container.a(Context.class);
                String identifier = container.a(za.d_2.class).c();
                Set entries = container.d(zb.f_2.class);
                return new zb.e(context, identifier, entries, container.b(gc.g_2.class));
            case 1:
                Set provider = container.d(gc.d_2.class);
                gc.c_2 appContainer = gc.c_2.b;
                // Double-checked creation: the unlocked read skips the lock once gc.c_2.b is set.
                // The second read under the class lock stops two racing threads from each creating
                // one.
                if (appContainer == null) {
                    synchronized (gc.c_2.class) {
                        appContainer = gc.c_2.b;
                        if (appContainer == null) {
                            appContainer = new gc.c_2();
                            gc.c_2.b = appContainer;
                        }
                    }
                }
                return new gc.b_2(provider, appContainer);
            default:
                // Every other kind delegates to RemoteConfigRegistrar.a.
                return RemoteConfigRegistrar.a(container);
        }
    }

    @Override
    public final Object get() {
        int index = kind;
        // Each call makes a new HandlerThread whose name q builds from kind. A HandlerThread does
        // nothing until start is called on it.
        return new HandlerThread(com.google.android.exoplayer2.mediacodec.a_2.q(index, "ExoPlayer:MediaCodecAsyncAdapter:"));
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 0 calls s0, c0 then b0; any other kind calls G, T then b0, so b0 comes last either
        // way.
        switch (kind) {
            case 0:
                ((s_2) obj).s0();
                ((s_2) obj).c0();
                ((s_2) obj).b0();
                return;
            default:
                ((s_2) obj).G();
                ((s_2) obj).T();
                ((s_2) obj).b0();
                return;
        }
    }

    @Override
    public final f9.g_2 g(Object object) {
        // Both branches only cast the argument, which throws ClassCastException for a non-null
        // object of the wrong type, and return f9.j_2.d(null).
        switch (kind) {
            case 5:
                ic.d_2 event = (ic.d_2) object;
                return f9.j_2.d(null);
            default:
                com.google.firebase.remoteconfig.internal.a_2.a_3 update = (com.google.firebase.remoteconfig.internal.a_2.a_3) object;
                return f9.j_2.d(null);
        }
    }

    @Override
    public String d(Context context) {
        // getInstallerPackageName returns null when no installer is recorded, and the result is
        // then the empty string.
        String packageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        if (packageName != null) {
            return FirebaseCommonRegistrar.b(packageName);
        }
        return "";
    }

    public MergedFactories(int kind) {
        this.kind = kind;
    }

    public MergedFactories(@NonNull s_2.a_2 listener, String name, long firstValue, long secondValue, int kind) {
        this.kind = kind;
    }
}
