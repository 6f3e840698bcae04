/*
 * Packs many unrelated jobs into one class whose behaviour is chosen by the integer kind fixed at
 * construction, with two untyped slots, primary and secondary, holding that job's inputs and
 * caches. Each secondary constructor picks a kind and fills the slots, and each method casts the
 * slots back to the types its kind stored, so calling a method on a handler built for another job
 * throws on the cast. The jobs include weather alert gating, hour labels, flashlight toggling and
 * signalling, stopping a service, pedometer notifications, sun-time fallback, class-keyed caches,
 * image thresholding, compass sensor assembly, result metadata and a cloud icon view.
 * getBlackMatrix, putMetadata and the cache methods keep their results in secondary, so later
 * calls reuse them.
 */
@file:Suppress("UNCHECKED_CAST")

package app.tools

import J7.O_2
import J7.Y_2
import J7.e0_2
import J7.k_2
import J7.r_2
import K7.q_2
import N7.K_2
import alerts.CurrentWeatherAlerter
import android.content.Context
import android.content.Intent
import android.hardware.SensorManager
import android.util.Range
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.ui.FormatService
import app.ui.StartStopListener
import app.ui.UserPreferences
import availability.CompassAvailability
import clouds.CloudDetailsService
import com.google.zxing.NotFoundException
import com.google.zxing.ResultMetadataType
import com.kylecorry.andromeda.haptics.HapticFeedbackType
import com.kylecorry.andromeda.sense.orientation.CustomRotationSensor
import com.kylecorry.sol.science.meteorology.clouds.CloudGenus
import com.bradelin.trailsense.R
import com.bradelin.trailsense.main.MainActivity
import com.bradelin.trailsense.shared.io.FileSubsystem
import com.bradelin.trailsense.shared.morse.SignalPlayer
import com.bradelin.trailsense.shared.sensors.compass.CombinedCompass
import com.bradelin.trailsense.shared.sensors.compass.CompassSource
import com.bradelin.trailsense.tools.flashlight.domain.FlashlightMode
import com.bradelin.trailsense.tools.flashlight.infrastructure.FlashlightController
import com.bradelin.trailsense.tools.flashlight.ui.FragmentToolFlashlight
import com.bradelin.trailsense.tools.paths.infrastructure.persistence.PathService
import compass.CompassPreferences
import app.flashlight.control.Controllable
import converters.PathConverters
import core.DailyWeatherAlerter
import core.PreferenceStore
import formatters.ValueFormatter
import j8.n_2
import listeners.WeatherListener
import patterns.SignalPatterns
import pedometer.PedometerNotifications
import settings.WeatherPreferences
import signal.Signal
import subscribers.Subscriber
import timer.Cancellable
import units.DistanceUtils
import weather.CurrentWeather
import java.lang.ref.SoftReference
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.EnumMap
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * kind selects the branch each method runs, and primary and secondary are retyped by every method,
 * so their contents must match what the constructor for that kind stored. Both are vars because
 * several constructors, getBlackMatrix and putMetadata replace them after the primary constructor
 * runs.
 */
