package app.ui.adapters.binding

/**
 * The filter list row is bound by LayoutBinding.inflateWithParent (kind 7: holder, first, second,
 * third), the members its callers use.
 */
typealias FilterItemBinding = app.binding.LayoutBinding
