/*
 * Holds one object that plays many roles, chosen by the integer kind, with delegate holding the
 * object that role works on. Ad SDK callbacks read kind, cast delegate to the matching loader,
 * handle or bridge, and forward each event as a SparseArray whose key -99999987 carries a fixed
 * numeric code to that object's callback. Other members build header arrays, zip files, read a
 * JSON config by slash path, build and query an image memory cache, and make its keys. A secondary
 * constructor or a setter must fill delegate with the type the role expects before the role's
 * methods run, since those methods cast it without checking.
 */
package app.ads.adapter

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils
import android.util.SparseArray
import bitmaps.BitmapConfigs
import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig
import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge
import com.google.android.gms.common.ConnectionResult
import com.meizu.cloud.pushinternal.DebugLogger
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.ads.dfa.GDTAppDialogClickListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeExpressMediaListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import connection.ConnectionReportCallback
import converters.ResponseConverter
import crypto.Codec
import crypto.ConfigDecrypter
import gdt.AdErrorWrapper
import gdt.AdHandle
import gdt.ExpressAdHandle
import gdt.FullScreenInterstitialLoader
import gdt.InterstitialAdWrapper
import gdt.InterstitialLoader
import gdt.NativeAdItem
import gdt.NativeAdItemListener
import gdt.NativeAdLoader
import gdt.NativeAdModel
import gdt.NativeAdModelListener
import gdt.RewardVideoLoader
import gdt.SplashLoader
import headers.HeadersBuilder
import app.core.BitmapImage
import image.Extras
import image.Image
import image.ImageLoaderImpl
import image.LoadListener
import keys.CacheKeyer
import listeners.ConnectionFailedHandler
import logging.AdLog
import lrucache.SizedCache
import mediation.BannerAdBridge
import mediation.FeedAdBridge
import mediation.InitHandler
import mediation.NativeAdBridge
import memory.CacheKey
import memory.CacheStore
import memory.CacheValue
import memory.MemoryCacheImpl
import memory.PercentSizeFactory
import memory.WeakEntry
import network.HeaderMapBuilder
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import playclient.ServiceClient
import readers.ConfigSource
import request.BitmapOptions
import request.LoadRequest
import request.RequestOptions
import request.RequestSettings
import resources.ResourceStrings
import size.PixelDimension
import size.Scale
import size.TargetSize
import streams.Streams
import threads.PoolThreadFactory
import weakcache.WeakStore
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.lang.reflect.Field
import java.math.BigDecimal
import java.util.Locale
import java.util.Optional
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.reflect.KClass

/*
 * Multi-purpose holder: `kind` selects which role an instance plays
 * (ad SDK listener, header list, memory cache helper, zip task, config reader ...),
 * `delegate` holds the object that role works on.
 */
