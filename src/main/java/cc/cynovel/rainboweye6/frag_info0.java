/*
 * Shows one screen of 19 rows, each holding the newest stored reading for one sensor mode,
 * numbered 21 through 39, and opens a per-mode list when a row is tapped. onCreateView inflates
 * the layout, then update_list reads the table into three parallel arrays, then display copies
 * those arrays into the row views and attaches the click handlers. Row index i always stands for
 * mode i + 21, both in the query and in the click handler. The arrays are the only state shared
 * between loading and display, so update_list has to run before display.
 */
package cc.cynovel.rainboweye6;

import android.app.Fragment;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Fragment for modes 21 to 39; it reads the database only when its view is created, so the values
 * shown stay as they were at that moment until the view is built again.
 */
public class frag_info0 extends Fragment {

    /**
     * Root of the inflated layout, kept so display can look up its child views after onCreateView
     * has assigned it.
     */
    private View view;

    /**
     * Must stay at 19: display addresses indices 0 to 18 and 19 row views directly, so any smaller
     * value makes data1[18] throw ArrayIndexOutOfBoundsException, and any larger value loads rows
     * that nothing shows.
     */
    private final int item_vol = 19; //number of visual items
    /**
     * data1, data2 and data3 are parallel per row: index i holds the reading with " Lux" appended,
     * its date and its time for mode i + 21, or the no-data text and two single spaces when that
     * mode has no rows.
     */
    private String[] data1 = new String[item_vol];
    private String[] data2 = new String[item_vol];
    private String[] data3 = new String[item_vol];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment framework attaches the returned view itself;
        // container is passed only so the root gets layout params that match its parent.
        view = inflater.inflate(R.layout.fragment_frag_info0,container,false);
        // Loading comes first: display only copies what update_list put into the arrays.
        update_list();
        display();
        return view;
    }

    /**
     * Hands the mode number to the host activity. The fragment must be hosted by info_main,
     * otherwise the cast throws ClassCastException at click time.
     */
    private void ck_route(int id){
        ((info_main)getActivity()).call_list(id);
    }

    /**
     * Runs one query per row on a single readable database and takes only the first result row
     * each time. The query text is built from the loop counter, so for i = 0 it reads "SELECT *
     * FROM Sen_DA WHERE Sen_mode = 21 ORDER BY appId DESC", and for i = 18 the mode is 39.
     */
    private void update_list(){
        // One connection serves all 19 queries and is closed after the loop.
        SQLiteDatabase db = new DBOpenHelper(getActivity()).getReadableDatabase();
        for(int i=0; i<item_vol; i++){
            //Sen_mode = i + 21
            String sql = "SELECT * FROM Sen_DA WHERE Sen_mode = "+String.valueOf(i+21)+" ORDER BY appId DESC";
            Cursor cursor = db.rawQuery(sql, null);
            // A mode with no rows gets placeholder text, so every array slot is set on each pass
            // and display never meets an unset entry.
            if(cursor.getCount() > 0){
                // With appId sorted in descending order, the first row is the one with the highest
                // appId; every other row is ignored.
                cursor.moveToFirst();
                // Sen_Data is read as text and " Lux" is appended, so a stored value of 120 is
                // shown as "120 Lux".
                data1[i] = cursor.getString(cursor.getColumnIndex("Sen_Data"))+ " Lux";
                data2[i] = cursor.getString(cursor.getColumnIndex("Sen_Date"));
                data3[i] = cursor.getString(cursor.getColumnIndex("Sen_Time"));
            }else{
                // The single-space date and time combine in display into "   " (three spaces),
                // which leaves the timestamp line blank rather than showing the text null.
                data1[i] = getResources().getString(R.string.no_data);
                data2[i] = " ";
                data3[i] = " ";
            }
            // Each cursor is closed inside the loop before the next query opens a new one, so at
            // most one cursor is open at a time.
            cursor.close();
        }
        // Safe to close here because every value needed was already copied into the arrays as
        // strings.
        db.close();
    }

    /**
     * Fills each of the 19 rows with an image, a label, a reading and a timestamp, then makes the
     * row clickable. Row n uses views named with n + 1 (imageView1, textView11, textView12,
     * textView13, linearLayout1 for n = 0) and data index n, which stands for mode n + 21. Adding
     * or moving a row means changing all five lookups, the data index and the ck_route argument
     * together.
     */
    private void display(){
        //update image
        ImageView u0_img = (ImageView) view.findViewById(R.id.imageView1);
        // Images are fixed per row and do not depend on the loaded data.
        u0_img.setImageDrawable(this.getActivity().getResources().getDrawable(R.drawable.img_reading_place_places));
        ImageView u1_img = (ImageView) view.findViewById(R.id.imageView2);
        u1_img.setImageDrawable(this.getActivity().getResources().getDrawable(R.drawable.img_tv_place_places));
        ImageView u2_img = (ImageView) view.findViewById(R.id.imageView3);
        u2_img.setImageDrawable(this.getActivity().getResources().getDrawable(R.drawable.img_bedroom_places));
        ImageView u3_img = (ImageView) view.findViewById(R.id.imageView4);
        u3_img.setImageDrawable(this.getActivity().getResources().getDrawable(R.drawable.img_kitchen_place_places));
        ImageView u4_img = (ImageView) view.findViewById(R.id.imageView5);
        u4_img.setImageDrawable(this.getActivity().getResources().getDrawable(R.drawable.img_restaurant_places));
        ImageView u5_img = (ImageView) view.findViewById(R.id.imageView6);
        u5_img.setImageDrawable(this.getActivity().getResources().getDrawable(R.drawable.img_toilet_places));
        ImageView u6_img = (ImageView) view.findViewById(R.id.imageView7);
        u6_img.setImageDrawable(this.getActivity().getResources().getDrawable(R.drawable.img_homework_place_places));
        ImageView u7_img = (ImageView) view.findViewById(R.id.imageView8);
        // Several rows reuse the same picture (rows 0, 7 and 13 share one, as do 1 and 14, 2 and
        // 18, 3 and 15, 4 and 16, and 8 and 12), so only the label string tells these rows apart.
        u7_img.setImageDrawable(this.getActivity().getResources().getDrawable(R.drawable.img_reading_place_places));
        ImageView u8_img = (ImageView) view.findViewById(R.id.imageView9);
        u8_img.setImageDrawable(this.getActivity().getResources().getDrawable(R.drawable.img_computer_place_places));
        ImageView u9_img = (ImageView) view.findViewById(R.id.imageView10);
        u9_img.setImageDrawable(this.getActivity().getResources().getDrawable(R.drawable.img_work_place_places));
        ImageView u10_img = (ImageView) view.findViewById(R.id.imageView11);
        u10_img.setImageDrawable(this.getActivity().getResources().getDrawable(R.drawable.img_detail_place_places));
        ImageView u11_img = (ImageView) view.findViewById(R.id.imageView12);
        u11_img.setImageDrawable(this.getActivity().getResources().getDrawable(R.drawable.img_toy_place_places));
        ImageView u12_img = (ImageView) view.findViewById(R.id.imageView13);
        u12_img.setImageDrawable(this.getActivity().getResources().getDrawable(R.drawable.img_computer_place_places));
        ImageView u13_img = (ImageView) view.findViewById(R.id.imageView14);
        u13_img.setImageDrawable(this.getActivity().getResources().getDrawable(R.drawable.img_reading_place_places));
        ImageView u14_img = (ImageView) view.findViewById(R.id.imageView15);
        u14_img.setImageDrawable(this.getActivity().getResources().getDrawable(R.drawable.img_tv_place_places));
        ImageView u15_img = (ImageView) view.findViewById(R.id.imageView16);
        u15_img.setImageDrawable(this.getActivity().getResources().getDrawable(R.drawable.img_kitchen_place_places));
        ImageView u16_img = (ImageView) view.findViewById(R.id.imageView17);
        u16_img.setImageDrawable(this.getActivity().getResources().getDrawable(R.drawable.img_restaurant_places));
        ImageView u17_img = (ImageView) view.findViewById(R.id.imageView18);
        u17_img.setImageDrawable(this.getActivity().getResources().getDrawable(R.drawable.img_makeup_place_places));
        ImageView u18_img = (ImageView) view.findViewById(R.id.imageView19);
        u18_img.setImageDrawable(this.getActivity().getResources().getDrawable(R.drawable.img_bedroom_places));

        // Label strings follow the mode numbers: row 0 shows SM21 and row 18 shows SM39, matching
        // the i + 21 rule used in update_list.
        TextView t0 = (TextView) view.findViewById(R.id.textView11);
        t0.setText(getResources().getString(R.string.SM21));
        TextView t1 = (TextView) view.findViewById(R.id.textView21);
        t1.setText(getResources().getString(R.string.SM22));
        TextView t2 = (TextView) view.findViewById(R.id.textView31);
        t2.setText(getResources().getString(R.string.SM23));
        TextView t3 = (TextView) view.findViewById(R.id.textView41);
        t3.setText(getResources().getString(R.string.SM24));
        TextView t4 = (TextView) view.findViewById(R.id.textView51);
        t4.setText(getResources().getString(R.string.SM25));
        TextView t5 = (TextView) view.findViewById(R.id.textView61);
        t5.setText(getResources().getString(R.string.SM26));
        TextView t6 = (TextView) view.findViewById(R.id.textView71);
        t6.setText(getResources().getString(R.string.SM27));
        TextView t7 = (TextView) view.findViewById(R.id.textView81);
        t7.setText(getResources().getString(R.string.SM28));
        TextView t8 = (TextView) view.findViewById(R.id.textView91);
        t8.setText(getResources().getString(R.string.SM29));
        TextView t9 = (TextView) view.findViewById(R.id.textView101);
        t9.setText(getResources().getString(R.string.SM30));
        TextView t10 = (TextView) view.findViewById(R.id.textView111);
        t10.setText(getResources().getString(R.string.SM31));
        TextView t11 = (TextView) view.findViewById(R.id.textView121);
        t11.setText(getResources().getString(R.string.SM32));
        TextView t12 = (TextView) view.findViewById(R.id.textView131);
        t12.setText(getResources().getString(R.string.SM33));
        TextView t13 = (TextView) view.findViewById(R.id.textView141);
        t13.setText(getResources().getString(R.string.SM34));
        TextView t14 = (TextView) view.findViewById(R.id.textView151);
        t14.setText(getResources().getString(R.string.SM35));
        TextView t15 = (TextView) view.findViewById(R.id.textView161);
        t15.setText(getResources().getString(R.string.SM36));
        TextView t16 = (TextView) view.findViewById(R.id.textView171);
        t16.setText(getResources().getString(R.string.SM37));
        TextView t17 = (TextView) view.findViewById(R.id.textView181);
        t17.setText(getResources().getString(R.string.SM38));
        TextView t18 = (TextView) view.findViewById(R.id.textView191);
        t18.setText(getResources().getString(R.string.SM39));
        //data
        TextView d0 = (TextView) view.findViewById(R.id.textView12);
        // Reading column: the value with its " Lux" suffix, or the no-data string when the mode
        // had no rows.
        d0.setText(data1[0]);
        TextView d1 = (TextView) view.findViewById(R.id.textView22);
        d1.setText(data1[1]);
        TextView d2 = (TextView) view.findViewById(R.id.textView32);
        d2.setText(data1[2]);
        TextView d3 = (TextView) view.findViewById(R.id.textView42);
        d3.setText(data1[3]);
        TextView d4 = (TextView) view.findViewById(R.id.textView52);
        d4.setText(data1[4]);
        TextView d5 = (TextView) view.findViewById(R.id.textView62);
        d5.setText(data1[5]);
        TextView d6 = (TextView) view.findViewById(R.id.textView72);
        d6.setText(data1[6]);
        TextView d7 = (TextView) view.findViewById(R.id.textView82);
        d7.setText(data1[7]);
        TextView d8 = (TextView) view.findViewById(R.id.textView92);
        d8.setText(data1[8]);
        TextView d9 = (TextView) view.findViewById(R.id.textView102);
        d9.setText(data1[9]);
        TextView d10 = (TextView) view.findViewById(R.id.textView112);
        d10.setText(data1[10]);
        TextView d11 = (TextView) view.findViewById(R.id.textView122);
        d11.setText(data1[11]);
        TextView d12 = (TextView) view.findViewById(R.id.textView132);
        d12.setText(data1[12]);
        TextView d13 = (TextView) view.findViewById(R.id.textView142);
        d13.setText(data1[13]);
        TextView d14 = (TextView) view.findViewById(R.id.textView152);
        d14.setText(data1[14]);
        TextView d15 = (TextView) view.findViewById(R.id.textView162);
        d15.setText(data1[15]);
        TextView d16 = (TextView) view.findViewById(R.id.textView172);
        d16.setText(data1[16]);
        TextView d17 = (TextView) view.findViewById(R.id.textView182);
        d17.setText(data1[17]);
        TextView d18 = (TextView) view.findViewById(R.id.textView192);
        d18.setText(data1[18]);

        TextView dd0 = (TextView) view.findViewById(R.id.textView13);
        // Date and time are joined with one space, so a date D and a time T show as "D T"; for an
        // empty mode this gives three spaces.
        dd0.setText(data2[0]+" "+data3[0]);
        TextView dd1 = (TextView) view.findViewById(R.id.textView23);
        dd1.setText(data2[1]+" "+data3[1]);
        TextView dd2 = (TextView) view.findViewById(R.id.textView33);
        dd2.setText(data2[2]+" "+data3[2]);
        TextView dd3 = (TextView) view.findViewById(R.id.textView43);
        dd3.setText(data2[3]+" "+data3[3]);
        TextView dd4 = (TextView) view.findViewById(R.id.textView53);
        dd4.setText(data2[4]+" "+data3[4]);
        TextView dd5 = (TextView) view.findViewById(R.id.textView63);
        dd5.setText(data2[5]+" "+data3[5]);
        TextView dd6 = (TextView) view.findViewById(R.id.textView73);
        dd6.setText(data2[6]+" "+data3[6]);
        TextView dd7 = (TextView) view.findViewById(R.id.textView83);
        dd7.setText(data2[7]+" "+data3[7]);
        TextView dd8 = (TextView) view.findViewById(R.id.textView93);
        dd8.setText(data2[8]+" "+data3[8]);
        TextView dd9 = (TextView) view.findViewById(R.id.textView103);
        dd9.setText(data2[9]+" "+data3[9]);
        TextView dd10 = (TextView) view.findViewById(R.id.textView113);
        dd10.setText(data2[10]+" "+data3[10]);
        TextView dd11 = (TextView) view.findViewById(R.id.textView123);
        dd11.setText(data2[11]+" "+data3[11]);
        TextView dd12 = (TextView) view.findViewById(R.id.textView133);
        dd12.setText(data2[12]+" "+data3[12]);
        TextView dd13 = (TextView) view.findViewById(R.id.textView143);
        dd13.setText(data2[13]+" "+data3[13]);
        TextView dd14 = (TextView) view.findViewById(R.id.textView153);
        dd14.setText(data2[14]+" "+data3[14]);
        TextView dd15 = (TextView) view.findViewById(R.id.textView163);
        dd15.setText(data2[15]+" "+data3[15]);
        TextView dd16 = (TextView) view.findViewById(R.id.textView173);
        dd16.setText(data2[16]+" "+data3[16]);
        TextView dd17 = (TextView) view.findViewById(R.id.textView183);
        dd17.setText(data2[17]+" "+data3[17]);
        TextView dd18 = (TextView) view.findViewById(R.id.textView193);
        dd18.setText(data2[18]+" "+data3[18]);
        //module
        RelativeLayout l0 = (RelativeLayout) view.findViewById(R.id.linearLayout1);
        // Each row container must really be a RelativeLayout in the layout file, or these casts
        // throw ClassCastException.
        RelativeLayout l1 = (RelativeLayout) view.findViewById(R.id.linearLayout2);
        RelativeLayout l2 = (RelativeLayout) view.findViewById(R.id.linearLayout3);
        RelativeLayout l3 = (RelativeLayout) view.findViewById(R.id.linearLayout4);
        RelativeLayout l4 = (RelativeLayout) view.findViewById(R.id.linearLayout5);
        RelativeLayout l5 = (RelativeLayout) view.findViewById(R.id.linearLayout6);
        RelativeLayout l6 = (RelativeLayout) view.findViewById(R.id.linearLayout7);
        RelativeLayout l7 = (RelativeLayout) view.findViewById(R.id.linearLayout8);
        RelativeLayout l8 = (RelativeLayout) view.findViewById(R.id.linearLayout9);
        RelativeLayout l9 = (RelativeLayout) view.findViewById(R.id.linearLayout10);
        RelativeLayout l10 = (RelativeLayout) view.findViewById(R.id.linearLayout11);
        RelativeLayout l11 = (RelativeLayout) view.findViewById(R.id.linearLayout12);
        RelativeLayout l12 = (RelativeLayout) view.findViewById(R.id.linearLayout13);
        RelativeLayout l13 = (RelativeLayout) view.findViewById(R.id.linearLayout14);
        RelativeLayout l14 = (RelativeLayout) view.findViewById(R.id.linearLayout15);
        RelativeLayout l15 = (RelativeLayout) view.findViewById(R.id.linearLayout16);
        RelativeLayout l16 = (RelativeLayout) view.findViewById(R.id.linearLayout17);
        RelativeLayout l17 = (RelativeLayout) view.findViewById(R.id.linearLayout18);
        RelativeLayout l18 = (RelativeLayout) view.findViewById(R.id.linearLayout19);
        // Each click handler passes a fixed mode number equal to its row index plus 21, the same
        // number update_list queried for that row, so tapping a row opens the list for the reading
        // it shows.
        l0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row 0 shows data loaded for Sen_mode 21, so its click handler asks for mode 21.
                ck_route(21);
            }
        });
        l1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ck_route(22);
            }
        });
        l2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ck_route(23);
            }
        });
        l3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ck_route(24);
            }
        });
        l4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ck_route(25);
            }
        });
        l5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ck_route(26);
            }
        });
        l6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ck_route(27);
            }
        });
        l7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ck_route(28);
            }
        });
        l8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ck_route(29);
            }
        });
        l9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row 9 (linearLayout10) goes to mode 30, matching data1[9] and label SM30.
                ck_route(30);
            }
        });
        l10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ck_route(31);
            }
        });
        l11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ck_route(32);
            }
        });
        l12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ck_route(33);
            }
        });
        l13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ck_route(34);
            }
        });
        l14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ck_route(35);
            }
        });
        l15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ck_route(36);
            }
        });
        l16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ck_route(37);
            }
        });
        l17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ck_route(38);
            }
        });
        l18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Last row: index 18, mode 39, the upper end of the range loaded for item_vol =
                // 19.
                ck_route(39);
            }
        });
    }

}
