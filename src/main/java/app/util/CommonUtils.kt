package app.util

import com.allatia.chain.chap.ChainApp
import java.security.MessageDigest

object CommonUtils {

    fun getString(resId: Int): String = ChainApp.instance.getString(resId)

    /**
     * SHA-256 of the UTF-8 bytes as lowercase hex; the server hashes login secrets the same way.
     */
    fun hash(text: String): String =
            MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
                    .joinToString("") { "%02x".format(it) }
}