class AdListenerHolder(
    val kind: Int,
) : CacheStore, ConnectionReportCallback, ResponseConverter, NativeADUnifiedListener,
    UnifiedInterstitialADListener, NativeExpressMediaListener,
    RewardVideoADListener, SplashADListener,
    NativeADEventListener, UnifiedBannerADListener,
    GDTAppDialogClickListener, ConfigSource {

    /**
     * Set by a secondary constructor, by maxSizePercent or by the two-argument primary-style
     * constructor; its runtime type must match kind, because each role casts it directly and a
     * mismatch throws ClassCastException at the first call that uses it.
     */
    var delegate: Any? = null

    /**
     * Pairs an existing object with a kind directly; build uses it with kind 3 to wrap the
     * WeakStore as the strong store when there is no positive size budget.
     */
    constructor(delegate: Any?, kind: Int) : this(kind) {
        this.delegate = delegate
    }

    companion object {
        /**
         * Validates alternating name/value pairs and wraps them in a kind 23 holder whose delegate
         * is the trimmed copy, read later by headerValue and toString. Example: (" Accept ",
         * "json") becomes ["Accept", "json"]; an odd count, a null entry, an empty name or a NUL
         * character in either name or value throws IllegalArgumentException.
         */
        @JvmStatic
        fun headersOf(vararg strArr: String?): AdListenerHolder {
            if (strArr.size % 2 != 0) throw IllegalArgumentException("Expected alternating header names and values")
            // Cloning the vararg array means the trimming below never changes the caller's array.
            val copy = strArr.clone()
            for (i in copy.indices) {
                val value = copy[i] ?: throw IllegalArgumentException("Headers cannot be null")
                // The predicate it <= ' ' strips every control character and space from both ends,
                // a wider set than plain spaces.
                copy[i] = value.trim { it <= ' ' }
            }
            var i = 0
            // Validation runs after trimming, so a name made only of spaces becomes empty and is
            // rejected.
            while (i < copy.size) {
                val a = copy[i]!!; val b = copy[i + 1]!!
                if (a.isEmpty() || a.indexOf('\u0000') != -1 || b.indexOf('\u0000') != -1)
                    throw IllegalArgumentException("Unexpected header: $a: $b")
                i += 2
            }
            return AdListenerHolder(copy, 23)
        }

        /**
         * Recursively writes file into zos under parentPath joined with the file's own name.
         * Directories get no entry of their own, only their children do, and regular files of 10
         * MiB or more are logged but not packed. Example: parentPath "logs" and file a.txt gives
         * entry logs/a.txt using the platform separator.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun addToZip(file: File, zos: ZipOutputStream, parentPath: String) {
            // The separator is added only when parentPath is not blank after trimming, so
            // top-level calls with "" produce bare file names.
            val sb = StringBuilder(parentPath); sb.append(if (parentPath.trim { it <= ' ' }.isEmpty()) "" else File.separator); sb.append(file.name)
            val fileName = sb.toString()
            if (file.isDirectory) {
                // listFiles() is forced non-null with !!, so a directory it cannot list throws
                // NullPointerException and stops the caller's whole zip.
                for (child in file.listFiles()!!) addToZip(child, zos, fileName)
            } else {
                // Size is logged in whole kilobytes by integer division, so a 1536-byte file shows
                // as 1KB.
                DebugLogger.i("ZipTask", "current file $fileName/${file.name} size is ${file.length() / 1024L}KB")
                // only files below 10 MiB are packed
                if (file.length() < 10485760L) {
                    // The same 1 MiB size is used for the read buffer and the stream buffer; the
                    // input stream is closed in finally even when a write fails.
                    val buf = ByteArray(1048576); val bis = BufferedInputStream(FileInputStream(file), 1048576)
                    try {
                        // putNextEntry sits inside the try, so the input stream still closes if it
                        // throws, for example on a duplicate entry name.
                        zos.putNextEntry(ZipEntry(fileName))
                        while (true) {
                            val len = bis.read(buf)
                            if (len == -1) break
                            zos.write(buf, 0, len)
                        }
                    } finally {
                        bis.close()
                    }
                    // Flush and closeEntry run only after a full copy; on an exception the entry
                    // stays open and the exception reaches zipFiles, whose finally closes the
                    // stream.
                    zos.flush(); zos.closeEntry()
                }
            }
        }

        /**
         * Copies value into target under key; a JSONObject value is merged key by key into the
         * object already stored at target[key] instead of replacing it, recursing for deeper
         * objects. Any null argument makes the call do nothing. Example: key client, value
         * {app_id:5}, target {client:{x:1}} gives {client:{x:1, app_id:5}}.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun putNestedJson(key: String?, value: Any?, target: JSONObject?) {
            if (key == null || value == null || target == null) return
            if (value is JSONObject) {
                // getJSONObject throws JSONException when target has no object under key, so
                // nested values only merge into objects that already exist; the exception goes to
                // the caller.
                for (k in value.keys()) putNestedJson(k, value.get(k), target.getJSONObject(key))
            } else { target.put(key, value) }
        }
    }

    private fun ignoreAdError(error: AdError?) {}

    private fun ignoreLoadError(error: AdError?) {}

    private fun ignoreRenderFail() {}

    private fun ignoreRenderSuccess() {}

    private fun ignoreStatusChange() {}

    private fun ignoreExposure() {}

    private fun ignoreClick() {}

    private fun ignoreClose() {}

    private fun ignoreOpen() {}

    private fun ignoreLeave() {}

    private fun ignoreCache() {}

    /**
     * Used when delegate is a ServiceClient: a result whose b field is 0 calls e on the client
     * with its w value and returns early; any other value is passed on as a connection failure.
     */
    override fun onConnectionResult(result: ConnectionResult) {
        val success = result.b == 0
        val client: com.google.android.gms.common.internal.a_2 = delegate as ServiceClient
        if (success) {
            client.e(null, client.w)
            return
        }
        // The o field is itself a holder whose delegate must be a ConnectionFailedHandler; when o
        // is null the failure is not reported anywhere.
        val failedCallbacks: AdListenerHolder? = client.o
        if (failedCallbacks != null) {
            (failedCallbacks.delegate as ConnectionFailedHandler).onConnectionFailed(result)
        }
    }

    // header lookup, last matching name wins
    fun headerValue(name: String): String? {
        // Works on the kind 23 array from headersOf or the HeadersBuilder constructor, with names
        // at even indexes and each value at the following odd index.
        val namesAndValues = delegate as Array<String>
        // Starting at size - 2 walks pairs from the end, so with ["A","1","a","2"] a lookup of "A"
        // returns "2"; an empty array starts at -2 and returns null at once.
        var i = namesAndValues.size - 2
        while (i >= 0) {
            if (name.equals(namesAndValues[i], ignoreCase = true)) return namesAndValues[i + 1]
            i -= 2
        }
        return null
    }

    /**
     * Of the CacheStore methods, only set has a body here; clear, remove, getSize, trimToSize and
     * get do nothing, so a kind 3 strong store keeps entries only in the WeakStore that set
     * forwards to.
     */
    override fun clear() {}

    /**
     * Delegates to another ResponseConverter held in delegate and wraps its result in Optional, so
     * a null conversion becomes an empty Optional rather than null; the input must be a
     * ResponseBody or the cast throws.
     */
    @Throws(IOException::class)
    override fun convert(value: Any?): Any? {
        val body = value as ResponseBody
        return Optional.ofNullable((delegate as ResponseConverter).convert(body))
    }

    override fun remove(key: CacheKey): Boolean = false

    /**
     * Zips the files named in names, each resolved as baseDir/name, into the File held in delegate
     * by the kind 2 String constructor. Missing names are dropped before the stream opens, so a
     * list with no existing files still writes an archive with no entries over any earlier file.
     */
    @Throws(IOException::class)
    fun zipFiles(baseDir: String, names: ArrayList<*>) {
        val zipFile = delegate as File
        // Only parent directories are created here; if mkdirs fails, the failure shows up as an
        // exception from FileOutputStream below.
        if (!zipFile.exists()) zipFile.parentFile.mkdirs()
        val existing = ArrayList<File>()
        val count = names.size
        for (i in 0 until count) {
            val name = names[i] as String
            // Names are joined with a literal slash, so a name may point into a subdirectory of
            // baseDir.
            val file = File("$baseDir/$name")
            if (file.exists()) existing.add(file)
        }
        val zos = ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile), 1048576))
        try {
            val existingCount = existing.size
            // Each listed path is added with an empty parent, so entries start at its last name
            // segment: name logs/app with file x.txt inside gives entry app/x.txt.
            for (i in 0 until existingCount) addToZip(existing[i], zos, "")
        } finally {
            // Closing finishes the archive and runs even when adding a file throws, which leaves a
            // partly filled zip on disk.
            zos.close()
        }
    }

    override fun getSize(): Long = 0L

    // path like "/client/app_id", resolved against the JSON config
    override fun getString(path: String, defaultValue: String): String {
        // A path ending in a slash never resolves and returns the default.
        if (!path.endsWith("/")) {
            // Segment 0 is always skipped: "/client/app_id" splits to ["", "client", "app_id"],
            // descends into client and returns app_id through toString, so numbers come back as
            // text; "client/app_id" would look up app_id at the top level, and "" returns the
            // default.
            val parts = path.split("/")
            // A missing key or a non-object along the path throws JSONException, which is
            // swallowed so the default is returned.
            try {
                var node = delegate as JSONObject
                for (i in 1 until parts.size) {
                    if (i == parts.size - 1) return node.get(parts[i]).toString()
                    node = node.getJSONObject(parts[i])
                }
            } catch (ignored: JSONException) {}
        }
        return defaultValue
    }

    override fun trimToSize(size: Long) {}

    /**
     * Builds the memory cache from the PercentSizeFactory that maxSizePercent stored, so
     * maxSizePercent must run first or delegate is null and this throws IllegalStateException. A
     * positive size gives a SizedCache that spills to the WeakStore; zero or less gives a kind 3
     * holder that only forwards set to the same WeakStore, so only weak references remain.
     */
    fun build(): MemoryCacheImpl {
        val weakStore = WeakStore(1)
        val sizeFactory = delegate as PercentSizeFactory? ?: throw IllegalStateException("maxSizeBytesFactory == null")
        val maxSize = (sizeFactory.invoke() as Number).toLong()
        // Both store choices share one WeakStore instance, which MemoryCacheImpl also keeps as its
        // weak store.
        val strongStore: CacheStore = if (maxSize > 0L) SizedCache(maxSize, weakStore) else AdListenerHolder(weakStore, 3)
        return MemoryCacheImpl(strongStore, weakStore)
    }

    /**
     * Every write goes to the WeakStore, so with a kind 3 strong store getCachedValue can still
     * find an image through weak references while something else keeps it reachable.
     */
    override fun set(key: CacheKey, image: Image, extras: Map<*, *>, size: Long) {
        (delegate as WeakStore).set(key, image, extras, size)
    }

    override fun get(key: CacheKey): CacheValue? = null

    /**
     * Returns a memory-cache hit only if reading is enabled and the cached image fits the request;
     * any mismatch returns null so the caller loads again. Lookup tries the strong store first,
     * then the first still-alive weak entry for the key; the bitmap config, an exact size key or a
     * scale comparison then decides whether the hit is used.
     */
    fun getCachedValue(imageRequest: LoadRequest, key: CacheKey, targetSize: TargetSize, scale: Scale): CacheValue? {
        if (imageRequest.memoryCachePolicy.readEnabled) {
            // delegate must be the ImageLoaderImpl of kind 5; a null cache in
            // options.memoryCache.value counts as a miss.
            val memoryCache = (delegate as ImageLoaderImpl).options.memoryCache.value as MemoryCacheImpl?
            val cached: CacheValue? = if (memoryCache != null) {
                // All reads and removals of both stores happen under the cache's lock, so the
                // strong and weak stores are seen together.
                synchronized(memoryCache.lock) {
                    var value: CacheValue? = memoryCache.strongStore.get(key)
                    if (value == null) {
                        val weakStore = memoryCache.weakStore
                        // Weak entries are kept per key as a list; the first whose image has not
                        // been collected is used.
                        val entries = (weakStore.references as LinkedHashMap<Any?, Any?>)[key] as ArrayList<*>?
                        value = null
                        if (entries != null) {
                            val count = entries.size
                            for (i in 0 until count) {
                                val entry = entries[i] as WeakEntry
                                val image = entry.imageRef.get() as Image?
                                val candidate = if (image != null) CacheValue(image, entry.extras) else null
                                if (candidate != null) {
                                    value = candidate
                                    break
                                }
                            }
                            // cleanUp runs after each weak lookup for a key that has entries,
                            // whether or not a live image was found.
                            weakStore.cleanUp()
                        }
                    }
                    // An image that is not shareable is removed from both stores as it is handed
                    // out, so a later lookup for the key misses unless it is stored again.
                    if (value != null && !value.image.isShareable()) {
                        // Entering the same lock again is allowed because JVM monitors are
                        // reentrant.
                        synchronized(memoryCache.lock) {
                            memoryCache.strongStore.remove(key)
                            (memoryCache.weakStore.references as LinkedHashMap<Any?, Any?>).remove(key)
                        }
                    }
                    value
                }
            } else {
                null
            }
            if (cached != null) {
                val cachedImage = cached.image
                val bitmapImage = cachedImage as? BitmapImage
                if (bitmapImage != null) {
                    val config = bitmapImage.bitmap.config
                    // A hardware bitmap is rejected when the request does not allow hardware
                    // bitmaps; a null config is treated as ARGB_8888, which passes.
                    if (BitmapConfigs.isHardware(config ?: Bitmap.Config.ARGB_8888) &&
                        !(Extras.getExtra(imageRequest, RequestOptions.allowHardware) as Boolean)
                    ) {
                        return null
                    }
                }
                // When the key has coil#size, set by newCacheKey for transformed requests, the hit
                // is kept only if the target size string matches exactly, and the scale check
                // below is skipped.
                val sizeKey = (key.extras as Map<String, Any?>)["coil#size"] as String?
                if (sizeKey != null) {
                    if (sizeKey != targetSize.toString()) return null
                } else {
                    // Without a size key the scale check runs if the image was sampled, or if a
                    // target other than ORIGINAL was asked for with a precision other than
                    // INEXACT; otherwise the hit is returned as is.
                    val isSampled = (cached.extras as Map<String, Any?>)["coil#is_sampled"] as? Boolean ?: false
                    val precision = imageRequest.precision
                    if (isSampled || targetSize != TargetSize.ORIGINAL && precision != size.Precision.INEXACT) {
                        val width = cachedImage.width
                        val height = cachedImage.height
                        // Only bitmap images are also capped by the request's maxSize extra; other
                        // images use ORIGINAL as their cap.
                        val maxSize = if (cachedImage is BitmapImage) {
                            Extras.getExtra(imageRequest, BitmapOptions.maxSize) as TargetSize
                        } else {
                            TargetSize.ORIGINAL
                        }
                        val requestWidth = targetSize.width
                        // A dimension that is not a PixelDimension counts as Int.MAX_VALUE, so it
                        // never wins the min below.
                        val widthLimit = if (requestWidth is PixelDimension) requestWidth.px else Int.MAX_VALUE
                        val maxWidth = maxSize.width
                        val dstWidth = Math.min(widthLimit, if (maxWidth is PixelDimension) maxWidth.px else Int.MAX_VALUE)
                        val requestHeight = targetSize.height
                        val heightLimit = if (requestHeight is PixelDimension) requestHeight.px else Int.MAX_VALUE
                        val maxHeight = maxSize.height
                        val dstHeight = Math.min(heightLimit, if (maxHeight is PixelDimension) maxHeight.px else Int.MAX_VALUE)
                        // Multipliers are target over cached size. Example: cached 200x100 with
                        // target 100x100 gives width multiplier 0.5 and height multiplier 1.0.
                        var multiplier = dstWidth.toDouble() / width
                        val heightMultiplier = dstHeight.toDouble() / height
                        // If either side is still Int.MAX_VALUE, the requested scale is replaced
                        // by FIT.
                        val effectiveScale = if (dstWidth != Int.MAX_VALUE && dstHeight != Int.MAX_VALUE) scale else Scale.FIT
                        val difference: Int
                        // Ordinal 0 keeps the larger multiplier and ordinal 1 the smaller, and
                        // difference is taken on that side. Continuing the example: ordinal 0
                        // picks height, difference |100 - 100| = 0, multiplier 1.0; ordinal 1
                        // picks width, difference |100 - 200| = 100, multiplier 0.5.
                        when (effectiveScale.ordinal) {
                            0 -> if (multiplier > heightMultiplier) {
                                difference = Math.abs(dstWidth - width)
                            } else {
                                difference = Math.abs(dstHeight - height)
                                multiplier = heightMultiplier
                            }
                            1 -> if (multiplier < heightMultiplier) {
                                difference = Math.abs(dstWidth - width)
                            } else {
                                difference = Math.abs(dstHeight - height)
                                multiplier = heightMultiplier
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // a size difference of one pixel is tolerated
                        if (difference > 1) {
                            // Precision ordinal 0 needs the chosen multiplier to be exactly 1.0;
                            // ordinal 1 accepts any multiplier up to 1.0, that is a cached image
                            // at least as large as needed. The 0.5 case above passes under ordinal
                            // 1 and fails under ordinal 0.
                            when (precision.ordinal) {
                                0 -> if (multiplier != 1.0) return null
                                1 -> if (!(multiplier <= 1.0)) return null
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                    }
                }
                // Reached when no check rejected the hit, including every case where a difference
                // of at most one pixel skipped the precision test.
                return cached
            }
        }
        return null
    }

    /**
     * Stores a PercentSizeFactory in delegate for build to use, replacing whatever delegate held.
     * Example: 0.25 is accepted, 1.5 is rejected, and NaN is rejected too because both comparisons
     * with it are false.
     */
    fun maxSizePercent(percent: Double, context: Context) {
        if (!(0.0 <= percent) || !(percent <= 1.0)) {
            throw IllegalArgumentException("percent must be in the range [0.0, 1.0].")
        }
        delegate = PercentSizeFactory(percent, context)
    }

    /**
     * Builds the memory-cache key from the first registered keyer whose class matches data and
     * returns a non-null string; when no keyer matches or all matching ones return null, the
     * request gets no key and null is returned.
     */
    fun newCacheKey(imageRequest: LoadRequest, data: Any?, options: RequestSettings, eventListener: LoadListener): CacheKey? {
        val extras = imageRequest.cacheKeyExtras
        val keyers = (delegate as ImageLoaderImpl).components.keyers as List<*>
        val count = keyers.size
        var i = 0
        var baseKey: String?
        while (true) {
            if (i >= count) {
                baseKey = null
                break
            }
            // Each registered keyer is a pair of the keyer and the KClass it accepts, tried in
            // list order; a matching keyer that returns null lets the search go on.
            val pair = keyers[i] as Pair<*, *>
            val keyer = pair.first
            if ((pair.second as KClass<*>).isInstance(data)) {
                baseKey = (keyer as CacheKeyer<Any?>).key(data, options)
                if (baseKey != null) break
            }
            i++
        }
        if (baseKey == null) return null
        // The request's cache-key extras are copied into a new map, so adding coil#size never
        // changes the request's own map.
        val mergedExtras = (extras as Map<String, String>).toMutableMap()
        // Only requests with transformations get the size in the key, which makes getCachedValue
        // compare sizes as strings instead of by scale.
        if ((Extras.getExtra(imageRequest, RequestOptions.transformations) as List<*>).isNotEmpty()) {
            mergedExtras["coil#size"] = options.size.toString()
        }
        return CacheKey(baseKey, mergedExtras)
    }

    /**
     * Reward video click: sends code 60004 to the callback of the loader's ad wrapper; nothing
     * happens while the wrapper or its callback is unset.
     */
    override fun onADClick() {
        AdLog.trace()
        val adWrapper = (delegate as RewardVideoLoader).adWrapper
        if (adWrapper != null && adWrapper.callback != null) {
            // Each event gets a fresh SparseArray: key -99999987 holds a code that differs per
            // callback and -99999985 holds Void::class.java for these events, while load results
            // put null there and add payload keys such as 50005.
            val extra = SparseArray<Any?>()
            extra.put(-99999987, 60004)
            extra.put(-99999985, Void::class.java)
            adWrapper.callback.apply(extra)
        }
    }

    /**
     * Kinds 17, 18 and 22 send 60004 to their ad wrapper's callback as onADClick does; 24 and 25
     * notify the feed or native bridge; any other kind is treated as a banner and sends 1009 to
     * mGMAd.
     */
    override fun onADClicked() {
        when (kind) {
            17 -> {
                AdLog.trace()
                val adWrapper = (delegate as FullScreenInterstitialLoader).adWrapper
                if (adWrapper != null && adWrapper.callback != null) {
                    val extra = SparseArray<Any?>()
                    extra.put(-99999987, 60004)
                    extra.put(-99999985, Void::class.java)
                    adWrapper.callback.apply(extra)
                }
            }
            18 -> {
                AdLog.trace()
                val adWrapper = (delegate as InterstitialLoader).adWrapper
                if (adWrapper != null && adWrapper.callback != null) {
                    val extra = SparseArray<Any?>()
                    extra.put(-99999987, 60004)
                    extra.put(-99999985, Void::class.java)
                    adWrapper.callback.apply(extra)
                }
            }
            22 -> {
                AdLog.trace()
                val adWrapper = (delegate as SplashLoader).adWrapper
                if (adWrapper != null && adWrapper.callback != null) {
                    val extra = SparseArray<Any?>()
                    extra.put(-99999987, 60004)
                    extra.put(-99999985, Void::class.java)
                    adWrapper.callback.apply(extra)
                }
            }
            // Feed and native bridges take a direct method call rather than a SparseArray event.
            24 -> (delegate as FeedAdBridge).notifyOnClickAd()
            25 -> (delegate as NativeAdBridge).notifyOnClickAd()
            else -> {
                // The banner branch does not call AdLog.trace and delivers its codes only when
                // mGMAd is set.
                val bridge: MediationBaseAdBridge = delegate as BannerAdBridge
                if (bridge.mGMAd != null) {
                    val extra = SparseArray<Any?>()
                    extra.put(-99999987, 1009)
                    extra.put(-99999985, Void::class.java)
                    bridge.mGMAd.apply(extra)
                }
            }
        }
    }

    /**
     * Reward video close: sends 60006 to the ad wrapper's callback when one is set.
     */
    override fun onADClose() {
        AdLog.trace()
        val adWrapper = (delegate as RewardVideoLoader).adWrapper
        if (adWrapper != null && adWrapper.callback != null) {
            val extra = SparseArray<Any?>()
            extra.put(-99999987, 60006)
            extra.put(-99999985, Void::class.java)
            adWrapper.callback.apply(extra)
        }
    }

    /**
     * Kinds 17 and 18 send 60006 to their wrapper's callback; every other kind, 22, 24 and 25
     * included, takes the banner branch and sends 1014 to mGMAd.
     */
    override fun onADClosed() {
        when (kind) {
            17 -> {
                AdLog.trace()
                val adWrapper = (delegate as FullScreenInterstitialLoader).adWrapper
                if (adWrapper != null && adWrapper.callback != null) {
                    val extra = SparseArray<Any?>()
                    extra.put(-99999987, 60006)
                    extra.put(-99999985, Void::class.java)
                    adWrapper.callback.apply(extra)
                }
            }
            18 -> {
                AdLog.trace()
                val adWrapper = (delegate as InterstitialLoader).adWrapper
                if (adWrapper != null && adWrapper.callback != null) {
                    val extra = SparseArray<Any?>()
                    extra.put(-99999987, 60006)
                    extra.put(-99999985, Void::class.java)
                    adWrapper.callback.apply(extra)
                }
            }
            else -> {
                val bridge: MediationBaseAdBridge = delegate as BannerAdBridge
                if (bridge.mGMAd != null) {
                    val extra = SparseArray<Any?>()
                    extra.put(-99999987, 1014)
                    extra.put(-99999985, Void::class.java)
                    bridge.mGMAd.apply(extra)
                }
            }
        }
    }

    /**
     * Splash dismissal sends 60013 to the splash ad wrapper's callback.
     */
    override fun onADDismissed() {
        AdLog.trace()
        val adWrapper = (delegate as SplashLoader).adWrapper
        if (adWrapper != null && adWrapper.callback != null) {
            val extra = SparseArray<Any?>()
            extra.put(-99999987, 60013)
            extra.put(-99999985, Void::class.java)
            adWrapper.callback.apply(extra)
        }
    }

    /**
     * Error and exposure callbacks of this interface are ignored; load failures reach the loaders
     * through onNoAD and onError.
     */
    override fun onADError(error: AdError?) {}

    override fun onADExpose() {}

    /**
     * Only kind 24 goes to the feed bridge; every other kind is cast to NativeAdBridge.
     */
    override fun onADExposed() {
        when (kind) {
            24 -> (delegate as FeedAdBridge).notifyOnShowAd()
            else -> (delegate as NativeAdBridge).notifyOnShowAd()
        }
    }

    /**
     * Kinds 17, 18 and 22 send 60009 to their wrapper's callback; every other kind is treated as a
     * banner and sends 1008 to mGMAd.
     */
    override fun onADExposure() {
        when (kind) {
            17 -> {
                AdLog.trace()
                val adWrapper = (delegate as FullScreenInterstitialLoader).adWrapper
                if (adWrapper != null && adWrapper.callback != null) {
                    val extra = SparseArray<Any?>()
                    extra.put(-99999987, 60009)
                    extra.put(-99999985, Void::class.java)
                    adWrapper.callback.apply(extra)
                }
            }
            18 -> {
                AdLog.trace()
                val adWrapper = (delegate as InterstitialLoader).adWrapper
                if (adWrapper != null && adWrapper.callback != null) {
                    val extra = SparseArray<Any?>()
                    extra.put(-99999987, 60009)
                    extra.put(-99999985, Void::class.java)
                    adWrapper.callback.apply(extra)
                }
            }
            22 -> {
                AdLog.trace()
                val adWrapper = (delegate as SplashLoader).adWrapper
                if (adWrapper != null && adWrapper.callback != null) {
                    val extra = SparseArray<Any?>()
                    extra.put(-99999987, 60009)
                    extra.put(-99999985, Void::class.java)
                    adWrapper.callback.apply(extra)
                }
            }
            else -> {
                val bridge: MediationBaseAdBridge = delegate as BannerAdBridge
                if (bridge.mGMAd != null) {
                    val extra = SparseArray<Any?>()
                    extra.put(-99999987, 1008)
                    extra.put(-99999985, Void::class.java)
                    bridge.mGMAd.apply(extra)
                }
            }
        }
    }

    /**
     * Kind 17 ignores the event, 18 sends 60012 to its wrapper's callback, and every other kind
     * sends 1016 through the banner bridge.
     */
    override fun onADLeftApplication() {
        when (kind) {
            17 -> {}
            18 -> {
                AdLog.trace()
                val adWrapper = (delegate as InterstitialLoader).adWrapper
                if (adWrapper != null && adWrapper.callback != null) {
                    val extra = SparseArray<Any?>()
                    extra.put(-99999987, 60012)
                    extra.put(-99999985, Void::class.java)
                    adWrapper.callback.apply(extra)
                }
            }
            else -> {
                val bridge: MediationBaseAdBridge = delegate as BannerAdBridge
                if (bridge.mGMAd != null) {
                    val extra = SparseArray<Any?>()
                    extra.put(-99999987, 1016)
                    extra.put(-99999985, Void::class.java)
                    bridge.mGMAd.apply(extra)
                }
            }
        }
    }

    /**
     * Reward video load: ensureAdWrapper runs first so key 50005 carries the wrapper, and the
     * result goes to the loader's own callback, whereas the show-time events above use the
     * wrapper's callback; without a loader callback no wrapper is made.
     */
    override fun onADLoad() {
        AdLog.trace()
        val loader = delegate as RewardVideoLoader
        if (loader.callback != null) {
            loader.ensureAdWrapper()
            val extra = SparseArray<Any?>()
            extra.put(-99999987, 60000)
            extra.put(-99999985, null)
            extra.put(50005, loader.adWrapper)
            loader.callback.apply(extra)
        }
    }

    /**
     * Splash load: sends 60000 with the wrapper under 50005 and expireTime under 50012 to the
     * loader's callback.
     */
    override fun onADLoaded(expireTime: Long) {
        AdLog.trace()
        val loader = delegate as SplashLoader
        if (loader.callback != null) {
            // The AdHandle wrapper is made only once and reused on later loads, and only when a
            // callback exists to receive it.
            if (loader.adWrapper == null) {
                val splashAd: SplashAD = loader.splashAd
                val handle = AdHandle(1)
                handle.ad = splashAd
                handle.loader = loader
                loader.adWrapper = handle
            }
            val extra = SparseArray<Any?>()
            extra.put(-99999987, 60000)
            extra.put(-99999985, null)
            extra.put(50005, loader.adWrapper)
            extra.put(50012, expireTime)
            loader.callback.apply(extra)
        }
    }

    /**
     * Kind 17 ignores the event; every other kind is cast to InterstitialLoader and sends 60011 to
     * its wrapper's callback.
     */
    override fun onADOpened() {
        when (kind) {
            17 -> {}
            else -> {
                AdLog.trace()
                val adWrapper = (delegate as InterstitialLoader).adWrapper
                if (adWrapper != null && adWrapper.callback != null) {
                    val extra = SparseArray<Any?>()
                    extra.put(-99999987, 60011)
                    extra.put(-99999985, Void::class.java)
                    adWrapper.callback.apply(extra)
                }
            }
        }
    }

    override fun onADPresent() {}

    /**
     * Kinds 17 and 18 report the received ad with 60008 and the wrapper under 50005; every other
     * kind reports banner success through the ad loader.
     */
    override fun onADReceive() {
        when (kind) {
            17 -> {
                AdLog.trace()
                val loader = delegate as FullScreenInterstitialLoader
                if (loader.callback != null) {
                    loader.ensureAdWrapper()
                    val extra = SparseArray<Any?>()
                    extra.put(-99999987, 60008)
                    extra.put(-99999985, null)
                    extra.put(50005, loader.adWrapper)
                    loader.callback.apply(extra)
                }
            }
            18 -> {
                AdLog.trace()
                val loader = delegate as InterstitialLoader
                if (loader.callback != null) {
                    // The interstitial wrapper is made inline the first time and reused
                    // afterwards, as the splash load does.
                    if (loader.adWrapper == null) {
                        val ad: UnifiedInterstitialAD = loader.ad
                        val wrapper = InterstitialAdWrapper(1)
                        wrapper.ad = ad
                        loader.adWrapper = wrapper
                    }
                    val extra = SparseArray<Any?>()
                    extra.put(-99999987, 60008)
                    extra.put(-99999985, null)
                    extra.put(50005, loader.adWrapper)
                    loader.callback.apply(extra)
                }
            }
            else -> {
                val bridge = delegate as BannerAdBridge
                // handled makes banner success and failure one-shot and exclusive: whichever of
                // onADReceive or onNoAD runs first sets it, and later calls for the same bridge do
                // nothing.
                if (!bridge.handled) {
                    bridge.handled = true
                    val bannerView: UnifiedBannerView? = bridge.bannerView
                    val adapter = bridge.adapter
                    if (bannerView != null) {
                        // Client bidding records the ECPM as the price, with zero or negative
                        // values stored as 0.0; multi bidding records the ECPM level instead; a
                        // null bannerView skips pricing but success is still reported.
                        if (adapter.adLoader.isClientBidding()) {
                            val ecpm = bridge.bannerView.getECPM()
                            bridge.setCpm(if (ecpm > 0) ecpm.toDouble() else 0.0)
                        } else if (adapter.adLoader.isMultiBidding()) {
                            bridge.setCpmLevel(bridge.bannerView.getECPMLevel())
                        }
                    }
                    adapter.adLoader.notifyAdSuccess(bridge, bridge.mGMAd)
                }
            }
        }
    }

    /**
     * Reward video show sends 60002 to the ad wrapper's callback.
     */
    override fun onADShow() {
        AdLog.trace()
        val adWrapper = (delegate as RewardVideoLoader).adWrapper
        if (adWrapper != null && adWrapper.callback != null) {
            val extra = SparseArray<Any?>()
            extra.put(-99999987, 60002)
            extra.put(-99999985, Void::class.java)
            adWrapper.callback.apply(extra)
        }
    }

    override fun onADStatusChanged() {}

    override fun onADTick(millisUntilFinished: Long) {}

    /**
     * Sends a dialog button status to the init callback of the InitHandler's config, code 8212
     * with the status under 8095; nothing is sent until the config and its callback exist.
     */
    override fun onButtonClick(status: Int) {
        val handler = delegate as InitHandler
        val config: MediationInitConfig? = handler.config
        if (config != null && config.getInitCallback() != null) {
            val extra = SparseArray<Any?>()
            extra.put(-99999987, 8212)
            extra.put(-99999985, Void::class.java)
            extra.put(8095, status)
            handler.config.getInitCallback().apply(extra)
        }
    }

    /**
     * Reward video error: sends 60001 with an AdErrorWrapper under 50006 to the loader's callback;
     * toString on a null error returns "null" in Kotlin, so a null error does not throw here.
     */
    override fun onError(error: AdError?) {
        error.toString(); AdLog.trace(); val loader = delegate as RewardVideoLoader
        if (loader.callback != null) {
            val extra = SparseArray<Any?>()
            extra.put(-99999987, 60001)
            extra.put(-99999985, null)
            extra.put(50006, AdErrorWrapper(error))
            loader.callback.apply(extra)
        }
    }

    /**
     * Kinds 16, 17, 18 and 22 send 60001 with the wrapped error to their loader's callback, 20
     * passes the error to NativeAdLoader.notifyError, and any other kind reports a banner failure
     * once through notifyAdFailed.
     */
    override fun onNoAD(error: AdError?) {
        when (kind) {
            16 -> {
                error.toString(); AdLog.trace()
                val loader = delegate as AdHandle
                if (loader.callback != null) {
                    val extra = SparseArray<Any?>()
                    extra.put(-99999987, 60001)
                    extra.put(-99999985, null)
                    extra.put(50006, AdErrorWrapper(error))
                    loader.callback.apply(extra)
                }
            }
            17 -> {
                error.toString(); AdLog.trace()
                val loader = delegate as FullScreenInterstitialLoader
                if (loader.callback != null) {
                    val extra = SparseArray<Any?>()
                    extra.put(-99999987, 60001)
                    extra.put(-99999985, null)
                    extra.put(50006, AdErrorWrapper(error))
                    loader.callback.apply(extra)
                }
            }
            18 -> {
                error.toString(); AdLog.trace()
                val loader = delegate as InterstitialLoader
                if (loader.callback != null) {
                    val extra = SparseArray<Any?>()
                    extra.put(-99999987, 60001)
                    extra.put(-99999985, null)
                    extra.put(50006, AdErrorWrapper(error))
                    loader.callback.apply(extra)
                }
            }
            20 -> {
                error.toString(); AdLog.trace()
                NativeAdLoader.notifyError(delegate as NativeAdLoader, error)
            }
            22 -> {
                error.toString(); AdLog.trace()
                val loader = delegate as SplashLoader
                if (loader.callback != null) {
                    val extra = SparseArray<Any?>()
                    extra.put(-99999987, 60001)
                    extra.put(-99999985, null)
                    extra.put(50006, AdErrorWrapper(error))
                    loader.callback.apply(extra)
                }
            }
            else -> {
                val bridge = delegate as BannerAdBridge
                if (!bridge.handled) {
                    bridge.handled = true
                    // A null error is reported with code -1 and a fixed fallback message.
                    bridge.adapter.adLoader.notifyAdFailed(
                        if (error != null) error.getErrorCode() else -1,
                        if (error != null) error.getErrorMsg() else "\u4f4d\u7f6e\u9519\u8bef",
                    )
                }
            }
        }
    }

    override fun onRenderFail() {}

    override fun onRenderSuccess() {}

    /**
     * Passes the reward map as received under 50010 with code 60007; a null map is sent as null.
     */
    override fun onReward(map: Map<String, Any>?) {
        map.toString(); AdLog.trace()
        val adWrapper = (delegate as RewardVideoLoader).adWrapper
        if (adWrapper != null && adWrapper.callback != null) {
            val extra = SparseArray<Any?>()
            extra.put(-99999987, 60007)
            extra.put(-99999985, Void::class.java)
            extra.put(50010, map)
            adWrapper.callback.apply(extra)
        }
    }

    /**
     * Kind 17 and the default, cast to RewardVideoLoader, send 60003 with the wrapper after
     * ensureAdWrapper; kind 18 ignores the event.
     */
    override fun onVideoCached() {
        when (kind) {
            17 -> {
                AdLog.trace()
                val loader = delegate as FullScreenInterstitialLoader
                if (loader.callback != null) {
                    loader.ensureAdWrapper()
                    val extra = SparseArray<Any?>()
                    extra.put(-99999987, 60003)
                    extra.put(-99999985, null)
                    extra.put(50005, loader.adWrapper)
                    loader.callback.apply(extra)
                }
            }
            18 -> {}
            else -> {
                AdLog.trace()
                val loader = delegate as RewardVideoLoader
                if (loader.callback != null) {
                    loader.ensureAdWrapper()
                    val extra = SparseArray<Any?>()
                    extra.put(-99999987, 60003)
                    extra.put(-99999985, null)
                    extra.put(50005, loader.adWrapper)
                    loader.callback.apply(extra)
                }
            }
        }
    }

    /**
     * Reward video completion sends 60005 to the ad wrapper's callback.
     */
    override fun onVideoComplete() {
        AdLog.trace()
        val adWrapper = (delegate as RewardVideoLoader).adWrapper
        if (adWrapper != null && adWrapper.callback != null) {
            val extra = SparseArray<Any?>()
            extra.put(-99999987, 60005)
            extra.put(-99999985, Void::class.java)
            adWrapper.callback.apply(extra)
        }
    }

    /**
     * Express ad video error: sends 60010 with the wrapped error under 50006 to the
     * ExpressAdHandle's own callback.
     */
    override fun onVideoError(view: NativeExpressADView?, error: AdError?) {
        view.toString(); error.toString(); AdLog.trace()
        val handle = delegate as ExpressAdHandle
        if (handle.callback != null) {
            val extra = SparseArray<Any?>()
            extra.put(-99999987, 60010)
            extra.put(-99999985, Void::class.java)
            extra.put(50006, AdErrorWrapper(error))
            handle.callback.apply(extra)
        }
    }

    override fun onVideoInit(view: NativeExpressADView?) {}

    override fun onVideoLoading(view: NativeExpressADView?) {}

    override fun onVideoPageClose(view: NativeExpressADView?) {}

    override fun onVideoPageOpen(view: NativeExpressADView?) {}

    override fun onVideoPause(view: NativeExpressADView?) {}

    override fun onVideoReady(view: NativeExpressADView?, videoDuration: Long) {}

    override fun onVideoStart(view: NativeExpressADView?) {}

    /**
     * Kind 23 prints one "name: value" line per pair, so ["A","1"] gives "A: 1" and a newline;
     * kind 28 prints only the hash of the config's JSON text, not the text; other kinds use
     * Object.toString.
     */
    override fun toString(): String = when (kind) {
        23 -> { val sb = StringBuilder(); val arr = delegate as Array<String>; for (i in 0 until arr.size / 2) { sb.append(arr[i * 2]).append(": ").append(arr[i * 2 + 1]).append("\n") }; sb.toString() }
        28 -> "InputStreamReader{config=${(delegate as JSONObject).toString().hashCode()}}"
        else -> super.toString()
    }

    /**
     * Used with the kind 7 map: the name is lowercased with Locale.ROOT so the result does not
     * depend on the device locale, and put replaces any earlier value list stored under that exact
     * key with a one-element list.
     */
    fun setCacheControlHeader(value: String) {
        val name = "Cache-Control".lowercase(Locale.ROOT)
        val values = mutableListOf(value)
        (delegate as LinkedHashMap<Any?, Any?>).put(name, values)
    }

    /**
     * Kind 23 from a builder's flat list; unlike headersOf, nothing is trimmed or validated here.
     */
    constructor(builder: HeadersBuilder) : this(23) {
        delegate = (builder.items as List<String>).toTypedArray()
    }

    // reads the crypto flag of the config plugin and picks the matching decrypter mode
    constructor(context: Context, s1: String) : this(29) {
        // The flag is read from the resource strings with the agc_plugin_ prefix; a null result
        // means no flag.
        val crypto = ResourceStrings.read(context, s1, "agc_plugin_", "crypto")
        var str: String?
        if (crypto != null) {
            try {
                // Decoded bytes are read as UTF-8; a decode error or an unsupported charset counts
                // as no flag.
                str = String(Codec.decode(crypto), charset("utf-8"))
            } catch (e: UnsupportedEncodingException) {
                e.message
                str = null
            } catch (e: IllegalArgumentException) {
                e.message
                str = null
            }
        } else {
            str = null
        }
        // Decrypter mode 1 is chosen only when the decoded flag is non-empty and the device runs
        // API 26 or newer; every other case gets mode 0.
        delegate = if (!TextUtils.isEmpty(str) && Build.VERSION.SDK_INT >= 26) ConfigDecrypter(context, s1, 1) else ConfigDecrypter(context, s1, 0)
    }

    /**
     * Native unified load: wraps each ad in a new model or item with destroyed set to false and
     * its own listener, then sends the list under 50015 with code 60000. Kind 16 builds
     * NativeAdModel for an AdHandle; every other kind builds NativeAdItem for a NativeAdLoader. A
     * null list sends nothing, an empty list sends an empty result.
     */
    override fun onADLoaded(adList: MutableList<NativeUnifiedADData>?) {
        adList.toString()
        when (kind) {
            16 -> {
                adList?.size
                AdLog.trace()
                val loader = delegate as AdHandle
                if (loader.callback != null && adList != null) {
                    val extra = SparseArray<Any?>()
                    extra.put(-99999987, 60000)
                    extra.put(-99999985, null)
                    val list = ArrayList<Any?>(adList.size)
                    for (ad in adList) {
                        val model = NativeAdModel()
                        model.destroyed = false
                        model.listener = NativeAdModelListener(model)
                        model.data = ad
                        list.add(model)
                    }
                    extra.put(50015, list)
                    loader.callback.apply(extra)
                }
            }
            else -> {
                adList?.size
                AdLog.trace()
                val loader = delegate as NativeAdLoader
                if (loader.callback != null && adList != null) {
                    val extra = SparseArray<Any?>()
                    val list = ArrayList<Any?>(adList.size)
                    for (ad in adList) {
                        val item = NativeAdItem()
                        item.destroyed = false
                        item.listener = NativeAdItemListener(item)
                        item.data = ad
                        list.add(item)
                    }
                    extra.put(50015, list)
                    // Keys go in a different order than in kind 16; SparseArray lookups do not
                    // depend on insertion order.
                    extra.put(-99999987, 60000)
                    extra.put(-99999985, null)
                    loader.callback.apply(extra)
                }
            }
        }
    }

    override fun onVideoCached(view: NativeExpressADView?) {}

    // merges the entry of this package from "appInfos" into the JSON config
    constructor(stream: InputStream?, s1: String) : this(28) {
        // A null stream, unreadable text or invalid JSON all leave an empty config, for which
        // getString returns defaults.
        var json: JSONObject? = null
        if (stream != null) {
            try { json = JSONObject(Streams.readText(stream)) } catch (e: IOException) {} catch (e: JSONException) {}
        }
        val config = json ?: JSONObject()
        // delegate is set before the merge because getString below reads the config through it.
        delegate = config
        try {
            // A config without appInfos, or an entry without package_name, throws JSONException
            // and stops the merge, keeping the config as parsed.
            val infos: JSONArray = config.getJSONArray("appInfos")
            var target: JSONObject? = null
            for (i in 0 until infos.length()) {
                val info = infos.getJSONObject(i)
                if (info.getString("package_name") == s1) { target = info; break }
            }
            // When no entry has this package name, the config is left as parsed.
            if (target == null) return
            val v = getString("/configuration_version", "")
            var vs = BigDecimal("0.0")
            try { vs = BigDecimal.valueOf(v.toDouble()) } catch (ignored: NumberFormatException) {}
            // compareTo ignores BigDecimal scale, so "2" and "2.0" both match. Version 2.0 copies
            // only app_id into the existing client object; 3.0 or higher merges every field but
            // package_name; 2.5 or anything below 2.0 changes nothing.
            if (vs.compareTo(BigDecimal("2.0")) == 0) {
                config.getJSONObject("client").put("app_id", target.getString("app_id"))
            } else if (vs.compareTo(BigDecimal("3.0")) >= 0) {
                val keys = target.keys()
                // A field holding an object merges into the object of that name in config; if that
                // object is missing, putNestedJson throws and the merge stops with earlier fields
                // already applied.
                while (keys.hasNext()) { val k = keys.next(); if ("package_name" != k) putNestedJson(k, target.get(k), config) }
            }
        } catch (ignored: JSONException) {}
    }

    /**
     * Express ad video completion sends 60005 to the ExpressAdHandle's callback.
     */
    override fun onVideoComplete(view: NativeExpressADView?) {
        view.toString(); AdLog.trace()
        val handle = delegate as ExpressAdHandle
        if (handle.callback != null) {
            val extra = SparseArray<Any?>()
            extra.put(-99999987, 60005)
            extra.put(-99999985, Void::class.java)
            handle.callback.apply(extra)
        }
    }

    /**
     * Kind 2 holds the target zip File that zipFiles writes.
     */
    constructor(s1: String) : this(2) {
        delegate = File(s1)
    }

    /**
     * Kind 5 keeps the image loader that getCachedValue and newCacheKey read.
     */
    constructor(imageLoader: ImageLoaderImpl, cache: SizedCache) : this(5) {
        delegate = imageLoader
    }

    /**
     * Kind 7 copies each header's values into a new mutable list inside a new map, so
     * setCacheControlHeader and later edits do not touch the builder's collections.
     */
    constructor(s1: HeaderMapBuilder) : this(7) {
        val map = LinkedHashMap<Any?, Any?>()
        for ((k, v) in s1.headers as Map<*, *>) map[k] = (v as Collection<*>).toMutableList()
        delegate = map
    }

    /**
     * Kind 8 holds a reflected Field, made accessible once here so later reads skip the access
     * check.
     */
    constructor(b1: Field) : this(8) {
        delegate = b1
        b1.isAccessible = true
    }

    /**
     * Kind 0 holds a thread pool with no core threads and no practical maximum; idle threads end
     * after 60 seconds, and the SynchronousQueue hands each task straight to a thread, creating
     * one when none is idle.
     */
    constructor(threadFactory: PoolThreadFactory) : this(0) {
        delegate = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory)
    }
}
