package headers

/**
 * The filter field rows (inflate, inflateWithIcon, inflateIconified) are binding.HeaderBinding,
 * the type AdFilterFragment.hideErrorViews takes.
 */
typealias HeaderBinding = binding.HeaderBinding
