package views

/**
 * The toolbar header (actionButton, contentView) and the bidding and banner screens (toolbar,
 * actionButton, contentView, rootView) use the binding class app.views.HeaderBinding.
 */
typealias HeaderBinding = app.views.HeaderBinding
