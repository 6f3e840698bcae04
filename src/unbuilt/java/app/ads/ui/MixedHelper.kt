/*
 * Bundles several unrelated small helpers into one class. Each constructor records an integer kind
 * and stores up to three untyped values in primary, secondary and tertiary. Each method casts
 * those fields to the types that a particular constructor stored, so a method only works on an
 * instance built by the matching constructor. Two factory methods convert between radian
 * latitude/longitude and MGRS grid strings, and each returns a kind 1 instance whose toString
 * gives the grid string. Other methods post distance, daily-forecast and storm notifications, set
 * up a chart, hold one dialog, gather version info, cache bitmaps by id and order plugins by their
 * dependencies.
 */
package app.ads.ui

import K7.q_2

import N7.w_2
import N7.y_2

import alarms.DistanceAlerter
import alerts.ForecastListener
import alerts.WeatherListener

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope

import app.tools.TaskHandler

import com.kylecorry.andromeda.views.chart.Chart
import com.kylecorry.sol.science.meteorology.WeatherCondition
import com.kylecorry.sol.units.DistanceUnits
import com.kylecorry.sol.units.TemperatureUnits
import com.bradelin.trailsense.shared.colors.AppColor
import com.bradelin.trailsense.shared.io.FileSubsystem
import com.bradelin.trailsense.tools.beacons.infrastructure.persistence.BeaconService
import com.bradelin.trailsense.tools.maps.infrastructure.MapRepo
import com.bradelin.trailsense.tools.paths.infrastructure.persistence.PathService
import com.bradelin.trailsense.tools.paths.ui.PathOverviewFragment
import com.bradelin.trailsense.tools.weather.domain.WeatherAlert

import extensions.DistanceExtensions

import j8.n_2

import java.time.Duration
import java.time.LocalTime
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale
import java.util.UUID

import k.m_2

import logging.ActionLogger

import navigation.NavigationUtils

import preferences.WeatherPreferences

import shared.FormatService
import shared.UserPreferences

import storm.StormAlerter

import weather.CurrentWeather
import weather.DailyForecast

// Holds the state of one of several small helpers; kind tells which one and how the untyped fields are read.
class MixedHelper : WeatherListener, DistanceAlerter, ForecastListener, n_2 {

    /**
     * First stored value, whose type depends on kind: the Context for the notification kinds, the
     * chart for kind 18, or the latitude for kind 1.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Second stored value, such as the grid label for kind 1, the bitmap map for kind 19 or the
     * ordered plugin list for kind 2.
     */
    @JvmField
    var secondary: Any? = null
    /**
     * Third stored value, which holds changing state for some kinds: the current dialog for kind
     * 13 and the in-progress plugin set for kind 2.
     */
    @JvmField
    var tertiary: Any? = null
    /**
     * Set once by each constructor; toString uses it to decide whether to print the grid label.
     */
    @JvmField
    val kind: Int

