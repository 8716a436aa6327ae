/*
 * Runs one of several one-argument operations chosen by kind, each using the stored int and the
 * invoke argument. Kinds 0 and 1 query the categoryFilter table on a SQLiteConnection: 0 counts
 * the rows for the category and 1 reads the first matching row into a CategoryFilterModel. Kinds 2
 * to 4 pass the int and a SupportSQLiteDatabase to named members of
 * AutoClosingSupportSQLiteDatabase through HiddenMember.call. Kind 5 does the same for
 * TransitionsKt with an Integer, and any other kind throws.
 */
package app.categoryfilter;

import app.reflect.HiddenMember;
import app.text.StringUtils;

import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ralvodex.models.CategoryFilterModel;

import io.intercom.android.sdk.ui.common.TransitionsKt;

import kotlin.jvm.functions.Function1;

public final class CategoryFilterQueries implements Function1 {

    // Selects which operation invoke() performs
    public final int kind;
    /**
     * Kinds 0 and 1 bind this as the category id; the other kinds pass it as the int argument or
     * report it as the index.
     */
    public final int categoryId;

    /**
     * The int value comes first and the kind second, the reverse of the field order; new
     * CategoryFilterQueries(7, 1) reads the row for category 7.
     */
    public CategoryFilterQueries(int i, int i2) {
        this.kind = i2;
        this.categoryId = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object _connection) {
        switch (this.kind) {
            case 0:
                int i = this.categoryId;
                SQLiteConnection _connection2 = (SQLiteConnection) _connection;
                String _sql = "SELECT COUNT(*) FROM categoryFilter WHERE categoryId = ?";

                SQLiteStatement statement = _connection2.prepare(_sql);
                try {
                    int _argIndex = 1;
                    statement.bindLong(_argIndex, i);
                    int _result;
                    // The 0 fallback covers a step that returns no row; the long count is narrowed
                    // to int.
                    if (statement.step()) {
                        _result = (int) (statement.getLong(0));
                    } else {
                        _result = 0;
                    }

                    return Integer.valueOf(_result);
                } finally {
                    // Closing in finally releases the prepared statement even when binding or
                    // reading throws.
                    statement.close();
                }

                case 1:
                    int i2 = this.categoryId;
                    SQLiteConnection _connection3 = (SQLiteConnection) _connection;
                    String _sql2 = "select * from categoryFilter where categoryId=?";
                    SQLiteStatement statement2 = _connection3.prepare(_sql2);
                    try {
                        int _argIndex2 = 1;
                        statement2.bindLong(_argIndex2, i2);
                        Object _result2;
                        // Columns are found by name, so a result lacking any of the three throws
                        // instead of reading the wrong column.
                        int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "id");
                        int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "categoryId");
                        int _columnIndexOfFilterResponse = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "filter_response");
                        // Only the first row is read, so further rows for the same category are
                        // ignored; no row gives null.
                        if (statement2.step()) {
                            int _tmpId = (int) (statement2.getLong(_columnIndexOfId));
                            int _tmpCategoryId = (int) (statement2.getLong(_columnIndexOfCategoryId));
                            String _tmpFilter_response;
                            // A NULL filter_response becomes a null string and getText is not
                            // called on it.
                            if (statement2.isNull(_columnIndexOfFilterResponse)) {
                                _tmpFilter_response = null;
                            } else {
                                _tmpFilter_response = statement2.getText(_columnIndexOfFilterResponse);
                            }
                            _result2 = new CategoryFilterModel(_tmpId, _tmpCategoryId, _tmpFilter_response);
                        } else {
                            _result2 = null;
                        }
                        return _result2;
                    } finally {
                        statement2.close();
                    }
                case 2:
                    // The argument is cast to SupportSQLiteDatabase, so kinds 2 to 4 throw
                    // ClassCastException for any other argument type.
                    return HiddenMember.call(AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.class, "_set_version_$lambda$1", null, this.categoryId, (SupportSQLiteDatabase) _connection);
                case 3:
                    return HiddenMember.call(AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.class, "needUpgrade$lambda$9", null, this.categoryId, (SupportSQLiteDatabase) _connection);
                case 4:
                    return HiddenMember.call(AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.class, "setMaxSqlCacheSize$lambda$11", null, this.categoryId, (SupportSQLiteDatabase) _connection);
                case 5:
                    return HiddenMember.call(TransitionsKt.class, "floatingButtonEnterTransition$lambda$0", null, this.categoryId, ((Integer) _connection));
                default:
                    ((Integer) _connection).intValue();
                    // The argument is unboxed as an Integer first, so a null or non-Integer
                    // argument throws before this; the message is built from the prefix,
                    // categoryId and '.'.
                    throw new IndexOutOfBoundsException(StringUtils.buildWithIntAndChar(new StringBuilder("Collection doesn't contain element at index "), this.categoryId, '.'));
            }
        }
    }
