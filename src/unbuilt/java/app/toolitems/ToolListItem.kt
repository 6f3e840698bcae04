/*
 * Holds one tool list entry's title, style, optional icon and click handlers; by default, clicks
 * do nothing and long clicks are reported unhandled.
 */
package app.toolitems

import android.view.View
import com.bradelin.trailsense.tools.tools.ui.items.ToolListItemStyle

@Suppress("UNCHECKED_CAST")
data class ToolListItem(
    val title: String?,
    val style: ToolListItemStyle,
    val icon: Int? = null,
    val onClick: Function1<View, Unit> = ToolItemFunction(0) as Function1<View, Unit>,
    val onLongClick: Function1<View, Boolean> = ToolItemFunction(1) as Function1<View, Boolean>
)