    companion object {
        /**
         * Turns radian latitude and longitude, read from each argument's b field, into an MGRS
         * string at precision 5. Error bits are collected as it goes: 1 for a latitude outside
         * ±π/2, 2 for a longitude outside -π..2π, 4096 if the UTM step throws and 8192 if the UPS
         * step throws. Any status returned by the converter is OR-ed in as well, and any nonzero
         * total throws IllegalArgumentException.
         */
        @JvmStatic
        fun fromLatLon(latitude: L6.a_2, longitude: L6.a_2): MixedHelper {
            val converter = M6.b()
            converter.a = ""
            var error = 0L
            val lat = latitude.b
            if (lat < -1.5707963267948966 || lat > 1.5707963267948966) {
                error = 1L
            }
            val lon = longitude.b
            // The upper bound is 2π, so both -π..π and 0..2π longitudes pass; for example, 5.0
            // passes while -3.5 sets bit 2.
            if (lon < -3.141592653589793 || lon > 6.283185307179586) {
                error = error or 2L
            }
            if (error == 0L) {
                // Between 80°S and 84°N the UTM grid applies, elsewhere the polar UPS grid.
                if (!(lat < -1.3962634015954636) && !(lat > 1.4660765716752369)) {
                    try {
                        val utm = M6.g.a(L6.a_2.c(lat), L6.a_2.c(lon))
                        // The UTM result's d_3, e and f fields and the latitude go to converter.c
                        // at precision 5, and its status is OR-ed into the error, so a nonzero
                        // status aborts the conversion.
                        val result = converter.c(utm.d_3, lat, utm.e, utm.f, 5)
                        error = error or result
                    } catch (e: Exception) {
                        error = error or 4096L
                    }
                } else {
                    try {
                        val ups = M6.f.a(L6.a_2.c(lat), L6.a_2.c(lon))
                        // The UPS path works the same way through converter.b, taking the c, d and
                        // e fields of the M6.f result.
                        val result = converter.b(ups.c, ups.d, ups.e, 5)
                        error = error or result
                    } catch (e: Exception) {
                        error = error or 8192L
                    }
                }
            }
            // No partial result leaks out: any set bit, including a status that came from the
            // converter, throws before an instance is built.
            if (error != 0L) {
                throw IllegalArgumentException("MGRS Conversion Error")
            }
            return MixedHelper(latitude, longitude, converter.a)
        }

        /**
         * Parses an MGRS string back into coordinates. The text is upper-cased with the default
         * locale and stripped of spaces, so "33t wn 1234" becomes "33TWN1234". A null or empty
         * argument throws "String Is Null". The coordinates come from converter.k and l, and the
         * normalized string becomes the label.
         */
        @JvmStatic
        fun fromString(s: String?): MixedHelper {
            if (s == null || s.length == 0) {
                throw IllegalArgumentException("String Is Null")
            }
            val mgrs = s.uppercase(Locale.getDefault()).replace(" ", "")
            val converter = M6.b()
            converter.k = 0.0
            converter.l = 0.0
            var start = 0
            while (start < mgrs.length) {
                if (mgrs[start] == ' ') start++
                else break
            }
            var end = start
            while (end < mgrs.length) {
                if (mgrs[end].isDigit()) end++
                else break
            }
            // A leading zone number of one or two digits means UTM, none means UPS.
            val digits = end - start
            // Examples: "4Q..." has one digit, giving error 0 and the UTM path; "ZG..." has none,
            // giving 2048 and the UPS path; "123..." has three digits, giving 4, and throws at the
            // end.
            var error = if (digits > 2) 4L else if (digits <= 0) 2048L else 0L
            // Starts as North; only the UPS branch switches it, and only for the lower band
            // indexes.
            var hemisphere = "gov.nasa.worldwind.avkey.North"
            if (error == 0L) {
                // The parts object supplies the values used below: a is the zone passed to M6.g.b,
                // b is the band index, c and d are the square letters, e and f are added as
                // in-square easting and northing, and g is the precision exponent. If parts is
                // null, status stays 4 and parsing fails.
                val parts = converter.a(mgrs)
                var status: Long
                var utm: M6.g?
                if (parts == null) {
                    utm = null
                    status = 4L
                } else {
                    status = 4L
                    val zone = parts.a
                    val band = parts.b
                    // Band index 23 combined with zone 32, 34 or 36 is rejected; status stays 4
                    // and no coordinate is made.
                    if (band != 23 || zone != 32 && zone != 34 && zone != 36) {
                        // Band indexes below 13 select the southern hemisphere string, and all
                        // others select the northern one.
                        val utmHemisphere = if (band < 13) "gov.nasa.worldwdind.avkey.South"
                                            else "gov.nasa.worldwind.avkey.North"
                        converter.d(zone)
                        val letter1 = parts.c
                        val letter1Long = letter1.toLong()
                        val lowLetter = converter.b.toLong()
                        val letter2 = parts.d
                        // After converter.d(zone), the first letter must lie between converter.b
                        // and converter.c and the second letter must not exceed 21; otherwise
                        // rangeError is 4.
                        val rangeError = if (letter1Long >= lowLetter && letter1Long <= converter.c && letter2 <= 21) 0L else 4L
                        if (rangeError == 0L) {
                            // Each letter step is 100 km. Letter indexes above 8 and above 14 each
                            // take 100 km off the northing, and first letters above 14 take 100 km
                            // off the easting when the low letter is 9. Northing wraps at 2,000
                            // km; for example, letter2 = 16 gives 1,600,000 - 200,000 = 1,400,000.
                            var gridNorthing = letter2 * 100000.0
                            var gridEasting = (letter1Long - lowLetter + 1L) * 100000.0
                            if (lowLetter == 9L && letter1 > 14) gridEasting -= 100000.0
                            if (letter2 > 14) gridNorthing -= 100000.0
                            if (letter2 > 8) gridNorthing -= 100000.0
                            if (gridNorthing >= 2E6) gridNorthing -= 2E6
                            // Rows are packed without gaps: bands 2-7 map to rows 0-5, bands 9-13
                            // to rows 6-10, and bands 15-23 to rows 11-19. Bands 8 and 14, or any
                            // band outside 2..23, find no row, so status stays 4. From a row,
                            // column 1 becomes i and column 4 becomes j.
                            val bands = M6.b.n
                            if (band >= 2 && band <= 7) {
                                val row = bands[band - 2]
                                converter.i = row[1]
                                converter.j = row[4]
                                status = 0L
                            } else if (band >= 9 && band <= 13) {
                                val row = bands[band - 3]
                                converter.i = row[1]
                                converter.j = row[4]
                                status = 0L
                            } else if (band >= 15 && band <= 23) {
                                val row = bands[band - 4]
                                converter.i = row[1]
                                converter.j = row[4]
                                status = 0L
                            }
                            if (status == 0L) {
                                // Rebuilds the full northing from the 2,000 km periodic square
                                // value. It subtracts converter.d, adds 2E6 if the result is
                                // negative, then adds j, and adds 2E6 again if the result is still
                                // below i. For example, a gridNorthing of 400,000 with d = 500,000
                                // gives 1,900,000 + j.
                                val offset = gridNorthing - converter.d
                                val shifted = (if (offset < 0.0) offset + 2E6 else offset) + converter.j
                                val northing = if (shifted < converter.i) shifted + 2E6 else shifted
                                val easting = gridEasting + parts.e
                                val fullNorthing = northing + parts.f
                                utm = null
                                try {
                                    // The zone, hemisphere text and full easting and northing go
                                    // to M6.g.b; if anything in this block throws, status becomes
                                    // 4096.
                                    val coord = M6.g.b(parts.a, utmHemisphere, easting, fullNorthing)
                                    utm = coord
                                    val utmLatitude = coord.a.b
                                    // Once converter.e(band) returns 0, the decoded latitude must
                                    // lie between converter.h and converter.g. Each limit is
                                    // widened by one degree in radians divided by 10^precision, so
                                    // precision 5 allows about 0.00001 degree. Outside that range,
                                    // bit 0x400 (1024) is set.
                                    val precisionScale = Math.pow(10.0, parts.g.toDouble())
                                    status = converter.e(band)
                                    if (status == 0L) {
                                        val minLatitude = converter.h
                                        val tolerance = 0.017453292519943295 / precisionScale
                                        if (!(minLatitude - tolerance <= utmLatitude) || !(utmLatitude <= converter.g + tolerance)) {
                                            status = status or 0x400L
                                        }
                                    }
                                } catch (e: Exception) {
                                    status = 4096L
                                }
                            } else {
                                utm = null
                            }
                        } else {
                            status = rangeError
                            utm = null
                        }
                    } else {
                        utm = null
                    }
                }
                converter.f = status
                // A status of exactly 1024, the out-of-band latitude flag, still keeps the
                // coordinate. Any other nonzero status drops it, and the parse then fails with
                // 4096.
                if (status != 0L && status != 1024L) {
                    utm = null
                }
                if (utm != null) {
                    converter.k = utm.a.b
                    converter.l = utm.b.b
                } else {
                    error = 4096L
                }
            } else if (error == 2048L) {
                val parts = converter.a(mgrs)
                // With null parts, the converter's stored status f is used. A zone above 0 is not
                // allowed here and adds bit 4.
                var status: Long = if (parts == null) converter.f else 0L
                if (parts != null && parts.a > 0) {
                    status = status or 4L
                }
                val ups: M6.f?
                if (status == 0L) {
                    val easting = parts!!.e
                    val constants = M6.b.m
                    var band = parts.b
                    val ltr2Low: Long
                    val ltr2High: Long
                    val ltr3High: Long
                    val falseNorthing: Double
                    val falseEasting: Double
                    // Band indexes 24 and up stay North and are shifted down by 22 to reach their
                    // constants row. Lower bands index the table directly and switch the
                    // hemisphere to South.
                    if (band >= 24) {
                        band -= 22
                        val row = constants[band]
                        ltr2Low = row[1]
                        ltr2High = row[2]
                        ltr3High = row[3]
                        falseEasting = row[4].toDouble()
                        falseNorthing = row[5].toDouble()
                    } else {
                        val row = constants[band]
                        ltr2Low = row[1]
                        ltr2High = row[2]
                        ltr3High = row[3]
                        falseEasting = row[4].toDouble()
                        falseNorthing = row[5].toDouble()
                        hemisphere = "gov.nasa.worldwdind.avkey.South"
                    }
                    val letter1 = parts.c
                    val letter1Long = letter1.toLong()
                    val letter2 = parts.d
                    // The first letter must lie within the row's low..high range and must not be
                    // 3, 4, 12, 13, 21 or 22. The second letter must not exceed the row's third
                    // column. Breaking any of these gives status 4.
                    if (letter1Long < ltr2Low || letter1Long > ltr2High
                        || (letter1 == 3 || letter1 == 4 || letter1 == 12 || letter1 == 13 || letter1 == 21 || letter1 == 22 || letter2 > ltr3High)) {
                        status = 4L
                    }
                    if (status == 0L) {
                        // Square letters become 100 km steps from the row's false origin, minus
                        // fixed amounts for skipped letter indexes. Which deductions apply depends
                        // on whether the row's low first letter is 0. For example, with low 0 and
                        // letter1 = 9, the easting is 900,000 - 300,000 + falseEasting.
                        var gridNorthing = letter2 * 100000.0 + falseNorthing
                        if (letter2 > 8) gridNorthing -= 100000.0
                        if (letter2 > 14) gridNorthing -= 100000.0
                        var gridEasting = (letter1Long - ltr2Low) * 100000.0 + falseEasting
                        if (ltr2Low != 0L) {
                            if (letter1 > 11) gridEasting -= 300000.0
                            if (letter1 > 20) gridEasting -= 200000.0
                        } else {
                            if (letter1 > 2) gridEasting -= 200000.0
                            if (letter1 > 8) gridEasting -= 100000.0
                            if (letter1 > 11) gridEasting -= 300000.0
                        }
                        // Parts e and f are added as offsets inside the square before M6.f.b forms
                        // the coordinate.
                        ups = M6.f.b(hemisphere, gridEasting + easting, gridNorthing + parts.f)
                    } else {
                        ups = null
                    }
                } else {
                    ups = null
                }
                // A missing UPS coordinate sets 8192, which makes the final check throw.
                if (ups != null) {
                    converter.k = ups.a.b
                    converter.l = ups.b.b
                } else {
                    error = 8192L
                }
            }
            if (error != 0L) {
                throw IllegalArgumentException("MGRS Conversion Error")
            }
            // converter.k and l were reset to 0.0 at the start and were only overwritten by a
            // successful path, since every failure throws just above.
            return MixedHelper(L6.a_2.c(converter.k), L6.a_2.c(converter.l), mgrs)
        }
    }

