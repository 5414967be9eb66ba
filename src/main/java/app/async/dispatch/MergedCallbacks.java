/*
 * Groups many small callbacks in one class whose kind value picks the branch in every method that
 * switches on it. b parses a JSON object, and e rebuilds objects from Bundle keys. apply_2 runs a
 * database query or reads a long from a Cursor, and invoke calls methods on an s_2. The rest never
 * read kind. Because one kind drives every switch, an instance built with kind 0 runs the query in
 * apply_2, calls v in invoke and takes the default branch of both b and e.
 */
package app.async.dispatch;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import app.async.dispatch.s_2;

import b7.h0_2;

import com.google.android.exoplayer2.b0_2;
import com.google.android.exoplayer2.d0_2;
import com.google.android.exoplayer2.e0_2;
import com.google.android.exoplayer2.f0_2;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.u_2;
import com.google.android.exoplayer2.y_2;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.collect.ImmutableList;
import com.google.firebase.FirebaseCommonRegistrar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import mb.a0_2;

import q6.w_2;

public final class MergedCallbacks implements t7.m_2.a_2, w5.p_2.a_2, com.google.android.exoplayer2.f_2.a_2, t7.f_2, g6.l_2,
        MediaCodecUtil.e, x6.a_2.a_3, va.g_2, TextInputLayout.f_2, gc.f_2.a_2, nb.a_2.a_3, f9.f_2 {
    public final int kind;

    @Override
    public Object b(JsonReader jsonReader) throws IOException {
        // Kind 25 hands the whole parse to nb.a_2.b; every other kind reads one JSON object, field
        // by field, into an mb.n_2.a_2 builder.
        switch (kind) {
            case 25:
                return nb.a_2.b(jsonReader);
            default:
                wb.d_2 adapter = nb.a_2.a;
                mb.n_2.a_2 val = new mb.n_2.a_2();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String key = jsonReader.nextName();
                    // getClass makes a null name fail at once with NullPointerException.
                    key.getClass();
                    switch (key) {
                        case "size":
                            val.b = jsonReader.nextLong();
                            break;
                        case "uuid":
                            // The uuid value is Base64 text decoded with flag 2 (Base64.NO_WRAP),
                            // then turned into a String with the charset a0_2.a.
                            byte[] bytes = Base64.decode(jsonReader.nextString(), 2);
                            String uuid = new String(bytes, a0_2.a);
                            val.d = uuid;
                            break;
                        case "name":
                            String name = jsonReader.nextString();
                            if (name == null) {
                                throw new NullPointerException("Null name");
                            } else {
                                val.c = name;
                                break;
                            }
                        case "baseAddress":
                            val.a = jsonReader.nextLong();
                            break;
                        // Unknown keys are skipped with skipValue, so extra fields do not break
                        // the parse and the reader stays in step for the next name.
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // endObject closes the object before the builder's result is returned.
                return val.a();
        }
    }

    @Override
    public com.google.android.exoplayer2.f_2 e(Bundle args) {
        // Most branches read keys built by Integer.toString(n, 36); for n from 0 to 4 these are
        // just "0" to "4", so the Bundle must use those digit keys.
        switch (kind) {
            case 3: {
                com.google.android.exoplayer2.q_2.b_2.a_2 builder = new com.google.android.exoplayer2.q_2.b_2.a_2();
                MergedCallbacks creator = com.google.android.exoplayer2.q_2.b_2.x;
                long first = args.getLong(Integer.toString(0, 36), 0L);
                t7.a_2.b(first >= 0L);
                builder.a = first;
                // second defaults to Long.MIN_VALUE, and the condition handed to t7.a_2.b accepts
                // either that default or a non-negative value; -5 would fail it.
                long second = args.getLong(Integer.toString(1, 36), Long.MIN_VALUE);
                t7.a_2.b(second == Long.MIN_VALUE || second >= 0L);
                builder.b = second;
                builder.c = args.getBoolean(Integer.toString(2, 36), false);
                builder.d = args.getBoolean(Integer.toString(3, 36), false);
                builder.e = args.getBoolean(Integer.toString(4, 36), false);
                return new com.google.android.exoplayer2.q_2.c_2(builder);
            }
            case 5: {
                // The type at key "0" picks the creator: 0, 1, 2 and 3 each go to a different
                // creator's e. The default -1 for a missing key, or any other value such as 4,
                // reaches the IllegalArgumentException.
                int type = args.getInt(Integer.toString(0, 36), -1);
                s2.s_2 creator;
                com.google.android.exoplayer2.f_2 rating;
                if (type != 0) {
                    if (type == 1) {
                        rating = u_2.u.e(args);
                    } else if (type == 2) {
                        rating = b0_2.v.e(args);
                    } else {
                        if (type != 3) {
                            throw new IllegalArgumentException(a5.c_2.b(44, "Encountered unknown rating type: ", type));
                        }
                        creator = d0_2.v;
                        rating = creator.e(args);
                    }
                } else {
                    creator = com.google.android.exoplayer2.o.v;
                    rating = creator.e(args);
                }
                return (y_2) rating;
            }
            case 6: {
                t7.a_2.b(args.getInt(Integer.toString(0, 36), -1) == 2);
                int max = args.getInt(Integer.toString(1, 36), 5);
                float value = args.getFloat(Integer.toString(2, 36), -1.0F);
                // -1.0 doubles as the missing-value default. An absent value or a stored -1.0 both
                // build b0_2 from max alone; otherwise max and value are passed. max defaults to
                // 5.
                if (value == -1.0F) {
                    return new b0_2(max);
                }
                return new b0_2(max, value);
            }
            case 7: {
                int index = args.getInt(Integer.toString(0, 36), 0);
                // firstTime defaults to -9223372036854775807, which is Long.MIN_VALUE + 1, while
                // secondTime defaults to 0.
                long firstTime = args.getLong(Integer.toString(1, 36), -9223372036854775807L);
                long secondTime = args.getLong(Integer.toString(2, 36), 0L);
                boolean flag = args.getBoolean(Integer.toString(3, 36));
                Bundle nestedBundle = args.getBundle(Integer.toString(4, 36));
                // Without a nested bundle at key "4", the shared c7.a_2.y instance is used instead
                // of a parsed one.
                c7.a_2 nested = nestedBundle != null ? (c7.a_2) c7.a_2.A.e(nestedBundle) : c7.a_2.y;
                e0_2.b_2 result = new e0_2.b_2();
                result.e(null, null, index, firstTime, secondTime, nested, flag);
                return result;
            }
            case 8: {
                h0_2 group = (h0_2) t7.b_2.b(h0_2.v, args.getBundle(Integer.toString(0, 36)));
                int[] intArray = args.getIntArray(Integer.toString(1, 36));
                // Missing arrays are replaced by zero-filled ones sized group.s. With group.s = 3
                // that gives {0, 0, 0} and three false flags, while selected defaults to -1.
                int[] defaultInts = new int[group.s];
                int[] ints = intArray == null ? defaultInts : intArray;
                int selected = args.getInt(Integer.toString(2, 36), -1);
                boolean[] booleanArray = args.getBooleanArray(Integer.toString(3, 36));
                boolean[] defaultFlags = new boolean[group.s];
                boolean[] flags = booleanArray == null ? defaultFlags : booleanArray;
                return new f0_2.a_2(group, ints, selected, flags);
            }
            case 18: {
                j4.a_2 creator = com.google.android.exoplayer2.n_2.Z;
                ArrayList parcelableArrayList = args.getParcelableArrayList(Integer.toString(0, 36));
                List emptyList = ImmutableList.y();
                // A missing list becomes the empty ImmutableList, so the result is an h0_2 over a
                // zero-length array rather than a failure.
                List list = parcelableArrayList != null ? t7.b_2.a(creator, parcelableArrayList) : emptyList;
                return new h0_2((com.google.android.exoplayer2.n_2[]) list.toArray(new com.google.android.exoplayer2.n_2[0]));
            }
            case 19: {
                long time = args.getLong(c7.a_2.a_3.b(0));
                int count = args.getInt(c7.a_2.a_3.b(1), -1);
                ArrayList parcelableArrayList = args.getParcelableArrayList(c7.a_2.a_3.b(2));
                int[] intArray = args.getIntArray(c7.a_2.a_3.b(3));
                long[] longArray = args.getLongArray(c7.a_2.a_3.b(4));
                long offset = args.getLong(c7.a_2.a_3.b(5));
                boolean flag = args.getBoolean(c7.a_2.a_3.b(6));
                // Absent arrays become empty arrays, count defaults to -1, and time and offset
                // fall back to the 0 that getLong returns for a missing key.
                return new c7.a_2.a_3(time, count, intArray == null ? new int[0] : intArray,
                        parcelableArrayList == null ? new Uri[0] : (Uri[]) parcelableArrayList.toArray(new Uri[0]),
                        longArray == null ? new long[0] : longArray, offset, flag);
            }
            default: {
                q7.j_2 defaults = q7.j_2.Q;
                // Every kind not listed above, 0 included, hands the whole Bundle to the
                // q7.j_2.a_2 builder.
                q7.j_2.a_2 builder = new q7.j_2.a_2(args);
                return new q7.j_2(builder);
            }
        }
    }

    public g6.h_2[] a() {
        // Each call makes a new one-element array holding a fresh w_2. f delegates here, so its
        // uri and map never change the result.
        return new g6.h_2[]{new w_2()};
    }

    @Override
    public boolean apply(Object obj) {
        // Returns true for anything that is not a k7.b_2, null included, since instanceof is false
        // for null.
        return !(obj instanceof k7.b_2);
    }

    @Override
    public Object apply_2(Object obj) {
        switch (kind) {
            case 0:
                // Kind 0 expects a SQLiteDatabase. It selects each transport context that at least
                // one event row points at, and distinct makes a context with many events appear
                // once. The cursor then goes to w5.p_2.M with j4.a_2(6).
                return (List) w5.p_2.M(((SQLiteDatabase) obj).rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        new String[]{}), new j4.a_2(6));
            default:
                Cursor cursor = (Cursor) obj;
                boolean hasRow = cursor.moveToNext();
                // Other kinds expect a Cursor and return the first column of its next row as a
                // long, or 0 when no row is left. A query whose single row holds 7 yields 7.
                if (!hasRow) {
                    return 0L;
                }
                long value = cursor.getLong(0);
                return value;
        }
    }

    @Override
    public int c(Object object) {
        com.google.android.exoplayer2.mediacodec.d_2 info = (com.google.android.exoplayer2.mediacodec.d_2) object;
        Pattern pattern = MediaCodecUtil.a;
        // Gives 1 when info.a starts with "OMX.google" and 0 otherwise, so "OMX.google.x" scores 1
        // and "OMX.other" scores 0.
        return info.a.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public String d(Context context) {
        return FirebaseCommonRegistrar.a(context);
    }

    @Override
    public g6.h_2[] f(Uri uri, Map map) {
        return a();
    }

    @Override
    public void accept(Object object) {
        ((com.google.android.exoplayer2.drm.b_2.a_2) object).b();
    }

    @Override
    public void invoke(Object obj) {
        switch (kind) {
            case 0:
                ((s_2) obj).v();
                return;
            default:
                ((s_2) obj).d0();
                return;
        }
    }

    @Override
    public boolean h(int first, int second, int third, int fourth, int fifth) {
        return false;
    }

    @Override
    public f9.g_2 g(Object object) {
        // The cast throws ClassCastException for a non-null object of another type; otherwise the
        // result is f9.j_2.d(null), whatever the event holds.
        com.google.firebase.remoteconfig.internal.a_2.a_3 event = (com.google.firebase.remoteconfig.internal.a_2.a_3) object;
        return f9.j_2.d(null);
    }

    public MergedCallbacks(int kind) {
        this.kind = kind;
    }

    public MergedCallbacks(s_2.a_2 listener, Exception error, int kind) {
        this.kind = kind;
    }
}
