/*
 * Receives the push SDK's broadcasts and acts on two of them. When a notification arrives, it
 * records in the Utils flags whether a task of the app's package exists and whether the front-most
 * task's top activity belongs to it. When a notification is opened, it reads the extras JSON and
 * starts either the magazine article reader or the loading screen. Registration and custom-message
 * broadcasts are ignored.
 */
package com.cyrano.jcrb.push;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.cyrano.jcrb.LoadingActivity;
import com.cyrano.jcrb.utils.Utils;
import com.cyrano.jcrb.magazine.activity.MagazineArticlesReadActivity;

import java.util.List;

import org.json.JSONObject;

/**
* 自定义接收器 
* */
public class JpushReciver extends BroadcastReceiver {
	int value;
private NotificationManager nm;
/**
 * These hold "push_id" and "article_type" from the most recently opened notification.
 */
String magitemid;
String atricle_type;
	@Override
	public void onReceive(Context context, Intent intent) {
		if (null == nm) {
		nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		Bundle bundle = intent.getExtras();
		 
		 if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())){
			 
		} 
		 else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())){
			
		}
		 else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())){
			 isrunapp(context);
			 getTopActivity(context);
		}
		 else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())){
				openNotification(context,bundle);
	 	 }
}
 
	private void openNotification(Context context,Bundle bundle){
		// A null or malformed extras string, or a missing key, throws inside the try block, and
		// the catch then opens LoadingActivity.
		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
		System.out.println("l--"+(extras == null ? 0 : extras.trim().length())+"--"+extras);
		JSONObject extrasJson;
		try {
			extrasJson = new JSONObject(extras);
			magitemid=extrasJson.getString("push_id");
			atricle_type=extrasJson.getString("article_type");
			System.out.println("2--"+magitemid+"--"+atricle_type);
			System.out.println("推送过来了");
			// An empty push_id falls back to LoadingActivity. For example,
			// {"push_id":"15","article_type":"0"} opens article 15 with switchaction
			// "fromnewshistory", and any other type gives "fromdynamic".
			if(magitemid!=null&&(!"".equals(magitemid))){
				if("0".equals(atricle_type)){
					Intent intent = new Intent(context,MagazineArticlesReadActivity.class);
					intent.putExtra("FROMMAGAZINEARTICLESLISTID", magitemid);
					intent.putExtra("switchaction", "fromnewshistory");
					// NEW_TASK is required because a receiver's context is not an activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}else{
					Intent intent = new Intent(context,MagazineArticlesReadActivity.class);
					intent.putExtra("FROMMAGAZINEARTICLESLISTID", magitemid);
					intent.putExtra("switchaction", "fromdynamic");
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			}else{
				Intent intent = new Intent(context,LoadingActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
			Intent intent = new Intent(context,LoadingActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return;
		}
	}

		private void isrunapp(final Context context){
			ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);  
	        // Checks up to 100 running tasks and sets Utils.isrun when a task's top or base
	        // activity is in the package. It never resets the flag to false, so an earlier true
	        // stays.
	        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);  
	       
	        String MY_PKG_NAME="com.cyrano.zgjtb1";
	        for (ActivityManager.RunningTaskInfo info : list) {  
	            if (info.topActivity.getPackageName().equals(MY_PKG_NAME) || info.baseActivity.getPackageName().equals(MY_PKG_NAME)) {
	                Utils.isrun = true; 
	                break;  
	            }  
	        }
			
		}
		
	    public void getTopActivity(Context context)
	    {
	      
	    ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
	    // Only the front-most task is checked; isinapp is true when its top activity's component
	    // string contains the package name, and it is left unchanged when the list is empty.
	    List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
	    if(runningTaskInfos != null && runningTaskInfos.size()>0)
	       {
	    	if(runningTaskInfos.get(0).topActivity.toString().contains("com.cyrano.zgjtb1")){
	    		Utils.isinapp=true;
	    	}else{
	    		Utils.isinapp=false;
	    	}
	       }
	    }
}
