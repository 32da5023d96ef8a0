/*
 * Offers ten swatches as a single-choice picker and forwards the tapped position to the host
 * activity. onCreateView reads the "LED" argument, binds C1–C10 from fragment_frag_color, clears
 * every mark and wires each swatch to update_color with its fixed 1-based number. update_color
 * empties all swatches, puts the check icon on the chosen one and, for a non-zero Led, passes Led
 * and the position to the host's LED_Crtl. Behaviour matches frag_NL; only the inflated layout
 * differs. The host activity must implement control_color.
 */
package cc.cynovel.rainboweye6;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class frag_color extends Fragment {

    /**
     * Mode number from the "LED" argument; frag_crtl adds this panel for modes 1 and 2, so it
     * holds 1 or 2. With 0 no host call is made.
     */
    private int Led;
    /**
     * Swatch Cn maps to index n in update_color and in the host call.
     */
    private ImageView C1,C2,C3,C4,C5,C6,C7,C8,C9,C10;
    private int color_flag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_frag_color, container, false);
        // Requires an arguments bundle; a missing "LED" key reads as 0 and disables the host call.
        Led =  getArguments().getInt("LED") ;

        C1 = (ImageView) v.findViewById(R.id.color1);
        C2 = (ImageView) v.findViewById(R.id.color2);
        C3 = (ImageView) v.findViewById(R.id.color3);
        C4 = (ImageView) v.findViewById(R.id.color4);
        C5 = (ImageView) v.findViewById(R.id.color5);

        C6 = (ImageView) v.findViewById(R.id.color6);
        C7 = (ImageView) v.findViewById(R.id.color7);
        C8 = (ImageView) v.findViewById(R.id.color8);
        C9 = (ImageView) v.findViewById(R.id.color9);
        C10 = (ImageView) v.findViewById(R.id.color10);

        // No swatch is marked when the view is built, including when a detached panel is
        // reattached and its view is inflated again.
        clr();

        // Positions are hard-coded per listener; rewiring a swatch changes the index sent to the
        // host.
        C1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                update_color(1);
            }
        });
        C2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                update_color(2);
            }
        });
        C3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                update_color(3);
            }
        });
        C4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                update_color(4);
            }
        });
        C5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                update_color(5);
            }
        });

        C6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                update_color(6);
            }
        });
        C7.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                update_color(7);
            }
        });
        C8.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                update_color(8);
            }
        });
        C9.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                update_color(9);
            }
        });
        C10.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                update_color(10);
            }
        });

        return v;
    }

    /**
     * Strips the drawable from every swatch; update_color depends on this to keep at most one mark
     * visible.
     */
    private void clr(){
        color_flag = 0;
        C1.setImageDrawable(null);
        C2.setImageDrawable(null);
        C3.setImageDrawable(null);
        C4.setImageDrawable(null);
        C5.setImageDrawable(null);

        C6.setImageDrawable(null);
        C7.setImageDrawable(null);
        C8.setImageDrawable(null);
        C9.setImageDrawable(null);
        C10.setImageDrawable(null);
    }
    /**
     * Example: tapping C9 clears all ten, marks only C9 and sends index 9. Values outside 1–10
     * match no case, so every swatch stays blank while the host call still runs.
     */
    private void update_color(int index){
        clr();
        switch (index) {
            case 1:
                C1.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_navi_check));
                break;
            case 2:
                C2.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_navi_check));
                break;
            case 3:
                C3.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_navi_check));
                break;
            case 4:
                C4.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_navi_check));
                break;
            case 5:
                C5.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_navi_check));
                break;
            case 6:
                C6.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_navi_check));
                break;
            case 7:
                C7.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_navi_check));
                break;
            case 8:
                C8.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_navi_check));
                break;
            case 9:
                C9.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_navi_check));
                break;
            case 10:
                C10.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_navi_check));
                break;
        }
        // A panel opened for mode 2 that receives a tap on C1 calls LED_Crtl(2, 1); the host must
        // be a control_color and the fragment attached.
        if(Led != 0) {
            ((control_color) getActivity()).LED_Crtl(Led,index);
        }
    }

}
