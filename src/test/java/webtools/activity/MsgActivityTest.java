/*
 * MsgActivity lists messages stored as JSON strings in the shared-preferences file
 * PreferencesUtils.NAME. The test seeds two message entries, a plain string and a boolean, then
 * expects only two rows, checks the second row's title, author and time, checks that a click shows
 * a dialog with that author which its button dismisses, and checks that the top-left view finishes
 * the screen.
 */
package webtools.activity;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.*;

import com.meitu.jchen3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import webtools.utils.PreferencesUtils;

@RunWith(RobolectricTestRunner.class)
public class MsgActivityTest {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listsStoredMessagesAndShowsOneInADialog() {
        // commit writes synchronously, before the activity reads the file; "note" and "is_open"
        // exist to show that non-message entries are left out of the list.
        RuntimeEnvironment.getApplication().getSharedPreferences(PreferencesUtils.NAME, 0).edit()
                .putString("msg1", "{\"msgtitle\":\"t1\",\"msgauthor\":\"a1\",\"msgtime\":\"m1\"}")
                .putString("msg2", "{\"msgtitle\":\"t2\",\"msgauthor\":\"a2\",\"msgtime\":\"m2\"}")
                .putString("note", "not a message").putBoolean("is_open", true).commit();
        MsgActivity activity = Robolectric.setupActivity(MsgActivity.class);
        View screen = activity.getWindow().getDecorView();
        assertEquals("消息", text(screen, R.id.title_top));
        ListView list = activity.findViewById(R.id.msg_listview);
        assertEquals(2, list.getAdapter().getCount());
        // getView with a null convertView builds a fresh row for position 1, which must be msg2.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("t2a2m2", text(row, R.id.msg_title) + text(row, R.id.msg_author) + text(row, R.id.msg_time));

        list.performItemClick(row, 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View shown = dialog.getWindow().getDecorView();
        // The dialog shows the author a2, not the title, between a fixed heading and button label.
        assertEquals("提示信息a2知道了", text(shown, R.id.dialog_title) + text(shown, R.id.textview) + text(shown, R.id.dialog_positive));
        shown.findViewById(R.id.dialog_positive).performClick();
        assertFalse(dialog.isShowing());

        screen.findViewById(R.id.title_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
