/*
 * Binds a CategoryFilterModel's id, categoryId and filter_response, in that order, to Room's
 * insert statement for the categoryFilter table.
 */
package app.categoryfilter;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.ralvodex.models.CategoryFilterModel;

public final class CategoryFilterInsertAdapter extends EntityInsertAdapter<CategoryFilterModel> {
    @Override
    public void bind(SQLiteStatement _statement, CategoryFilterModel entity) {
        int _tmp = entity.id;
        _statement.bindLong(1, _tmp);
        _statement.bindLong(2, entity.getCategoryId());
        String _tmpFilter_response = entity.getFilter_response();
        if (_tmpFilter_response == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindText(3, _tmpFilter_response);
        }
    }

    @Override
    public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a new AUTOINCREMENT id; an id that
        // is already taken makes OR IGNORE skip the row.
        return "INSERT OR IGNORE INTO `categoryFilter` (`id`,`categoryId`,`filter_response`) VALUES (nullif(?, 0),?,?)";
    }
}
