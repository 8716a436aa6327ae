package common

/**
 * The toolbar header binding of the promoted-ads screens (titleView, backButton, bind) is the
 * binding class app.binding.HeaderBinding: RecyclerListBinding takes it as that type.
 */
typealias HeaderBinding = app.binding.HeaderBinding
