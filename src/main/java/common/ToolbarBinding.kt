package common

/**
 * The toolbar header (titleText, backButton) is app.views.HeaderBinding: ListFormBinding takes it
 * as that type.
 */
typealias ToolbarBinding = app.views.HeaderBinding