    /**
     * Kind 0 stores a preference store, a key and a duration as they are given.
     */
    constructor(preferences: PreferenceStore, key: String?, duration: Duration?) {
        kind = 0
        this.primary = preferences
        this.secondary = key
        this.tertiary = duration
    }

    /**
     * The kind is the caller's number. Kind 9 pairs the context with user preferences, which is
     * the layout showDistanceAlert casts to; every other number stores a beacon service in that
     * slot instead.
     */
    constructor(context: Context, i: Int) {
        kind = i
        if (i == 9) {
            this.primary = context
            this.secondary = UserPreferences(context)
            this.tertiary = FormatService.getInstance(context)
        } else {
            this.primary = context
            this.secondary = BeaconService(context)
            this.tertiary = FormatService.getInstance(context)
        }
    }

    /**
     * Works only on a kind 9 instance. The set alert distance is converted to the user's base
     * units and made relative, then used as the notification text. If no distance is set, the text
     * is null. The notification is posted under a fixed id on the "Distance Alert" channel.
     */
    override fun showDistanceAlert() {
        val context = primary as Context
        val intent: PendingIntent = NavigationUtils.pendingIntent(context, 2131296771)
        val userPrefs = secondary as UserPreferences
        val alertDistance = userPrefs.navigation().distanceAlert()
        val distance = alertDistance?.let { DistanceExtensions.toRelativeDistance(it.b(userPrefs.baseDistanceUnits())) }
        val title = context.getString(2131951922)
        val content = distance?.let {
            val units: DistanceUnits = it.b
            // Units whose b value is above 100 get two decimal places; all others get none.
            val places = if (units.b > 100f) 2 else 0
            context.getString(2131951923, (tertiary as FormatService).formatDistance(it, places, false))
        }
        val notification = I0.b.a(context, "Distance Alert", title, content, null, intent, 1472)
        I0.b.e(context, 279852232, notification)
    }

