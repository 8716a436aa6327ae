package views

/**
 * The toolbar header (titleText, target) is app.views.HeaderBinding: ButtonRowBinding takes it as
 * that type.
 */
typealias ToolbarViews = app.views.HeaderBinding
