package bindings

/**
 * The banner plans dialog binding (firstButton, secondButton) and the location filter row read by
 * ItemClickListener (textView) are binding.HeaderBinding.
 */
typealias HeaderBinding = binding.HeaderBinding
