/*
 * Shows stored push messages in a list and opens a dialog for the tapped entry. Messages come from
 * PreferencesUtils.getall, and a CommonAdapter binds each one's title, author and time into a row.
 * A click builds a CommonDialog that shows that item's author text. The DialogManage callbacks
 * this activity hands to the dialog builder do nothing.
 */
package webtools.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meitu.jchen3.R;

import java.util.List;

import webtools.adapter.CommonAdapter;
import webtools.adapter.ViewHolder;
import webtools.config.MsgBean;
import webtools.dialog.CommonDialog;
import webtools.dialog.DialogManage;
import webtools.utils.PreferencesUtils;

public class MsgActivity extends AdsBaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, DialogManage {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ads_activity_msg);
		// Set after super.onCreate, so it replaces the base class default for this screen.
		TAG = "MsgActivity";
		title = findViewById(R.id.title_top);
		title.setText("消息");
		titleimgLeft = findViewById(R.id.title_left);
		titleimgLeft.setImageResource(R.drawable.ads_top_back);
		titleimgLeft.setOnClickListener(this);
		listMsg = findViewById(R.id.msg_listview);
		// Kept in a field because onItemClick looks up items by the same list position the adapter
		// uses.
		mInfos = PreferencesUtils.getall(this);
		CommonAdapter<MsgBean> adapter = new CommonAdapter<MsgBean>(this,
				mInfos, R.layout.jpush_msg_item) {

			@Override
			public void convert(ViewHolder helper, MsgBean item) {
				helper.setText(R.id.msg_title, item.getMsgtitle());
				helper.setText(R.id.msg_author, item.getMsgauthor());
				helper.setText(R.id.msg_time, item.getMsgtime());
			}
		};
		listMsg.setAdapter(adapter);
		listMsg.setOnItemClickListener(this);
	}

	private List<MsgBean> mInfos;
	private TextView title;
	private ImageView titleimgLeft;
	private ListView listMsg;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left:
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		showCommonDialog(mInfos.get(position).getMsgauthor());
	}

	private void showCommonDialog(String str) {
		// The activity serves both as the Context and as the DialogManage whose empty callbacks
		// the dialog receives.
		CommonDialog.Builder builder = new CommonDialog.Builder(this, this);
		builder.setLayoutId(R.layout.dialog_layout);
		builder.setTitle("提示信息");
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_text,
				null);
		TextView textView = view.findViewById(R.id.textview);
		textView.setText(str);
		builder.setContentView(view);
		builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	@Override
	public CommonDialog initView() {
		// Returns null; this screen builds its dialog through the Builder instead.
		return null;
	}

	@Override
	public void onconfirmClick() {
	}

	@Override
	public void oncancelClick() {
	}

	@Override
	public void onitemClick() {
	}

	@Override
	public void onitemLongClick() {
	}

	@Override
	public void onCheck() {
	}
}