class TaskHandler(
    val kind: Int,
    var primary: Any?,
    var secondary: Any?,
) : Controllable, WeatherListener<CurrentWeather>, ValueFormatter, Subscriber<U1.c_2>, StartStopListener,
    n_2<K_2, Any?>, Cancellable {

    companion object {
        /**
         * Volatile makes the instance written inside the lock visible to threads that pass the
         * first, unlocked null check.
         */
        @Volatile
        @JvmField
        var instance: TaskHandler? = null

        @JvmStatic
        fun getInstance(): TaskHandler {
            // Double-checked: the outer check skips locking once the instance exists, and the
            // inner one stops two threads that both saw null from each creating one.
            if (instance == null) {
                synchronized(TaskHandler::class.java) {
                    if (instance == null) {
                        // Kind 0 matches no case in the kind-only constructor, so the singleton
                        // starts with both slots null.
                        instance = TaskHandler(0)
                    }
                }
            }
            return instance!!
        }
    }

    constructor(preferences: PreferenceStore, key: String) : this(8, preferences, key)

    constructor(prefs: com.kylecorry.andromeda.preferences.a_2, key: String) : this(2, prefs, key)

    /**
     * Kind 18 is the one showNotification expects, and any kind other than 18, 21 and 24 gets the
     * CloudDetailsService that showCloudIcon reads; primary holds the context.
     */
    constructor(context: Context, kind: Int) : this(kind, context, null) {
        secondary = when (kind) {
            // Wrapped in lazy so UserPreferences is only built when showNotification first reads
            // it.
            18 -> lazy { UserPreferences(context) }
            21 -> FileSubsystem.getInstance(context)
            24 -> FormatService.getInstance(context)
            else -> CloudDetailsService(context)
        }
    }

    constructor(flashlight: FlashlightController) : this(14, flashlight, null) {
        // The SignalPlayer is lazy, so it is created on the first start or stop call, and stop
        // creates one even if start never ran.
        secondary = lazy { SignalPlayer(flashlight) }
    }

    /**
     * Kind 19 serves formatTime: primary is the clock lambda read on every call, secondary the
     * shared FormatService.
     */
    constructor(context: Context, now: () -> Instant) : this(19, now, FormatService.getInstance(context))

    constructor(prefs: WeatherPreferences, alerter: CurrentWeatherAlerter) : this(15, prefs, alerter)

    constructor(context: Context, lifecycleOwner: LifecycleOwner, pathService: PathService) : this(25, lifecycleOwner, pathService)

    /**
     * Kind 16 takes the daily branch of onWeather, which reads PathConverters.now() directly
     * rather than the clock argument.
     */
    constructor(prefs: WeatherPreferences, alerter: DailyWeatherAlerter, clock: PathConverters) : this(16, prefs, alerter)

    /**
     * Kind 22 leaves secondary null, which getBlackMatrix treats as not yet computed.
     */
    constructor(binarizer: Z.e) : this(22, binarizer, null)

    constructor(context: Context, prefs: CompassPreferences) : this(10, context, prefs)

    constructor(text: String) : this(23, text, null) {
        // The timestamp is read but not stored
        System.currentTimeMillis()
    }

    /**
     * Kind 6 pairs with the ConcurrentHashMap branch of getOrCreate; every other kind stores r_2,
     * which getOrCreate reads only for kind 4, so this must be built with 4 or 6.
     */
    constructor(kind: Int, compute: (KClass<*>) -> F7.b<Any?>?) : this(kind, compute, null) {
        secondary = when (kind) {
            6 -> ConcurrentHashMap<Class<*>, k_2<Any?>>()
            else -> r_2<Any?>()
        }
    }

    /**
     * Kind 3 backs getSunTimes and kind 13 gets two empty lists; any other kind leaves both slots
     * null.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            3 -> {
                primary = A2.c_2(13)
                secondary = com.kylecorry.sol.science.astronomy.rst.a_2()
            }
            13 -> {
                primary = ArrayList<Any?>()
                secondary = ArrayList<Any?>()
            }
        }
    }

    /**
     * Same pairing as the other compute constructor: kind 7 stores the map read by
     * getOrComputeResult's default branch, any other kind stores r_2, read only for kind 5.
     */
    constructor(compute: (KClass<*>, List<KType>) -> F7.b<Any?>?, kind: Int) : this(kind, compute, null) {
        secondary = when (kind) {
            7 -> ConcurrentHashMap<Class<*>, e0_2<Any?>>()
            else -> r_2<Any?>()
        }
    }

    // Recursive coefficient tables (values and derivatives) up to degree 12
    constructor(theta: Float) : this(9, null, null) {
        val angle = theta.toDouble()
        val c = Math.cos(angle).toFloat()
        val s = Math.sin(angle).toFloat()
        val maxDegree = 12
        val p = arrayOfNulls<FloatArray>(maxDegree + 1)
        primary = p
        val dp = arrayOfNulls<FloatArray>(maxDegree + 1)
        secondary = dp
        p[0] = floatArrayOf(1.0f)
        dp[0] = floatArrayOf(0.0f)
        // Rows are built in order of n because each row reads rows n-1 and n-2; row 0 is fixed at
        // value 1 and slope 0.
        for (n in 1..maxDegree) {
            p[n] = FloatArray(n + 1)
            dp[n] = FloatArray(n + 1)
            for (m in 0..n) {
                when {
                    // General case, only reached when m <= n-2, so p[n-2][m] exists: p =
                    // c*p[n-1][m] - k*p[n-2][m]. Example n=2, m=0: k = (1-0)/(1*3) = 1/3, so
                    // p[2][0] = c*c - 1/3.
                    n != m && n != 1 && m != n - 1 -> {
                        val k = ((n - 1) * (n - 1) - m * m).toFloat() / ((2 * n - 3) * (2 * n - 1))
                        val previous = p[n - 1]!!
                        p[n]!![m] = previous[m] * c - p[n - 2]!![m] * k
                        // dp applies the product rule to p's recurrence with the derivative of cos
                        // being -sin, so dp[n][m] is the derivative of p[n][m] with respect to
                        // theta.
                        dp[n]!![m] = dp[n - 1]!![m] * c + (-s * previous[m]) - k * dp[n - 2]!![m]
                    }
                    // Diagonal: p[n][n] = s*p[n-1][n-1], which gives s to the power n; p[1][1] = s
                    // and dp[1][1] = c.
                    n == m -> {
                        val previous = p[n - 1]!!
                        p[n]!![m] = previous[m - 1] * s
                        dp[n]!![m] = dp[n - 1]!![m - 1] * s + previous[m - 1] * c
                    }
                    else -> {
                        val previous = p[n - 1]!!
                        p[n]!![m] = previous[m] * c
                        dp[n]!![m] = dp[n - 1]!![m] * c + (-s * previous[m])
                    }
                }
            }
        }
    }

    override fun onWeather(weather: CurrentWeather) {
        when (kind) {
            15 -> {
                // Kind 15 passes every update to the alerter while monitoring is on, with no
                // per-day limit.
                val prefs = primary as WeatherPreferences
                if (prefs.shouldMonitorWeather) {
                    (secondary as CurrentWeatherAlerter).alert(weather)
                }
            }
            else -> {
                val prefs = primary as WeatherPreferences
                val preferences = prefs.preferences
                // A missing stored value counts as enabled.
                val showDailyWeatherLocal = preferences.e(prefs.context.getString(R.string.daily_weather_notification)) ?: true
                if (showDailyWeatherLocal && prefs.shouldMonitorWeather) {
                    val now = PathConverters.now()
                    // With no stored date, LocalDate.MIN is parsed, which never equals today, so
                    // the first update inside the window sends.
                    val lastRun = LocalDate.parse(preferences.s("daily_weather_last_sent_date") ?: LocalDate.MIN.toString())
                    if (now.toLocalDate() != lastRun) {
                        val dailyTime = prefs.dailyWeatherTime
                        val time = now.toLocalTime()
                        // Example: a daily time of 08:00 gives an end of 11:00; an update at 07:30
                        // or 12:00 returns without recording anything, while one at 09:00 sends.
                        val end = dailyTime.plusHours(3)
                        // The alert is only sent between dailyTime and three hours after it, or
                        // midnight if that comes first. Outside that window it is retried on later
                        // updates the same day.
                        if (time < dailyTime || (end > dailyTime && time > end)) return
                        // The date is stored before alerting, so only one daily alert is attempted
                        // per date even if later updates also fall in the window.
                        preferences.putString("daily_weather_last_sent_date", now.toLocalDate().toString())
                        (secondary as DailyWeatherAlerter).alert(weather.prediction)
                    }
                }
            }
        }
    }

    override fun formatTime(f: Float): String {
        val hours = f.toDouble()
        // f is an hour offset from now: 1.5 becomes 5,400,000 ms, fractions of a millisecond are
        // truncated and negative values move back in time.
        val minutes = Duration.ofMillis((hours * 60 * 60 * 1000).toLong())
        val time = (primary as () -> Instant).invoke().plus(minutes).atZone(ZoneId.systemDefault()).toLocalTime()
        var hour = time.hour
        val minute = time.minute
        // Rounds to the nearest hour and drops seconds: now 14:10 plus 1.5 h is 15:40, shown as
        // 16:00.
        if (minute >= 30) {
            hour++
        }
        // Keeps the hour valid for LocalTime.of: 23:45 rounds up to 24, which wraps to 0.
        hour %= 24
        val formattedTime = LocalTime.of(hour, 0)
        return (secondary as FormatService).formatTime(formattedTime, false, false)
    }

    override fun onStart() {
        // A null fragment means the handler was built with a MainActivity in primary; otherwise
        // the fragment's own flashlight and selected mode are used.
        val fragment = secondary as FragmentToolFlashlight?
        if (fragment == null) {
            val activity = primary as MainActivity
            // The shared controller is created on first use from the application context rather
            // than the activity.
            if (FlashlightController.instance == null) {
                FlashlightController.instance = FlashlightController(activity.applicationContext)
            }
            val controller = FlashlightController.instance!!
            // Torch turns off; any other mode, Off included, becomes Torch.
            if (controller.getMode() == FlashlightMode.Torch) {
                controller.turnOff(false)
            } else {
                controller.setMode(FlashlightMode.Torch)
            }
        } else {
            fragment.haptics.feedback.c(HapticFeedbackType.Click)
            // Any mode other than Off turns off; from Off the fragment's selectedMode is restored.
            if (fragment.flashlight.getMode() != FlashlightMode.Off) {
                fragment.flashlight.setMode(FlashlightMode.Off)
            } else {
                fragment.flashlight.setMode(fragment.selectedMode)
            }
        }
    }

    override fun cancel() {
        val context = primary as Context
        val serviceClass = secondary as Class<*>
        // Builds an explicit intent for the service class in secondary and asks the context in
        // primary to stop it.
        val intent = Intent(context, serviceClass)
        context.stopService(intent)
    }

    override fun convert(value: K_2): Any? {
        val serializer = secondary as N.a_2
        val loader = primary as F7.a_2<Any?>
        // Passes primary as the first argument and the value's string() as the second to the q_2
        // held in the serializer's a_6.
        return (serializer.a_6 as q_2).a(loader, value.string())
    }

    override fun onStop() {
    }

    override fun showNotification(value: U1.c_2) {
        // Converts the pedometer value into the unit from the lazily created UserPreferences, then
        // into a relative distance before the notification is built.
        val distance = DistanceUtils.toRelativeDistance(value.b((secondary as Lazy<UserPreferences>).value.distanceUnits))
        val context = primary as Context
        val notification = PedometerNotifications.create(context, distance)
        // The same fixed id is passed on every call.
        I0.b.update(context, 578879, notification)
    }

    /**
     * Computes the rise, transit and set times, filling any missing event from the fallback calculator.
     */
    fun getSunTimes(
        standardAltitude: Double,
        locator: E1.a_2,
        location: U1.b,
        date: ZonedDateTime,
        withRefraction: Boolean,
        withParallax: Boolean
    ): z1.c_2 {
        // ct.a, ct.b and ct.c are read as set, transit and rise, matching the argument order of
        // z1.c_2 below.
        val ct = (primary as A2.c_2).k(standardAltitude, locator, location, date, withRefraction, withParallax)
        val noon = ct.b
        val rise = ct.c
        val set = ct.a
        // The fallback calculator runs only when at least one event is null, and only the null
        // events are taken from its result.
        return if (set == null || rise == null || noon == null) {
            val defaultResult = (secondary as com.kylecorry.sol.science.astronomy.rst.a_2)
                .b(standardAltitude, locator, location, date, withRefraction, withParallax)
            z1.c_2(set ?: defaultResult.a, noon ?: defaultResult.b, rise ?: defaultResult.c)
        } else {
            ct
        }
    }

    /**
     * Returns the cached serializer for the class, creating it on first use.
     */
    fun getOrCreate(location: KClass<*>): F7.b<Any?>? {
        when (kind) {
            4 -> {
                // Kind 4: the holder for the class keeps its value in a SoftReference, which the
                // garbage collector may clear, after which the value is computed again.
                val wr = (secondary as r_2<Any?>).get(location.java) as Y_2<Any?>
                var cached = wr.a.get()
                if (cached == null) {
                    // The second read under the holder's lock stops two threads that both saw null
                    // from computing twice.
                    synchronized(wr) {
                        cached = wr.a.get()
                        if (cached == null) {
                            // The cached object is the k_2 built around the computed value, not
                            // the value itself, so a null result still leaves a non-null entry and
                            // is not recomputed.
                            cached = k_2((primary as (KClass<*>) -> F7.b<Any?>?).invoke(location))
                            wr.a = SoftReference(cached)
                        }
                    }
                }
                return (cached as k_2<Any?>).a
            }
            else -> {
                // For kind 6, Kotlin's getOrPut on a ConcurrentMap may run the compute more than
                // once under contention, but only the first stored entry is kept and returned.
                return (secondary as ConcurrentHashMap<Class<*>, k_2<Any?>>)
                    .getOrPut(location.java) {
                        k_2((primary as (KClass<*>) -> F7.b<Any?>?).invoke(location))
                    }.a
            }
        }
    }

    /**
     * Returns the cached result for the class and type arguments, computing it on first use.
     */
    fun getOrComputeResult(location: KClass<*>, state: ArrayList<KType>): Result<F7.b<Any?>?> {
        when (kind) {
            5 -> {
                val wr = (secondary as r_2<Any?>).get(location.java) as Y_2<Any?>
                var cached = wr.a.get()
                if (cached == null) {
                    synchronized(wr) {
                        cached = wr.a.get()
                        if (cached == null) {
                            cached = e0_2<Any?>()
                            wr.a = SoftReference(cached)
                        }
                    }
                }
                // Each type argument is wrapped in O_2 to form the key, so an empty list is a
                // valid key of its own.
                val key = state.map { O_2(it) }
                val results = (cached as e0_2<Any?>).a as ConcurrentHashMap<List<O_2>, Result<F7.b<Any?>?>>
                var result = results[key]
                if (result == null) {
                    // runCatching stores failures as well, so a compute that throws is not retried
                    // for that key; the exception is returned inside the Result.
                    val computed = runCatching {
                        (primary as (KClass<*>, List<KType>) -> F7.b<Any?>?).invoke(location, state)
                    }
                    // When another thread stored a result first, putIfAbsent returns it and this
                    // thread's result is dropped, so all callers see the same Result.
                    result = results.putIfAbsent(key, computed) ?: computed
                }
                return result
            }
            else -> {
                // Kind 7: one entry per class is created with getOrPut; a duplicate made under
                // contention is discarded.
                val entry = (secondary as ConcurrentHashMap<Class<*>, e0_2<Any?>>)
                    .getOrPut(location.java) {
                        e0_2()
                    }
                val key = state.map { O_2(it) }
                val results = entry.a as ConcurrentHashMap<List<O_2>, Result<F7.b<Any?>?>>
                var result = results[key]
                if (result == null) {
                    val computed = runCatching {
                        (primary as (KClass<*>, List<KType>) -> F7.b<Any?>?).invoke(location, state)
                    }
                    result = results.putIfAbsent(key, computed) ?: computed
                }
                return result
            }
        }
    }

    /**
     * Returns the binarized matrix of the source, computing and caching it on first use.
     *
     * @throws NotFoundException if no usable threshold is found
     */
    @Throws(NotFoundException::class)
    fun getBlackMatrix(): Z.b {
        // secondary doubles as this handler's cache, and a binarizer whose d is already set skips
        // thresholding.
        if (secondary == null) {
            val binarizer = primary as Z.e
            var matrix = binarizer.d
            if (matrix == null) {
                val source = binarizer.a
                val width = source.a
                val height = source.b
                // Images under 40 pixels on either side take the histogram path; the block path
                // needs at least five 8-pixel blocks each way for its 5x5 window, which 40
                // guarantees.
                if (width < 40 || height < 40) {
                    // Small images: a single threshold from the luminance histogram
                    val result = Z.b(width, height)
                    // The buffer in binarizer.b is grown to at least width before it is passed to
                    // source.b.
                    if (binarizer.b.size < width) {
                        binarizer.b = ByteArray(width)
                    }
                    val buckets = binarizer.c
                    // Resets 32 buckets of 8 luminance levels each, so a pixel of 200 lands in
                    // bucket 25.
                    for (i in 0 until 32) {
                        buckets[i] = 0
                    }
                    // Samples only four rows, at 1/5 to 4/5 of the height, and the middle three
                    // fifths of each row.
                    for (y in 1 until 5) {
                        val row = source.b(height * y / 5, binarizer.b)
                        val right = width * 4 / 5
                        for (x in width / 5 until right) {
                            buckets[(row[x].toInt() and 0xff) shr 3]++
                        }
                    }
                    val numBuckets = buckets.size
                    var firstPeakSize = 0
                    var maxBucketCount = 0
                    var firstPeak = 0
                    // Strict comparison keeps the lowest bucket on ties; firstPeak is the tallest
                    // bucket and maxBucketCount ends up equal to its count.
                    for (x in 0 until numBuckets) {
                        val count = buckets[x]
                        if (count > firstPeakSize) {
                            firstPeak = x
                            firstPeakSize = count
                        }
                        if (count > maxBucketCount) {
                            maxBucketCount = count
                        }
                    }
                    var secondPeak = 0
                    var secondPeakScore = 0
                    // The second peak favours buckets far from the first: score is count times
                    // squared distance, so 10 pixels 8 buckets away (640) beat 100 pixels 2
                    // buckets away (400).
                    for (x in 0 until numBuckets) {
                        val distance = x - firstPeak
                        val score = buckets[x] * distance * distance
                        if (score > secondPeakScore) {
                            secondPeak = x
                            secondPeakScore = score
                        }
                    }
                    // After the swap firstPeak is the higher-luminance bucket and secondPeak the
                    // lower.
                    if (firstPeak <= secondPeak) {
                        val temp = firstPeak
                        firstPeak = secondPeak
                        secondPeak = temp
                    }
                    // With 32 buckets the peaks must be more than 2 buckets apart, otherwise
                    // NotFoundException is thrown and nothing is cached.
                    if (firstPeak - secondPeak <= numBuckets / 16) {
                        throw NotFoundException.a()
                    }
                    var bestValleyScore = -1
                    var bestValley = firstPeak - 1
                    // The valley favours sparse buckets lying away from both peaks, with distance
                    // from the darker peak weighted squared.
                    for (x in firstPeak - 1 downTo secondPeak + 1) {
                        val fromSecond = x - secondPeak
                        val score = (maxBucketCount - buckets[x]) * ((firstPeak - x) * (fromSecond * fromSecond))
                        if (score > bestValleyScore) {
                            bestValley = x
                            bestValleyScore = score
                        }
                    }
                    // The valley bucket is turned back into a luminance: bucket 12 gives 96, and
                    // pixels strictly below it are passed to result.d.
                    val blackPoint = bestValley shl 3
                    val luminances = source.a()
                    for (y in 0 until height) {
                        val offset = y * width
                        for (x in 0 until width) {
                            if ((luminances[offset + x].toInt() and 0xff) < blackPoint) {
                                result.d(x, y)
                            }
                        }
                    }
                    binarizer.d = result
                } else {
                    // Larger images: a local threshold for each 8x8 block
                    val luminances = source.a()
                    // Block counts round up: width 100 gives 12 full blocks plus a partial one, so
                    // 13.
                    var subWidth = width shr 3
                    if (width and 7 != 0) {
                        subWidth++
                    }
                    var subHeight = height shr 3
                    if (height and 7 != 0) {
                        subHeight++
                    }
                    val maxYOffset = height - 8
                    val maxXOffset = width - 8
                    val blackPoints = Array(subHeight) { IntArray(subWidth) }
                    for (y in 0 until subHeight) {
                        var yoffset = y shl 3
                        // The last block is pulled back to start 8 pixels from the edge,
                        // overlapping its neighbour, so reads stay inside the image.
                        if (yoffset > maxYOffset) {
                            yoffset = maxYOffset
                        }
                        for (x in 0 until subWidth) {
                            var xoffset = x shl 3
                            if (xoffset > maxXOffset) {
                                xoffset = maxXOffset
                            }
                            var offset = yoffset * width + xoffset
                            var yy = 0
                            var sum = 0
                            var max = 0
                            var min = 255
                            while (yy < 8) {
                                for (xx in 0 until 8) {
                                    val pixel = luminances[offset + xx].toInt() and 0xff
                                    sum += pixel
                                    if (pixel < min) {
                                        min = pixel
                                    }
                                    if (pixel > max) {
                                        max = pixel
                                    }
                                }
                                // Once a row shows a range over 24, the remaining rows are only
                                // summed; min and max stop updating because the block already
                                // counts as high contrast.
                                if (max - min > 24) {
                                    while (true) {
                                        yy++
                                        offset += width
                                        if (yy >= 8) {
                                            break
                                        }
                                        for (xx in 0 until 8) {
                                            sum += luminances[offset + xx].toInt() and 0xff
                                        }
                                    }
                                }
                                yy++
                                offset += width
                            }
                            // Divides the sum of 64 pixels by 64.
                            var average = sum shr 6
                            // Low-contrast blocks get half their minimum, raised to a weighted
                            // average of the left block (counted twice), the upper and the
                            // upper-left blocks when min is below that average; first-row and
                            // first-column blocks keep half their minimum.
                            if (max - min <= 24) {
                                average = min / 2
                                if (y > 0 && x > 0) {
                                    val previousRow = blackPoints[y - 1]
                                    val above = previousRow[x]
                                    val currentRow = blackPoints[y]
                                    val averageNeighbor = (currentRow[x - 1] * 2 + above + previousRow[x - 1]) / 4
                                    if (min < averageNeighbor) {
                                        average = averageNeighbor
                                    }
                                }
                            }
                            blackPoints[y][x] = average
                        }
                    }
                    val result = Z.b(width, height)
                    for (y in 0 until subHeight) {
                        var yoffset = y shl 3
                        if (yoffset > maxYOffset) {
                            yoffset = maxYOffset
                        }
                        // The 5x5 window is clamped at least two blocks from each edge: with
                        // subHeight 5, rows 0 to 4 all use top 2.
                        val top = if (y < 2) 2 else Math.min(y, subHeight - 3)
                        for (x in 0 until subWidth) {
                            var xoffset = x shl 3
                            if (xoffset > maxXOffset) {
                                xoffset = maxXOffset
                            }
                            val maxLeft = subWidth - 3
                            val left = if (x < 2) 2 else Math.min(x, maxLeft)
                            var sum = 0
                            for (z in -2..2) {
                                val row = blackPoints[top + z]
                                sum = row[left - 2] + row[left - 1] + row[left] + row[left + 1] + row[left + 2] + sum
                            }
                            // Pixels at or below the window average go to result.d, unlike the
                            // strict less-than used on small images.
                            val average = sum / 25
                            var offset = yoffset * width + xoffset
                            var yy = 0
                            while (yy < 8) {
                                for (xx in 0 until 8) {
                                    if ((luminances[offset + xx].toInt() and 0xff) <= average) {
                                        result.d(xoffset + xx, yoffset + yy)
                                    }
                                }
                                yy++
                                offset += width
                            }
                        }
                    }
                    binarizer.d = result
                }
                matrix = binarizer.d
            }
            // Stored even when taken from binarizer.d, so later calls return it without looking at
            // the binarizer.
            secondary = matrix
        }
        return secondary as Z.b
    }

    /**
     * Creates an orientation sensor from gravity (or the accelerometer) and, when one is present, the magnetometer.
     * @param useGravitySensor When true, the gravity sensor is used if the device has one.
     * @return The orientation sensor
     */
    fun createOrientationSensor(useGravitySensor: Boolean): b1.c_2 {
        val context = primary as Context
        val gravity: Q0.b = when {
            // Q0.a_2 is chosen only when requested and the SensorManager lists at least one sensor
            // of type 9; a missing SensorManager falls through to Q0.c_2.
            useGravitySensor && ContextCompat.getSystemService(context, SensorManager::class.java)?.getSensorList(9)?.isNotEmpty() == true ->
                Q0.a_2(context, 1, 1)
            else -> Q0.c_2(context, 1, 0.1f)
        }
        return when {
            // Whether type 2 sensors are listed decides between orientation.a_2, fed by Z0.b and
            // gravity, and orientation.c_2 on gravity alone.
            ContextCompat.getSystemService(context, SensorManager::class.java)?.getSensorList(2)?.isNotEmpty() == true ->
                com.kylecorry.andromeda.sense.orientation.a_2(Z0.b(context, 0.3f), gravity)
            else -> com.kylecorry.andromeda.sense.orientation.c_2(gravity)
        }
    }

    /**
     * Create a sensor for the phone's current compass reading
     * @return The compass sensor
     */
    fun createCompassSensor(): b1.c_2 {
        val pro = secondary as CompassPreferences
        val simpleSpeed = pro.smoothing
        var source = pro.source
        // Orientation is never used as is: it becomes RotationVector here, and CustomMagnetometer
        // if the fallback below picks it.
        if (source == CompassSource.Orientation) {
            source = CompassSource.RotationVector
        }

        val context = primary as Context
        val compatible = CompassAvailability.getAvailableSources(context)
        if (!compatible.contains(source)) {
            // Falls back to the first available source, or CustomMagnetometer when none is listed.
            source = compatible.firstOrNull() ?: CompassSource.CustomMagnetometer
            if (source == CompassSource.Orientation) {
                source = CompassSource.CustomMagnetometer
            }
        }

        // Every source without its own branch, CustomMagnetometer included, uses the orientation
        // sensor with gravity allowed.
        var sensor: b1.c_2 = when (source) {
            CompassSource.RotationVector -> b1.a_2(context, 11)
            CompassSource.GeomagneticRotationVector -> b1.a_2(context, 20)
            CompassSource.CustomRotationVector -> CustomRotationSensor(
                Z0.b(context, 0.3f),
                Q0.c_2(context, 1, 0.1f),
                b1.b(context),
                Range(20.0f, 65.0f),
                Range(4.0f, 20.0f)
            )
            else -> createOrientationSensor(true)
        }

        // Sources that are not full orientation sensors get combined with one
        if (sensor !is com.kylecorry.andromeda.sense.orientation.a_2 && sensor !is CustomRotationSensor
            && sensor !is com.kylecorry.andromeda.sense.orientation.c_2
        ) {
            // Only the two b1.a_2 branches reach this, since the other branches build one of the
            // three excluded types; they are paired with an orientation sensor built without
            // gravity.
            sensor = CombinedCompass(createOrientationSensor(false), sensor)
        }

        // Smoothing of 1 or less returns the sensor unfiltered.
        if (simpleSpeed <= 1) {
            return sensor
        }
        // The factor is (1 - smoothing/100) squared before q1.e.c with bounds 0 to 1 and 0.005 to
        // 1: smoothing 50 gives 0.25, 90 gives 0.01.
        val alpha = q1.e.c(Math.pow((1 - simpleSpeed / 100.0f).toDouble(), 2.0).toFloat(), 0.0f, 1.0f, 0.005f, 1.0f)
        return com.kylecorry.andromeda.sense.orientation.filter.a_2(sensor, c1.a_2(alpha))
    }

    fun putMetadata(type: ResultMetadataType, data: Any?) {
        // The EnumMap is created on the first call; later calls for the same type replace the
        // value, and null is stored like any other value.
        if (secondary == null) {
            secondary = EnumMap<ResultMetadataType, Any?>(ResultMetadataType::class.java)
        }
        (secondary as EnumMap<ResultMetadataType, Any?>)[type] = data
    }

    fun showCloudIcon(genus: CloudGenus?) {
        // A null genus does nothing.
        if (genus != null) {
            val message = (secondary as CloudDetailsService).getCloudName(genus)
            val drawable = CloudDetailsService.getCloudImage(genus)
            val context = primary as Context

            val layout = LinearLayout(context)
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.CENTER
            layout.layoutParams = params

            val image = ImageView(context)
            val imageParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            imageParams.gravity = Gravity.CENTER
            image.layoutParams = imageParams
            image.setImageResource(drawable)

            layout.addView(image)

            // The name from CloudDetailsService is passed as the message, with the centred image
            // as content view and no cancel text.
            g0.b.b(context, message, contentView = layout, cancelText = null)
        }
    }

    override fun start() {
        val dot = Duration.ofMillis(200)
        val on = SignalPatterns.on(dot)
        val dash = Duration.ofMillis(1400)
        // Prepends a Signal made with false and 1400 ms to what SignalPatterns.on gives for 200
        // ms; the whole list goes to the player with the flag true.
        val signals = listOf(Signal(false, dash)) + on
        (secondary as Lazy<SignalPlayer>).value.play(signals, true, null)
    }

    /**
     * Stops the player, creating it if start never ran, then releases the flashlight controller in
     * primary.
     */
    override fun stop() {
        (secondary as Lazy<SignalPlayer>).value.stop()
        (primary as FlashlightController).release()
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 23 returns the text given to its constructor.
            23 -> primary as String
            22 -> {
                var matrix = ""
                // Kind 22 renders the thresholded matrix; on NotFoundException the empty string is
                // returned, and since nothing was cached the next call thresholds again.
                try {
                    matrix = getBlackMatrix().toString()
                } catch (e: NotFoundException) {
                }
                matrix
            }
            else -> super.toString()
        }
    }
}
