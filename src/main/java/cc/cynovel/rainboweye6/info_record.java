/*
 * Shows the stored readings for one sensor mode, passed in the Record_Mode extra, and lets the
 * user delete them. onCreate builds a custom ActionBar and marks the Info tab active with
 * SetBtnColor. update_display1 then sets the sensor label, title and picture, and update_list
 * queries table Sen_DA for that mode. update_list fills the top fields from the row with the
 * highest appId and hands parallel arrays to MyAdapter. Each row's delete button asks for
 * confirmation, removes that row by appId and calls update_list again to rebuild the list. The
 * back, title-icon and tab handlers that close the screen each set RESULT_FIRST_USER with a
 * Frag_Mode extra of 0 to 3 before finishing.
 */
package cc.cynovel.rainboweye6;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class info_record extends Activity {

    /**
     * Intent extra key for the sensor mode; onCreate reads it with a default of 0, which
     * update_display1 handles in its default case.
     */
    public static final String Record_Mode = "Record_Mode";
    /**
     * Read once in onCreate; update_list reuses it after each delete, so the refreshed list keeps
     * the same mode filter.
     */
    private int SenSor_Mode;
    private TextView sensor_data1;
    private TextView sensor_data2;
    private TextView sensor_data3;
    private TextView sensor_data4;
    private ImageView sensor_pic1;
    private TextView mTitleTextView;
    private ListView listView;
    private MyAdapter c_adapter;
    /**
     * Row count of the last query in update_list, used to size the four arrays handed to
     * MyAdapter.
     */
    private int data_count;
    private TextView Debug;
    private int page;
    private int db;

    // 主活動，而非 Fragment
    // To setup the information data
    /////////////////////////////////
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_record);
        SenSor_Mode = getIntent().getIntExtra(Record_Mode, 0x0);
        sensor_data1 = (TextView)findViewById(R.id.Sen_Mode);
        sensor_data2 = (TextView)findViewById(R.id.Sen_Data);
        sensor_data3 = (TextView)findViewById(R.id.Sen_Date);
        sensor_data4 = (TextView)findViewById(R.id.Sen_Time);
        sensor_pic1 = (ImageView)findViewById(R.id.Home_where);
        // 設定 ActionBar 標題
        // 隱藏 ActionBar 並建立自訂 Layout
        /////////////
        // 從 xml 檔案來產生 View
        /////////////
        final ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        LayoutInflater inflater = LayoutInflater.from(this);
        ActionBar.LayoutParams layout = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        // Inflated with no parent, so its size comes from the MATCH_PARENT params passed to
        // setCustomView below.
        View customView = inflater.inflate(R.layout.a_bar, null);
        mTitleTextView = (TextView) customView.findViewById(R.id.title_text);
        // Looked up in the activity layout, not in the custom ActionBar view.
        Debug = (TextView) findViewById(R.id.debug);
        // 設定 ImageView 點閱事件
        /////////////
        ImageView imageView01 = (ImageView) customView.findViewById(R.id.imageView1);
        imageView01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the same result as onBackPressed (Frag_Mode 0); onBackPressed then sets it
                // again and finishes.
                Intent i = new Intent();
                i.putExtra("Frag_Mode", 0x0);
                setResult(RESULT_FIRST_USER, i);
                onBackPressed(); // 返回上一頁
            }
        });
        actionBar.setCustomView(customView, layout);
        actionBar.setDisplayShowCustomEnabled(true);
        // Highlights the Info tab and sets the title to "Info"; update_display1 on the next step
        // always replaces that title, so this order decides which text stays.
        SetBtnColor(this, mTitleTextView, 4);
        // Display sensor title
        // Display message and graph
        /////////////
        data_count = 0;
        update_display1(SenSor_Mode);
        // listView must be assigned before update_list runs, because update_list sets its adapter.
        listView = (ListView)findViewById(R.id.listView_appList);
        update_list(SenSor_Mode);
    }// End of setup the information data
    /////////////


    // To set up the database
    /////////////////////////////////
    private void update_list(int sen_md){
        DBOpenHelper dbHelper = new DBOpenHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The mode is an int, so the joined text holds only digits; DESC order puts the highest
        // appId first, and that row fills the top fields.
        String sql = "SELECT * FROM Sen_DA WHERE Sen_mode = " + String.valueOf(sen_md)+
                " ORDER BY appId DESC";
        Cursor cursor = db.rawQuery(sql, null);
        // One count sizes all four arrays; with 0 rows they are empty and the adapter shows no
        // rows.
        data_count = cursor.getCount();
        int[] App_Ids = new int[data_count];
        String[] DataTTL = new String[data_count];
        String[] DataTTD = new String[data_count];
        String[] DataTTT = new String[data_count];
        if (data_count > 0) { // Have data
            cursor.moveToFirst();
            // The value gets a unit suffix, so a stored Sen_Data of "78" shows as "78 Lux".
            sensor_data2.setText(cursor.getString(cursor.getColumnIndex("Sen_Data")) + " Lux");
            sensor_data3.setText(cursor.getString(cursor.getColumnIndex("Sen_Date")));
            sensor_data4.setText(cursor.getString(cursor.getColumnIndex("Sen_Time")));

            // Copies each row into the same index of four parallel arrays, so index i in every
            // array describes one record.
            for (int i = 0; i < cursor.getCount(); i++) {
                App_Ids[i] = cursor.getInt(cursor.getColumnIndex("appId"));
                DataTTL[i] =  cursor.getString(cursor.getColumnIndex("Sen_Data"));
                DataTTD[i] =  cursor.getString(cursor.getColumnIndex("Sen_Date"));
                DataTTT[i] =  cursor.getString(cursor.getColumnIndex("Sen_Time"));
                cursor.moveToNext();
            }
        }
        else { // The database is empty
            // With no rows the top fields show the no_data text and blanks instead of keeping old
            // values from before a delete.
            sensor_data2.setText(getString(R.string.no_data));
            sensor_data3.setText(" ");
            sensor_data4.setText(" ");
        }

        // A new adapter replaces the old one on every call, which is how the list refreshes after
        // a delete.
        c_adapter = new MyAdapter(this, DataTTL, DataTTD, DataTTT, App_Ids);
        listView.setAdapter(c_adapter);
        // The cursor is closed only after the loop and the adapter setup, because the arrays are
        // filled from it first.
        cursor.close();
        dbHelper.close();
    }


    /**
     * Inserts one fixed sample row into Sen_DA, stored under mode 1 with value 78; onCreate does
     * not call it.
     */
    public void initData() { // Test Data For DEBUG
        DBOpenHelper dbHelper = new DBOpenHelper(this);
        ContentValues cv = new ContentValues();
        cv.put("Sen_mode", "21");
        cv.put("Sen_mode", "1");
        cv.put("Sen_Data", "78");
        cv.put("Sen_Date", "2016-08-08");
        cv.put("Sen_Time", "13:10:12");
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.insert("Sen_DA", null, cv);
        dbHelper.close();
    }
    ///////////////////////////////////

    // Manage Activity
    /////////////////////////////////
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    ///////////////////////////////////

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so the options menu has no entries.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up item leads to the same result and finish as the back key.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                this.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    // 模擬按鍵返回上一頁的功能鍵
    public void onBackPressed() {
        // Replaces the default back handling: super is not called, so this Frag_Mode 0 result is
        // what the starting activity receives before finish().
        Intent i = new Intent();
        i.putExtra("Frag_Mode", 0x0);
        setResult(RESULT_FIRST_USER, i);
        finish();
    }

    /**
     * Tab handlers take a View, the form used by layout onClick attributes; each returns
     * RESULT_FIRST_USER with Frag_Mode 1 for Home, 2 for Place or 3 for Control, then finishes.
     */
    public void On_Home(View view) {
        Intent i = new Intent();
        i.putExtra("Frag_Mode", 1);
        setResult(RESULT_FIRST_USER, i);
        finish();
    }

    public void On_Place(View view) {
        Intent i = new Intent();
        i.putExtra("Frag_Mode", 2);
        setResult(RESULT_FIRST_USER, i);
        finish();
    }

    public void On_Crtl(View view) {
        Intent i = new Intent();
        i.putExtra("Frag_Mode", 3);
        setResult(RESULT_FIRST_USER, i);
        finish();
    }

    /**
     * Does nothing and the screen stays open; onCreate already marks this tab active with
     * SetBtnColor(..., 4).
     */
    public void On_Info(View view) {
    }

    /**
     * sel 1 to 4 highlights one tab with #00dcbe and its active icon. The other three get #4f4f4f
     * and their btn_d_ icons. It also sets the title. Any other value leaves every view unchanged.
     * control_color calls it too, for the same tab bar in its own layout.
     */
    public static void SetBtnColor(Activity act, TextView mTitleTextView, int sel)
    {
        // Views are found in act's current content view, so act's layout must hold all eight ids
        // before this is called.
        LinearLayout bgcolor1 = (LinearLayout)act.findViewById(R.id.Home_BC);
        ImageButton btn1 = (ImageButton)act.findViewById(R.id.BTN_Home);
        LinearLayout bgcolor2 = (LinearLayout)act.findViewById(R.id.Place_BC);
        ImageButton btn2 = (ImageButton)act.findViewById(R.id.BTN_Place);
        LinearLayout bgcolor3 = (LinearLayout)act.findViewById(R.id.Crtl_BC);
        ImageButton btn3 = (ImageButton)act.findViewById(R.id.BTN_Crtl);
        LinearLayout bgcolor4 = (LinearLayout)act.findViewById(R.id.Info_BC);
        ImageButton btn4 = (ImageButton)act.findViewById(R.id.BTN_Info);
        // Each case writes all four tabs, so the result does not depend on which tab was
        // highlighted before.
        switch(sel)
        {
            case 1: // Home
                bgcolor1.setBackgroundColor(Color.parseColor("#00dcbe"));
                btn1.setBackgroundColor(Color.parseColor("#00dcbe"));
                btn1.setImageResource(R.drawable.btn_home_home);

                bgcolor2.setBackgroundColor(Color.parseColor("#4f4f4f"));
                btn2.setBackgroundColor(Color.parseColor("#4f4f4f"));
                btn2.setImageResource(R.drawable.btn_d_place_home);

                bgcolor3.setBackgroundColor(Color.parseColor("#4f4f4f"));
                btn3.setBackgroundColor(Color.parseColor("#4f4f4f"));
                btn3.setImageResource(R.drawable.btn_d_control_home);

                bgcolor4.setBackgroundColor(Color.parseColor("#4f4f4f"));
                btn4.setBackgroundColor(Color.parseColor("#4f4f4f"));
                btn4.setImageResource(R.drawable.btn_d_info_home);

                mTitleTextView.setText("Home");
                break;
            case 2: // Place
                bgcolor1.setBackgroundColor(Color.parseColor("#4f4f4f"));
                btn1.setBackgroundColor(Color.parseColor("#4f4f4f"));
                btn1.setImageResource(R.drawable.btn_d_home_home);

                bgcolor2.setBackgroundColor(Color.parseColor("#00dcbe"));
                btn2.setBackgroundColor(Color.parseColor("#00dcbe"));
                btn2.setImageResource(R.drawable.btn_place_home);

                bgcolor3.setBackgroundColor(Color.parseColor("#4f4f4f"));
                btn3.setBackgroundColor(Color.parseColor("#4f4f4f"));
                btn3.setImageResource(R.drawable.btn_d_control_home);

                bgcolor4.setBackgroundColor(Color.parseColor("#4f4f4f"));
                btn4.setBackgroundColor(Color.parseColor("#4f4f4f"));
                btn4.setImageResource(R.drawable.btn_d_info_home);

                mTitleTextView.setText("Place");
                break;
            case 3: // Control
                bgcolor1.setBackgroundColor(Color.parseColor("#4f4f4f"));
                btn1.setBackgroundColor(Color.parseColor("#4f4f4f"));
                btn1.setImageResource(R.drawable.btn_d_home_home);

                bgcolor2.setBackgroundColor(Color.parseColor("#4f4f4f"));
                btn2.setBackgroundColor(Color.parseColor("#4f4f4f"));
                btn2.setImageResource(R.drawable.btn_d_place_home);

                bgcolor3.setBackgroundColor(Color.parseColor("#00dcbe"));
                btn3.setBackgroundColor(Color.parseColor("#00dcbe"));
                btn3.setImageResource(R.drawable.btn_control_home);

                bgcolor4.setBackgroundColor(Color.parseColor("#4f4f4f"));
                btn4.setBackgroundColor(Color.parseColor("#4f4f4f"));
                btn4.setImageResource(R.drawable.btn_d_info_home);

                mTitleTextView.setText("Control");
                break;
            case 4: // Info
                bgcolor1.setBackgroundColor(Color.parseColor("#4f4f4f"));
                btn1.setBackgroundColor(Color.parseColor("#4f4f4f"));
                btn1.setImageResource(R.drawable.btn_d_home_home);

                bgcolor2.setBackgroundColor(Color.parseColor("#4f4f4f"));
                btn2.setBackgroundColor(Color.parseColor("#4f4f4f"));
                btn2.setImageResource(R.drawable.btn_d_place_home);

                bgcolor3.setBackgroundColor(Color.parseColor("#4f4f4f"));
                btn3.setBackgroundColor(Color.parseColor("#4f4f4f"));
                btn3.setImageResource(R.drawable.btn_d_control_home);

                bgcolor4.setBackgroundColor(Color.parseColor("#00dcbe"));
                btn4.setBackgroundColor(Color.parseColor("#00dcbe"));
                btn4.setImageResource(R.drawable.btn_info_home);

                mTitleTextView.setText("Info");
                break;
        }
    }

    private void update_display1(int Sen_mode)
    {
        // Modes 21 to 39 each map to string SMnn for both the sensor label and the title, plus a
        // picture; several modes share a picture, e.g. 22 and 35 both use img_tv_place_home.
        switch(Sen_mode)
        {
            case 22:
                sensor_data1.setText(getString(R.string.SM22));
                mTitleTextView.setText(getString(R.string.SM22));
                sensor_pic1.setImageResource(R.drawable.img_tv_place_home);
                break;
            case 23:
                sensor_data1.setText(getString(R.string.SM23));
                mTitleTextView.setText(getString(R.string.SM23));
                sensor_pic1.setImageResource(R.drawable.img_bedroom_home);
                break;
            case 24:
                sensor_data1.setText(getString(R.string.SM24));
                mTitleTextView.setText(getString(R.string.SM24));
                sensor_pic1.setImageResource(R.drawable.img_kitchen_place_home);
                break;
            case 25:
                sensor_data1.setText(getString(R.string.SM25));
                mTitleTextView.setText(getString(R.string.SM25));
                sensor_pic1.setImageResource(R.drawable.img_restaurant_home);
                break;
            case 26:
                sensor_data1.setText(getString(R.string.SM26));
                mTitleTextView.setText(getString(R.string.SM26));
                sensor_pic1.setImageResource(R.drawable.img_toilet_home);
                break;
            case 27:
                sensor_data1.setText(getString(R.string.SM27));
                mTitleTextView.setText(getString(R.string.SM27));
                sensor_pic1.setImageResource(R.drawable.img_homework_place_home);
                break;
            case 28:
                sensor_data1.setText(getString(R.string.SM28));
                mTitleTextView.setText(getString(R.string.SM28));
                sensor_pic1.setImageResource(R.drawable.img_reading_place_home);
                break;
            case 29:
                sensor_data1.setText(getString(R.string.SM29));
                mTitleTextView.setText(getString(R.string.SM29));
                sensor_pic1.setImageResource(R.drawable.img_computer_place_home);
                break;
            case 30:
                sensor_data1.setText(getString(R.string.SM30));
                mTitleTextView.setText(getString(R.string.SM30));
                sensor_pic1.setImageResource(R.drawable.img_work_place_home);
                break;
            case 31:
                sensor_data1.setText(getString(R.string.SM31));
                mTitleTextView.setText(getString(R.string.SM31));
                sensor_pic1.setImageResource(R.drawable.img_detail_place_home);
                break;
            case 32:
                sensor_data1.setText(getString(R.string.SM32));
                mTitleTextView.setText(getString(R.string.SM32));
                sensor_pic1.setImageResource(R.drawable.img_toy_place_home);
                break;
            case 33:
                sensor_data1.setText(getString(R.string.SM33));
                mTitleTextView.setText(getString(R.string.SM33));
                sensor_pic1.setImageResource(R.drawable.img_computer_place_home);
                break;
            case 34:
                sensor_data1.setText(getString(R.string.SM34));
                mTitleTextView.setText(getString(R.string.SM34));
                sensor_pic1.setImageResource(R.drawable.img_reading_place_home);
                break;
            case 35:
                sensor_data1.setText(getString(R.string.SM35));
                mTitleTextView.setText(getString(R.string.SM35));
                sensor_pic1.setImageResource(R.drawable.img_tv_place_home);
                break;
            case 36:
                sensor_data1.setText(getString(R.string.SM36));
                mTitleTextView.setText(getString(R.string.SM36));
                sensor_pic1.setImageResource(R.drawable.img_kitchen_place_home);
                break;
            case 37:
                sensor_data1.setText(getString(R.string.SM37));
                mTitleTextView.setText(getString(R.string.SM37));
                sensor_pic1.setImageResource(R.drawable.img_restaurant_home);
                break;
            case 38:
                sensor_data1.setText(getString(R.string.SM38));
                mTitleTextView.setText(getString(R.string.SM38));
                sensor_pic1.setImageResource(R.drawable.img_makeup_place_home);
                break;
            case 39:
                sensor_data1.setText(getString(R.string.SM39));
                mTitleTextView.setText(getString(R.string.SM39));
                sensor_pic1.setImageResource(R.drawable.img_bedroom_home);
                break;
            case 21:
                sensor_data1.setText(getString(R.string.SM21));
                mTitleTextView.setText(getString(R.string.SM21));
                sensor_pic1.setImageResource(R.drawable.img_reading_place_home);
                break;
            // Any other mode, including the default 0 from onCreate, changes only the title, e.g.
            // mode 0 gives the info0 text followed by " : 0"; the sensor label and picture keep
            // their layout values.
            default:
                mTitleTextView.setText(getString(R.string.info0) + " : " + Sen_mode);
                break;
        }
    }

    // List adapter for the sensor records
    public class MyAdapter extends BaseAdapter {
        /**
         * Holds the parallel arrays built by update_list (values, dates, times and appIds); index
         * i of each belongs to the same record.
         */
        private LayoutInflater inflater;
        String[] DTA;
        String[] DTD;
        String[] DTT;
        int[] app_id;

        /**
         * Stores the array references as given; update_list builds new arrays on every call, so an
         * old adapter never sees new data.
         */
        public MyAdapter(Context context, String[] DT_A, String[] DT_D, String[] DT_T, int[] app_id) {
            this.inflater = LayoutInflater.from(context);
            DTA = DT_A;
            DTD = DT_D;
            DTT = DT_T;
            this.app_id = app_id;
        }

        @Override
        public int getCount() {
            // Row count follows DTA; the other three arrays have the same length because
            // update_list sizes them all from one count.
            return DTA.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns null, so records can't be fetched through the adapter; getView reads the
            // arrays directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The id is the list position, not the record's appId; deletion uses the appId held by
            // each row's listener instead.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is not used, so no row keeps a
            // listener bound to another position.
            View v = inflater.inflate(R.layout.listitem_record, parent, false);
            TextView contentdata = (TextView) v.findViewById(R.id.Data_Data);
            TextView contentdate = (TextView) v.findViewById(R.id.Data_Date);
            TextView contenttime = (TextView) v.findViewById(R.id.Data_Time);
            ImageView listButton = (ImageView) v.findViewById(R.id.del_bn);
            contentdata.setText(DTA[position]);
            contentdate.setText(DTD[position]);
            contenttime.setText(DTT[position]);
            // Each row gets its own listener holding that row's appId, so the delete targets the
            // record shown in that row.
            listButton.setOnClickListener(new lvButtonListener(app_id[position]));
            return v;
        }

        // Asks for confirmation, then deletes the record with the given appId
        class lvButtonListener implements View.OnClickListener {
            private int appId;
            lvButtonListener(int appId) {
                this.appId = appId;
            }
            @Override
            public void onClick(View v) {
                // Not cancelable, so back or an outside touch does not close it; only Yes or No
                // dismisses it.
                AlertDialog.Builder builder=new AlertDialog.Builder(info_record.this);
                builder.setTitle(getString(R.string.Del_main));
                builder.setMessage(getString(R.string.Del_info));
                builder.setCancelable(false);
                builder.setPositiveButton(getString(R.string.Yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens a writable database, deletes rows whose appId equals the captured
                        // value bound to the ? placeholder, then update_list queries again. The
                        // list and the top fields then show the remaining records, or the no_data
                        // text if none remain.
                        DBOpenHelper dbHelper = new DBOpenHelper(info_record.this);
                        String[] param = {String.valueOf(appId)};
                        SQLiteDatabase db = dbHelper.getWritableDatabase();
                        db.delete("Sen_DA", "appId = ?;", param);
                        dbHelper.close();
                        update_list(SenSor_Mode);
                    }
                });
                // No only dismisses the dialog; the database and list stay as they are.
                builder.setNegativeButton(getString(R.string.No), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // cancel, nothing to do
                    }
                });
                builder.show();
            }
        }
    }// end of class MyAdapter

    @Override
    public Resources getResources() {
        // On every call a Configuration reset by setToDefaults is applied to the returned
        // Resources before they are handed back, so lookups done through them, such as the strings
        // and layouts here, use default configuration values such as a font scale of 1.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

}
