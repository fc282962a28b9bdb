/*
 * Declares a two-method logging sink with a console implementation, plus IdHelper, which reads
 * device identifiers from vendor services. getVivoOaid reads the OAID cached on VivoIdClient, and
 * when it is missing it triggers a query and registers a content observer. getOuid binds to the
 * heytap OpenID service under a lock on the client and blocks for up to 3 s. It needs initialized
 * set to true and returns an empty string whenever the service is unavailable. resumeWithFailure
 * delivers an exception to a coroutine after a real suspension.
 */
package deviceid.oaid

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.RemoteException
import deviceid.vendor.heytap.OpenId
import deviceid.vendor.vivo.VivoIdClient
import deviceid.vendor.vivo.VivoIdObserver
import java.util.logging.Level
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers

interface Logger {
    fun logMessage(level: Level, message: String)
    fun logThrowable(level: Level, message: String, throwable: Throwable)

    object IdHelper {

        // Registers the OAID content observer once, the first time the cached value is missing.
        @JvmStatic
        fun getVivoOaid(context: Context?): String? {
            val client = VivoIdClient.getInstance(context)
            var oaid: String? = null
            // When the client reports no support, the method returns null without querying.
            if (VivoIdClient.supported) {
                oaid = VivoIdClient.oaid
                if (oaid == null) {
                    client.queryId(0, null)
                    // The observer is created only when none exists, so repeated misses never
                    // register duplicates.
                    if (VivoIdClient.oaidObserver == null) {
                        val appContext = VivoIdClient.appContext
                        VivoIdClient.oaidObserver = VivoIdObserver(VivoIdClient.instance, 0, null)
                        appContext.contentResolver.registerContentObserver(
                            Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"),
                            true,
                            VivoIdClient.oaidObserver
                        )
                    }
                    // The cache is read again after queryId, so a value it stored is returned;
                    // otherwise the result is still null.
                    oaid = VivoIdClient.oaid
                }
            }
            return oaid
        }

        @JvmField
        var initialized = false
        @JvmField
        var supported = false

        @JvmStatic
        fun getOuid(context: Context): String {
            if (initialized) {
                val client = OpenId.OpenIdClient.Holder.instance
                val appContext = context.applicationContext
                // Locking on the client serializes binding and ID queries across threads that
                // share the holder instance.
                return synchronized(client) {
                    // The wait below can block for 3 s, so calls from the main thread are refused.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        throw IllegalStateException("Cannot run on MainThread")
                    }
                    if (client.service == null) {
                        val intent = Intent()
                        intent.component = ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService")
                        intent.action = "action.com.heytap.openid.OPEN_ID_SERVICE"
                        // If bindService fails, the wait is skipped and the null-service check
                        // below returns an empty string.
                        if (appContext.bindService(intent, client.connection, Context.BIND_AUTO_CREATE)) {
                            // Waits up to 3 s for the service connection to come up.
                            synchronized(client.lock) {
                                try {
                                    (client.lock as java.lang.Object).wait(3000L)
                                } catch (e: InterruptedException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        // An empty string is returned when the bind failed or the connection did
                        // not arrive within the wait.
                        if (client.service == null) {
                            return@synchronized ""
                        }
                    }
                    try {
                        // A RemoteException from the query also yields an empty string instead of
                        // propagating.
                        client.getId(appContext, "OUID")
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                        ""
                    }
                }
            } else {
                throw RuntimeException("SDK Need Init First!")
            }
        }

        // Suspends, then resumes the caller with e after a round-trip through the dispatcher.
        @JvmStatic
        suspend fun resumeWithFailure(e: Exception) = suspendCoroutineUninterceptedOrReturn<Unit> {
            // Resuming through intercepted() puts the exception back on the caller's own
            // dispatcher, not on Default.
            Dispatchers.Default.dispatch(it.context, Runnable {
                it.intercepted().resumeWithException(e)
            })
            // Returning COROUTINE_SUSPENDED makes the caller suspend until the dispatched runnable
            // resumes it.
            COROUTINE_SUSPENDED
        }
    }


    class ConsoleLogger : Logger {
        override fun logMessage(level: Level, message: String) {
            println("[$level] $message")
        }

        /**
         * Both the message and the stack trace go to System.out, so the output stays in order on a
         * single stream.
         */
        override fun logThrowable(level: Level, message: String, throwable: Throwable) {
            println("[$level] $message")
            throwable.printStackTrace(System.out)
        }
    }
}
