package dao

import androidx.sqlite.SQLiteConnection

/**
 * A database block for Room's performBlocking, chosen by [kind]. Kind 5 runs when the splash
 * screen loads the settings: it empties the category filter cache (categoryFilter), so every
 * category fetches its filters from the server again in this session.
 */
class QueryBlock(@JvmField val kind: Int) : (SQLiteConnection) -> Any? {

    override fun invoke(connection: SQLiteConnection): Any? {
        when (kind) {
            5 -> {
                val statement = connection.prepare("DELETE FROM categoryFilter")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
            }
        }
        return null
    }
}
