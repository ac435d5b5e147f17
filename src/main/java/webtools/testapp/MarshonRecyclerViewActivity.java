/*
 * Shows every picture of Config.mList in a two-column grid, loading each cell through
 * ImageLoaderUtil.
 */
package webtools.testapp;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.angcyo.paintdemo.config.Config;
import com.example.viewpager.utils.ImageLoaderUtil;
import com.meitu.jchen3.R;

/**
 * 照片墙: the app's pictures in a grid
 */
public class MarshonRecyclerViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RecyclerView recyclerView = new RecyclerView(this);
		recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
		recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
			@Override
			public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
				ImageView imageView = new ImageView(parent.getContext());
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// The cell height is half the grid's width when the cell is made, so cells are
				// about square; a 1080 px grid gives cells 540 px tall.
				imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						parent.getWidth() / 2));
				// An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
				return new RecyclerView.ViewHolder(imageView) {
				};
			}

			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
				// Cells are reused, so each bind loads the picture of the new position over the
				// old one.
				ImageLoaderUtil.loadImg((ImageView) holder.itemView, Config.mList.get(position).getImgurl(),
						R.mipmap.bg_banner_my);
			}

			@Override
			public int getItemCount() {
				return Config.mList.size();
			}
		});
		setContentView(recyclerView);
	}
}
