/*
 * Packs many unrelated roles into one class. Each constructor fills the two untyped slots, url and
 * headers, with the objects one role needs and records a classId. Each method then casts those
 * slots to the types its role expects, so a method works only on an instance built for that role;
 * any other instance makes the first cast throw. The roles include an emoji code-point trie, a
 * transport-stream program-table reader, a subtitle cue index, a locked key-value store, a memory
 * cache with hit and miss tracking, a file encryptor with its JSON key record, a cross-process
 * file lock and several small holders.
 */
package io.sentry

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Rect
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import android.util.Base64
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.extractor.VorbisBitArray
import androidx.media3.extractor.ts.TsPayloadReader.TrackIdGenerator

import coil.memory.MemoryCacheService

import coil3.size.DimensionKt

import com.facebook.cache.common.CacheKey
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.cache.CountingMemoryCache
import com.facebook.imagepipeline.cache.MemoryCacheTracker
import com.facebook.imagepipeline.memory.MemoryChunkPool
import com.facebook.imagepipeline.memory.MemoryPooledByteBufferOutputStream
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.core.network.api.CompletionHandler
import com.giphy.sdk.core.network.response.ListMediaResponse
import com.giphy.sdk.ui.views.GPHEmojiDrawer
import com.giphy.sdk.ui.views.GifView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.DefaultDrmSession
import com.google.android.exoplayer2.extractor.ExtractorOutput
import com.google.android.exoplayer2.extractor.ts.SectionPayloadReader
import com.google.android.exoplayer2.extractor.ts.SectionReader
import com.google.android.exoplayer2.extractor.ts.TsExtractor
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.Subtitle
import com.google.android.exoplayer2.util.Log
import com.google.android.exoplayer2.util.TimestampAdjuster
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.cloudmessaging.zzd
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.base.Splitter
import com.google.common.collect.ImmutableList
import com.posthog.internal.PostHogApi
import com.posthog.internal.PostHogPreferences
import com.sigpwned.emoji4j.core.Grapheme.Type
import com.sigpwned.emoji4j.core.GraphemeData
import com.sigpwned.emoji4j.core.data.GraphemeEntry
import com.sigpwned.emoji4j.core.grapheme.Emoji
import com.sigpwned.emoji4j.core.org.apache.commons.lang.IntHashMap

import io.element.android.features.messages.impl.timeline.DefaultHtmlConverterProvider
import io.element.android.libraries.matrix.impl.media.download.EncryptedFileInfo
import io.element.android.libraries.matrix.impl.media.download.FileHashesInfo
import io.element.android.libraries.matrix.impl.media.download.JsonWebKeyInfo
import io.element.android.libraries.textcomposer.mentions.MentionSpan
import io.element.android.libraries.textcomposer.mentions.MentionSpanTheme
import io.element.android.wysiwyg.display.MentionDisplayHandler
import io.element.android.wysiwyg.display.TextDisplay
import io.element.android.wysiwyg.display.TextDisplay.Custom
import io.sentry.android.core.ContextUtils
import io.sentry.instrumentation.file.FileIOSpanManager
import io.sentry.internal.debugmeta.IDebugMetaLoader
import io.sentry.protocol.SdkVersion
import io.sentry.protocol.SentryId

import ir.lannoren.messenger.R

import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.net.MalformedURLException
import java.net.URI
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.security.DigestOutputStream
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Collections
import java.util.Objects
import java.util.Properties
import java.util.concurrent.ConcurrentHashMap

import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import kotlin.sequences.SequencesKt__SequencesJVMKt

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

import okhttp3.Dispatcher
import okhttp3.internal.http2.Huffman.Node

import okio.AsyncTimeout

import org.jsoup.select.NodeTraversor

/**
 * Implements several callback and reader interfaces at once. Which of them can work depends only
 * on what the chosen constructor put in url and headers.
 */
