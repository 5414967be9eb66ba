/*
 * Builds and caches one Retrofit-backed ApiService for the YouTube Data API v3 base URL.
 * doGetApiService creates the service from getRetroInstance, which builds Retrofit once over the
 * OkHttp client from getOkHttpClient. Both objects are kept in companion fields, so later calls
 * reuse them. The client's interceptor adds identifying headers to every request. It raises a
 * dismissable dialog through showDimissableDialog when the device is offline or a response comes
 * back 400 or 403, tinted by getCurrentThemeColor.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.MainActivity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class ApiClient {

    companion object {
        /**
         * Timeouts are in seconds and are applied to the OkHttp builder in getOkHttpClient.
         */
        val CONNECT_TIME_OUT: Long = 60
        val READ_TIME_OUT: Long = 30
        val WRITE_TIME_OUT: Long = 15
        val DIALOG_DISMISS_TIME_OUT: Long = 3000

        val BASE_URL = "https://youtube.googleapis.com/youtube/v3/"
        // System property that replaces the base URL (e.g. a local stand-in of the API).
        const val BASE_URL_PROPERTY = "alrerel.base.url"
        /**
         * Null until the first getRetroInstance call, then reused for every later call.
         */
        var retrofitInstance: Retrofit? = null
        /**
         * Set by doGetApiService on its first call; after that, the context and base URL passed to
         * later calls are ignored.
         */
        var apiService: ApiService? = null
        /**
         * The interceptor keeps mContext for the client's whole life and uses it for the
         * package-name header, the connectivity check and the dialogs.
         */
        fun getOkHttpClient(mContext: Context): OkHttpClient {
            val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS)

            // Adds app identification headers and shows a dialog when offline or when the service rejects the call
            okHttpClient.addInterceptor(object : Interceptor {
                @Throws(IOException::class)
                override fun intercept(chain: Interceptor.Chain): Response {
                    // The request is rebuilt from the original with three extra headers, and
                    // url(original.url()) leaves the address unchanged.
                    val original = chain.request()
                    val request = original.newBuilder()
                        .addHeader("Content-Type", "application/json")
                        .addHeader("X-Android-Package", mContext.packageName)
                        .addHeader("X-Android-Cert", "975ED47D71337C2A6DE7B7CA202EAA3A1F9F2F48")
                        .url(original.url())
                        .build()

                    // Being offline only shows the dialog; the request still goes on to
                    // chain.proceed, where a connection failure surfaces as an IOException.
                    if (!isOnline(mContext)) {
                        showDimissableDialog(mContext, mContext.getString(R.string.no_internet_connection),
                            mContext.getString(R.string.please_check_your_internet))
                    }

                    val response = chain.proceed(request)

                    when(response.code()){
                        // The dialog needs an Activity; with another context it is skipped.
                        400, 403 -> showDimissableDialog(mContext, mContext.getString(R.string.service_error),
                            mContext.getString(R.string.service_not_available))
                    }

                    // The response is returned unchanged for every status code, so callers still
                    // receive 400 and 403 responses after the dialog is shown.
                    return response
                }
            })
            return okHttpClient.build()
        }

        /**
         * Returns true only when an active network exists and reports that it is connected; a null
         * context throws through !!.
         */
        fun isOnline(context: Context?): Boolean {
            val connectivityManager = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val netInfo = connectivityManager.activeNetworkInfo
            return !(netInfo == null || !netInfo.isConnected)
        }

        private fun showDimissableDialog(context: Context?, title: String?, message: String?) {
            // Only an Activity that is not finishing can show the dialog.
            if (context !is Activity || context.isFinishing)
                return
            // The interceptor runs on an OkHttp thread, so inflating and showing views is posted
            // to the UI thread.
            context.runOnUiThread {
                val activity = context as Activity
                val alertDialog = AppUtils.showAlertDialog(activity)
                val view: View = activity.layoutInflater.inflate(R.layout.auto_dissmiss_dialog_layout, null)
                // A null title or message leaves the layout's own text in place.
                if (title != null) {
                    val titleView = view.findViewById<TextView>(R.id.title)
                    titleView.text = title
                    // getCurrentThemeColor returns a resource id, so it goes to
                    // setBackgroundResource and not to a colour setter.
                    titleView.setBackgroundResource(getCurrentThemeColor(activity))
                }
                if (message != null) {
                    view.findViewById<TextView>(R.id.message).text = message
                }
                view.findViewById<TextView>(R.id.btn_dialog).setBackgroundResource(getCurrentThemeColor(activity))
                alertDialog.setView(view)
                val alert: AlertDialog = alertDialog.create()
                // The dialog can be dismissed by its button or, because it is cancelable, by back
                // or an outside touch.
                alert.setCancelable(true)
                view.findViewById<Button>(R.id.btn_dialog).setOnClickListener { alert.dismiss() }
                alert.show()
            }

        }

        /** Dismisses the dialog the Ref holds, as the error dialog's own button does. */
        fun dismissDialog(dialogRef: Ref.ObjectRef<*>, view: View?) {
            (dialogRef.element as AlertDialog?)?.dismiss()
        }

        /**
         * Returns MainActivity's theme colour, or R.color.Theme_New for null or for any other
         * activity.
         */
        fun getCurrentThemeColor(activity: Activity?): Int {
            if (activity != null && activity is MainActivity) {
                return activity.getThemeColor()
            }
            return R.color.Theme_New
        }

        /**
         * baseUrl (or the system property alrerel.base.url when set) is used only for the first
         * build; later calls with another URL still get the cached instance.
         */
        fun getRetroInstance(mContext: Context, baseUrl: String): Retrofit? {
            if (retrofitInstance == null) {
                // The system property is read only here, so it must be set before the first build
                // to take effect.
                val builder = Retrofit.Builder()
                    .baseUrl(System.getProperty(BASE_URL_PROPERTY) ?: baseUrl)
                    .client(getOkHttpClient(mContext))
                    .addConverterFactory(GsonConverterFactory.create())

                retrofitInstance = builder.build()
            }
            return retrofitInstance
        }

        @JvmOverloads
        fun doGetApiService(mContext: Context, baseUrl: String = BASE_URL): ApiService? {
            // For example, doGetApiService(ctx) builds against BASE_URL, and a later
            // doGetApiService(ctx, otherUrl) returns that same service, still pointed at BASE_URL.
            if (apiService == null) {
                apiService = getRetroInstance(mContext, baseUrl)?.create(ApiService::class.java)
            }
            return apiService
        }
    }
}
