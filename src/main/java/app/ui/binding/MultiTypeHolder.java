/*
 * Holds a kind code and two untyped objects, and each method casts those objects to the types its
 * role needs, so a method works only on an instance built with the matching layout. The int
 * constructor builds an evaluator table and a default evaluator for evaluate, for any kind except
 * 10. The Context constructor pairs Resources with a package name for getStringByName.
 * acquireCrossProcessLock returns a kind 11 holder whose lock and channel releaseCrossProcessLock
 * closes. get switches on kind 6, kind 7 and everything else.
 */
package app.ui.binding;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.google.android.gms.internal.measurement.zzbl;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import api.ApiDescriptor;
import cast.CastClient;
import cast.CastService;
import cast.RequestCallback;
import cast.RequestResult;
import cast.RequestTracker;
import cast.TaskResultCallback;
import common.BaseClient;
import common.Checks;
import helpers.MusicItemBindingAdapter;
import ipc.ParcelWriter;
import ipc.RemoteProxy;
import keys.KeyBuilder;
import packs.AppContextProvider;
import packs.PackManager;
import packs.PackOperation;
import packs.PackStatus;
import packs.SessionState;
import remote.RemoteCall;
import scope.Scope;
import script.BasicEvaluator;
import script.DefaultEvaluator;
import script.Evaluator;
import script.ExtendedEvaluator;
import script.FunctionCall;
import script.ScopeChecks;
import script.ScopeSetter;
import script.Value;
import storage.FileStorage;
import support.ComponentHelper;
import support.Provider;
import tasks.TaskSource;

public final class MultiTypeHolder implements RequestCallback, RemoteCall, ScopeSetter, PackOperation, Provider
{
    /**
     * Chooses the branch in get. Other methods ignore it and rely on first and second having the
     * right types.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiTypeHolder(int kind)
    {
        this.kind = kind;
        // Any kind except 10 gets the evaluator table. first must be assigned before the
        // registerHandler calls below, because they write into it.
        if (kind != 10)
        {
            this.first = new HashMap();
            this.second = new DefaultEvaluator(1);
            // Later registrations replace earlier ones under the same key, since HashMap.put
            // overwrites, so this order decides which evaluator wins a shared key.
            registerHandler(new BasicEvaluator(0));
            registerHandler(new ExtendedEvaluator(0));
            registerHandler(new BasicEvaluator(1));
            registerHandler(new DefaultEvaluator(0));
            registerHandler(new ExtendedEvaluator(1));
            registerHandler(new BasicEvaluator(2));
            registerHandler(new ExtendedEvaluator(2));
        } else
        {
            this.first = new AtomicInteger();
            this.second = new AtomicInteger();
        }
    }

    @Override
	public final Object get() {
    	switch (
    this.kind) {
      default: 
        // Fallback branch: first supplies the manager and second the app context. The two named
        // services are passed to ComponentHelper.enable before the manager is returned.
        Object p0 = ((Provider)this.first).get();
        Context context = ((AppContextProvider)(Provider)this.second)
            .getContext();
        PackManager p02 = (PackManager)p0;
        ComponentHelper.enable(context.getPackageManager(), new ComponentName(context.getPackageName(), "com.google.android.play.core.assetpacks.AssetPackExtractionService"));
        ComponentHelper.enable(context.getPackageManager(), new ComponentName(context.getPackageName(), "com.google.android.play.core.assetpacks.ExtractionForegroundService"));
        MusicItemBindingAdapter.checkNotNull(p02);
        return p02;
      case 7: 
        ((com.google.android.play.core.assetpacks.i_2)this.first).getClass();
        List packNames = (List)this.second;
        // For each listed pack name, keeps the state with the highest sessionId. Example: two
        // states for one name with ids 3 and 5 leave the one with 5. A missing entry counts as -1,
        // so any state with sessionId 0 or more is stored.
        HashMap packStateForSession = new HashMap();
        Collection<SessionState> states = (Collection<SessionState>) ((com.google.android.play.core.assetpacks.i_2)this.first).e.values();
    	for (SessionState packState:states) {
          String packName = packState.state.name;
          if (packNames.contains(packName))
          {
            SessionState existing = (SessionState)packStateForSession.get(packName);
            if ((existing == null ? -1 : existing.sessionId) < packState.sessionId) {
              packStateForSession.put(packName, packState);
            }
          }
        }
        return packStateForSession;
      case 6: 
        ((com.google.android.play.core.assetpacks.i_2)this.first).getClass();
        // A session id of 0, or one not present as a key, returns TRUE, and a stored status of 6
        // returns FALSE. Otherwise the result is TRUE exactly when PackStatus.canTransition
        // rejects the move from the stored status to the status read from the bundle.
        int i1 = ((Bundle)this.second).getInt("session_id");
        if (i1 != 0)
        {
          if (((com.google.android.play.core.assetpacks.i_2)this.first).e.containsKey(Integer.valueOf(i1)))
          {
            SessionState packState = (SessionState)((com.google.android.play.core.assetpacks.i_2)this.first).e.get(Integer.valueOf(i1));
            if (packState.state.status == 6) {
              return Boolean.FALSE;
            }
            i1 = ((Bundle)this.second).getInt(KeyBuilder.build("status", com.google.android.play.core.assetpacks.i_2.e((Bundle)this.second)));
            return Boolean.valueOf(!PackStatus.canTransition(packState.state.status, i1));
          }
        }
        return Boolean.TRUE;
      }
    }

	/**
	 * Clears the tracker's callback before forwarding, so it is already null when the listener
	 * runs. A null listener simply drops the result.
	 */
	@Override
	public final void onRequestCompleted(int code, long applicationPlaybackUid, RequestResult castStatuses) {
		((RequestTracker) second).callback = null;
	    RequestCallback listener = (RequestCallback) first;
	    if (listener != null) {
	      listener.onRequestCompleted(code, applicationPlaybackUid, castStatuses);
	    }
	  }