    /**
     * Kind 11 holds a content type, a saver and a serializer, which convert uses.
     */
    constructor(contentType: w_2, saver: F7.g, serializer: N.a_2) {
        kind = 11
        this.primary = contentType
        this.secondary = saver
        this.tertiary = serializer
    }

    /**
     * Encodes value using the saver through the serializer's a_6, then passes the result with the
     * content type to O.b.n.
     */
    override fun convert(value: Any?): Any? {
        val serializer = tertiary as N.a_2
        val contentType = primary as w_2
        val saver = secondary as F7.g
        return O.b.n((serializer.a_6 as q_2).b(saver, value), contentType)
    }

    /**
     * Kind 5 builds the daily forecast notification. It formats the forecast condition, falling
     * back to the current condition. Only when both the high and the low exist are they formatted
     * in the user's temperature units and joined before the weather text. The title resource
     * depends on whether the configured forecast time is 16:00 or later.
     */
    override fun onForecastUpdate(value: Any?) {
        val forecast = value as DailyForecast
        val condition: WeatherCondition? = forecast.forecastCondition ?: forecast.condition
        val formatter = secondary as FormatService
        val weatherText = formatter.formatWeather(condition)
        var temperatureText: String? = null
        val temperatures = forecast.temperatures
        val low = temperatures?.low
        val high = temperatures?.high
        val context = primary as Context
        if (high != null && low != null) {
            val units: TemperatureUnits = UserPreferences(context).temperatureUnits()
            val lowText = formatter.formatTemperature(low.a(units), 0, true)
            val highText = formatter.formatTemperature(high.a(units), 0, true)
            temperatureText = context.getString(2131952799, highText, lowText)
        }
        val text = if (temperatureText != null) context.getString(2131951933, temperatureText, weatherText) else weatherText
        val intent: PendingIntent = NavigationUtils.pendingIntent(context, 2131296383)
        val prefs = tertiary as WeatherPreferences
        val title = context.getString(
            if (prefs.dailyForecastTime().compareTo(LocalTime.of(16, 0)) >= 0) 2131952927 else 2131952925
        )
        val key = prefs.context.getString(2131952696)
        prefs.preferences.e(key)
        val notification = I0.b.f(context, "daily-weather", title, text, "trail_sense_daily_weather", intent, 1088)
        I0.b.e(context, 798643, notification)
    }

