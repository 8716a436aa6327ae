package app.header

/**
 * The "select all" row of the category filter sheet (toggleLayout, toggleIcon) is the one
 * EditFormBinding builds, an app.binding.HeaderBinding.
 */
typealias HeaderBinding = app.binding.HeaderBinding
