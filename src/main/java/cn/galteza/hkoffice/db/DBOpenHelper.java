/*
 * Creates the single table named at construction inside a version 1 SQLite database. The
 * constructor records that table name, and onCreate compares it with the two known table names to
 * choose a schema. SQLiteOpenHelper runs onCreate only when the database is first created. A
 * private helper builds SQL that renames a table, copies the listed columns plus one extra column
 * set to "0", and drops the renamed copy.
 */
package cn.galteza.hkoffice.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.List;

import static cn.galteza.hkoffice.db.DBConfig.*;

public class DBOpenHelper extends SQLiteOpenHelper
{
    /**
     * Static, so it holds the table of the most recently constructed helper, and onCreate reads
     * this value.
     */
    public static String TOBLE;
    String name;

    public static final int VERSION=1;
    public DBOpenHelper(Context context, String name, String DB_TOBLE)
    {
        super(context, name,null, VERSION);
        TOBLE=DB_TOBLE;
        this.name=name;
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        if (SEARCH_TOBLE==TOBLE) {
            createHistorySearch(db);
        }else if (FRIEND_INFO_TOBLE==TOBLE){
            createFriendInfo(db);
        }
    }

    //历史搜索
    private void createHistorySearch(SQLiteDatabase db)
    {
        // Yields: create table if not exists search_history(id integer primary key
        // autoincrement,search_name varchar(50)).
        db.execSQL(DB_SQ_CREAT+TOBLE+"("+DB_ID+ID_SQ
                +SEARCH_NAME+VARCHAR_SQ+")");
    }

    //好友信息
    private void createFriendInfo(SQLiteDatabase db)
    {
        Log.i("result","---dfdfd---");
        String str=DB_SQ_CREAT+TOBLE+"("+DB_ID+ID_SQ
                +NAME+VARCHAR_SQ+","
                +NICK+VARCHAR_SQ+","
                +HEADER_URL+VARCHAR_URL+")";
        db.execSQL(str);
    }

    //修改字段，增加字段
    private void upDBInfo(String TOBLE,SQLiteDatabase db, List<String> listNums, String column)
    {
        int size, i;
        if (listNums != null) {
            // For listNums [name, nick], column age and table T, the insert reads: insert into
            // T(name, nick, age) select name, nick, "0" from _temp_T.
            final String CREATE_TEMP_BOOK = "alter table " + TOBLE + " rename to _temp_" + TOBLE;
            String INSERT_DATA = "insert into " + TOBLE + "(";
            for (i = 0, size = listNums.size(); i < size; i++) {
                INSERT_DATA += listNums.get(i);
                if (i == size - 1) {
                    INSERT_DATA += ", " + column + ") ";
                } else {
                    INSERT_DATA += ", ";
                }
            }
            INSERT_DATA += "select ";
            for (i = 0, size = listNums.size(); i < size; i++) {
                INSERT_DATA += listNums.get(i);
                if (i == size - 1) {
                    INSERT_DATA += ", \"0\" from _temp_" + TOBLE;
                } else {
                    INSERT_DATA += ", ";
                }
            }
            final String DROP_BOOK = "drop table _temp_" + TOBLE;
            db.execSQL(CREATE_TEMP_BOOK);
            db.execSQL(INSERT_DATA);
            db.execSQL(DROP_BOOK);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }
}
