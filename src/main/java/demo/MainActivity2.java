/*
 * Lets the user pick one image from any app that serves image content and shows it below the
 * button. The pick goes out through startActivityForResult and comes back in onActivityResult,
 * matched by PICK_IMAGE.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 美图: picks a picture and shows it
 */
public class MainActivity2 extends Activity {
    private static final int PICK_IMAGE = 1;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        Button pick = new Button(this);
        pick.setText("选择图片");
        pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
        layout.addView(pick);
        imageView = new ImageView(this);
        layout.addView(imageView);
        setContentView(layout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick gives another result code or no data, and the shown image stays as it
        // was.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            imageView.setImageURI(data.getData());
        }
    }
}
