/*
 * Turns the profile and level bits of a Dolby Vision configuration record into a codecs string and
 * wraps that string in a DolbyVisionConfig. The two parse overloads run the same steps, one over a
 * Huffman.Node and one over a ParsableByteArray, and each returns null for profiles it does not
 * map. The stored codecs string is also used by construct, which throws it as a JsonIOException
 * message. getValue prefixes it to the shared-preference key of a session UUID and hashes that
 * UUID with the current UTC date.
 */
package androidx.media3.extractor

import androidx.media3.common.util.ParsableByteArray
import com.giphy.sdk.analytics.GiphyPingbacks
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import okhttp3.internal.http2.Huffman
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

class DolbyVisionConfig : ObjectConstructor<Any> {
    @JvmField
    val codecs: String

    /**
     * Both parse overloads call this constructor by passing a zero byte.
     */
    constructor(codecs: String, marker: Byte) {
        this.codecs = codecs
    }

    // The value is either a user id or a cache prefix, depending on the kind.
    constructor(codecs: String, kind: Int) {
        this.codecs = codecs
    }

    override fun construct(): Any {
        throw JsonIOException(codecs)
    }

    /**
     * Returns the lowercase SHA-1 hex digest of today's UTC date followed by the stored session UUID,
     * creating and storing a new session UUID when none exists yet.
     */
    fun getValue(): String {
        var string = GiphyPingbacks.sharedPref.getString(codecs + "KEY_SESSION_UUID", null)
        // A missing or empty stored value triggers a fresh UUID. It is saved uppercased under the
        // codecs-prefixed key, so later calls with the same codecs reuse it.
        if (string == null || string.length == 0) {
            val uuid = UUID.randomUUID().toString()
            val upperCase = uuid.uppercase(Locale.ROOT)
            GiphyPingbacks.sharedPref.edit()?.putString(codecs + "KEY_SESSION_UUID", upperCase)?.apply()
            string = upperCase
        }
        val time = Calendar.getInstance().time
        val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        // Because the date is formatted in UTC, the digest input, and so the hash, changes at UTC
        // midnight rather than local midnight.
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val input = simpleDateFormat.format(time) + string
        val messageDigest = MessageDigest.getInstance("SHA-1")
        val digest = messageDigest.digest(input.toByteArray(Charsets.UTF_8))
        val builder = StringBuilder(digest.size * 2)
        for (b in digest) {
            // Each byte yields two hex digits. shr 4 followed by and 0xf takes the high nibble and
            // masks off sign extension, and and 0xf alone takes the low nibble. For byte 0xAB (-85
            // as Int) this appends 'A' then 'B', which become "ab" after lowercasing.
            builder.append("0123456789ABCDEF"[b.toInt() shr 4 and 0xf])
            builder.append("0123456789ABCDEF"[b.toInt() and 0xf])
        }
        return builder.toString().lowercase(Locale.ROOT)
    }

    companion object {
        @JvmStatic
        fun parse(node: Huffman.Node): DolbyVisionConfig? {
            // Skips two leading bytes. The third byte holds the profile in its upper seven bits
            // and the level's top bit in its lowest bit.
            node.skipBytes(2)
            val unsignedByte = node.readUnsignedByte()
            val profile = unsignedByte shr 1
            // The level has six bits: bits 3-7 of the fourth byte give its low five, and the third
            // byte's low bit becomes bit 5. For example, third byte 0x11 and fourth byte 0x00 give
            // profile 8, level 32 and "hev1.08.32".
            val level = (node.readUnsignedByte() shr 3 and 0x1f) or ((unsignedByte and 1) shl 5)
            val prefix = when (profile) {
                4, 5, 7 -> "dvhe"
                8 -> "hev1"
                9 -> "avc3"
                else -> return null
            }
            // Every accepted profile is one digit, so ".0" pads it to two digits. The level (0-63)
            // gets the same padding only below 10.
            return DolbyVisionConfig(prefix + ".0" + profile + (if (level >= 10) "." else ".0") + level, 0.toByte())
        }

        @JvmStatic
        fun parse(array: ParsableByteArray): DolbyVisionConfig? {
            // Same decoding as the Huffman.Node overload. Third byte 0x0A with fourth byte 0x30
            // gives profile 5, level 6, and so "dvhe.05.06".
            array.skipBytes(2)
            val unsignedByte = array.readUnsignedByte()
            val profile = unsignedByte shr 1
            val level = (array.readUnsignedByte() shr 3 and 0x1f) or ((unsignedByte and 1) shl 5)
            val prefix = when (profile) {
                4, 5, 7 -> "dvhe"
                8 -> "hev1"
                9 -> "avc3"
                else -> return null
            }
            return DolbyVisionConfig(prefix + ".0" + profile + (if (level >= 10) "." else ".0") + level, 0.toByte())
        }
    }
}
