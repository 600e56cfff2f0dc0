/*
 * Shared SQL fragments, table names, column names and storage modes used to build and reach the
 * local SQLite tables. Type fragments start with a space, and ID_SQ ends with a comma, so they
 * join directly after a column name.
 */
package cn.galteza.hkoffice.db;

public class DBConfig
{
    public static final String DB_INTEGER=" integer";
    public static final String VARCHAR_SQ=" varchar(50)";
    public static final String VARCHAR_SQ_LONG=" varchar(2000)";
    public static final String VARCHAR_URL=" varchar(150)";
    public static final String ID_SQ=" integer primary key autoincrement,";
    public static final String DB_SQ_CREAT="create table if not exists ";

    public static final String DB_ID="id";

    public static final String SEARCH_TOBLE="search_history";
    public static final String SEARCH_NAME="search_name";

    public static final String FRIEND_INFO_TOBLE="friend_info";
    public static final String NAME="name";
    public static final String NICK="nick";
    public static final String HEADER_URL="header_url";

    /**
     * With SAVE_DATA the operator opens the database by file name only; any other value opens it
     * by full path.
     */
    public static final int SAVE_DATA=0;
    public static final int SAVE_SDCARD=1;
}
