/*
 * Creates one kind of markdown span per instance, chosen by the kind given at construction.
 * createSpan takes the theme and link resolver from the configuration and reads per-node values
 * such as item number, destination, list type, level and counter from the render properties. It
 * then hands them to the matching span class. Kinds 3 and 7 need no input and differ only in the
 * index passed to IndexedSpan.
 */
package app.markdown.spans;

import util.RenderConfiguration;

import markdown.RenderProperties;
import markdown.SpanCreator;

import markdowncore.CoreProperties;
import markdowncore.SpanTheme;

import markdownspans.BulletItemSpan;
import markdownspans.CounterItemSpan;
import markdownspans.IndexedSpan;
import markdownspans.NumberedSpan;
import markdownspans.ThemeBlockSpan;
import markdownspans.ThemeMarkSpan;
import markdownspans.ThemeSpan;

import app.document.LinkHandler;

import io.noties.markwon.core.CoreProps$ListItemType;
import io.noties.markwon.core.spans.LinkSpan;

public final class SpanFactory implements SpanCreator {

    /**
     * Selects the branch in createSpan, and any value outside 0 to 7 falls to the default
     * ThemeSpan with index 1.
     */
    public final int kind;

    public SpanFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createSpan(RenderConfiguration props, RenderProperties render) {
        switch (this.kind) {
            // Kind 0 and the default branch both build a ThemeSpan, passing 0 here and 1 there.
            case 0: {
                SpanTheme configuration = (SpanTheme) props.theme;
                return new ThemeSpan(configuration, 0);
            }
            case 1: {
                SpanTheme configuration = (SpanTheme) props.theme;
                return new ThemeBlockSpan(configuration);
            }
            case 2: {
                SpanTheme configuration = (SpanTheme) props.theme;
                return new ThemeMarkSpan(configuration);
            }
            case 3:
                return new IndexedSpan(0);
            case 4: {
                // The item number must be present on render, because intValue() on a missing value
                // throws NullPointerException.
                Integer itemNumber = (Integer) CoreProperties.ITEM_NUMBER.get(render);
                SpanTheme configuration = (SpanTheme) props.theme;
                return new NumberedSpan(configuration, itemNumber.intValue());
            }
            case 5: {
                // 处理链接
                String destination = (String) CoreProperties.DESTINATION.get(render);
                LinkHandler link = (LinkHandler) props.linkResolver;
                SpanTheme configuration = (SpanTheme) props.theme;
                return new LinkSpan(configuration, destination, link);
            }
            case 6: {
                // 处理列表项
                Object listItemType = CoreProperties.LIST_ITEM_TYPE.get(render);
                SpanTheme configuration = (SpanTheme) props.theme;
                Object result;
                // This is a reference comparison with the BULLET constant, so any other value,
                // including null, takes the ordered-list path.
                if (CoreProps$ListItemType.BULLET == listItemType) {
                    // The nesting level must be present for bullet items, because it is unboxed
                    // without a null check.
                    int level = ((Integer) CoreProperties.LEVEL.get(render)).intValue();
                    result = new BulletItemSpan(configuration, level);
                } else {
                    Object itemCounter = CoreProperties.ITEM_COUNTER.get(render);
                    // Builds the marker text: a counter of 3 gives "3." followed by a non-breaking
                    // space, which keeps the number on the same line as the text, and a null
                    // counter gives "null.".
                    StringBuilder builder = new StringBuilder();
                    builder.append(String.valueOf(itemCounter));
                    builder.append(".\u00a0");
                    String counterText = builder.toString();
                    result = new CounterItemSpan(configuration, counterText);
                }
                return result;
            }
            case 7:
                return new IndexedSpan(1);
            default: {
                // 默认处理
                SpanTheme configuration = (SpanTheme) props.theme;
                return new ThemeSpan(configuration, 1);
            }
        }
    }
}