public class RequestDetails : CompletionHandler<ListMediaResponse>, SectionPayloadReader, Subtitle,
    OnCompleteListener<Any?>, PostHogPreferences, MentionDisplayHandler, IDebugMetaLoader {
    /**
     * Fixed at construction. The classId constructor picks the slot contents from it and toString
     * checks it for 17; every other constructor only stores it.
     */
    @JvmField
    public val classId: Int
    /**
     * First untyped slot. Its type depends on the constructor: for example a ByteArrayOutputStream
     * for classId 12, a lock object for 21, a child IntHashMap for trie nodes (22), or a Json
     * instance for 24.
     */
    @JvmField
    public var url: Any? = null
    /**
     * Second untyped slot. Examples are the DataOutputStream that wraps url's buffer, the emoji
     * stored at a trie node, the SecureRandom for encryption, or the sorted event-time LongArray
     * used by the cue lookups.
     */
    @JvmField
    public var headers: Any? = null

    /**
     * Stores only the id and leaves both slots null. The Boolean only separates this overload from
     * constructor(classId: Int), and every other constructor delegates here, so the switch in that
     * overload never runs for them.
     */
    public constructor(classId: Int, unused: Boolean) {
        this.classId = classId
    }

    /**
     * Fills both slots as given. For example, acquire passes the FileChannel as url and the
     * FileLock as headers, and bind passes the layout and the GifView.
     */
    public constructor(url: Any?, classId: Int, headers: Any?) : this(classId, false) {
        this.url = url
        this.headers = headers
    }

    /**
     * Same effect as the previous constructor with the parameters in a different order; the
     * Boolean is ignored.
     */
    public constructor(headers: Any?, url: Any?, unused: Boolean, classId: Int) : this(classId, false) {
        this.url = url
        this.headers = headers
    }

    public constructor(classId: Int) {
        this.classId = classId
        // Builds ready-made slot contents for a few ids. Any other id, including 0, gets an empty
        // HashSet in url and leaves headers null; onProvisionError reads that set.
        when (classId) {
            12 -> {
                // Both slots share one buffer. encode resets url and then writes through headers,
                // so the DataOutputStream must wrap this exact stream.
                val stream = ByteArrayOutputStream(512)
                url = stream
                headers = DataOutputStream(stream)
            }
            18 -> {
                url = Rect()
                headers = Rect()
            }
            21 -> {
                // url is only a lock object here. getValue, setValue, remove and getAll all
                // synchronize on it while they touch the map in headers.
                url = Any()
                headers = LinkedHashMap<String?, Any?>()
            }
            22 -> {
                // Trie node: url gets an empty child map with 20 buckets and a threshold of 15 (20
                // × 0.75, truncated), matching the resize rule in put. headers stays null until
                // put stores an emoji on this node.
                val map = IntHashMap()
                map.table = arrayOfNulls<Splitter>(20)
                map.threshold = (20 * 0.75f).toInt()
                url = map
            }
            24 -> {
                // encodeDefaults = false leaves fields that hold their default value out of the
                // output, and ignoreUnknownKeys lets decoding skip extra keys.
                // buildEncryptedFileInfoJson uses this Json, and encryptToFile draws the key and
                // IV from the SecureRandom in headers.
                url = Json {
                    encodeDefaults = false
                    ignoreUnknownKeys = true
                }
                headers = SecureRandom()
            }
            else -> url = HashSet<Any?>()
        }
    }

    /**
     * Falls back to the given context only when applicationContext is null. loadDebugMeta reads
     * assets through url and logs through headers.
     */
    public constructor(context: Context, options: ILogger) : this(27, false) {
        url = context.applicationContext ?: context
        headers = options
    }

    /**
     * A null dsn throws from requireNonNull. URI.create throws IllegalArgumentException for text
     * it cannot parse, and toURL throws IllegalArgumentException for a relative URI. A
     * MalformedURLException (for example, an unknown scheme) is rethrown as
     * IllegalArgumentException.
     */
    public constructor(dsn: String?, headers: HashMap<String, String>?) : this(0, false) {
        io.sentry.util.Objects.requireNonNull(dsn, "url is required")
        try {
            url = URI.create(dsn).toURL()
        } catch (e: MalformedURLException) {
            throw IllegalArgumentException("Failed to compose the Sentry's server URL.", e)
        }
        this.headers = headers
    }

    /**
     * Stores the provider as it is, with a new empty concurrent map in headers.
     */
    public constructor(captureStrategyProvider: Function1<*, *>?) : this(28, false) {
        url = captureStrategyProvider
        headers = ConcurrentHashMap<Any, Any>()
    }

    /**
     * Both arguments are required. The list is stored by reference, so later changes by the caller
     * show through headers.
     */
    public constructor(header: SentryEnvelopeHeader?, items: List<SentryEnvelopeItem?>?) : this(
        26, false
    ) {
        io.sentry.util.Objects.requireNonNull<SentryEnvelopeHeader?>(
            header,
            "SentryEnvelopeHeader is required."
        )
        url = header
        io.sentry.util.Objects.requireNonNull(items, "SentryEnvelope items are required.")
        headers = items
    }

    public constructor(
        eventId: SentryId?,
        sdkVersion: SdkVersion?,
        item: SentryEnvelopeItem?
    ) : this(26, false) {
        // Wraps a single item: the header is built with null as its third argument, and the item
        // list has an initial capacity of 1.
        url = SentryEnvelopeHeader(eventId, sdkVersion, null)
        val items: MutableList<SentryEnvelopeItem?> =
            ArrayList<SentryEnvelopeItem?>(1)
        items.add(item)
        headers = items
    }

    @Throws(RemoteException::class)
    public constructor(
        messengerOnServer: IBinder
    ) : this(15, false) {
        // Only two descriptors are accepted, and each sets exactly one slot, leaving the other
        // null. Any other descriptor, including null, is logged and rejected with a
        // RemoteException.
        val serviceInterfaceToken: String? = messengerOnServer.getInterfaceDescriptor()
        if (Objects.equals(serviceInterfaceToken, "android.os.IMessenger")) {
            url = Messenger(messengerOnServer)
            headers = null
        } else if (Objects.equals(
                serviceInterfaceToken,
                "com.google.android.gms.iid.IMessengerCompat"
            )
        ) {
            headers = zzd(messengerOnServer)
            url = null
        } else {
            ContextUtils.w(
                "MessengerIpcClient",
                "Invalid interface descriptor: " + serviceInterfaceToken
            )
            throw RemoteException()
        }
    }

    /**
     * Used with add and toString (classId 17). headers holds the object whose simple class name
     * starts the output, and url collects the key=value strings.
     */
    public constructor(contexts: Any?) : this(17, false) {
        headers = contexts
        url = ArrayList<Any?>()
    }

    /**
     * Program-table reader. headers keeps the extractor whose reader map consume updates, and url
     * is a 4-byte scratch bit reader reused for every entry.
     */
    public constructor(container: TsExtractor?) : this(11, false) {
        headers = container
        url = VorbisBitArray(ByteArray(4), 4, 6, 0.toByte())
    }

    /**
     * Joins key and value by string concatenation, so a null key or value appears as the text
     * null. toString prints the entries in the order of these calls.
     */
    public fun add(value: Any?, key: String?) {
        (url as ArrayList<String?>?)!!.add(
            (key + '=' + value)
        )
    }

    /**
     * Turns the key, IV and hash into JSON for the given content URL. The key becomes unpadded
     * URL-safe Base64 inside a key record with encrypt and decrypt ops; a 32-byte key gives 43
     * characters. The IV and hash use standard Base64 with padding, so 16 bytes give 24 characters
     * ending in == and 32 bytes give 44. The three fields cast below must hold byte arrays, and
     * url must be the classId 24 Json.
     */
    public fun buildEncryptedFileInfoJson(result: PostHogApi, mxcUrl: String): String {
        val keyOps: List<String> = listOf("encrypt", "decrypt")
        val key: String = Base64.encodeToString(
            result.config as ByteArray,
            Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE
        )
        val keyInfo = JsonWebKeyInfo(keyOps, key)
        val iv: String = Base64.encodeToString(result.`mediaType$delegate` as ByteArray, Base64.NO_WRAP)
        val hash: String = Base64.encodeToString(result.client as ByteArray, Base64.NO_WRAP)
        val hashes = FileHashesInfo(hash)
        val fileInfo = EncryptedFileInfo(mxcUrl, keyInfo, iv, hashes)
        val serializer: KSerializer<EncryptedFileInfo> = EncryptedFileInfo.serializer()
        return (url as Json).encodeToString(serializer, fileInfo)
    }

    /**
     * Reports the put to the tracker in headers, then stores the entry through the cache in url
     * with a null third argument and returns the reference that call gives back.
     */
    public fun cache(key: CacheKey, reference: CloseableReference<*>?): CloseableReference<*>? {
        (headers as MemoryCacheTracker).onCachePut(key)
        return (url as FileIOSpanManager).cache(key, reference, null)
    }

    /**
     * Drops both references. After this, any method that casts a slot sees null.
     */
    public fun clear() {
        url = null
        headers = null
    }

    /**
     * Reads a program association table section. The first byte must be table id 0, and the next
     * byte must have its top bit (section syntax indicator) set; otherwise the section is ignored.
     * The 6 skipped bytes are the rest of the header before the first entry.
     */
    public override fun consume(sampleOutput: Node) {
        if (sampleOutput.readUnsignedByte() != 0) return
        if ((sampleOutput.readUnsignedByte() and 128) == 0) return
        sampleOutput.skipBytes(6)
        // Each program entry is 4 bytes: program number (16 bits), reserved (3 bits), PID (13 bits).
        val entryCount: Int = sampleOutput.bytesLeft() / 4
        val extractor: TsExtractor = headers as TsExtractor
        var i: Int = 0
        while (i < entryCount) {
            val entryData: VorbisBitArray = url as VorbisBitArray
            // The data array must hold at least 4 bytes. Resetting the position makes each entry
            // start reading at bit 0.
            sampleOutput.readBytes(entryData.data, 0, 4)
            entryData.setPosition(0)
            val programNumber: Int = entryData.readBits(16)
            entryData.skipBits(3)
            // Program number 0 carries no program PID, so its 13 bits are skipped without
            // registering anything.
            if (programNumber == 0) {
                entryData.skipBits(13)
            } else {
                val pid: Int = entryData.readBits(13)
                // A PID that already has a reader is left alone, so repeated sections do not
                // register it twice or raise remainingPmts twice.
                if (extractor.tsPayloadReaders.get(pid) == null) {
                    extractor.tsPayloadReaders.put(pid, SectionReader(Dispatcher(extractor, pid)))
                    extractor.remainingPmts++
                }
            }
            i++
        }
        // Unless extractor.mode is 2, the reader for PID 0 is removed after one section, so later
        // sections on that PID are no longer parsed.
        if (extractor.mode != 2) {
            extractor.tsPayloadReaders.remove(0)
        }
    }

    /**
     * Holds the cache's lock while it asks cache.file for entries matching key. Returns true when
     * at least one entry matches.
     */
    public fun contains(key: MemoryCacheService): Boolean {
        val cache: FileIOSpanManager = url as FileIOSpanManager
        synchronized(cache) {
            val entries: Splitter = cache.file as Splitter
            return !entries.getMatchingEntries(
                key
            ).isEmpty()
        }
    }

    /**
     * Writes the scheme id, a 0 byte, the value (empty when null), a 0 byte, then duration and id
     * as 8-byte big-endian longs, then the raw message data. For example, scheme "ab", a null
     * value and 4 data bytes give 2+1+0+1+8+8+4 = 24 bytes. Resetting first lets each call reuse
     * the buffer; toByteArray returns a fresh array. writeBytes keeps only the low byte of each
     * char.
     */
    public fun encode(eventMessage: EventMessage?): ByteArray? {
        val byteStream: ByteArrayOutputStream? = url as ByteArrayOutputStream?
        byteStream!!.reset()
        val dataStream: DataOutputStream? = headers as DataOutputStream?
        try {
            dataStream!!.writeBytes(eventMessage!!.schemeIdUri)
            dataStream.writeByte(0)
            val value: String? = eventMessage.value
            dataStream.writeBytes(value ?: "")
            dataStream.writeByte(0)
            dataStream.writeLong(eventMessage.durationMs)
            dataStream.writeLong(eventMessage.id)
            dataStream.write(eventMessage.messageData!!)
            dataStream.flush()
            return byteStream.toByteArray()
        } catch (ex: IOException) {
            throw RuntimeException(ex)
        }
    }


    /**
     * Encrypts clearFile into encryptedFile with AES-256 in CTR mode under a fresh random 32-byte
     * key and 16-byte IV. Both come from the SecureRandom in headers, so this needs a classId 24
     * instance. CTR needs no padding, so the cipher output is exactly as long as the input.
     */
    public fun encryptToFile(
        clearFile: File,
        encryptedFile: File
    ): PostHogApi {
        val key: ByteArray = ByteArray(32)
        val random: SecureRandom = headers as SecureRandom
        random.nextBytes(key)
        val iv: ByteArray = ByteArray(16)
        random.nextBytes(iv)

        val cipher: Cipher = Cipher.getInstance("AES/CTR/NoPadding")
        val keySpec: SecretKeySpec = SecretKeySpec(key, "AES")
        val ivSpec: IvParameterSpec = IvParameterSpec(iv)
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)

        val digest: MessageDigest = MessageDigest.getInstance("SHA-256")

        // The digest stream sits between the cipher stream and the file, so the SHA-256 covers the
        // ciphertext, not the cleartext. The nested use blocks close the cipher stream first,
        // which flushes its last bytes through the digest.
        NodeTraversor.create(clearFile, FileInputStream(clearFile)).use({ fis -> DigestOutputStream(SequencesKt__SequencesJVMKt.create(FileOutputStream(encryptedFile), encryptedFile), digest).use({ dos -> CipherOutputStream(dos, cipher).use({ cos -> fis.copyTo(cos, 65536) }) }) })

        // Must run only after the streams are closed; reading the digest earlier would miss the
        // cipher's final output.
        val hash: ByteArray = digest.digest()

        // Returns the key, IV and ciphertext hash together; buildEncryptedFileInfoJson reads
        // fields of this object back as byte arrays.
        return PostHogApi(key, iv, hash, 27)
    }

    /**
     * Looks the key up in the cache in url, then reports a miss to the tracker when the result is
     * null and a hit otherwise.
     */
    public operator fun get(key: CacheKey): CloseableReference<*>? {
        val cachedResult: CloseableReference<*>? = (url as FileIOSpanManager).get(key)
        val tracker: MemoryCacheTracker = headers as MemoryCacheTracker
        if (cachedResult == null) {
            tracker.onCacheMiss(key)
        } else {
            tracker.onCacheHit(key)
        }
        return cachedResult
    }

    public override fun getAll(): LinkedHashMap<String, Any> {
        // Copies the map while holding the url lock and filters outside it, so the lock is held
        // only for the copy. toMap keeps insertion order.
        val snapshot: Map<String, Any> = synchronized(url!!) {
            (headers as LinkedHashMap<String, Any>).toMap()
        }
        val re: LinkedHashMap<String, Any> = LinkedHashMap()
        for ((key, value) in snapshot) {
            // Keys listed in ALL_INTERNAL_KEYS are left out. The result is a new map, so the
            // caller may change it without touching the stored one.
            if (!PostHogPreferences.ALL_INTERNAL_KEYS.contains(key)) {
                re.put(key, value)
            }
        }
        return re
    }

    public override fun getCues(timeUs: Long): MutableList<Cue?> {
        // headers holds the sorted event times and url the cue for each time. The floor search
        // finds the last time at or before timeUs. For times [0, 1000, 3000], timeUs 2000 gives
        // index 1, while timeUs below 0 gives INDEX_UNSET and so an empty list.
        val index: Int = Util.binarySearchFloor(headers as LongArray, timeUs, true, false)
        if (index != C.INDEX_UNSET) {
            val cue: Cue? = (url as Array<Cue?>)[index]
            // A Cue.EMPTY slot marks a span with no text, so it yields an empty list instead of a
            // blank cue.
            if (cue !== Cue.EMPTY) {
                return Collections.singletonList(cue)
            }
        }
        return Collections.emptyList<Cue?>()
    }

    public override fun getEventTime(index: Int): Long {
        // Both checks reject an index outside 0 until the array size before the array is read.
        Log.checkArgument(index >= 0)
        val eventTimes: LongArray = headers as LongArray
        Log.checkArgument(index < eventTimes.size)
        return eventTimes[index]
    }

    public override fun getEventTimeCount(): Int {
        return (headers as LongArray).size
    }

    public override fun getNextEventTimeIndex(timeUs: Long): Int {
        val eventTimes: LongArray = headers as LongArray
        // Finds the first time strictly after timeUs. For times [0, 1000, 3000], timeUs 1000 gives
        // 2, while timeUs 3000 gives 3, which equals the size and so returns INDEX_UNSET.
        val index: Int = Util.binarySearchCeil(eventTimes, timeUs, false)
        return if ((index < eventTimes.size)) index else C.INDEX_UNSET
    }

    /**
     * A key that is absent and a key stored with a null value both return defaultValue.
     */
    public override fun getValue(defaultValue: Any?, key: String?): Any? {
        var re: Any? = defaultValue
        synchronized(url!!) {
            val stored: Any? = (headers as LinkedHashMap<String?, Any?>).get(
                key
            )
            re = (stored ?: defaultValue)
        }
        return re
    }

    /**
     * Does nothing: consume relies only on the extractor and scratch buffer given at construction.
     */
    public override fun init(
        timestampAdjuster: TimestampAdjuster?,
        output: ExtractorOutput?,
        idGenerator: TrackIdGenerator?
    ) {
    }

    /**
     * Reads the properties asset on every call and returns it as a one-element list; use closes
     * the stream even on the early return. A missing file is logged at INFO, while read errors and
     * malformed content are logged at ERROR. All three cases return null.
     */
    public override fun loadDebugMeta(): MutableList<Properties?>? {
        val logger: ILogger = headers as ILogger
        val assets: AssetManager = (url as Context).getAssets()
        try {
            BufferedInputStream(
                assets.open("sentry-debug-meta.properties")
            ).use { inputStream ->
                val properties: Properties = Properties()
                properties.load(inputStream)
                return Collections.singletonList<Properties?>(properties)
            }
        } catch (e: FileNotFoundException) {
            logger.log(
                SentryLevel.INFO,
                "%s file was not found.",
                "sentry-debug-meta.properties"
            )
        } catch (e: IOException) {
            logger.log(
                SentryLevel.ERROR,
                "Error getting Proguard UUIDs.",
                e
            )
        } catch (e: RuntimeException) {
            logger.log(
                SentryLevel.ERROR, e,
                "%s file is malformed.", "sentry-debug-meta.properties"
            )
        }

        return null
    }

    /**
     * Starts a pooled output stream whose first chunk uses the pool's first bucket size.
     */
    public fun newOutputStream(): MemoryPooledByteBufferOutputStream {
        val pool: MemoryChunkPool = headers as MemoryChunkPool
        return MemoryPooledByteBufferOutputStream(
            pool, pool.mBucketSizes[0]
        )
    }

    /**
     * Runs whatever the task's outcome and removes the completion source in url from the map held
     * in the logger field of headers.
     */
    public override fun onComplete(task: Task<Any?>) {
        ((headers as DiagnosticLogger).logger as MutableMap<Any?, Any?>).remove(url as TaskCompletionSource<*>)
    }

    /**
     * Clears headers, then copies the session set before clearing it, so sessions notified below
     * that touch the set again do not disturb the loop. Each session receives error code 1 when
     * provisioningSessionKey is true, else 3, together with the same exception.
     */
    public fun onProvisionError(
        provisioningException: Exception,
        provisioningSessionKey: Boolean
    ) {
        headers = null
        val sessions: HashSet<DefaultDrmSession> =
            url as HashSet<DefaultDrmSession>
        val provisionedSessions: ImmutableList<DefaultDrmSession> =
            ImmutableList.copyOf(sessions)
        sessions.clear()
        val iterator = provisionedSessions.listIterator(0)
        while (iterator.hasNext()) {
            val session: DefaultDrmSession = iterator.next()
            session.onError(if (provisioningSessionKey) 1 else 3, provisioningException)
        }
    }

    // Walks a code point trie: each node keeps its children in an IntHashMap keyed by code point,
    // and the node reached by the last code point stores the emoji.
    public fun put(keys: IntArray, emoji: Emoji) {
        val end: Int = keys.size
        var node: RequestDetails = this
        var i: Int = 0
        while (i < end) {
            val key: Int = keys[i]
            val map: IntHashMap = node.url as IntHashMap
            // Masking the sign bit keeps the bucket index non-negative for any key; for example,
            // key 65 in a 20-bucket table goes to bucket 65 % 20 = 5.
            val hash: Int = key and 0x7fffffff
            var child: RequestDetails? = null
            // Chained lookup: entries in one bucket are linked through strategy, limit holds the
            // key and trimmer the child node.
            var entry: Splitter? = map.table[hash % map.table.size]
            while (entry != null) {
                if (entry.limit == key) {
                    child = entry.trimmer as RequestDetails?
                    break
                }
                entry = entry.strategy as Splitter?
            }
            // A missing child is created as a fresh trie node. The insertion loop scans the bucket
            // again, and if it finds the key there it only replaces the child.
            if (child == null) {
                child = RequestDetails(22)
                var table: Array<Splitter?> = map.table
                var index: Int = hash % table.size
                var existing: Splitter? = table[index]
                while (true) {
                    if (existing == null) {
                        // Grows only when a new key is added and count has reached the threshold.
                        // For example, 20 buckets with threshold 15 become 41 buckets with
                        // threshold 30 (41 × 0.75 = 30.75, truncated), and each entry moves to
                        // (key & 0x7fffffff) % 41.
                        if (map.count >= map.threshold) {
                            val oldTable: Array<Splitter?> = map.table
                            val newCapacity: Int = oldTable.size * 2 + 1
                            val newTable: Array<Splitter?> = arrayOfNulls(newCapacity)
                            map.threshold = (newCapacity * 0.75f).toInt()
                            map.table = newTable
                            // Each moved entry is linked at the head of its new bucket, so chain
                            // order can change; lookups compare keys and do not depend on that
                            // order.
                            for (j in oldTable.size - 1 downTo 0) {
                                var old: Splitter? = oldTable[j]
                                while (old != null) {
                                    val next: Splitter? = old.strategy as Splitter?
                                    val newIndex: Int = (old.limit and 0x7fffffff) % newCapacity
                                    old.strategy = newTable[newIndex]
                                    newTable[newIndex] = old
                                    old = next
                                }
                            }
                            // The bucket index has to be recomputed against the new table before
                            // the new entry is linked in.
                            table = map.table
                            index = hash % table.size
                        }
                        // New entries go to the head of the chain, pointing at the previous head.
                        table[index] = Splitter(key, child, table[index])
                        map.count++
                        break
                    }
                    if (existing.limit == key) {
                        existing.trimmer = child
                        break
                    }
                    existing = existing.strategy as Splitter?
                }
            }
            i++
            node = child
        }
        // node is the one reached by the whole sequence. An empty keys array stores the emoji on
        // this node itself, and a repeated sequence overwrites the earlier emoji.
        node.headers = emoji
    }

    /**
     * Releases the lock before closing its channel. An IOException is logged and not rethrown.
     */
    public fun releaseAndClose() {
        try {
            (headers as FileLock?)!!.release()
            (url as FileChannel?)!!.close()
        } catch (ex: IOException) {
            ContextUtils.e("CrossProcessLock", "encountered error while releasing, ignoring", ex)
        }
    }

    /**
     * Uses the same lock as getValue and setValue; removing an absent key changes nothing.
     */
    public override fun remove(key: String?) {
        synchronized(url!!) {
            (headers as LinkedHashMap<String?, Any?>).remove(
                key
            )
        }
    }

    /**
     * Under the cache lock, removes entries matching predicate from currentSpan, which are only
     * notified later, and from file, which become orphans. After the lock is released, the
     * orphans' references are closed and the other removals are announced. The cache parameters
     * are then refreshed and eviction runs. Returns only the number removed from file.
     */
    public fun removeAll(predicate: AsyncTimeout.Companion): Int {
        val orphans: ArrayList<*>
        val cache: FileIOSpanManager = url as FileIOSpanManager
        val removedFromProbation: ArrayList<*>
        synchronized(cache) {
            removedFromProbation = (cache.currentSpan as Splitter).removeAll(
                predicate
            )
            orphans = (cache.file as Splitter).removeAll(predicate)
            cache.makeOrphans(orphans)
        }
        for (entry in orphans) {
            CloseableReference.closeSafely(
                cache.referenceToClose(
                    entry as CountingMemoryCache.Entry<*, *>
                )
            )
        }
        for (entry in removedFromProbation) {
            FileIOSpanManager.maybeNotifyExclusiveEntryRemoval(entry as CountingMemoryCache.Entry<*, *>)
        }
        cache.maybeUpdateCacheParams()
        cache.maybeEvictEntries()
        return orphans.size
    }

    public override fun resolveAtRoomMentionDisplay(): TextDisplay {
        val mentionSpan: MentionSpan =
            (url as DefaultHtmlConverterProvider).mentionSpanProvider.getMentionSpanFor(
                "@room", "#"
            )
        mentionSpan.update(headers as MentionSpanTheme)
        return Custom(mentionSpan)
    }

    /**
     * The url parameter shadows the field, so this.url is needed to reach the converter provider.
     */
    public override fun resolveMentionDisplay(text: String, url: String): TextDisplay {
        val span: MentionSpan =
            (this.url as DefaultHtmlConverterProvider).mentionSpanProvider.getMentionSpanFor(
                text,
                url
            )
        span.update(headers as MentionSpanTheme)
        return Custom(span)
    }

    /**
     * Replaces any existing value for key while holding the lock shared with the other map
     * methods.
     */
    public override fun setValue(value: Any, key: String?) {
        synchronized(url!!) {
            (headers as LinkedHashMap<String?, Any?>).put(key, value)
        }
    }

    /**
     * A null result, or a result with no media, leaves the drawer unchanged; e is not inspected.
     */
    public override fun onComplete(result: ListMediaResponse?, e: Throwable?) {
        val data: List<Media> = result?.data ?: emptyList()
        if (!data.isEmpty()) {
            // The Media held in headers always comes first, followed by the results in order.
            val items: List<Media> = listOf(headers as Media) + data
            (url as GPHEmojiDrawer).update(items)
        }
    }

    /**
     * For classId 17, prints ClassName{k=v, …} in the order add was called; for example, two adds
     * give Foo{a=1, b=2}. Any other id uses the default.
     */
    public override fun toString(): String {
        when (classId) {
            17 -> {
                val builder: StringBuilder = StringBuilder(100)
                builder.append(headers!!.javaClass.simpleName)
                builder.append('{')
                val values: ArrayList<String> = url as ArrayList<String>
                val size: Int = values.size
                for (i in 0 until size) {
                    builder.append(values.get(i))
                    if (i < size - 1) {
                        builder.append(", ")
                    }
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    public companion object {
        @JvmStatic
        public fun acquire(context: Context): RequestDetails? {
            var acquiredFileChannel: FileChannel? = null
            var acquiredFileLock: FileLock? = null
            var error: Throwable? = null
            try {
                val lockFile: File = File(context.getFilesDir(), "generatefid.lock")
                acquiredFileChannel = RandomAccessFile(lockFile, "rw").getChannel()
                acquiredFileLock = acquiredFileChannel.lock()
                return RequestDetails(acquiredFileChannel, 19, acquiredFileLock)
            } catch (e: IOException) {
                error = e
            } catch (e: Error) {
                error = e
            } catch (e: OverlappingFileLockException) {
                error = e
            }
            // On any of the caught failures, the error is logged, whatever was opened is released
            // and closed, and null is returned instead of throwing.
            ContextUtils.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", error)
            if (acquiredFileLock != null) {
                try {
                    acquiredFileLock.release()
                } catch (e: IOException) {
                    // ignored while cleaning up
                }
            }
            if (acquiredFileChannel != null) {
                try {
                    acquiredFileChannel.close()
                } catch (e: IOException) {
                    // ignored while cleaning up
                }
            }
            return null
        }

        @JvmStatic
        public fun bind(view: View): RequestDetails {
            var id: Int = R.id.gifView
            val gifView: GifView? = DimensionKt.findChildViewById<GifView>(R.id.gifView, view)
            if (gifView != null) {
                val layout: ConstraintLayout = view as ConstraintLayout
                if (DimensionKt.findChildViewById<ImageView>(R.id.soundIcon, view) != null) {
                    return RequestDetails(layout, 6, gifView)
                }
                // The exception names the first missing id: gifView when it is absent, otherwise
                // soundIcon.
                id = R.id.soundIcon
            }
            val resourceName: String? = view.getResources().getResourceName(id)
            throw NullPointerException(
                ("Missing required view with ID: " + resourceName)
            )
        }

        @JvmStatic
        public fun fromGraphemeData(data: GraphemeData): RequestDetails {
            val root: RequestDetails = RequestDetails(22)
            for (entry: GraphemeEntry in data.graphemes as List<GraphemeEntry>) {
                val type: String = entry.type
                val name = entry.name
                val canonicalCodePointSequence: IntArray = entry.canonicalCodePointSequence
                val emoji: Emoji = when (type) {
                    "emoji" -> Emoji(
                        Type.EMOJI,
                        canonicalCodePointSequence,
                        name
                    )
                    "pictographic" -> Emoji(
                        Type.PICTOGRAPHIC,
                        canonicalCodePointSequence,
                        name
                    )
                    else -> {
                        throw IllegalArgumentException(
                            ("unrecognized grapheme entry type " + entry.type)
                        )
                    }
                }
                root.put(canonicalCodePointSequence, emoji)
                for (sequence: IntArray in entry.alternativeCodePointSequences) {
                    root.put(sequence, emoji)
                }
            }

            return root
        }
    }
}
