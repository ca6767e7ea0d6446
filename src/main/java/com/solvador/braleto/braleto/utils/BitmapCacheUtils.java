/*
 * Loads images into ImageViews from a local file cache or, on a miss, from the network on a
 * five-thread pool. display tags the view with its URL and tries the cache file. On a miss it
 * records the view-to-URL pair and queues a DownLoadUrl task, which fetches, downsamples, saves
 * the file and posts back to the main thread. The image is shown only if the view is still bound
 * to that URL. Cache files are named by MD5.getMD5Str of the URL, so saveBitmapToCacheFile and
 * getCacheFile find the same file for the same URL.
 */
package com.solvador.braleto.braleto.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapCacheUtils {
	private Context mainActivity;
	private File cacheDir;
	private ExecutorService threadPool;
	/**
	 * Holds the latest URL requested for each view; a reused view overwrites its entry, so a late
	 * download for the old URL fails the check in DownLoadUrl and is dropped.
	 */
	private Map<ImageView, String> urlImageViewDatas = new HashMap<>();// 图片地址和控件的存储关系

	private int tage = 0;
	public BitmapCacheUtils(Context mainActivity) {
		this.mainActivity = mainActivity;
		cacheDir = mainActivity.getCacheDir();// 文件缓存路径
		// Each instance owns a pool of five threads, so at most five downloads run at once per
		// instance and further ones queue.
		threadPool = Executors.newFixedThreadPool(5);
	}

	// 以SD卡下的指定目录作为缓存路径
	public BitmapCacheUtils(Context mainActivity,String fileName) {
		this.mainActivity = mainActivity;
		String  path= Environment.getExternalStorageDirectory().getPath();
		File  file=new File(path+"/"+fileName);
		// Creates the folder and any missing parents; does nothing if it already exists.
		file.mkdirs();
		cacheDir=file;//文件缓存路径
		threadPool=Executors.newFixedThreadPool(5);
	}


	public void display(ImageView iv, String ivUrl) {
		iv.setTag(ivUrl);
		System.out.println("图片地址"+ivUrl);
		Bitmap bitmap=getCacheFile(ivUrl);
		if(bitmap!=null){
			System.out.println("从文件获取数据");
			if (iv.getTag()!=null&&iv.getTag().equals(ivUrl)) {
				iv.setImageBitmap(bitmap);
			}
			return;
		}
		// Only misses are recorded, and the entry is recorded before the task is queued, so it
		// exists by the time the download posts back.
		urlImageViewDatas.put(iv, ivUrl);
		// 子线程中联网下载图片
		getBitmapFromNet(iv, ivUrl);
	}

	// 获取本地bitmap 图片缓存
	public Bitmap getBitmap(String ivUrl) {
		Bitmap bitmap = getCacheFile(ivUrl);
		if (bitmap != null) {
			System.out.println("从文件获取数据");
			return bitmap;
		}
		return null;
	}

	// 在子线程中联网下载图片
	public void getBitmapFromNet(ImageView iv, String ivUrl) {
		System.out.println("dizhi11>>>" + ivUrl);
		threadPool.submit(new DownLoadUrl(iv, ivUrl));
	}

	private class DownLoadUrl implements Runnable {
		private ImageView iv;
		private String ivUrl;

		public DownLoadUrl(ImageView iv, String ivUrl) {
			this.iv = iv;
			this.ivUrl = ivUrl;
		}

		@Override
		public void run() {
			try {
				System.out.println("dizhi2222>>>" + ivUrl);
				URL url = new URL(ivUrl);
				HttpURLConnection con = (HttpURLConnection) url.openConnection();
				con.setConnectTimeout(6000);// 连接超时
				con.setReadTimeout(6000);
				con.setRequestMethod("GET");// 必须是大写
				final int code = con.getResponseCode();

				if (code == HttpURLConnection.HTTP_OK) {
					InputStream inputStream = con.getInputStream();
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = false;
					// inSampleSize 2 halves each dimension, so an 800x600 image decodes to
					// 400x300, a quarter of the pixels; the cached file holds this reduced image.
					options.inSampleSize = 2;
//					根据输入流获取bitmap
					final Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
					inputStream.close();
					con.disconnect();
					// decodeStream returns null for data it cannot decode; in that case nothing is
					// cached or shown.
					if (bitmap == null) {
						return;
					}
					// 保存文件

					saveBitmapToCacheFile(bitmap, ivUrl);

					// 主线程显示图片
					iv.post(new Runnable() {
						@Override
						public void run() {
							// 控件当前对应的地址仍是这张图片时才显示，避免复用的控件显示错图
							if (ivUrl.equals(urlImageViewDatas.get(iv))&&ivUrl.equals(urlImageViewDatas.get(iv))&&iv.getTag()!=null&&iv.getTag().equals(ivUrl)) {
								iv.setImageBitmap(bitmap);
							}
						}
					});
				} else {
					con.disconnect();
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	// 保存图片到缓存目录中
	public void saveBitmapToCacheFile(Bitmap bitmap, String ivUrl) {
		File file = new File(cacheDir, MD5.getMD5Str(ivUrl)); // 以图片地址的MD5作为文件名
		try {
			// 把图片以JPEG格式写入缓存文件
			FileOutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when no file exists for the URL; BitmapFactory.decodeFile also returns null if
	 * the file cannot be decoded.
	 */
	public Bitmap getCacheFile(String ivUrl) {
		File file = new File(cacheDir, MD5.getMD5Str(ivUrl)); // 以图片地址的MD5作为文件名
		if (file.exists()) {
			Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
			return bitmap;
		
		}
		return null;
	}
}
