/*
 * Counts the values a Compose preview parameter provider yields; countValues delegates to count.
 */
package preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

object PreviewCounter {

    @JvmStatic
    fun count(provider: PreviewParameterProvider<*>): Int = provider.values.count()

    @JvmStatic
    fun countValues(provider: PreviewParameterProvider<*>): Int = count(provider)
}
