/*
 * Loads an image from a uri string into a Bitmap through Glide, blocking the calling thread while
 * the load is started inside runBlocking. A loaded image is stored for the return value and, when
 * a LoadRequest is given, posted to that request's owner handler tagged with the request id.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import imageloader.BitmapLoader
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

object MediaUtils {

    fun getBitmapFromImageUri(
        context: Context,
        imageUri: String,
        callback: BitmapLoader.LoadRequest?
    ): Bitmap? {
        var bitmap: Bitmap? = null

        try {
            runBlocking {
                async {
                    // When AppUtils.isStringNotEmpty rejects the uri, no request is made and null
                    // is returned.
                    if (AppUtils.isStringNotEmpty(imageUri)) {

                        val target = object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap, transition: Transition<in Bitmap>?
                            ) {
                                bitmap = resource
                                callback?.run {
                                    // Message fields: what is 1, arg1 is the request id, arg2 is
                                    // -1 and obj is the bitmap.
                                    owner.handler.obtainMessage(1, this.id, -1, resource)
                                        .sendToTarget()
                                }
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        }
                        Glide.with(context).asBitmap().load(imageUri).into(target)
                    }
                }.await()
            }
        } catch (e: Exception) {
            AppUtils.logDebug(
                tag = "MediaUtils", msg = e.message.toString()
            )
        }

        return bitmap
    }
}
