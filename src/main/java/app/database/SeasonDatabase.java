/*
 * SQLite store for missions, which live in the season table, plus mission_table, which holds only
 * ids. The constructor opens one writable handle, and every method uses it. saveSeasons inserts
 * missions whose Id is absent, updateSeason rewrites an existing row by Id, and getSeasonsByWeek
 * reads one week ordered by completion. markSeasonComplete sets is_complited, while hasMission and
 * insertMission track ids in mission_table.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.ads.Mission;

import java.util.ArrayList;
import java.util.List;

public class SeasonDatabase extends SQLiteOpenHelper {
    /**
     * Opened in the constructor and shared by every query; nothing in this class closes it.
     */
    public SQLiteDatabase db;


    public SeasonDatabase(Context context) {
        super(context, "the_g_pubg", null, 1);
        // getWritableDatabase runs onCreate or onUpgrade on first open, so both tables exist
        // before any other method runs.
        db = this.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        sqLiteDatabase.execSQL("CREATE TABLE mission_table(Id INTEGER PRIMARY KEY )");
        // Column order here fixes the positions used by SELECT *: task_modify_date is index 6.
        // Season_Id and Rp_Point have TEXT affinity, and getInt in getSeasonsByWeek converts their
        // text back to integers.
        sqLiteDatabase.execSQL("CREATE TABLE season (Id INTEGER PRIMARY KEY, Week_Id INTEGER, Season_Id TEXT, Sort_Description TEXT, Full_Description TEXT, is_complited TEXT, task_modify_date TEXT, video_url TEXT, Rp_Point TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        Log.d("DB ", "onUpgrade " + oldVersion + " to " + newVersion);

        // Any version increase drops both tables and recreates them, so stored missions,
        // completion flags and mission ids are all lost.
        if (oldVersion < newVersion) {
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS season");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS mission_table");
            onCreate(sqLiteDatabase);
        }
    }

    public void saveSeasons(List<Mission> objectLifts) {


        for (Mission objectLift : objectLifts) {

            int Id = objectLift.id;
            // Each mission gets its own existence query, and existing rows are skipped.
            // CONFLICT_REPLACE below therefore never overwrites data: for ids 3 and 7 where 3 is
            // already stored, only 7 is inserted.
            Cursor checkData = db.rawQuery("SELECT * FROM season WHERE Id = ?", new String[]{Id + ""});
            boolean iExist = false;
            iExist = checkData.getCount() > 0;
            checkData.close();

            if (!iExist) {
                ContentValues c = new ContentValues();

                c.put("Id", objectLift.id);
                c.put("Week_Id", objectLift.week_id);
                c.put("Season_Id", objectLift.season_id);
                c.put("Rp_Point", objectLift.rp_point);
                c.put("Full_Description", objectLift.full_description);
                c.put("Sort_Description", objectLift.sort_description);
                c.put("video_url", objectLift.video_url);
                c.put("task_modify_date", objectLift.task_modify_date);

                // is_complited is not set, so new rows start with NULL there, which sorts first in
                // getSeasonsByWeek.
                db.insertWithOnConflict("season", null, c, SQLiteDatabase.CONFLICT_REPLACE);
            }
        }

    }


    /**
     * Returns s when any row stores exactly s as its task_modify_date, and the initial value
     * otherwise. Every matching row holds the same value, so keeping the last one gives the same
     * result as keeping the first.
     */
    public String getTaskModifyDate(String s) {
        String modifyDate = "";
        Cursor cursor = db.rawQuery("SELECT * FROM season WHERE task_modify_date = ?", new String[]{s});

        if (cursor.moveToFirst()) {
            do {
                modifyDate = cursor.getString(6);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return modifyDate;
    }

    /**
     * seasonId is a task id matched against the Id column, and Id is rewritten with that same
     * value. When no row matches, nothing changes. is_complited is not touched, so a completed
     * mission stays completed after an update.
     */
    public void updateSeason(String seasonId, String sort_description, String rp_point, String week_id, String season_id, String full_description, String video_url, String task_modify_date) {


        ContentValues values = new ContentValues();
        values.put("Id",seasonId);
        values.put("Sort_Description",sort_description);
        values.put("Rp_Point",rp_point);
        values.put("Week_Id",week_id);
        values.put("Season_Id",season_id);
        values.put("Full_Description",full_description);
        values.put("video_url",video_url);
        values.put("task_modify_date",task_modify_date);

        db.update("season", values, "Id=?", new String[]{"" + seasonId});


    }

    public List<Mission> getSeasonsByWeek(String week_id) {

        List<Mission> listSeason = new ArrayList<>();

        // Ascending order puts NULL, meaning never completed, before "1", because SQLite sorts
        // NULLs first in ascending order. A week with no rows returns an empty list.
        String selectQuery = "select * from season where Week_Id= ? ORDER BY season.is_complited ASC";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(week_id)});

        if (cursor.moveToFirst()) {

            listSeason = new ArrayList<>();

            if (cursor.moveToFirst()) {
                do {
                    Mission object = new Mission();

                    // Columns are looked up by name, so this read does not depend on the table's
                    // column order.
                    object.id = cursor.getInt(cursor.getColumnIndex("Id"));
                    object.sort_description = cursor.getString(cursor.getColumnIndex("Sort_Description"));
                    object.rp_point = cursor.getInt(cursor.getColumnIndex("Rp_Point"));
                    object.week_id = cursor.getInt(cursor.getColumnIndex("Week_Id"));
                    object.season_id = cursor.getInt(cursor.getColumnIndex("Season_Id"));
                    object.full_description = cursor.getString(cursor.getColumnIndex("Full_Description"));
                    object.video_url = cursor.getString(cursor.getColumnIndex("video_url"));
                    object.task_modify_date = cursor.getString(cursor.getColumnIndex("task_modify_date"));


                    listSeason.add(object);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();

        return listSeason;
    }

    public void markSeasonComplete(int position) {
        ContentValues values = new ContentValues();
        values.put("is_complited", "1");
        // SQLite column names are case-insensitive, so "id" matches the Id column. position must
        // therefore be a mission id, not a list position.
        db.update("season", values, "id=?", new String[]{position + ""});

    }

    public boolean hasMission(int seasonId) {

        // Only the presence of the id matters; mission_table stores no other data.
        Cursor checkData = db.rawQuery("SELECT * FROM mission_table WHERE Id = ?", new String[]{seasonId + ""});

        boolean exists = checkData.getCount() > 0;
        checkData.close();
        return exists;
    }

    public void insertMission(int seasonId) {
        ContentValues c = new ContentValues();
        c.put("Id", seasonId);
        // Id is the primary key, so inserting an id that is already present fails.
        // SQLiteDatabase.insert returns -1 in that case rather than throwing, and hasMission lets
        // callers check first.
        db.insert("mission_table", null, c);
    }
}
