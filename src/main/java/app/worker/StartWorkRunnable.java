/*
 * Defers a call to the processor's startWork with a fixed token and runtime extras, so the start
 * runs on whichever executor receives this runnable; only the processor is checked for null.
 */
package app.worker;

import androidx.work.WorkerParameters;

import intrinsics.KotlinIntrinsics;
import workimpl.Processor;
import workimpl.StartStopToken;

public final class StartWorkRunnable implements Runnable {
    public final Processor processor;
    public final StartStopToken token;
    public final WorkerParameters.RuntimeExtras runtimeExtras;

    public StartWorkRunnable(Processor processor, StartStopToken token, WorkerParameters.RuntimeExtras runtimeExtras) {
        KotlinIntrinsics.checkNotNullParameter(processor, "processor");
        this.processor = processor;
        this.token = token;
        this.runtimeExtras = runtimeExtras;
    }

    public final void run() {
        this.processor.startWork(this.token, this.runtimeExtras);
    }
}
