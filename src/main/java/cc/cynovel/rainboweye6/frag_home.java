/*
 * Displays a light reading on a home screen and colours the screen by whether the lux value lies
 * inside a low/high range picked by the current mode. onCreateView binds the views and reads the
 * mode, lux, key choice, colour temperature and device name from the fragment arguments.
 * main_home_update later pushes new readings through the same two steps. update_display1 sets the
 * mode texts and picture and loads the range into SL and SH; update_display2 then compares sd2
 * with that range and repaints through ColorSet. Three key buttons move the mode between its three
 * numbering groups and tell the host activity which key was chosen; the save button asks the
 * activity to save.
 */
package cc.cynovel.rainboweye6;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class frag_home extends Fragment {

    /**
     * text1 and text6 are both bound to R.id.textV6, so they refer to the same view; only text1 is
     * recoloured by ColorSet.
     */
    private TextView sensor_data1, sensor_data2, sensor_data3, text1, text2, text6, save, CT, Who1, Who2, Who3, sensor_data4, LV15, LV25;
    /**
     * Background blocks that ColorSet fills with one colour as a group; LV14, LV15 and LV25 are
     * typed differently but are painted the same way.
     */
    private LinearLayout LV11, LV12, LV13, LV21, LV22, LV23, LV24;
    private RelativeLayout LV14;
    /**
     * sensor_pic1 shows the picture for the current mode, and sensor_pic2 shows the result face or
     * the sunglasses for the lux check.
     */
    private ImageView sensor_pic1, sensor_pic2;
    /**
     * Lowest mode number of the first group: mode 21 maps to index 0 of SpecL1/SpecH1, mode 22 to
     * index 1, and so on up to 39 at index 18.
     */
    private int sensor_mode_offset = 21;
    /**
     * Codes passed to ColorSet: 1 for lux above the range, 2 for inside it (or for modes 90 and
     * up), 3 for below it.
     */
    private int Color_H = 1, Color_G = 2, Color_L = 3;
    /**
     * Hex colour strings handed to Color.parseColor when painting blocks and text.
     */
    private String LED_R = "#ff1400", LED_Y = "#ffa000", LED_G = "#00dcbe", Text_White = "#ffffff", Text_Black = "#323232";
    /**
     * sd1 is the current mode number and sd2 the lux value; SL and SH are the low and high limits
     * that update_display1 loads for sd1 and update_display2 reads.
     */
    private int sd1, sd2, SH, SL;
    /**
     * Colour temperature in kelvin, shown in the CT view as "CT: <value>K".
     */
    private int ColorT = 0;

    //Specification
    private int[] SpecL1 = new int[]{50, 30, 10, 50, 50, 50, 500, 500, 200, 300, 750, 150, 200, 300, 150, 200, 200, 300, 0};
    /**
     * SpecL1 and SpecH1 give the low and high limits for modes 21 to 39, one index per mode; index
     * 18 has a low limit of 0, which update_display2 treats as having no lower bound.
     */
    private int[] SpecH1 = new int[]{100, 75, 30, 100, 100, 150, 1000, 1000, 400, 750, 1500, 300, 400, 750, 300, 500, 500, 750, 2};
    /**
     * SpecL2/SpecH2 serve modes 41 to 59 through index sd1 - 41; their values are higher than the
     * first pair (mode 48 at index 7 gives 1000 to 2000).
     */
    private int[] SpecL2 = new int[]{75, 45, 15, 75, 75, 75, 1000, 1000, 400, 600, 1500, 300, 400, 600, 300, 400, 400, 600, 0};
    private int[] SpecH2 = new int[]{150, 120, 45, 150, 150, 225, 2000, 2000, 800, 1500, 3000, 600, 800, 1500, 600, 1000, 1000, 1500, 10};
    /**
     * SpecL3/SpecH3 serve modes 61 to 79 through index sd1 - 61; mode 68 at index 7 gives 450 to
     * 950.
     */
    private int[] SpecL3 = new int[]{50, 30, 10, 50, 50, 50, 450, 450, 150, 250, 700, 100, 150, 250, 100, 150, 150, 250, 0};
    private int[] SpecH3 = new int[]{100, 75, 30, 100, 100, 150, 950, 950, 350, 700, 1450, 250, 350, 700, 250, 450, 450, 700, 2};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflates without attaching to the container, since the fragment manager adds the
        // returned root itself.
        View Root = inflater.inflate(R.layout.fragment_frag_home, container, false);
        //TextView
        sensor_data1 = (TextView) Root.findViewById(R.id.Sen_Mode);
        sensor_data2 = (TextView) Root.findViewById(R.id.Sen_Spec);
        sensor_data3 = (TextView) Root.findViewById(R.id.Sen_Dat);
        text1 = (TextView) Root.findViewById(R.id.textV6);
        text2 = (TextView) Root.findViewById(R.id.textView9);
        save = (TextView) Root.findViewById(R.id.save);
        sensor_data4 = (TextView) Root.findViewById(R.id.Home_Command);
        Who1 = (TextView) Root.findViewById(R.id.WhoA1);
        Who2 = (TextView) Root.findViewById(R.id.WhoA2);
        Who3 = (TextView) Root.findViewById(R.id.WhoA3);
        text6 = (TextView) Root.findViewById(R.id.textV6);
        //Background blocks
        LV11 = (LinearLayout) Root.findViewById(R.id.home_bc11);
        LV12 = (LinearLayout) Root.findViewById(R.id.home_bc12);
        LV13 = (LinearLayout) Root.findViewById(R.id.home_bc13);
        LV14 = (RelativeLayout) Root.findViewById(R.id.home_bc14);
        LV15 = (TextView) Root.findViewById(R.id.home_bc15);
        LV21 = (LinearLayout) Root.findViewById(R.id.home_bc21);
        LV22 = (LinearLayout) Root.findViewById(R.id.home_bc22);
        LV23 = (LinearLayout) Root.findViewById(R.id.home_bc23);
        LV24 = (LinearLayout) Root.findViewById(R.id.home_bc24);
        LV25 = (TextView) Root.findViewById(R.id.home_bc25);
        //ImageView
        sensor_pic1 = (ImageView) Root.findViewById(R.id.Home_where);
        sensor_pic2 = (ImageView) Root.findViewById(R.id.Home_R);

        //Implement Received data
        sd1 = getArguments().getInt("SD1");
        if (sd1 == 0) {
            sd1 = 28;
        }
        // SD2 is the lux value compared against the limits; SD3 picks which key button starts out
        // highlighted.
        sd2 = getArguments().getInt("SD2");
        int sd3 = getArguments().getInt("SD3");
        // CT must be bound before the two update calls below, because ColorSet sets CT's text
        // colour on every painted branch.
        CT = (TextView) Root.findViewById(R.id.CT);
        // update_display1 must run first so that SL and SH hold the limits for the current sd1
        // when update_display2 compares sd2 against them.
        update_display1();
        update_display2();
        // Only 1, 2 or 3 highlight a key; any other SD3 value leaves all three buttons in their
        // layout appearance.
        setKeyColor(sd3);
        // The temperature is read after the first repaint, which changes only CT's colour, so the
        // text is written here.
        ColorT = getArguments().getInt("CT");
        CT.setText("CT: " + String.valueOf(ColorT) + "K");

        // The CT line is made visible only when the device name contains "IL-02"; otherwise its
        // visibility stays as the layout defines it.
        String DeviceName = getArguments().getString("Dev_NM");
        if (DeviceName.contains("IL-02")) CT.setVisibility(View.VISIBLE);

        // Selects the third group (modes 61 to 79, tables SpecL3/SpecH3) while keeping the
        // position within the group. For example, mode 28 becomes 68 and mode 48 becomes 68.
        Who1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is highlighted even when the mode is 90 or above, although the mode and
                // the activity are then left unchanged.
                setKeyColor(1);
                // Modes 90 and up (91 and 92) have no range tables, so the keys do not remap them.
                if(sd1 < 90) {
                    ((control_color) getActivity()).setSDEN(1);
                    // Shifts by whole groups of 20: 61–79 stays, 41–59 gains 20, 21–39 gains 40.
                    // The position within the group, and so the table index, is unchanged.
                    if(sd1 > 60) sd1 = sd1;
                    else if(sd1 > 40) sd1 += 20;
                    else sd1 += 40;
                    // Recomputes labels and limits for the new mode, then re-evaluates the same
                    // lux value against them; no new reading is needed.
                    update_display1();
                    update_display2();
                }
            }
        });

        // Selects the first group (modes 21 to 39, tables SpecL1/SpecH1). For example, 68 becomes
        // 28, 48 becomes 28, and 28 stays.
        Who2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setKeyColor(2);
                if(sd1 < 90) {
                    ((control_color) getActivity()).setSDEN(2);
                    if(sd1 > 60) sd1 -= 40;
                    else if(sd1 > 40) sd1 -= 20;
                    else sd1 = sd1;
                    update_display1();
                    update_display2();
                }
            }
        });

        // Selects the second group (modes 41 to 59, tables SpecL2/SpecH2). For example, 68 becomes
        // 48 and 28 becomes 48.
        Who3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setKeyColor(3);
                if(sd1 < 90) {
                    ((control_color) getActivity()).setSDEN(3);
                    if(sd1 > 60) sd1 -= 20;
                    else if(sd1 > 40) sd1 = sd1;
                    else sd1 += 20;
                    update_display1();
                    update_display2();
                }
            }
        });

        // Saving is left to the host activity; this fragment passes no values with the call.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((control_color) getActivity()).saveDB();
            }
        });

        return Root;
    }


    /**
     * Refreshes the screen with a new mode, lux and colour temperature from outside. It uses the
     * views bound in onCreateView, so it must only be called once the view exists. The key
     * highlight set from SD3 is left as it was.
     */
    public void main_home_update(int mode, int lux, int CT){
        sd1 = mode; sd2 = lux;
        // Same fallback as in onCreateView: a mode of 0 is shown as mode 28.
        if(sd1 == 0) {
            sd1 = 28;
        }
        ColorT = CT;
        // Same order as in onCreateView: limits are loaded before the lux value is judged.
        update_display1();
        update_display2();
        this.CT.setText("CT: " + String.valueOf(ColorT) + "K");
    }

    /**
     * Highlights one of the three key buttons and dims the other two. The chosen one gets the
     * colorw1 background and black text; the others get colorw2 and grey text.
     */
    private void setKeyColor(int i){
        switch (i){
            case 1:
                // Each call fetches the drawable from the activity's resources, so getActivity()
                // must be non-null when this runs.
                Who1.setBackground(getActivity().getResources().getDrawable(R.drawable.colorw1));
                Who2.setBackground(getActivity().getResources().getDrawable(R.drawable.colorw2));
                Who3.setBackground(getActivity().getResources().getDrawable(R.drawable.colorw2));
                Who1.setTextColor(Color.parseColor("#000000"));
                Who2.setTextColor(Color.parseColor("#646464"));
                Who3.setTextColor(Color.parseColor("#646464"));
                break;
            case 2:
                Who1.setBackground(getActivity().getResources().getDrawable(R.drawable.colorw2));
                Who2.setBackground(getActivity().getResources().getDrawable(R.drawable.colorw1));
                Who3.setBackground(getActivity().getResources().getDrawable(R.drawable.colorw2));
                Who1.setTextColor(Color.parseColor("#646464"));
                Who2.setTextColor(Color.parseColor("#000000"));
                Who3.setTextColor(Color.parseColor("#646464"));
                break;
            case 3:
                Who1.setBackground(getActivity().getResources().getDrawable(R.drawable.colorw2));
                Who2.setBackground(getActivity().getResources().getDrawable(R.drawable.colorw2));
                Who3.setBackground(getActivity().getResources().getDrawable(R.drawable.colorw1));
                Who1.setTextColor(Color.parseColor("#646464"));
                Who2.setTextColor(Color.parseColor("#646464"));
                Who3.setTextColor(Color.parseColor("#000000"));
            // Values outside 1 to 3 change nothing.
            default:
                break;
        }
    }


    /**
     * Paints all ten background blocks and recolours the mode, spec, lux, label and CT texts for
     * one result code. It also sets the command message that goes with that code.
     */
    private void ColorSet(int ColorNum){
        switch (ColorNum) {
            case 1:
                // Above-range (code 1) and below-range (code 3) both use the red colour with white
                // text and differ only in the command message.
                LV11.setBackgroundColor(Color.parseColor(LED_R));
                LV12.setBackgroundColor(Color.parseColor(LED_R));
                LV13.setBackgroundColor(Color.parseColor(LED_R));
                LV14.setBackgroundColor(Color.parseColor(LED_R));
                LV15.setBackgroundColor(Color.parseColor(LED_R));
                LV21.setBackgroundColor(Color.parseColor(LED_R));
                LV22.setBackgroundColor(Color.parseColor(LED_R));
                LV23.setBackgroundColor(Color.parseColor(LED_R));
                LV24.setBackgroundColor(Color.parseColor(LED_R));
                LV25.setBackgroundColor(Color.parseColor(LED_R));
                sensor_data4.setText(getString(R.string.command_H));
                sensor_data1.setTextColor(Color.parseColor(Text_White));
                sensor_data2.setTextColor(Color.parseColor(Text_White));
                sensor_data3.setTextColor(Color.parseColor(Text_White));
                text1.setTextColor(Color.parseColor(Text_White));
                text2.setTextColor(Color.parseColor(Text_White));
                CT.setTextColor(Color.parseColor(Text_White));
                break;
            // In-range result: teal blocks, black text and the good face. The face image is set
            // here, whereas the out-of-range cases get their image from update_display2.
            case 2:
                LV11.setBackgroundColor(Color.parseColor(LED_G));
                LV12.setBackgroundColor(Color.parseColor(LED_G));
                LV13.setBackgroundColor(Color.parseColor(LED_G));
                LV14.setBackgroundColor(Color.parseColor(LED_G));
                LV15.setBackgroundColor(Color.parseColor(LED_G));
                LV21.setBackgroundColor(Color.parseColor(LED_G));
                LV22.setBackgroundColor(Color.parseColor(LED_G));
                LV23.setBackgroundColor(Color.parseColor(LED_G));
                LV24.setBackgroundColor(Color.parseColor(LED_G));
                LV25.setBackgroundColor(Color.parseColor(LED_G));
                sensor_pic2.setImageResource(R.drawable.img_face_good_home);
                // For modes 90 and above this branch is always taken, and the command line is
                // cleared to a single space instead of showing the in-range message.
                if(sd1 < 90) sensor_data4.setText(getString(R.string.command_G));
                else sensor_data4.setText(" ");
                sensor_data1.setTextColor(Color.parseColor(Text_Black));
                sensor_data2.setTextColor(Color.parseColor(Text_Black));
                sensor_data3.setTextColor(Color.parseColor(Text_Black));
                text1.setTextColor(Color.parseColor(Text_Black));
                text2.setTextColor(Color.parseColor(Text_Black));
                CT.setTextColor(Color.parseColor(Text_Black));
                break;
            // Below-range result; the bad-face image is set by the caller after this returns.
            case 3:
                LV11.setBackgroundColor(Color.parseColor(LED_R));
                LV12.setBackgroundColor(Color.parseColor(LED_R));
                LV13.setBackgroundColor(Color.parseColor(LED_R));
                LV14.setBackgroundColor(Color.parseColor(LED_R));
                LV15.setBackgroundColor(Color.parseColor(LED_R));
                LV21.setBackgroundColor(Color.parseColor(LED_R));
                LV22.setBackgroundColor(Color.parseColor(LED_R));
                LV23.setBackgroundColor(Color.parseColor(LED_R));
                LV24.setBackgroundColor(Color.parseColor(LED_R));
                LV25.setBackgroundColor(Color.parseColor(LED_R));
                sensor_data4.setText(getString(R.string.command_L));
                sensor_data1.setTextColor(Color.parseColor(Text_White));
                sensor_data2.setTextColor(Color.parseColor(Text_White));
                sensor_data3.setTextColor(Color.parseColor(Text_White));
                text1.setTextColor(Color.parseColor(Text_White));
                text2.setTextColor(Color.parseColor(Text_White));
                CT.setTextColor(Color.parseColor(Text_White));
                break;
        }
    }

    // Illumination
    private void update_display2(){
        if(sd1 < 90){
            // A low limit of 0 means there is no lower bound, so only the upper bound is tested in
            // the else branch.
            if(SL != 0) {
                // The range is inclusive at both ends. With mode 28 (500 to 1000): lux 400 is low,
                // 500 and 1000 are in range, and 1001 is high.
                if ( sd2 < SL) {
                    ColorSet(Color_L);
                    sensor_pic2.setImageResource(R.drawable.img_face_bad_home);
                } else if (sd2 <= SH) {
                    // The in-range case relies on ColorSet itself to set the good face.
                    ColorSet(Color_G);
                } else {
                    // Above the range: red blocks, then the sunglasses picture replaces whatever
                    // face was shown.
                    ColorSet(Color_H);
                    sensor_pic2.setImageResource(R.drawable.sun_glass);
                }
            } else{
                // Example for mode 39 (SL 0, SH 2): lux 2 or less is in range, and lux 3 or more
                // is shown as above the range.
                if (sd2 > SH) {
                    ColorSet(Color_H);
                    sensor_pic2.setImageResource(R.drawable.sun_glass);
                } else{
                    ColorSet(Color_G);
                }
            }
        } else{
            // Modes 90 and above have no limits; SL and SH keep their earlier values but are not
            // consulted here.
            ColorSet(Color_G);
        }
    }


    /**
     * Writes the lux value, loads SL and SH for the current mode, and sets the mode title, spec
     * text and picture. It must run before update_display2 whenever sd1 changes.
     */
    private void update_display1() {
        sensor_data3.setText(String.valueOf(sd2));
        // Mode ranges and their table indexes: 21–39 use tables 1 at sd1 - 21, 41–59 use tables 2
        // at sd1 - 41, and 61–79 use tables 3 at sd1 - 61. The index runs 0 to 18 in each case.
        // Modes 90 and up leave SL and SH untouched.
        if(sd1 < 90) {
            if (sd1 > 60) {
                // For example, mode 73 gives index 73 - 21 - 40 = 12, so SL = 150 and SH = 350.
                SL = SpecL3[sd1 - sensor_mode_offset - 40];
                SH = SpecH3[sd1 - sensor_mode_offset - 40];
            } else if (sd1 > 40) {
                // For example, mode 45 gives index 45 - 21 - 20 = 4, so SL = 75 and SH = 150.
                SL = SpecL2[sd1 - sensor_mode_offset - 20];
                SH = SpecH2[sd1 - sensor_mode_offset - 20];
            } else {
                // For example, mode 21 gives index 0, so SL = 50 and SH = 100.
                SL = SpecL1[sd1 - sensor_mode_offset];
                SH = SpecH1[sd1 - sensor_mode_offset];
            }
        }
        // The title string and picture repeat with the position in the group, while the spec
        // string is unique per mode. A mode number with no case leaves the previous texts and
        // picture on screen.
        switch (sd1) {
            case 21:
                sensor_data1.setText(getString(R.string.SM21));
                sensor_data2.setText(getString(R.string.SMS21));
                sensor_pic1.setImageResource(R.drawable.img_reading_place_home);
                break;
            case 22:
                sensor_data1.setText(getString(R.string.SM22));
                sensor_data2.setText(getString(R.string.SMS22));
                sensor_pic1.setImageResource(R.drawable.img_tv_place_home);
                break;
            case 23:
                sensor_data1.setText(getString(R.string.SM23));
                sensor_data2.setText(getString(R.string.SMS23));
                sensor_pic1.setImageResource(R.drawable.img_bedroom_home);
                break;
            case 24:
                sensor_data1.setText(getString(R.string.SM24));
                sensor_data2.setText(getString(R.string.SMS24));
                sensor_pic1.setImageResource(R.drawable.img_kitchen_place_home);
                break;
            case 25:
                sensor_data1.setText(getString(R.string.SM25));
                sensor_data2.setText(getString(R.string.SMS25));
                sensor_pic1.setImageResource(R.drawable.img_restaurant_home);
                break;
            case 26:
                sensor_data1.setText(getString(R.string.SM26));
                sensor_data2.setText(getString(R.string.SMS26));
                sensor_pic1.setImageResource(R.drawable.img_toilet_home);
                break;
            case 27:
                sensor_data1.setText(getString(R.string.SM27));
                sensor_data2.setText(getString(R.string.SMS27));
                sensor_pic1.setImageResource(R.drawable.img_homework_place_home);
                break;
            case 28:
                sensor_data1.setText(getString(R.string.SM28));
                sensor_data2.setText(getString(R.string.SMS28));
                sensor_pic1.setImageResource(R.drawable.img_reading_place_home);
                break;
            case 29:
                sensor_data1.setText(getString(R.string.SM29));
                sensor_data2.setText(getString(R.string.SMS29));
                sensor_pic1.setImageResource(R.drawable.img_computer_place_home);
                break;
            case 30:
                sensor_data1.setText(getString(R.string.SM30));
                sensor_data2.setText(getString(R.string.SMS30));
                sensor_pic1.setImageResource(R.drawable.img_work_place_home);
                break;
            case 31:
                sensor_data1.setText(getString(R.string.SM31));
                sensor_data2.setText(getString(R.string.SMS31));
                sensor_pic1.setImageResource(R.drawable.img_detail_place_home);
                break;
            case 32:
                sensor_data1.setText(getString(R.string.SM32));
                sensor_data2.setText(getString(R.string.SMS32));
                sensor_pic1.setImageResource(R.drawable.img_toy_place_home);
                break;
            case 33:
                sensor_data1.setText(getString(R.string.SM33));
                sensor_data2.setText(getString(R.string.SMS33));
                sensor_pic1.setImageResource(R.drawable.img_computer_place_home);
                break;
            case 34:
                sensor_data1.setText(getString(R.string.SM34));
                sensor_data2.setText(getString(R.string.SMS34));
                sensor_pic1.setImageResource(R.drawable.img_reading_place_home);
                break;
            case 35:
                sensor_data1.setText(getString(R.string.SM35));
                sensor_data2.setText(getString(R.string.SMS35));
                sensor_pic1.setImageResource(R.drawable.img_tv_place_home);
                break;
            case 36:
                sensor_data1.setText(getString(R.string.SM36));
                sensor_data2.setText(getString(R.string.SMS36));
                sensor_pic1.setImageResource(R.drawable.img_kitchen_place_home);
                break;
            case 37:
                sensor_data1.setText(getString(R.string.SM37));
                sensor_data2.setText(getString(R.string.SMS37));
                sensor_pic1.setImageResource(R.drawable.img_restaurant_home);
                break;
            case 38:
                sensor_data1.setText(getString(R.string.SM38));
                sensor_data2.setText(getString(R.string.SMS38));
                sensor_pic1.setImageResource(R.drawable.img_makeup_place_home);
                break;
            case 39:
                sensor_data1.setText(getString(R.string.SM39));
                sensor_data2.setText(getString(R.string.SMS39));
                sensor_pic1.setImageResource(R.drawable.img_bedroom_home);
                break;
            // Second group: the title reuses SM21 to SM39 by position, while the spec text comes
            // from SMS41 to SMS59.
            case 41:
                sensor_data1.setText(getString(R.string.SM21));
                sensor_data2.setText(getString(R.string.SMS41));
                sensor_pic1.setImageResource(R.drawable.img_reading_place_home);
                break;
            case 42:
                sensor_data1.setText(getString(R.string.SM22));
                sensor_data2.setText(getString(R.string.SMS42));
                sensor_pic1.setImageResource(R.drawable.img_tv_place_home);
                break;
            case 43:
                sensor_data1.setText(getString(R.string.SM23));
                sensor_data2.setText(getString(R.string.SMS43));
                sensor_pic1.setImageResource(R.drawable.img_bedroom_home);
                break;
            case 44:
                sensor_data1.setText(getString(R.string.SM24));
                sensor_data2.setText(getString(R.string.SMS44));
                sensor_pic1.setImageResource(R.drawable.img_kitchen_place_home);
                break;
            case 45:
                sensor_data1.setText(getString(R.string.SM25));
                sensor_data2.setText(getString(R.string.SMS45));
                sensor_pic1.setImageResource(R.drawable.img_restaurant_home);
                break;
            case 46:
                sensor_data1.setText(getString(R.string.SM26));
                sensor_data2.setText(getString(R.string.SMS46));
                sensor_pic1.setImageResource(R.drawable.img_toilet_home);
                break;
            case 47:
                sensor_data1.setText(getString(R.string.SM27));
                sensor_data2.setText(getString(R.string.SMS47));
                sensor_pic1.setImageResource(R.drawable.img_homework_place_home);
                break;
            case 48:
                sensor_data1.setText(getString(R.string.SM28));
                sensor_data2.setText(getString(R.string.SMS48));
                sensor_pic1.setImageResource(R.drawable.img_reading_place_home);
                break;
            case 49:
                sensor_data1.setText(getString(R.string.SM29));
                sensor_data2.setText(getString(R.string.SMS49));
                sensor_pic1.setImageResource(R.drawable.img_computer_place_home);
                break;
            case 50:
                sensor_data1.setText(getString(R.string.SM30));
                sensor_data2.setText(getString(R.string.SMS50));
                sensor_pic1.setImageResource(R.drawable.img_work_place_home);
                break;
            case 51:
                sensor_data1.setText(getString(R.string.SM31));
                sensor_data2.setText(getString(R.string.SMS51));
                sensor_pic1.setImageResource(R.drawable.img_detail_place_home);
                break;
            case 52:
                sensor_data1.setText(getString(R.string.SM32));
                sensor_data2.setText(getString(R.string.SMS52));
                sensor_pic1.setImageResource(R.drawable.img_toy_place_home);
                break;
            case 53:
                sensor_data1.setText(getString(R.string.SM33));
                sensor_data2.setText(getString(R.string.SMS53));
                sensor_pic1.setImageResource(R.drawable.img_computer_place_home);
                break;
            case 54:
                sensor_data1.setText(getString(R.string.SM34));
                sensor_data2.setText(getString(R.string.SMS54));
                sensor_pic1.setImageResource(R.drawable.img_reading_place_home);
                break;
            case 55:
                sensor_data1.setText(getString(R.string.SM35));
                sensor_data2.setText(getString(R.string.SMS55));
                sensor_pic1.setImageResource(R.drawable.img_tv_place_home);
                break;
            case 56:
                sensor_data1.setText(getString(R.string.SM36));
                sensor_data2.setText(getString(R.string.SMS56));
                sensor_pic1.setImageResource(R.drawable.img_kitchen_place_home);
                break;
            case 57:
                sensor_data1.setText(getString(R.string.SM37));
                sensor_data2.setText(getString(R.string.SMS57));
                sensor_pic1.setImageResource(R.drawable.img_restaurant_home);
                break;
            case 58:
                sensor_data1.setText(getString(R.string.SM38));
                sensor_data2.setText(getString(R.string.SMS58));
                sensor_pic1.setImageResource(R.drawable.img_makeup_place_home);
                break;
            case 59:
                sensor_data1.setText(getString(R.string.SM39));
                sensor_data2.setText(getString(R.string.SMS59));
                sensor_pic1.setImageResource(R.drawable.img_bedroom_home);
                break;
            // Third group: same titles and pictures by position as the first two, with spec texts
            // SMS61 to SMS79.
            case 61:
                sensor_data1.setText(getString(R.string.SM21));
                sensor_data2.setText(getString(R.string.SMS61));
                sensor_pic1.setImageResource(R.drawable.img_reading_place_home);
                break;
            case 62:
                sensor_data1.setText(getString(R.string.SM22));
                sensor_data2.setText(getString(R.string.SMS62));
                sensor_pic1.setImageResource(R.drawable.img_tv_place_home);
                break;
            case 63:
                sensor_data1.setText(getString(R.string.SM23));
                sensor_data2.setText(getString(R.string.SMS63));
                sensor_pic1.setImageResource(R.drawable.img_bedroom_home);
                break;
            case 64:
                sensor_data1.setText(getString(R.string.SM24));
                sensor_data2.setText(getString(R.string.SMS64));
                sensor_pic1.setImageResource(R.drawable.img_kitchen_place_home);
                break;
            case 65:
                sensor_data1.setText(getString(R.string.SM25));
                sensor_data2.setText(getString(R.string.SMS65));
                sensor_pic1.setImageResource(R.drawable.img_restaurant_home);
                break;
            case 66:
                sensor_data1.setText(getString(R.string.SM26));
                sensor_data2.setText(getString(R.string.SMS66));
                sensor_pic1.setImageResource(R.drawable.img_toilet_home);
                break;
            case 67:
                sensor_data1.setText(getString(R.string.SM27));
                sensor_data2.setText(getString(R.string.SMS67));
                sensor_pic1.setImageResource(R.drawable.img_homework_place_home);
                break;
            case 68:
                sensor_data1.setText(getString(R.string.SM28));
                sensor_data2.setText(getString(R.string.SMS68));
                sensor_pic1.setImageResource(R.drawable.img_reading_place_home);
                break;
            case 69:
                sensor_data1.setText(getString(R.string.SM29));
                sensor_data2.setText(getString(R.string.SMS69));
                sensor_pic1.setImageResource(R.drawable.img_computer_place_home);
                break;
            case 70:
                sensor_data1.setText(getString(R.string.SM30));
                sensor_data2.setText(getString(R.string.SMS70));
                sensor_pic1.setImageResource(R.drawable.img_work_place_home);
                break;
            case 71:
                sensor_data1.setText(getString(R.string.SM31));
                sensor_data2.setText(getString(R.string.SMS71));
                sensor_pic1.setImageResource(R.drawable.img_detail_place_home);
                break;
            case 72:
                sensor_data1.setText(getString(R.string.SM32));
                sensor_data2.setText(getString(R.string.SMS72));
                sensor_pic1.setImageResource(R.drawable.img_toy_place_home);
                break;
            case 73:
                sensor_data1.setText(getString(R.string.SM33));
                sensor_data2.setText(getString(R.string.SMS73));
                sensor_pic1.setImageResource(R.drawable.img_computer_place_home);
                break;
            case 74:
                sensor_data1.setText(getString(R.string.SM34));
                sensor_data2.setText(getString(R.string.SMS74));
                sensor_pic1.setImageResource(R.drawable.img_reading_place_home);
                break;
            case 75:
                sensor_data1.setText(getString(R.string.SM35));
                sensor_data2.setText(getString(R.string.SMS75));
                sensor_pic1.setImageResource(R.drawable.img_tv_place_home);
                break;
            case 76:
                sensor_data1.setText(getString(R.string.SM36));
                sensor_data2.setText(getString(R.string.SMS76));
                sensor_pic1.setImageResource(R.drawable.img_kitchen_place_home);
                break;
            case 77:
                sensor_data1.setText(getString(R.string.SM37));
                sensor_data2.setText(getString(R.string.SMS77));
                sensor_pic1.setImageResource(R.drawable.img_restaurant_home);
                break;
            case 78:
                sensor_data1.setText(getString(R.string.SM38));
                sensor_data2.setText(getString(R.string.SMS78));
                sensor_pic1.setImageResource(R.drawable.img_makeup_place_home);
                break;
            case 79:
                sensor_data1.setText(getString(R.string.SM39));
                sensor_data2.setText(getString(R.string.SMS79));
                sensor_pic1.setImageResource(R.drawable.img_bedroom_home);
                break;
            // Modes 91 and 92 have their own titles and pictures and no limits; update_display2
            // always shows them in the in-range colours.
            case 91:
                sensor_data1.setText(getString(R.string.SM91));
                sensor_data2.setText(getString(R.string.SMS91));
                sensor_pic1.setImageResource(R.drawable.img_lamp_place_home);
                break;
            case 92:
                sensor_data1.setText(getString(R.string.SM92));
                sensor_data2.setText(getString(R.string.SMS92));
                sensor_pic1.setImageResource(R.drawable.img_night_place_home);
                break;
        }
    }

}
