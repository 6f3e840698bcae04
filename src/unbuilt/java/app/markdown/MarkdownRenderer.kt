/*
 * Turns a Markdown string into a styled SpannableStringBuilder. The text is split into lines that
 * feed a block parser, then inline parsing runs on every block parser. A visitor then walks the
 * resulting document and collects the text and span entries. The engine is built from the context
 * on first use and reused by later calls. The recorded spans are applied to a new builder, and if
 * that is empty for non-empty input, the raw Markdown is returned unstyled.
 */
package app.markdown

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import blocks.BlockParser
import common.Bundle
import env.Configuration
import factory.ObjectFactory
import misc.DefaultHandler
import nodes.Block
import parser.DocumentParser
import parser.InlineParser
import render.MarkdownEngine
import render.Registry
import render.SpanBuilder
import render.SpanEntry
import render.SpannableTextBuilder
import support.ParserVisitor
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections

class MarkdownRenderer(val context: Context) {
    /**
     * The engine is created on the first render call, so constructing a renderer does no engine
     * setup.
     */
    private val lazyConfig by lazy {
        MarkdownEngine.create(context)
    }

    fun render(markdown: String): SpannableStringBuilder {
        val markwon = lazyConfig
        val parser = markwon.parser
        val documentParser = DocumentParser(
            parser.blockFactories as ArrayList<*>,
            parser.component as ObjectFactory,
            parser.delimiterProcessors as ArrayList<*>
        )
        var start = 0
        var pos: Int
        // Each pass looks for the next line break from start, and the outer loop exits only
        // through the return once no break remains.
        while (true) {
            val length = markdown.length
            pos = -1
            var i = start
            while (true) {
                if (i >= length) {
                    break
                }
                val c = markdown[i]
                if (c == '\n' || c == '\r') {
                    pos = i
                    break
                }
                i++
            }
            if (pos != -1) {
                documentParser.incorporateLine(markdown.substring(start, pos))
                start = pos + 1
                // A \r\n pair counts as one break: for "a\r\nb", pos is 1, start becomes 3, and
                // the last line is "b".
                if (start < markdown.length &&
                    markdown[pos] == '\r' &&
                    markdown[start] == '\n'
                ) {
                    start = pos + 2
                }
            } else {
                // Text after the final break is parsed as a last line, while empty input and a
                // trailing break add no line.
                if (!markdown.isEmpty() && (start == 0 || start < markdown.length)) {
                    documentParser.incorporateLine(markdown.substring(start))
                }
                // Blocks must be finalized before definitions and processors are read for inline
                // parsing.
                documentParser.finalizeBlocks(documentParser.activeBlock)
                val definitions = documentParser.definitions
                val processors = documentParser.processors
                val inlineContext = Bundle(27, processors, definitions)
                val inlineParser = InlineParser(inlineContext)
                for (requestHandler in documentParser.blockParsers) {
                    (requestHandler as BlockParser).parseInlines(inlineParser)
                }
                val document = documentParser.root.block as Block
                // Any registered post-processor fails the cast
                val iterator = (parser.postProcessors as ArrayList<*>).iterator()
                if (iterator.hasNext()) {
                    iterator.next()
                    throw ClassCastException()
                }
                val visitorConfig = markwon.visitorConfig
                val spanRegistry = Registry(2)
                val registry = visitorConfig.first as Registry
                val handler = DefaultHandler(24)
                val spanBuilder = SpanBuilder()
                val registered = Collections.unmodifiableMap(registry.entries)
                val configuration = visitorConfig.second as Configuration
                val visitor = ParserVisitor(configuration, spanRegistry, spanBuilder, registered, handler)
                visitor.visit(document)

                val d = visitor.component as SpanBuilder
                val spanned = d.text

                val b: SpannableStringBuilder = SpannableTextBuilder(spanned)
                // Spans are copied in deque order with their original positions and flags.
                for (item in d.spans as ArrayDeque<SpanEntry>) {
                    b.setSpan(item.what, item.start, item.end, item.flags)
                }

                return if (TextUtils.isEmpty(b) && !TextUtils.isEmpty(markdown)) {
                    SpannableStringBuilder(markdown)
                } else {
                    b
                }
            }
        }
    }
}
