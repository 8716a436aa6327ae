package toolbar

/**
 * The toolbar header (titleText, backButton) is app.views.HeaderBinding: PaymentFormBinding takes
 * it as that type.
 */
typealias ToolbarBinding = app.views.HeaderBinding
