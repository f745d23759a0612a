/*
 * Binds newspaper history entries to ListView rows and turns taps on each row's two buttons into
 * in-app local broadcasts. The layout button sends the row's date and volume, then a TopOne signal
 * with no extras, then a numinfo broadcast. That broadcast's numinfoType is "1" for the first row
 * and "0" for the others. The catalogue button sends the row's date and item name. The first row
 * also shows a marker icon.
 */
package com.cyrano.somnambulist.ui.adapter.newspaper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.newspaper.model.HistoryItemListBean;

import java.util.List;

public class PreviousFragmentAdapter extends BaseAdapter {

    /**
     * Built once from the constructor's context and reused for every inflate.
     */
    LayoutInflater inflater;

    /**
     * Must be non-null, because getCount, getItem and getView read it without a check.
     */
    List<HistoryItemListBean> list;

    /**
     * Used to get the LocalBroadcastManager instance when a button is tapped.
     */
    Context context;

    public PreviousFragmentAdapter(Context context, List<HistoryItemListBean> list) {
        inflater=LayoutInflater.from(context);
        this.list=list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView==null){
            // 使用inflate（）获取最外面的布局View
            convertView = inflater.inflate(R.layout.layout_newspaper_previous_ftagment_list_item,parent,false);
            holder=new ViewHolder();
            holder.mPreviousTime=(TextView)convertView.findViewById(R.id.previousTime);
            holder.mPreviousPeriods=(TextView)convertView.findViewById(R.id.previousPeriods);
            holder.mTypeareaLinearBtn=(LinearLayout)convertView.findViewById(R.id.typeareaLinearBtn);
            holder.mCatalogueLinearBtn=(LinearLayout)convertView.findViewById(R.id.catalogueLinearBtn);
            holder.previousIcon=(TextView)convertView.findViewById(R.id.previousIcon);
            //将holder绑定到convertView
            convertView.setTag(holder);
        }else{
            //取出holder
            holder=(ViewHolder)convertView.getTag();
        }
        // The listeners capture this item and are replaced on every bind. A recycled row therefore
        // reports the item it currently shows.
        final HistoryItemListBean historyItem=list.get(position);
        //吧数据写到ListView中

        holder.mPreviousTime.setText(historyItem.getPub_date());
        holder.mPreviousPeriods.setText(historyItem.getVolume());
        holder.mTypeareaLinearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //上一期按钮一  发送广播
                LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);//获取实例
                Intent previousIntent = new Intent();//新建意图
                previousIntent.setAction("com.cyrano.previousBtn1");//设置动作
                Bundle extras = new Bundle();//用于数据在组件间的打包工作，说白了就是数据传递工具
                // 获取当前点击项中的标题时间和期数
                extras.putString("titleText",historyItem.getPub_date());
                extras.putString("titleText2",historyItem.getVolume());
                previousIntent.putExtras(extras);//将Intent与数据包联系起来
                broadcastManager.sendBroadcast(previousIntent);// 发送该广播

                LocalBroadcastManager topOneBroadcastManager = LocalBroadcastManager.getInstance(context);//获取实例
                Intent topOneIntent = new Intent();//新建意图
                topOneIntent.setAction("com.cyrano.TopOne");//设置动作
                topOneBroadcastManager.sendBroadcast(topOneIntent);// 发送该广播

                // 判断当前点击的项是否为第一项
                if(String.valueOf(position).equals("0")) {

                    // Reached only for position 0, since the position's string form equals "0"
                    // only then. Here numinfoType is "1".
                    LocalBroadcastManager numInfoBroadcastManager = LocalBroadcastManager.getInstance(context);//获取实例
                    Intent numInfoIntent = new Intent();//新建意图
                    numInfoIntent.setAction("com.cyrano.numinfo");//设置动作
                    Bundle numinfo = new Bundle();//用于数据在组件间的打包工作，说白了就是数据传递工具
                    numinfo.putString("numinfoType","1");
                    numInfoIntent.putExtras(numinfo);//将Intent与数据包联系起来
                    numInfoBroadcastManager.sendBroadcast(numInfoIntent);// 发送该广播
                }else {
                    LocalBroadcastManager numInfoBroadcastManager = LocalBroadcastManager.getInstance(context);//获取实例
                    Intent numInfoIntent = new Intent();//新建意图
                    numInfoIntent.setAction("com.cyrano.numinfo");//设置动作
                    Bundle numinfo = new Bundle();//用于数据在组件间的打包工作，说白了就是数据传递工具
                    // Every other row sends numinfoType "0", and this is the only difference
                    // between the two branches.
                    numinfo.putString("numinfoType","0");
                    numInfoIntent.putExtras(numinfo);//将Intent与数据包联系起来
                    numInfoBroadcastManager.sendBroadcast(numInfoIntent);// 发送该广播
                }
            }
        });
        holder.mCatalogueLinearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //目录按钮一  发送广播
                LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);//获取实例
                Intent previousIntent = new Intent();//新建意图
                previousIntent.setAction("com.cyrano.previousBtn2");//设置动作
                Bundle extras = new Bundle();//用于数据在组件间的打包工作，说白了就是数据传递工具
                // 获取当前点击项中的标题时间和名称
                extras.putString("titleText",historyItem.getPub_date());
                // Unlike the layout button, titleText2 here carries the item name instead of the
                // volume, under the action previousBtn2.
                extras.putString("titleText2",historyItem.getItem_name());
                previousIntent.putExtras(extras);//将Intent与数据包联系起来
                broadcastManager.sendBroadcast(previousIntent);// 发送该广播
            }
        });
        // The icon is set both ways so a recycled row that was once first keeps no stale icon.
        // Position 0 shows it, and position 1 hides it with GONE so it takes no space.
        if(String.valueOf(position).equals("0")){
            holder.previousIcon.setVisibility(View.VISIBLE);
        }else{
            holder.previousIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    // 自定义实体
    public class ViewHolder{
        TextView mPreviousTime;//时间
        TextView mPreviousPeriods;//期数
        LinearLayout mTypeareaLinearBtn;//版面
        LinearLayout mCatalogueLinearBtn;//目录
        /**
         * Marker shown only on the first row.
         */
        TextView previousIcon;
    }
}
