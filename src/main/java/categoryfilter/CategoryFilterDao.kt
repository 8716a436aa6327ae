package categoryfilter

/**
 * The Room DAO of the cached category filters; Room's implementation is
 * app.categoryfilter.DatabaseHolder (MzadRoomDatabase.getCategoryFilterDao returns it).
 */
typealias CategoryFilterDao = app.categoryfilter.DatabaseHolder
