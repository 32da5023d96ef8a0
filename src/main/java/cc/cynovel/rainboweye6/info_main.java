package cc.cynovel.rainboweye6;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The place list: hosts frag_info0 and opens info_record for the place that is tapped.
 */
public class info_main extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_main);
        show_list();
    }

    // A new frag_info0 reads every place's newest record again.
    private void show_list() {
        getFragmentManager().beginTransaction().replace(R.id.container, new frag_info0()).commit();
    }

    /**
     * id is the place code, 21..39.
     */
    public void call_list(int id) {
        Intent i = new Intent(this, info_record.class);
        i.putExtra(info_record.Record_Mode, id);
        startActivityForResult(i, 0);
    }

    /**
     * Frag_Mode 1 (Home) and 3 (Control) are handed on to control_color. 0 (back) and 2 (Place)
     * stay on the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int mode = data == null ? 0 : data.getIntExtra("Frag_Mode", 0);
        if (mode == 1 || mode == 3) {
            setResult(RESULT_FIRST_USER, data);
            finish();
        } else {
            show_list();
        }
    }
}
