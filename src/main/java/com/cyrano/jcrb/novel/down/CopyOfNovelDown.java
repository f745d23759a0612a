/*
 * Downloads every chapter of one novel for one user into text files and the local database.
 * start() saves the fetched chapter list, then each chapter response is cleaned and stored as a
 * row and as <chapter_id>.txt before the next is requested, so chapters arrive one at a time in
 * list order. index, novelChapterList and novelChapterInfo carry that progress between callbacks.
 * A failed list request removes only the UserDown row; a failed chapter also removes the novel
 * folder and saved list rows. After the last one, UserDown is marked done and completion is
 * broadcast.
 */
package com.cyrano.jcrb.novel.down;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.cyrano.jcrb.info.StatusInfo;
import com.cyrano.jcrb.novel.bean.NovelChapterInfo;
import com.cyrano.jcrb.novel.bean.NovelChapterList;
import com.cyrano.jcrb.novel.bean.UserDown;
import com.cyrano.jcrb.params.ParamsFactory;
import com.cyrano.jcrb.utils.HttpClient;
import com.cyrano.jcrb.utils.PersonUtil;
import com.cyrano.jcrb.utils.Utils;
import com.cyrano.zgjtb1.R;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class CopyOfNovelDown {
	String itemid;
	String userid;
	String itemname;
	Context context;
	DbUtils dbUtils;
	File downpath;
	File novelpath;
	File imgpath;
	SharedPreferences userinfo;
	Intent intent;
	Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private ArrayList<NovelChapterList> novelChapterList = new ArrayList<NovelChapterList>();
	private StatusInfo statusinfo;
	private NovelChapterInfo novelChapterInfo;
	private int page_limit = 10;
	private int no_page_limit = 1;
	private int page_num = 1;
	public Executor tdpool;
	int index = 0;
	int titlesnum;
	boolean isfail = true;
	String sdpath;
	String imgurl;

	public CopyOfNovelDown(Context context, String imgurl, String itemid, String userid, String itemname, String sdpath) {
		this.itemid = itemid;
		this.userid = userid;
		this.itemname = itemname;
		this.sdpath = sdpath;
		this.imgurl = imgurl;
		this.context = context;
		// A null or empty userid becomes "0", which then names the folder and tags every saved
		// row; calling equals on the literal cannot throw on null.
		if ("".equals(userid) || userid == null) {
			this.userid = "0";
		}
	}

	public void start() {
		dbUtils = DbUtils.create(context);
		dbUtils.configAllowTransaction(true);
		tdpool = Executors.newSingleThreadExecutor();
		downpath = new File(sdpath, "noveldown");

		// Per-novel folder named by joining the two ids, e.g. userid "0" and itemid "57" give
		// noveldown/057; it is created later, when the first chapter file or the cover is written.
		novelpath = new File(downpath, userid + itemid);

		if (!downpath.exists()) {
			downpath.mkdirs();
		}

		laod_novelitemchapterlist();
	}

	/**
	 * 获取章节列表
	 */
	private void laod_novelitemchapterlist() {
		final RequestParams params = new RequestParams();
		params.put("act", "novel.item.chapter.list");
		params.put("param", gson.toJson(ParamsFactory.getNovelItemChapterList(userid, itemid, page_limit, page_num, no_page_limit)));
		HttpClient.post("http://api.reader.example/open_api/rest2.php", params, new TextHttpResponseHandler() {

			@Override
			public void onSuccess(int arg0, Header[] arg1, String responseBody) {
				System.out.println("-----列表 --responseBody-" + responseBody);
				try {
					statusinfo = null;
					JSONObject jsonObject = new JSONObject(responseBody);
					System.out.println("jsonObject--" + jsonObject);
					statusinfo = gson.fromJson(
							jsonObject.getJSONObject("result").getString("status_info"), StatusInfo.class);
					// Status code 100 is the only success; any other code or unparseable JSON
					// deletes just the UserDown row, since no chapter has been fetched yet.
					if (statusinfo != null && statusinfo.getStatus_code() == 100) {
						// Cleared first so the list holds exactly this response, which index and
						// the progress counts rely on.
						novelChapterList.clear();
						novelChapterList.addAll((Collection<? extends NovelChapterList>) gson
								.fromJson(jsonObject.getJSONObject("result").getString("novel_chapter_list"),
										new TypeToken<List<NovelChapterList>>() {
										}.getType()));
						if (novelChapterList == null) {
							delud();
						} else {
							if (novelChapterList != null && novelChapterList.size() > 0) {
								for (NovelChapterList dncl : novelChapterList) {
									// Tags each row with item, user and isdown 1, the three
									// columns downfail deletes by; a DbException on one row is
									// logged and the rest are still saved.
									dncl.itemid = itemid;
									dncl.isdown = 1;
									dncl.userid = userid;
									try {
										dbUtils.save(dncl);
									} catch (DbException e) {
										e.printStackTrace();
									}
								}
								// Starts the chain with the first chapter while index is still 0.
								load_NovelItemChapterInfoGet(novelChapterList.get(0).getChapter_id());
							} else {
								delud();
							}
						}
					} else {
						delud();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					delud();
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
				Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
				delud();
			}

		});
	}

	private void delud() {
		try {
			dbUtils.delete(UserDown.class, WhereBuilder.b("userid", "=", userid).and("itemid", "=", itemid));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 章节内容
	 *
	 * @param chapter_id
	 */
	private void load_NovelItemChapterInfoGet(String chapter_id) {
		final RequestParams params = new RequestParams();
		// From here gson is a default instance that escapes HTML characters, so the <br/> and
		// &nbsp; in the saved JSON appear as Unicode escapes; parsing with Gson restores them.
		gson = new Gson();
		params.put("act", "novel.item.chapter.info.get");
		params.put("param", gson.toJson(ParamsFactory.getNovelItemChapterInfo(userid, chapter_id)));
		HttpClient.post("http://api.reader.example/open_api/rest2.php", params, new TextHttpResponseHandler() {

			@Override
			public void onSuccess(int arg0, Header[] arg1, String responseBody) {
				System.out.println("---------文章----" + responseBody);
				try {
					statusinfo = null;
					JSONObject jsonObject = new JSONObject(responseBody);
					System.out.println("load_NovelItemChapterInfoGet--" + jsonObject);
					statusinfo = gson.fromJson(
							jsonObject.getJSONObject("result").getString("status_info"), StatusInfo.class);
					if (statusinfo != null && statusinfo.getStatus_code() == 100) {
						novelChapterInfo = null;
						novelChapterInfo = gson
								.fromJson(jsonObject.getJSONObject("result").getString("novel_chapter_info"),
										NovelChapterInfo.class);
						// Paragraph joins become an escaped marker first so that dropping "<p>"
						// cannot touch them. "<p>A</p><p>B" becomes "A<br/>&nbsp;&nbsp;B".
						novelChapterInfo
								.setChapter_content(novelChapterInfo.getChapter_content().replace("</p><p>", "&lt;br/&gt;").replace("<p>", "")
										.replace("&lt;br/&gt;", "<br/>&nbsp;&nbsp;"));
						// Serialized before str is set, so str is null and left out; Gson ignores
						// the xUtils @Transient mark, so the content and next chapter id are
						// included.
						String str = gson.toJson(novelChapterInfo);
						novelChapterInfo.str = str;
						novelChapterInfo.isdown = 1;
						novelChapterInfo.userid = userid;
						savecontent();
					} else {
						// A bad status or body aborts the whole download, removing the chapters
						// already saved.
						downfail();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					downfail();
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
				downfail();
			}

		});
	}

	/**
	 * 保存章节內容
	 */
	private void savecontent() {
		// The path is checked before the row is saved. A chapter_id that resolves outside
		// novelpath throws, the catch below logs it and removes the partial download, and no
		// further chapters are requested.
		try {
			System.out.println("--------------==========");
			File novelcontentpath = new File(novelpath, novelChapterInfo.chapter_id + ".txt");
			if (!isInsideDir(novelpath, novelcontentpath)) {
				throw new IOException("Invalid chapter id: " + novelChapterInfo.chapter_id);
			}
			// writeTxtToFile logs its own errors without throwing, so a failed file write still
			// lets the chain advance.
			dbUtils.save(novelChapterInfo);
			writeTxtToFile(novelChapterInfo.str, novelcontentpath);
			Intent intent = new Intent(PersonUtil.PROGRESSACTION);
			// Progress counts from 1: with 10 chapters, the third sends currentnum 3 and titlesnum
			// 10.
			intent.putExtra("titlesnum", novelChapterList.size());
			intent.putExtra("itemid", itemid);
			intent.putExtra("currentnum", index + 1);
			context.sendBroadcast(intent);
			// True only for the last entry, e.g. index 9 of 10.
			if (index == novelChapterList.size() - 1) {
				Intent setdowmflag = new Intent(PersonUtil.SETDOWNFLAGACTION);
				setdowmflag.putExtra("itemid", itemid);
				context.sendBroadcast(setdowmflag);
				try {
					UserDown userDown = dbUtils.findFirst(Selector.from(UserDown.class).where("userid", "=", userid)
							.and("itemid", "=", itemid));
					if (userDown != null) {
						userDown.isdownok = 1;
						// Only the isdownok column is written, leaving the rest of the stored row
						// as it was.
						dbUtils.update(userDown, "isdownok");
					}
				} catch (DbException e) {
					e.printStackTrace();
				}
				// The toast goes through handler, so it runs on the looper the handler was built
				// on.
				handler.sendEmptyMessage(OK);
			} else {
				index++;
				// The next request starts from this callback, so at most one chapter request is in
				// flight.
				load_NovelItemChapterInfoGet(novelChapterList.get(index).getChapter_id());
			}
		} catch (Exception e) {
			e.printStackTrace();
			downfail();
		}
	}

	/**
	 * Compares canonical paths, which resolve .. and symbolic links; the trailing separator keeps
	 * a sibling such as noveldown/0571 from passing as inside noveldown/057. A chapter_id of ../x
	 * resolves outside and returns false.
	 */
	private static boolean isInsideDir(File dir, File file) throws IOException {
		String dirPath = dir.getCanonicalPath() + File.separator;
		return file.getCanonicalPath().startsWith(dirPath);
	}

	/**
	 * Removes the UserDown row, the novel directory and the chapter-list rows with isdown 1 for
	 * this itemid and userid. A DbException on the first delete skips the rest.
	 */
	private void downfail() {
		try {
			dbUtils.delete(UserDown.class, WhereBuilder.b("userid", "=", userid).and("itemid", "=", itemid));
			// Rebuilt from the same ids as in start, so it names the folder the chapters went
			// into.
			novelpath = new File(downpath, userid + itemid);
			Utils.deletefile(novelpath);
			// isdown is matched as the string "1", the value the list loop stored as an int.
			dbUtils.delete(NovelChapterList.class, WhereBuilder.b("itemid", "=", itemid).and("isdown", "=", "1")
					.and("userid", "=", userid));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * This is a blocking network call, so it must run off the main thread and after start(). It
	 * buffers the whole image, then writes itemid.png; a non-200 response writes nothing.
	 */
	public void downimg() {
		InputStream inputStream = null;
		HttpURLConnection conn = null;
		BufferedOutputStream stream = null;
		try {
			// The cover sits in the novel folder as <itemid>.png, next to the chapter files; the
			// folder is made here if the chapters have not made it yet.
			imgpath = new File(novelpath, itemid + ".png");
			if (!novelpath.exists()) {
				novelpath.mkdirs();
			}
			URL url = new URL(imgurl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setRequestMethod("GET");
			if (conn.getResponseCode() == 200) {
				inputStream = conn.getInputStream();
				ByteArrayOutputStream outStream = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int len = 0;
				while ((len = inputStream.read(buffer)) != -1) {
					outStream.write(buffer, 0, len);
				}
				byte[] buff = outStream.toByteArray();
				FileOutputStream fstream = new FileOutputStream(imgpath);
				stream = new BufferedOutputStream(fstream);
				stream.write(buff);
				stream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (stream != null) {
					stream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Built with the no-argument Handler constructor, so this object must be constructed on a
	 * thread that has a Looper, and messages run on that thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case OK:
					Toast.makeText(context, R.string.download_success, Toast.LENGTH_SHORT).show();
					break;

				default:
					break;
			}
		}

		;
	};
	private final int ON = 1;
	private final int OK = 0;

	/**
	 * 将字符串写入到文本文件中
	 */
	public void writeTxtToFile(String strcontent, File filePath) {
		// 生成文件夹之后，再生成文件，不然会出错
		// 生成文件
		BufferedWriter bufw = null;
		try {
			// Parent folders are made first; this is what creates novelpath during the chapter
			// chain.
			if (!filePath.exists()) {
				filePath.getParentFile().mkdirs();
				filePath.createNewFile();
			}
			// 将格式化后的字符串写入文件
			bufw = new BufferedWriter(new FileWriter(filePath));
			bufw.write(strcontent);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// 关闭流
			try {
				if (bufw != null) {
					bufw.flush();
					bufw.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

}
