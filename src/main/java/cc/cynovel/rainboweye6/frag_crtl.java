/*
 * Builds a device control screen: a title row for renaming, a battery readout and three mode rows
 * that each expand a child colour panel. onCreateView reads the arguments DeviceAddress,
 * DeviceName, Charge, Dev_NM, BAT and SD1, draws the battery state with setBat_Ima and opens the
 * starting mode through Setfrag_LED. Tapping a mode row toggles it; Setfrag_LED detaches the panel
 * of the current LED_mode and attaches or adds the one for the new mode in a single child-fragment
 * transaction, keeping CK1–CK3 and the M*_EN flags in step. Tapping CK0 asks the host
 * control_color activity for a rename dialog, and update_name refreshes the title from the host.
 */
package cc.cynovel.rainboweye6;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class frag_crtl extends Fragment {

    /**
     * M1–M3 are the tappable mode rows, M0 the title row, and ly7 a block that is hidden for IL-02
     * devices that are not charging.
     */
    private RelativeLayout ly7,M0,M1,M2,M3;
    private ScrollView SV;
    private CheckBox CK3,CK2,CK1,CK0;
    private ImageView batt;
    private TextView Name,bat_stat;
    /**
     * Each M*_EN flag is true while that row's panel is open; the row's click handler reads it to
     * choose between closing and opening.
     */
    private boolean M3_EN;
    private boolean M2_EN;
    private boolean M1_EN;
    /**
     * Mode whose panel is shown, 0 for none; Setfrag_LED reads the old value to know what to
     * detach before storing the new one.
     */
    private int LED_mode;
    private int sd1;
    private String D_Address;
    /**
     * init is true until the first delayed scroll runs, so the screen is not scrolled when it
     * first opens.
     */
    private boolean init,charge;
    private int bat;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_frag_crtl, container, false);
        M0 =  (RelativeLayout) v.findViewById(R.id.Crtl_Name_BC);
        M1 =  (RelativeLayout) v.findViewById(R.id.LED_Mode1);
        M2 =  (RelativeLayout) v.findViewById(R.id.LED_Mode2);
        M3 =  (RelativeLayout) v.findViewById(R.id.LED_Mode3);
        ly7 = (RelativeLayout) v.findViewById(R.id.linearLayout7);

        CK0 =  (CheckBox) v.findViewById(R.id.checkBox0);
        // CK0 is checked only while a rename has been requested; update_name and Setfrag_LED clear
        // it.
        CK0.setChecked(false);

        CK1 =  (CheckBox) v.findViewById(R.id.checkBox1);
        CK2 =  (CheckBox) v.findViewById(R.id.checkBox2);
        CK3 =  (CheckBox) v.findViewById(R.id.checkBox3);
        bat_stat = (TextView) v.findViewById(R.id.bat_stat);
        batt = (ImageView) v.findViewById(R.id.Battery_Icon) ;

        D_Address = getArguments().getString("DeviceAddress");
        Name = (TextView) v.findViewById(R.id.Crtl_Name);
        // The title is the LED_M0 string, a space, then the DeviceName argument.
        Name.setText(getResources().getString(R.string.LED_M0)+" "+getArguments().getString("DeviceName"));

        SV = (ScrollView) v.findViewById(R.id.scrollView);
        charge = getArguments().getBoolean("Charge") ;


        // Dev_NM must be present, since contains() is called on it; a name containing "IL-02" with
        // Charge false hides ly7.
        if( getArguments().getString("Dev_NM").contains("IL-02")) {    //   IL-02
            if (charge == false)                                          //  IL-02充電   charge = false
                ly7.setVisibility(View.GONE);                             // charge = true,not close UI
        }
        bat = getArguments().getInt("BAT");
        sd1 = getArguments().getInt("SD1");
        // LED_mode is reset to 0 before the SD1 checks so that an unknown SD1 starts with no
        // panel.
        LED_mode = 0;
        init = true;
        // SD1 picks the starting mode: 91 gives 1, 93 gives 2, 92 gives 3. Any other value leaves
        // mode 0 with no panel open. Since sd1 is a single value, at most one M*_EN starts true.
        if (sd1 == 91) {
                M1_EN = true;
                LED_mode = 1;
            }else
                M1_EN = false;

            if (sd1 == 93) {
                M2_EN = true;
                LED_mode = 2;
            }else
                M2_EN = false;

            if (sd1 == 92) {
                M3_EN = true;
                LED_mode = 3;
            }else
                M3_EN = false;

        // Both calls rely on the views, charge, bat and LED_mode set above, so they must stay
        // after them.
        setBat_Ima();
        // LED_mode already equals the mode passed here; with SD1 91 this runs Setfrag_LED(1),
        // whose first switch finds no fragment1 in a fresh child manager and skips the detach
        // before adding a frag_color.
        Setfrag_LED(LED_mode);

        CK0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Forces the box to stay checked whatever the tap toggled it to, until the rename
                // completes.
                CK0.setChecked(true);
                ((control_color) getActivity()).showInputDialog();
            }
        });

        M1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap on the open row closes it with mode 0; a tap on a closed row opens it, and
                // Setfrag_LED detaches whichever other panel was open.
                if(M1_EN){
                    M1_EN = false;
                    Setfrag_LED(0);
                }else{
                    M1_EN = true;
                    Setfrag_LED(1);
                }
            }
        });
        M2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(M2_EN){
                    M2_EN = false;
                    Setfrag_LED(0);
                }else{
                    M2_EN = true;
                    Setfrag_LED(2);
                }
            }
        });
        M3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(M3_EN){
                    M3_EN = false;
                    Setfrag_LED(0);
                }else{
                    M3_EN = true;
                    Setfrag_LED(3);
                }
            }
        });


        return v;
    }
    /**
     * Rebuilds the title from the host's getItem() rather than the DeviceName argument, and clears
     * the CK0 check set by the rename tap.
     */
    public void update_name(){
        Name.setText(getResources().getString(R.string.LED_M0)+" "+((control_color) getActivity()).getItem());
        CK0.setChecked(false);
    }
    /**
     * Charging overrides the level. Otherwise bat must equal 0, 15, 40, 75, 85 or 90 exactly. Any
     * other value shows the level-3 icon and leaves bat_stat with its layout text.
     */
    private void setBat_Ima(){

        if(charge == true){
            batt.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.img_battery_6_control));
            bat_stat.setText(getResources().getString(R.string.Battery5));
        }else{
            // Example: bat 40 while not charging shows img_battery_2_control with the Battery3
            // text.
            switch (bat){
                case 0:
                    batt.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.img_battery_0_control));
                    bat_stat.setText(getResources().getString(R.string.Battery1));
                    break;
                case 15:
                    batt.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.img_battery_1_control));
                    bat_stat.setText(getResources().getString(R.string.Battery2));
                    break;
                case 40:
                    batt.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.img_battery_2_control));
                    bat_stat.setText(getResources().getString(R.string.Battery3));
                    break;
                case 75:
                    batt.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.img_battery_3_control));
                    bat_stat.setText(getResources().getString(R.string.Battery3));
                    break;
                case 85:
                    batt.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.img_battery_4_control));
                    bat_stat.setText(getResources().getString(R.string.Battery3));
                    break;
                case 90:
                    batt.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.img_battery_5_control));
                    bat_stat.setText(getResources().getString(R.string.Battery4));
                    break;
                default:
                    batt.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.img_battery_3_control));
                    break;
            }
        }
    }
    /**
     * Switches the visible mode panel in one child transaction: detach the current LED_mode's
     * panel, attach or add the one for mod, set the check boxes, store mod and schedule a scroll.
     */
    private void Setfrag_LED(int mod)
    {
        // Any mode change ends a pending rename mark.
        CK0.setChecked(false);
        FragmentManager fm = getChildFragmentManager();

        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        // Each mode has its own container; once added, a panel stays in the child manager and is
        // later reattached, so it keeps the "LED" value it was added with.
        Fragment fragment1 = fm.findFragmentById(R.id.fragmode1);
        Fragment fragment2 = fm.findFragmentById(R.id.fragmode2);
        Fragment fragment3 = fm.findFragmentById(R.id.fragmode3);

        // Both panels are built on every call although at most one is added; they share bundle b,
        // so each carries "LED" = mod.
        frag_color Color = new frag_color();

        frag_NL NL = new frag_NL();
        Bundle b = new Bundle();

        b.putInt("LED",mod);

        Color.setArguments(b);
        NL.setArguments(b);


        // Uses the old LED_mode: going from 2 to 3 detaches the fragmode2 panel and unchecks CK2.
        switch (LED_mode){
            case 1:
                if (fragment1 != null)
                    fragmentTransaction.detach(fragment1);

                CK1.setChecked(false);
                break;
            case 2:
                if (fragment2 != null)
                    fragmentTransaction.detach(fragment2);

                CK2.setChecked(false);
                break;
            case 3:
                if (fragment3 != null)
                    fragmentTransaction.detach(fragment3);

                CK3.setChecked(false);
                break;
        }

            // Modes 1 and 2 both host frag_color and mode 3 hosts frag_NL; 0 or any other value
            // adds nothing and unchecks all three boxes.
            switch (mod){
                case 1:
                    if (fragment1 == null)
                        fragmentTransaction.add(R.id.fragmode1, Color, "TAG1");
                    else
                        fragmentTransaction.attach(fragment1);


                    CK1.setChecked(true);
                    break;
                case 2:
                    if (fragment2 == null)
                        fragmentTransaction.add(R.id.fragmode2, Color, "TAG2");
                    else
                        fragmentTransaction.attach(fragment2);

                    CK2.setChecked(true);
                    break;
                case 3:
                    if (fragment3 == null)
                        fragmentTransaction.add(R.id.fragmode3, NL, "TAG3");
                    else
                        fragmentTransaction.attach(fragment3);

                    CK3.setChecked(true);
                    break;
                default:
                    CK1.setChecked(false);
                    CK2.setChecked(false);
                    CK3.setChecked(false);
                    break;
            }

        // Every switch is recorded on the child back stack under the name "B"; commit schedules
        // the transaction rather than running it at once.
        fragmentTransaction.addToBackStack("B");
        fragmentTransaction.commit();

        LED_mode = mod;
        // Only the open row counts as open, so a tap on another row opens that row.
        M1_EN = mod == 1; M2_EN = mod == 2; M3_EN = mod == 3;

        // After 100 ms, scrolls SV to the bottom so the opened panel comes into view, except on
        // the first call from onCreateView, where it only clears init.
        SV.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (init == false) {
                    SV.fullScroll(SV.FOCUS_DOWN);}
                else
                    init = false;
            }
        }, 100);
    }
}
