/*
 * Shows the current user's downloaded novels in a grid. Tapping one opens it for reading, and a
 * long press starts a mode for marking and deleting several at once. onResume loads the user's
 * UserDown rows on a worker thread into the static udlists and posts OK or NO to the handler,
 * which passes the list to the adapter on the main thread. Deletion also runs on a worker thread
 * and reports D_START, DELETE_OK or DELETE_NO through the same handler. The static fields are
 * shared with the UpdteProgress receiver, which needs userid and dbUtils from onActivityCreated to
 * be set before any load or delete runs.
 */
package com.cyrano.jcrb.person.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.cyrano.jcrb.BaseFragment;
import com.cyrano.jcrb.novel.NovelReadActivity;
import com.cyrano.jcrb.novel.adapter.NovelDownAdapter;
import com.cyrano.jcrb.novel.bean.NovelChapterList;
import com.cyrano.jcrb.novel.bean.UserDown;
import com.cyrano.jcrb.utils.PersonUtil;
import com.cyrano.jcrb.view.CustomProgressDialog;
import com.cyrano.zgjtb1.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NovelDownloadFragment  extends BaseFragment {

	private View rootview;
	private GridView mydownload_novel;
	/**
	 * Static so the static nested UpdteProgress receiver can hide it.
	 */
	static  RelativeLayout but_delete;
	File sdpath,downpath,novelpath;
	TextView textnodown;
	
	/**
	 * udlists is shared by the handler, the listeners and the receiver; delists only gathers the
	 * marked entries for one delete pass.
	 */
	static ArrayList<UserDown> udlists=new ArrayList<UserDown>();
	static ArrayList<UserDown> delists=new ArrayList<UserDown>();
	public static NovelDownAdapter nda;
	/**
	 * While true, taps toggle an item's mark instead of opening it.
	 */
	public static boolean isdel_type=false;
	
	String userid;
	SharedPreferences userinfo;
	DbUtils dbUtils;
	
	private CustomProgressDialog progressDialog;
	
	 public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
			 // rootview is kept for the fragment's lifetime, so inflation and listener setup
			 // happen once and later calls return the same view.
			 if(rootview==null){
				 progressDialog =new CustomProgressDialog(getActivity(),null);
				 rootview = inflater.inflate(R.layout.fragment_noveldownload, null);
				 mydownload_novel =(GridView) rootview.findViewById(R.id.mydownload_novel);
				 but_delete=(RelativeLayout) rootview.findViewById(R.id.but_delete);
				 textnodown=(TextView) rootview.findViewById(R.id.novel_nodown);
				 nda=new NovelDownAdapter(getActivity());
				 mydownload_novel.setAdapter(nda);
				 
				 // Downloads live under external storage in zgjtb/noveldown, with one folder per
				 // novel named userid followed by itemid; for example, user "7" and item "42" give
				 // folder "742".
				 sdpath=new File(Environment.getExternalStorageDirectory(), "zgjtb");
				 downpath=new File(sdpath,"noveldown");
				 
				  but_delete.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						new Thread(new Runnable() {
							
							@Override
							public void run() {
							
							try {
								// Shows the progress dialog on the main thread before the work
								// starts.
								handler.sendEmptyMessage(D_START);
								// Marked entries are copied first so the second loop can remove
								// them from udlists without iterating over udlists itself.
								delists.clear();
								for(int i=0;i<udlists.size();i++){
									if(udlists.get(i).isdel){
										delists.add(udlists.get(i));
									}
									
								}
								for(UserDown ud:delists){
									dbUtils.delete(UserDown.class,WhereBuilder.b("userid", "=", userid).and("itemid", "=", ud.itemid));
									
									novelpath=new File(downpath,userid+ud.itemid);
									if(novelpath.exists()){
										// Only the files inside the novel's folder are deleted;
										// the folder itself remains.
										for(File f:novelpath.listFiles()){
											f.delete();
										}
									}
									// Removes that item's chapter rows whose isdown is "1", with
									// no userid condition.
									dbUtils.delete(NovelChapterList.class, WhereBuilder.b("itemid", "=", ud.itemid).and("isdown", "=", "1"));
									udlists.remove(ud);
									isdel_type=false;
								}
								handler.sendEmptyMessage(DELETE_OK);
							} catch (Exception e) {
								handler.sendEmptyMessage(DELETE_NO);
								e.printStackTrace();
							}
							}
						}).start();
					}
				});
				  
				  mydownload_novel.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int pos, long arg3) {
						// In selection mode a tap flips the item's mark; when no marks remain, the
						// mode ends and the delete button is hidden.
						if(isdel_type){
							if(udlists.get(pos).isdel){
								udlists.get(pos).isdel=false;
							}else{
								udlists.get(pos).isdel=true;
							}
							int num=0;
							for(int i=0;i<udlists.size();i++){
								if(udlists.get(i).isdel){
									num++;
								}
							}
							if(num==0){
								isdel_type=false;
								but_delete.setVisibility(View.GONE);
							}
							nda.notifyDataSetChanged();
						}else{
							// Outside selection mode, the reader opens with the UserDown entry and
							// isonline false.
							Intent intent = new Intent(getActivity(),NovelReadActivity.class);
							intent.putExtra("ud",udlists.get(pos));
							intent.putExtra("isonline", false);
							startActivity(intent);
						}
					}
				});
				  
				  mydownload_novel.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

						@Override
						public boolean onItemLongClick(AdapterView<?> arg0,
								View arg1, int pos, long arg3) {
							// A long press toggles selection mode: leaving it clears every mark,
							// and entering it marks the pressed item.
							if(isdel_type){
								isdel_type=false;
								but_delete.setVisibility(View.GONE);
								
								for(UserDown ud:udlists){
									ud.isdel=false;
								}
							}else{
								isdel_type=true;
								but_delete.setVisibility(View.VISIBLE);
								udlists.get(pos).isdel=true;
							}
							nda.notifyDataSetChanged();
							return true;
						}
					});
			 }
			 return rootview;
	 }
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaching is needed because the same rootview is returned again, and a view that still
		// has a parent can't be added to another one.
		if (rootview != null) {
			ViewGroup parent = (ViewGroup) rootview.getParent();
			parent.removeView(rootview);
		}
	}
	
		UpdteProgress updteProgress;
	 
		@Override
		public void onDestroy() {
			super.onDestroy();
			// Pairs with the registration in onActivityCreated.
			getActivity().unregisterReceiver(updteProgress);
		}
		
		/**
		 * Message codes for the handler: OK and NO come from the resume load, and the others come
		 * from the delete thread.
		 */
		final private int OK=0;
		final private  int NO=2;
		final private  int DELETE_OK=1;
		final private  int D_START=3;
		final private  int DELETE_NO=4;
		List<UserDown> udlist;
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			
			updteProgress =new UpdteProgress();
			IntentFilter filter = new IntentFilter();
			filter.addAction("progressaction");
			filter.addAction("cccc");
			getActivity().registerReceiver(updteProgress, filter);
			
			userinfo=getActivity().getSharedPreferences(PersonUtil.PERSONSHEARD, Context.MODE_PRIVATE);
			// If no user id is stored, userid is "", and every query and folder name uses that.
			userid=userinfo.getString(PersonUtil.USERID, "");
			
			dbUtils=DbUtils.create(getActivity());
			dbUtils.configAllowTransaction(true);
			
		}
		
	  public static class UpdteProgress extends BroadcastReceiver{

			/**
			 * t and c come from "titlesnum" and "currentnum", or -1 when absent, and go to the
			 * adapter together with itemid.
			 */
			int t,c;
			String itemid;
			@Override
			public void onReceive(Context arg0, Intent arg1) {
				if(arg1.getAction().equals(PersonUtil.PROGRESSACTION)){
					t=arg1.getIntExtra("titlesnum",-1);
					c=arg1.getIntExtra("currentnum",-1);
					itemid=arg1.getStringExtra("itemid");
					nda.setprogress(t, c, itemid);
					nda.notifyDataSetChanged();
					
				}
				// This action leaves selection mode the same way a second long press does.
				if(arg1.getAction().equals("cccc")){
					
					isdel_type=false;
					but_delete.setVisibility(View.GONE);
					
					for(UserDown ud:udlists){
						ud.isdel=false;
					}
					nda.notifyDataSetChanged();
					return;
				}
			}
		 }
		
		
		
		@Override
		public void onResume() {
			super.onResume();
			// Every outcome of the load closes this dialog through the handler.
			showProgressDialog();
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					try {
						 // The list is reloaded on every resume, and udlists is replaced with the
						 // query's rows, or emptied when there are none.
						 udlist=dbUtils.findAll(Selector.from(UserDown.class).where("userid", "=", userid));
						if(udlist!=null&&udlist.size()>0){
							 udlists.clear();
							udlists.addAll(udlist);
							handler.sendEmptyMessage(OK);
							
						}else{
							udlists.clear();
							handler.sendEmptyMessage(NO);
						}
					} catch (DbException e) {
						e.printStackTrace();
						// On a DbException only the dialog is closed; udlists and the adapter keep
						// their previous contents.
						handler.post(new Runnable() {
							@Override
							public void run() {
								cancelProgressDialog();
							}
						});
					}
				}
			}).start();
		}
		
		/**
		 * The Handler binds to the looper of the thread constructing the fragment, so the view
		 * changes below run on that thread.
		 */
		Handler handler=new Handler(){

			@Override
			public void handleMessage(Message msg) {
				
				switch(msg.what){
				case OK:
					textnodown.setVisibility(View.GONE);
					nda.add(udlists);
                  nda.notifyDataSetChanged();
                  cancelProgressDialog();
					break;
					
				// NO hands the emptied list to the adapter as well, so the grid clears and the
				// empty-list text shows.
				case NO:
					textnodown.setVisibility(View.VISIBLE);
					nda.add(udlists);
					nda.notifyDataSetChanged();
					cancelProgressDialog();
					break;
				case DELETE_OK:
					cancelProgressDialog();
					nda.notifyDataSetChanged();
					but_delete.setVisibility(View.GONE);
					Toast.makeText(getActivity(), R.string.del_success, Toast.LENGTH_SHORT).show();
				
			    // After a delete, the empty-list text shows only when no downloads are left.
			    if(udlists.size()<=0){
				   textnodown.setVisibility(View.VISIBLE);
			    }else{	
			    	textnodown.setVisibility(View.GONE);
			       }
				break;
				
				case D_START:
					showProgressDialog();
				break;
				
				case  DELETE_NO:
					cancelProgressDialog();
					Toast.makeText(getActivity(), R.string.del_error, Toast.LENGTH_SHORT).show();
					break;
				}
			}
		};
			/**
			 * 关闭进度条
			 */
			private void cancelProgressDialog() {
				// This does nothing when the dialog hasn't been created or isn't showing, so it is
				// safe to call from any handler case.
				if (progressDialog != null) {
					if (progressDialog.isShowing()) {
						progressDialog.cancel();
					}
				}
			}


			/**
			 * 显示进度条
			 */
			private void showProgressDialog() {
				if (progressDialog != null && !progressDialog.isShowing()) {
					progressDialog.show();
				}
			}
}
