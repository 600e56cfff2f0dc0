/*
 * Reads and writes search history and friend records for one user through a DBOpenHelper. The
 * constructor chooses the database file and opens it. When external storage is mounted, the file
 * goes in a per-user folder there; otherwise it goes in the app's database directory. Each
 * operation fetches a readable or writable database from the helper before it runs, replacing the
 * stored handle. Friend rows keep the user id in name, the display name in nick, and the head
 * image path, prefixed with a fixed server base, in header_url.
 */
package cn.galteza.hkoffice.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import cn.galteza.hkoffice.mvc.mycenter.model.User;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static cn.galteza.hkoffice.db.DBConfig.*;

public class DBOperator
{
    Context context;
    SQLiteOpenHelper helper;
    SQLiteDatabase db;
    File dbfile=null;
    String TOBLE;
    int data;
    String user_id;

    public DBOperator(Context context, String TOBLE,int data,String user_id)
    {
        this.context=context;
        this.TOBLE=TOBLE;
        this.data=data;
        this.user_id=user_id;
        File databaseFile=null;
        // Without mounted external storage the internal database path is used. With user_id "42" and
        // friend_info the file is <sdcard>/hk/info/42/friend_info.db.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            File sdcardDir = Environment.getExternalStorageDirectory();//取得sdcard文件路径
            dbfile = new File(sdcardDir.getPath()+"/hk/info/"+user_id);
            if (!dbfile.exists())
            {
                dbfile.mkdirs();
            }
            databaseFile = new File(dbfile,TOBLE+".db");
        }
        else
        {
            databaseFile = context.getDatabasePath(TOBLE+".db");
        }
        // With SAVE_DATA only the file name reaches the helper, which resolves it in the app's
        // database directory. Otherwise the full path is passed.
        if (data==SAVE_DATA){
            helper=new DBOpenHelper(context,databaseFile.getName(),TOBLE);
        }else {
            helper=new DBOpenHelper(context,databaseFile.getPath(),TOBLE);
        }
        db=helper.getReadableDatabase();
    }

    /**
     * 保存 历史记录
     */
    public float addDBSearchHistory(String name)
    {
        db=helper.getWritableDatabase();
        ContentValues cv=new ContentValues();
        cv.put(SEARCH_NAME,name);
       // Returns the new row id widened to float, or -1 when SQLite reports a failed insert.
       return db.insert(SEARCH_TOBLE,null,cv);
    }

    /**
     * @return
     * 所有数据
     */
    public List quryAllHistorySearch()
    {
        List<String> list=new ArrayList<String>();
        db=helper.getReadableDatabase();
        Cursor cursor=db.query(SEARCH_TOBLE,null,null,null,null,null,null);
        while(cursor.moveToNext())
        {
            String str=cursor.getString(cursor.getColumnIndex(SEARCH_NAME));
            list.add(str);
        }
        cursor.close();
        return list;
    }

    public float addDBFriendInfo(User user){
       if (user==null){
           // A null user returns 0, which differs from the -1 a failed insert yields.
           return 0;
       }
        db=helper.getWritableDatabase();
        ContentValues cv=new ContentValues();
        cv.put(NAME,user.getId());
        cv.put(NICK,user.getName());
        cv.put(HEADER_URL,"http://203.0.113.10:8080/attendance"+user.getHeadportrait());
       return db.insert(FRIEND_INFO_TOBLE,null,cv);
    }

    public  void replaceDBFriendInfo(User user){
        if (user==null){
            return;
        }
        db=helper.getWritableDatabase();
        ContentValues cv=new ContentValues();
        cv.put(NAME,user.getId());
        cv.put(NICK,user.getName());
        cv.put(HEADER_URL,"http://203.0.113.10:8080/attendance"+user.getHeadportrait());
        // Updates the rows whose name column equals the user id. If no row matches, nothing is
        // written.
        db.update(FRIEND_INFO_TOBLE,cv,"name=?",new String[]{user.getId()});
    }

    public List quryAllFriendInfo()
    {
        List<User> list=new ArrayList<>();
        db=helper.getReadableDatabase();
        Cursor cursor=db.query(FRIEND_INFO_TOBLE,null,null,null,null,null,null);
        while(cursor.moveToNext())
        {
            User user=new User();
            user.setId(cursor.getString(cursor.getColumnIndex(NAME)));
            user.setName(cursor.getString(cursor.getColumnIndex(NICK)));
            user.setHeadportrait(cursor.getString(cursor.getColumnIndex(HEADER_URL)));
            list.add(user);
        }
        cursor.close();
        return list;
    }

    public User quryDBFriend(String id)
    {
        User user=null;
        db=helper.getReadableDatabase();
        // First checks whether the table held by this operator has any rows at all. An empty table
        // returns null without running the filtered query.
        Cursor cursor = db.query(TOBLE, null, null, null, null, null, null);
        while (cursor.moveToNext()) {}
        if (cursor.getCount()==0){
            cursor.close();
            return null;
        }
        cursor.close();
        // Then selects rows whose name equals id. Only the first match is read, and no match
        // yields null.
        cursor=db.query(TOBLE,null,"name=?",new String[]{String.valueOf(id)},null,null,null);
        cursor.moveToFirst();
        if (cursor.getCount()==0){
            cursor.close();
            return null;
        }
        user=new User();
        // The username is filled from the same name column as the id.
        user.setUsername(cursor.getString(cursor.getColumnIndex(NAME)));
        user.setId(cursor.getString(cursor.getColumnIndex(NAME)));
        user.setName(cursor.getString(cursor.getColumnIndex(NICK)));
        user.setHeadportrait(cursor.getString(cursor.getColumnIndex(HEADER_URL)));
        cursor.close();
        return user;
    }

    /**
     * 删除数据表所有数据
     */
    public int deletDB(String TOBLE){
        // With no where clause, every row in the named table is removed, using the handle last
        // fetched from the helper.
        return db.delete(TOBLE,null,null);
    }
}
