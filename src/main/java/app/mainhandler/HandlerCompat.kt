/*
 * Builds an asynchronous Handler where it can and wraps the main-looper one as a coroutine
 * dispatcher. On API 28 and above, createHandler calls Handler.createAsync through reflection.
 * Below that, it uses the (Looper, Callback, boolean) constructor with async set to true, or a
 * plain Handler if that constructor is absent.
 */
package app.mainhandler

import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import java.lang.reflect.Constructor

@Volatile
private var choreographer: Choreographer? = null

/**
 * Built once when the file is first loaded; any failure leaves it null, so users must handle null.
 */
private val mainHandlerWrapper: HandlerDispatcher? = try {
    createHandler(android.os.Looper.getMainLooper()).asCoroutineDispatcher()
}catch (e: Throwable){
    null
}

fun createHandler(looper: android.os.Looper): android.os.Handler {
    try {
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            val createAsync =
                android.os.Handler::class.java.getDeclaredMethod("createAsync", android.os.Looper::class.java)
            // createAsync is static, so the receiver passed to invoke is null.
            return createAsync(null, looper) as android.os.Handler
        }
        val ctor: Constructor<android.os.Handler> =
            try {
                android.os.Handler::class.java.getDeclaredConstructor(
                    android.os.Looper::class.java, android.os.Handler.Callback::class.java, java.lang.Boolean.TYPE
                )
            } catch (e: NoSuchMethodException) {
                // This return leaves createHandler at once with an ordinary, synchronous Handler.
                return android.os.Handler(looper)
            }
        // No callback is given, and TRUE makes the handler asynchronous.
        return ctor.newInstance(looper, null, java.lang.Boolean.TRUE)
    }catch (t: Throwable){
        throw t
    }
}