    /**
     * Kind 18 prepares the chart with an empty area series filled in translucent grey (alpha 50)
     * and an empty line drawn in lineColor. It then sets up the axes and empty-state text and
     * turns off rerendering every cycle. The area and line data are kept in secondary and
     * tertiary.
     */
    constructor(chart: Chart, lineColor: Int) {
        kind = 18
        this.primary = chart
        val appColor = AppColor.Red
        val colorData = j1.e(
            emptyList(), emptyList(),
            Color.argb(
                50,
                Color.red(-6381922),
                Color.green(-6381922),
                Color.blue(-6381922)
            )
        )
        this.secondary = colorData
        val lineData = j1.i_2(emptyList(), lineColor, 0f, null, 12)
        this.tertiary = lineData
        Chart.X(chart, null, null, 5, true, null, 19)
        Chart.V(chart, 0, false, null, 19)
        chart.setEmptyText(chart.context.getString(2131952293))
        chart.a0(colorData, lineData)
        chart.setShouldRerenderEveryCycle(false)
    }

    /**
     * Kind 5 stores what onForecastUpdate reads: the context, the formatter and the weather
     * preferences.
     */
    constructor(context: Context?, formatter: FormatService?, prefs: WeatherPreferences) {
        kind = 5
        this.primary = context
        this.secondary = formatter
        this.tertiary = prefs
    }

