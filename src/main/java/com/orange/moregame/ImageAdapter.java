/*
 * Supplies cells for a list of game entries, showing each logo, name and online count. getView
 * recycles cells through a ViewHolder and then looks up the logo URL in a small in-memory cache.
 * On a miss it shows a placeholder and starts a BitmapWorkerTask, which downloads and decodes the
 * logo off the UI thread, caches it and swaps it into the view. The logo URL is stored as the
 * ImageView's tag so that a finished task can tell whether the view has since been reused for
 * another entry.
 */
package com.orange.moregame;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.util.LruCache;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

public class ImageAdapter extends BaseAdapter {

	/**
	 * params[0] is the row position in the game list; the URL read there is kept in logo for the
	 * tag check when the result arrives.
	 */
	class BitmapWorkerTask extends AsyncTask<Integer, Void, Bitmap> {
		/**
		 * Held weakly so a pending download does not keep a scrolled-away view alive.
		 */
		private final WeakReference<ImageView> imageViewReference;
		private String logo;

		public BitmapWorkerTask(ImageView imageView) {
			imageViewReference = new WeakReference<ImageView>(imageView);
		}

		protected Bitmap doInBackground(Integer... params) {

			Bitmap nbitmap = null;
			String file = gameinfo.get(params[0]).getLogo();
			logo = file;
			try {
				Log.i("TAG", file + "");
				URL picUrl = new URL(file);
				InputStream in = picUrl.openStream();
				try {
					nbitmap = BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} catch (OutOfMemoryError e) {
				Log.i("TAG", "Bitmap power of 2 creation fail, outofmemory");
				handmenory();
				return nbitmap;
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Cached under the logo URL, the same key getView looks up, so later rebinds of this
			// entry skip the download.
			if (null != nbitmap) {
				bitmapCache.put(gameinfo.get(params[0]).getLogo(), nbitmap);
			}

			return nbitmap;
		}

		protected void onPostExecute(Bitmap bitmap) {
			if (imageViewReference != null && bitmap != null) {
				final ImageView imageView = imageViewReference.get();
				// The view may have been reused for another row during the download; its tag then
				// holds a different URL, and the bitmap is not shown but stays cached.
				if (imageView != null && logo != null && logo.equals(imageView.getTag())) {
					imageView.setImageBitmap(bitmap);
				}
			}
		}
	}

	class ViewHolder {
		private ImageView pic;

		private TextView textName;
		private TextView textNum;
		private TextView textNamef;
		private TextView textNumf;
		private ProgressBar pro;
	}

	/**
	 * Placeholder shown while a logo loads, decoded once from the more_onload drawable.
	 */
	private Bitmap mBitmap;
	private List<GameInfoVO> gameinfo;
	private Activity mContext;
	/**
	 * Cell image size, a base of 101 by 97 scaled by MoreShare.SCREEN_ROTE, applied by
	 * setViewLayout only when a cell is first inflated.
	 */
	private int width = (int) (101 * MoreShare.SCREEN_ROTE);
	private int height = (int) (97 * MoreShare.SCREEN_ROTE);
	private LruCache<String, Bitmap> bitmapCache;

	public ImageAdapter(Activity mainActivity, List<GameInfoVO> jsonArray) {
		this.gameinfo = jsonArray;
		mContext = mainActivity;
		Resources res = mContext.getResources();
		mBitmap = BitmapFactory.decodeResource(res, mContext.getResources().getIdentifier("more_onload", "drawable",
				mContext.getPackageName()));
		// Each entry counts as 1, so the cache holds at most 20 bitmaps whatever their byte size;
		// adding a 21st drops the least recently used one.
		bitmapCache = new LruCache<String, Bitmap>(20) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {

				return 1;
			}
		};
	}

	public int getCount() {
		return gameinfo.size();
	}

	/**
	 * Returns the position itself, not the GameInfoVO.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(
					mContext,
					mContext.getResources().getIdentifier("more_image_item", "layout",
							mContext.getPackageName()), null);
			holder.pic = (ImageView) convertView.findViewById(mContext.getResources().getIdentifier("item_imageView", "id",
					mContext.getPackageName()));
			setViewLayout(holder.pic);
			holder.pro = (ProgressBar) convertView.findViewById(mContext.getResources().getIdentifier("item_progressBar", "id",
					mContext.getPackageName()));
			holder.textName = (TextView) convertView.findViewById(mContext.getResources().getIdentifier("item_textName", "id",
					mContext.getPackageName()));
			holder.textNum = (TextView) convertView.findViewById(mContext.getResources().getIdentifier("item_textNum", "id",
					mContext.getPackageName()));
			holder.textNamef = (TextView) convertView.findViewById(mContext.getResources().getIdentifier("item_textNamef", "id",
					mContext.getPackageName()));
			holder.textNumf = (TextView) convertView.findViewById(mContext.getResources().getIdentifier("item_textNumf", "id",
					mContext.getPackageName()));

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Bitmap nBitmap = bitmapCache.get(gameinfo.get(position).getLogo());
		// The tag must be set before loadBitmap starts so onPostExecute can compare it.
		holder.pic.setTag(gameinfo.get(position).getLogo());

		if (null == nBitmap) {
			holder.pic.setImageBitmap(mBitmap);
			loadBitmap(position, holder.pic);
		} else {
			holder.pic.setImageBitmap(nBitmap);
		}

		holder.textName.setText(gameinfo.get(position).getName());
		holder.textNamef.setText(gameinfo.get(position).getName());
		holder.textNum.setText(gameinfo.get(position).getOnlineCount() + "在线");
		holder.textNumf.setText(gameinfo.get(position).getOnlineCount() + "在线");
		return convertView;
	}

	public void loadBitmap(int resId, ImageView imageView) {
		final BitmapWorkerTask task = new BitmapWorkerTask(imageView);
		// If the executor rejects the task, the placeholder remains, and the logo is tried again
		// the next time getView binds this row on a cache miss.
		try {
			task.execute(resId);
		} catch (RejectedExecutionException e) {
			Log.w("chaoc ", "localRejectedExecutionException");
		}
	}

	private void setViewLayout(ImageView view) {
		ViewGroup.LayoutParams p = view.getLayoutParams();
		p.height = height;
		p.width = width;
		view.setLayoutParams(p);
	}

	private void handmenory() {
		bitmapCache.evictAll();
	}
}
