/*
 * Implements a single (Any?) -> Any? function whose behaviour is chosen by kind. Kinds 0 and 1 are
 * no-op view handlers, and several kinds read a field or format a value from a typed input. Others
 * look up a serializer, add JSON element descriptors to a builder, or map lists into chart points
 * or models. Each kind casts its argument to the type it expects, so a wrong argument fails with a
 * ClassCastException.
 */
package app.toolitems

import android.view.View
import catalog.CatalogEntry
import charts.ChartLabel
import charts.ChartPoint
import charts.ChartValue
import com.bradelin.trailsense.tools.flashlight.domain.FlashlightMode
import descriptors.DescriptorBuilder
import entities.StoredEntity
import geo.GeoPoint
import geo.GeoSample
import json.DeferredDescriptor
import json.DescriptorSource
import json.JsonNode
import jsonwriter.JsonQuoting
import motion.ValueSpec
import pairs.LabelPair
import readings.Reading
import reflection.TypeToken
import serialization.AbstractTypeSerializer
import serialwrappers.SerializerWrappers
import support.Support
import typecheck.TypeChecks
import java.time.LocalDate

class ToolItemFunction(val kind: Int) : (Any?) -> Any? {
    override operator fun invoke(p: Any?): Any? = when (kind) {
        0 -> { p as View; Unit }
        // False tells Android that the long click was not consumed.
        1 -> { p as View; false }
        2 -> (p as CatalogEntry).type.name
        3 -> (p as CatalogEntry).label
        4 -> (p as CatalogEntry).id
        5 -> (p as CatalogEntry).type.name
        6 -> (p as CatalogEntry).label
        7 -> (p as CatalogEntry).id
        8 -> (p as CatalogEntry).type.name
        9 -> (p as CatalogEntry).label
        10 -> (p as CatalogEntry).id
        // The serializer found by Support is used first. If none exists and the type is abstract,
        // an AbstractTypeSerializer is made for it; otherwise the result is null.
        11 -> { val p = p as TypeToken; Support.findSerializer(p) ?: if (TypeChecks.isAbstractType(p)) AbstractTypeSerializer(p) else null }
        // Same lookup as kind 11, but any serializer found is wrapped so that it also accepts
        // null.
        12 -> { val p = p as TypeToken; (Support.findSerializer(p) ?: if (TypeChecks.isAbstractType(p)) AbstractTypeSerializer(p) else null)?.let { SerializerWrappers.nullable(it) } }
        13 -> ValueSpec(0.1f, p as Float)
        // Example: 42 becomes "0000000042 00000 n". Values longer than ten digits are not cut, and
        // padding is added before a minus sign.
        14 -> (p as Int).toString().padStart(10, '0') + " 00000 n"
        15 -> p.toString()
        16 -> { val p = p as LabelPair; p.first.toString() + " " + p.second }
        17 -> { val p = p as LabelPair; p.first.toString() + " " + p.second }
        18 -> { val p = p as ChartLabel; p.first.toString() + " " + p.second }
        19 -> Support.parse(p as String)
        20 -> Support.parse(p as String)
        21 -> Support.parse(p as String)
        22 -> { val p = p as DescriptorBuilder
            // Adds five named elements, each with a deferred descriptor whose source index runs
            // from 0 to 4 in this order.
            DescriptorBuilder.addElement(p, "JsonPrimitive", DeferredDescriptor(DescriptorSource(0)))
            DescriptorBuilder.addElement(p, "JsonNull", DeferredDescriptor(DescriptorSource(1)))
            DescriptorBuilder.addElement(p, "JsonLiteral", DeferredDescriptor(DescriptorSource(2)))
            DescriptorBuilder.addElement(p, "JsonObject", DeferredDescriptor(DescriptorSource(3)))
            DescriptorBuilder.addElement(p, "JsonArray", DeferredDescriptor(DescriptorSource(4)))
            Unit }
        // The key is quoted by JsonQuoting, then a colon and the value's string form are appended.
        23 -> { val p = p as Map.Entry<*, *>; val key = p.key as String; val value = p.value as JsonNode; val sb = StringBuilder(); JsonQuoting.appendQuoted(key, sb); sb.append(':').append(value).toString() }
        24 -> (p as List<*>).map {
            val p = it as GeoSample
            ChartPoint(GeoPoint(p.latitude, p.longitude), p.value)
        }
        // A missing reading value counts as 0.
        25 -> { val p = p as Reading; p.value ?: 0F }
        26 -> (p as ChartValue).value
        27 -> { p as FlashlightMode; true }
        28 -> (p as List<*>).map { (it as StoredEntity).toModel() }
        else -> { p as LocalDate; Unit }
    }
}