    /**
     * Kind 6 stores what onWeatherUpdate reads: the task handler, the weather preferences and the
     * storm notifier.
     */
    constructor(handler: TaskHandler?, prefs: WeatherPreferences, notifier: StormAlerter?) {
        kind = 6
        this.primary = handler
        this.secondary = prefs
        this.tertiary = notifier
    }

    /**
     * Kind 6 alerts once per storm. A boolean stored under the handler's key records whether the
     * current storm was already announced. An alert fires only if the storm setting (default true)
     * is on, monitoring is on and the flag is unset, and the flag is then set. With no storm, the
     * fixed-id notification is cancelled and the flag cleared, so the next storm alerts again.
     */
    override fun onWeatherUpdate(value: Any?) {
        val weather = value as CurrentWeather
        val handler = primary as TaskHandler
        val key = handler.secondary as String
        val prefs = handler.primary as com.kylecorry.andromeda.preferences.a_2
        // A missing flag counts as not yet alerted.
        val seen = prefs.e(key) ?: false
        val storm = weather.prediction.alerts.contains(WeatherAlert.Storm)
        val notifier = tertiary as StormAlerter
        if (storm) {
            val alerts = secondary as WeatherPreferences
            val pref = alerts.context.getString(2131952618)
            val enabled = alerts.preferences.e(pref) ?: true
            if (enabled && alerts.shouldMonitorWeather() && !seen) {
                notifier.alert()
                prefs.putBoolean(key, true)
            }
        } else {
            val nm = ContextCompat.getSystemService(notifier.context, NotificationManager::class.java)
            nm?.cancel(74309823)
            prefs.putBoolean(key, false)
        }
    }

    /**
     * Kind 12 stores the map repository, a name and the file subsystem for the context.
     */
    constructor(context: Context, repo: MapRepo, name: String) {
        kind = 12
        this.primary = repo
        this.secondary = name
        this.tertiary = FileSubsystem.getInstance(context)
    }

    /**
     * Kind 4 leaves all three fields null. Any other number stores P4.e.h applied to a fresh
     * random UUID string, then y_2.e and an empty list.
     */
    constructor(i: Int) {
        kind = i
        when (i) {
            4 -> {
            }
            else -> {
                val boundary = UUID.randomUUID().toString()
                this.primary = P4.e.h(boundary)
                this.secondary = y_2.e
                this.tertiary = ArrayList<Any?>()
            }
        }
    }

    /**
     * Kinds 15, 16 and 17 store the same scope, service and logger. The trailing Byte or Char
     * parameter only picks the overload, and the context is not stored.
     */
    constructor(context: Context?, scope: LifecycleCoroutineScope, service: BeaconService, logger: ActionLogger?, dummy: Byte) {
        kind = 16
        this.primary = scope
        this.secondary = service
        this.tertiary = logger
    }

    /**
     * Kind 8 stores the context, the fragment and the shared path service.
     */
    constructor(context: Context, fragment: PathOverviewFragment?) {
        kind = 8
        val paths = PathService.getInstance(context)
        this.primary = context
        this.secondary = fragment
        this.tertiary = paths
    }

