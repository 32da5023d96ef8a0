/*
 * Shows three information rows and reports which one was tapped to the host activity. Each row's
 * listener calls the host's info_click with a fixed number: 0 for in_ck0, 1 for in_ck1 and 2 for
 * in_ck2. The host must implement control_color.
 */
package cc.cynovel.rainboweye6;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class frag_info extends Fragment {

    private RelativeLayout R0,R1,R2;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_frag_info, container, false);
        R0 = (RelativeLayout) v.findViewById(R.id.in_ck0);
        R1 = (RelativeLayout) v.findViewById(R.id.in_ck1);
        R2 = (RelativeLayout) v.findViewById(R.id.in_ck2);

        // The fragment must still be attached when the tap arrives; getActivity() is cast to
        // control_color without a check.
        R0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((control_color) getActivity()).info_click(0);
            }
        });
        R1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((control_color) getActivity()).info_click(1);
            }
        });
        R2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((control_color) getActivity()).info_click(2);
            }
        });
        return v;
    }
}