	public final void createMarker() {
		try {
			// The marker is a file named by first inside the storage root. createNewFile leaves an
			// existing file alone, and an I/O failure is only logged.
			File file = new File(((FileStorage) second).rootDir, (String) first);
			file.createNewFile();
		} catch (IOException iOException) {
			Log.e("FirebaseCrashlytics",
					new StringBuilder("Error creating marker: ").append((String) first).toString(), iOException);
		}
	}

	/**
	 * Values that are not calls come back unchanged. A call's name is looked up in the table built
	 * by registerHandler, whose keys are decimal strings, so only names spelled that way reach a
	 * registered evaluator. All other names go to the default evaluator held in second.
	 */
	public final Value evaluate(Scope msgstream, Value msg) {
		ScopeChecks.checkScope(msgstream);
		if (msg instanceof FunctionCall) {
			FunctionCall call = (FunctionCall) msg;
			ArrayList items = call.args;
			String connId = call.name;
			if (((Map) first).containsKey(connId)) {
				Evaluator handler = (Evaluator) ((Map) first).get(connId);
				return handler.evaluate(connId, msgstream, items);
			} else {
				Evaluator handler = (DefaultEvaluator) second;
				return handler.evaluate(connId, msgstream, items);
			}
		} else {
			return msg;
		}

	}

	public final void registerHandler(Evaluator handler) {
		for (zzbl h : (ArrayList<zzbl>) handler.commands) {
			// Each entry in the evaluator's commands is keyed by the decimal string of its int
			// field s, and every key points back at the whole evaluator.
			String id = Integer.valueOf(h.s).toString();
			((Map) first).put(id, handler);
		}
	}

	public MultiTypeHolder(int kind, Object r1, Object r2) {
		this.kind = kind;
		first = r1;
		second = r2;
	}

	public MultiTypeHolder(Context context) {
		kind = 3;
		Checks.checkNotNull(context);
		first = context.getResources();
		// The package name comes from a string resource in R, so getStringByName searches that
		// package.
		second = ((Resources) first).getResourcePackageName(R.string.common_google_play_services_unknown_issue);
	}

	public MultiTypeHolder(RequestTracker _this, RequestCallback listener) {
		this.kind = 1;
		this.second = _this;
		this.first = listener;
	}

	public static MultiTypeHolder acquireCrossProcessLock(Context context) {
		FileLock lock = null;
		FileChannel channel = null;
		try {
			// channel.lock blocks until this process holds an exclusive lock on the file. The
			// holder keeps the channel as first and the lock as second, the layout
			// releaseCrossProcessLock expects.
			File file = new File(context.getFilesDir(), "generatefid.lock");
			channel = new RandomAccessFile(file, "rw").getChannel();
			lock = channel.lock();
			return new MultiTypeHolder(11, channel, lock);
		} catch (final IOException | Error | OverlappingFileLockException errorAcquiringCrossProcessLock) {
			Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring",
					errorAcquiringCrossProcessLock);
			if (lock != null) {
				try {
					lock.release();
				} catch (IOException e) {
				}
			}
			if (channel != null) {
				try {
					channel.close();
				} catch (IOException e) {
				}
			}
			return null;
		}
	}

	public static void bindToolbar(View view) {
		if (view == null) {
			// A null view throws NullPointerException naming rootView. A view that is not a
			// Toolbar fails the cast with ClassCastException.
			throw new NullPointerException("rootView");
		}
		Toolbar toolbar = (Toolbar) view;
	}

	@Override
	public final Scope assign(Value msg) {
		// Writes msg into the scope held in first, under the name held in second, and returns that
		// same scope.
		Scope stream = (Scope) first;
		stream.setVariable((String) second, msg);
		return (Scope) first;
	}

	@Override
	public final void onRequestStarted(long playbackPosition) {
		RequestCallback listener = (RequestCallback) this.first;
		if (listener != null) {
			listener.onRequestStarted(playbackPosition);
		}
	}

	public final String getStringByName(String text) {
		// getIdentifier returns 0 when no string of that name exists in the package, and that case
		// maps to a null result.
		int resid = ((Resources) first).getIdentifier(text, "string", (String) second);
		if (resid == 0) {
			return null;
		} else {
			return ((Resources) first).getString(resid);
		}
	}

	public final void releaseCrossProcessLock() {
		try
    {
      // Releases the lock before closing its channel. The casts assume the kind 11 layout built by
      // acquireCrossProcessLock.
      FileLock fileLock = (FileLock)this.second;
      fileLock.release();
      FileChannel fileChannel = (FileChannel)this.first;
      fileChannel.close();
    }
    catch (IOException iOException)
    {
      Log.e("CrossProcessLock", "encountered error while releasing, ignoring", iOException);
    }
	}

	@Override
	public final void execute(ApiDescriptor.Client e, Object res) throws RemoteException {
		String[] ids = (String[]) second;
		BaseClient client = (CastClient) e;
		TaskSource listener = (TaskSource) res;
		TaskResultCallback callback = new TaskResultCallback(listener);
		RemoteProxy service = (CastService) client.getService();
		// The callback binder is written before the id array. The parcel goes out as a one-way
		// transaction with code 5, so no reply is awaited.
		Parcel parcel = service.obtainData();
		ParcelWriter.writeBinder(parcel, callback);
		parcel.writeStringArray(ids);
		service.transactOneway(parcel, 5);
	}
}