    constructor(context: Context?, scope: LifecycleCoroutineScope, service: BeaconService, logger: ActionLogger?) {
        kind = 15
        this.primary = scope
        this.secondary = service
        this.tertiary = logger
    }

    constructor(context: Context?, scope: LifecycleCoroutineScope, service: BeaconService, logger: ActionLogger?, dummy: Char) {
        kind = 17
        this.primary = scope
        this.secondary = service
        this.tertiary = logger
    }

    /**
     * Kind 13 leaves tertiary empty until rebuildDialog puts a dialog there.
     */
    constructor(context: Context?, title: String?) {
        kind = 13
        this.primary = context
        this.secondary = title
    }

    /**
     * Dismisses the current dialog first, so at most one stays open. It then keeps the new one
     * built by g0.b.a.d from the context and title.
     */
    fun rebuildDialog() {
        dismissDialog()
        tertiary = g0.b.a.d(primary as Context, secondary as String)
    }

    /**
     * Also works when no dialog exists. Clearing tertiary afterwards means a repeated call does
     * nothing further.
     */
    fun dismissDialog() {
        val dialog = tertiary as AlertDialog?
        dialog?.dismiss()
        tertiary = null
    }

    /**
     * Starts from the map returned by secondary's w(), or a new empty map. If the map already has
     * a version name (under app_version or version_name), version_code and update_version_code, it
     * is returned unchanged. Otherwise the package's version name and code are filled in. A
     * missing update_version_code is then taken from the UPDATE_VERSION_CODE manifest meta-data,
     * or else from version_code.
     */
    fun getVersionInfo(): MutableMap<Any?, Any?> {
        val context = primary as Context
        val map: MutableMap<Any?, Any?> = ((secondary as E.g).w() as MutableMap<Any?, Any?>?) ?: HashMap(4)
        if (map.isNotEmpty() && (map.containsKey("app_version") || map.containsKey("version_name"))
            && map.containsKey("version_code") && map.containsKey("update_version_code")) {
            return map
        }
        try {
            // Flag 128 is PackageManager.GET_META_DATA, which fills applicationInfo.metaData for
            // the lookup below.
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 128)
            map["version_name"] = packageInfo.versionName
            map["version_code"] = packageInfo.versionCode
            // When update_version_code is already present, only the name and code are replaced,
            // and control falls through to the final return.
            if (map["update_version_code"] == null) {
                val metaData = packageInfo.applicationInfo!!.metaData
                val updateCode = metaData?.get("UPDATE_VERSION_CODE")
                map["update_version_code"] = updateCode ?: map["version_code"]
                return map
            }
        } catch (e: Throwable) {
            // Fall back to the BuildConfig fields when the package info is unavailable.
            val buildConfig = E.e.G(context)
            if (E.e.f == null && buildConfig != null) {
                try {
                    E.e.f = buildConfig.getDeclaredField("VERSION_NAME")
                } catch (ignored: NoSuchFieldException) {
                }
            }
            val nameField = E.e.f
            val versionName: String? = if (nameField != null) {
                try {
                    nameField.get(null) as String?
                } catch (ignored: Throwable) {
                    ""
                }
            } else {
                ""
            }
            map["version_name"] = versionName
            val buildConfigClass = E.e.G(context)
            if (E.e.g_2 == null && buildConfigClass != null) {
                try {
                    E.e.g_2 = buildConfigClass.getDeclaredField("VERSION_CODE")
                } catch (ignored: NoSuchFieldException) {
                }
            }
            val codeField = E.e.g_2
            val versionCode: Int = if (codeField != null) {
                try {
                    codeField.get(null) as Int
                } catch (ignored: Throwable) {
                    -1
                }
            } else {
                -1
            }
            map["version_code"] = versionCode
            // Falls back to the code just found, so this is -1 when reflection also failed.
            if (map["update_version_code"] == null) {
                map["update_version_code"] = map["version_code"]
            }
        }
        return map
    }

    /**
     * Kind 14 builds, for each mask, an m_2 from its b.a into primary and its opacity c.a() into
     * secondary. Both lists share indexes with the masks list kept in tertiary.
     */
    constructor(masks: List<*>) {
        kind = 14
        this.tertiary = masks
        this.primary = ArrayList<Any?>(masks.size)
        this.secondary = ArrayList<Any?>(masks.size)
        for (i in 0 until masks.size) {
            val maskPath = (masks[i] as o.f).b
            (primary as ArrayList<Any?>).add(m_2(maskPath.a))
            val opacity = (masks[i] as o.f).c
            (secondary as ArrayList<Any?>).add(opacity.a())
        }
    }

    /**
     * Kind 19 is a bitmap cache keyed by id. A private lock object sits in tertiary.
     */
    constructor(drawer: m0.c_2) {
        kind = 19
        this.primary = drawer
        this.secondary = LinkedHashMap<Int, Bitmap?>()
        this.tertiary = Any()
    }

    /**
     * Returns the cached bitmap for id. On a miss, it draws one at size by size through the
     * drawer's O and stores it. Size matters only on the first request for an id; a later call
     * with another size gets the first bitmap.
     */
    fun getCachedBitmap(id: Int, size: Int): Bitmap {
        synchronized(tertiary!!) {
            val cache = secondary as LinkedHashMap<Int, Bitmap?>
            return if (cache.containsKey(id)) cache[id]!!
            else {
                val bitmap = (primary as m0.c_2).O(id, size, size)
                cache[id] = bitmap
                cache[id]!!
            }
        }
    }

    /**
     * Recycles every cached bitmap and empties the map under the same lock as getCachedBitmap. An
     * exception, such as a null entry, stops the loop before the map is cleared.
     */
    fun recycleBitmaps() {
        try {
            synchronized(tertiary!!) {
                val cache = secondary as LinkedHashMap<Int, Bitmap?>
                for ((_, bitmap) in cache) bitmap!!.recycle()
                cache.clear()
            }
        } catch (e: Exception) {
            // Failures while releasing the bitmaps are ignored.
        }
    }

    /**
     * Kind 2: primary holds the plugins, secondary the resolved order and tertiary the plugins
     * currently being resolved.
     */
    constructor(plugins: ArrayList<*>) {
        kind = 2
        this.primary = plugins
        this.secondary = ArrayList<Any?>(plugins.size)
        this.tertiary = HashSet<Any?>(3)
    }

    /**
     * Orders plugins depth first. A plugin already ordered is skipped, and one already in the
     * in-progress set means a cycle, which throws. Otherwise plugin.a(this) runs, and any plugins
     * it passes back to addDependency are placed before this one. An O6.c_2 plugin is put at the
     * front of the order; any other plugin is appended.
     */
    fun addDependency(plugin: N6.a_2) {
        if (plugin in (secondary as List<*>)) return
        if (!(tertiary as HashSet<Any?>).add(plugin)) {
            throw IllegalStateException("Cyclic dependency chain found: " + tertiary)
        }
        plugin.a(this)
        (tertiary as HashSet<Any?>).remove(plugin)
        val deps = secondary as ArrayList<Any?>
        // Checked again because the nested calls may already have added this plugin.
        if (plugin !in deps) {
            if (O6.c_2::class.java.isAssignableFrom(plugin.javaClass)) deps.add(0, plugin)
            else deps.add(plugin)
        }
    }

    /**
     * Kind 1, an MGRS point: a null label throws "String Is Null" and an empty label throws
     * "String Is Empty". Latitude goes in primary, longitude in tertiary and the label in
     * secondary.
     */
    constructor(lat: L6.a_2?, lon: L6.a_2?, label: String?) {
        kind = 1
        if (label == null) throw IllegalArgumentException("String Is Null")
        if (label.length == 0) throw IllegalArgumentException("String Is Empty")
        this.primary = lat
        this.tertiary = lon
        this.secondary = label
    }

    /**
     * Kind 1 prints its grid string; every other kind uses the default Object text.
     */
    override fun toString(): String {
        if (kind == 1) return secondary as String
        return super.toString()
    }
}
