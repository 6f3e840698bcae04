/*
 * Builds call adapters and response converters for a RestClient by resolving the requested type
 * against the FormatConfig module held in the shared Container. The call adapter is wrapped in a
 * MixedHelper and the response converter in a TaskHandler, and both read the Container on every
 * call.
 */
package retrofit.adapter

import app.ads.ui.MixedHelper
import app.tools.TaskHandler
import client.RestClient
import converter.BodyConverter
import converter.BodyConverterFactory
import format.FormatConfig
import http.MimeType
import java.lang.annotation.Annotation
import java.lang.reflect.Type
import lookup.NumberUtils
import provider.contract.ValueHandler
import provider.contract.ValueProvider
import shared.Container

class RetrofitAdapterFactory(private val callFactory: MimeType, private val retrofitConfig: Container) : BodyConverterFactory() {
    override fun getCallAdapter(type: Type, annotations: Array<Annotation>, methodAnnotations: Array<Annotation>, retrofit: RestClient): BodyConverter? {
        // Throws ClassCastException if the Container does not hold a FormatConfig, and the
        // resolved value must be a ValueHandler or the cast at the return fails.
        val plugin = (retrofitConfig.value as FormatConfig).module
        val value = NumberUtils.resolve(plugin, type)
        return MixedHelper(callFactory, value as ValueHandler, retrofitConfig)
    }

    override fun getResponseConverter(type: Type, annotations: Array<Annotation>, retrofit: RestClient): BodyConverter? {
        val plugin = (retrofitConfig.value as FormatConfig).module
        return TaskHandler(28, NumberUtils.resolve(plugin, type) as ValueProvider?, retrofitConfig)
    }
}
