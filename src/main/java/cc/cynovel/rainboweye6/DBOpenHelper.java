package cc.cynovel.rainboweye6;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database. Sen_DA holds one row per saved reading: the place code (Sen_mode 21..39),
 * the reading in lux, and the date and time it was saved.
 */
public class DBOpenHelper extends SQLiteOpenHelper {

    public DBOpenHelper(Context context) {
        super(context, "rainboweye6.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Sen_DA (appId INTEGER PRIMARY KEY AUTOINCREMENT, Sen_mode INTEGER,"
                + " Sen_Data INTEGER, Sen_Date TEXT, Sen_Time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
