/*
 * Renders a form of authentication fields, one item_meeting_auth_filed row per
 * MeetingAuthFiledListInfo, and writes user input back into those same objects so getCurrentDatas
 * returns the filled-in form. Type "1" rows show an EditText, and a TextSwitcher watcher saves its
 * text into edit_content. Other types show the radio group instead; type "2" fills it with one
 * RadioButton per value and records the choice through setChoosed. The EditText's tag holds the
 * row position, which the watcher reads to find which item to update, so the tag must be set
 * before the text.
 */
package com.cyrano.somnambulist.function.meetings.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.binaryfork.spanny.Spanny;
import com.blankj.utilcode.util.SizeUtils;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.meetings.bean.MeetingAuthFiledListInfo;
import com.cyrano.somnambulist.function.meetings.bean.MeetingPropertiesValueInfo;
import com.cyrano.somnambulist.utils.FakeBoldSpan;
import com.cyrano.somnambulist.view.MyRadioGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载认证字段的adapter
 */
public class MeetingAuthFiledAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty so getCount works before setDatas is called; setDatas keeps the given list by
     * reference, and a null list would make getCount throw.
     */
    private List<MeetingAuthFiledListInfo> datas = new ArrayList<>();
    private LayoutInflater inflater;
    public OnValuesChooseListener onValuesChooseListener;

    public MeetingAuthFiledAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setDatas(List<MeetingAuthFiledListInfo> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, including the edit_content text and choices that the rows wrote back.
     */
    public List<MeetingAuthFiledListInfo> getCurrentDatas() {
        return datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public MeetingAuthFiledListInfo getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_meeting_auth_filed, parent, false);
            // The position passed here only sets the first tag; getView sets the tag again on
            // every bind.
            holder = new ViewHolder(convertView, position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MeetingAuthFiledListInfo item = datas.get(position);
        holder.tagName.setText(new Spanny().append(item.getProperty_name(), new FakeBoldSpan()));
        // A name containing 电话 or 手机 counts as a phone field, which gets a numeric keyboard and an
        // 11-character limit instead of 25.
        boolean isPhoneInput = item.getProperty_name().contains("电话") || item.getProperty_name().contains("手机");
        /**
         *内容输入键盘的样式不一样
         * editInputType 1为普通文本，2为纯数字
         */
        int editInputType = isPhoneInput ? 2 : 1;
        // The values 1 and 2 match the text and number classes of Android's InputType.
        holder.et_value.setInputType(editInputType);
        InputFilter[] inputFilters = {new InputFilter.LengthFilter(isPhoneInput ? 11 : 25)};
        holder.et_value.setFilters(inputFilters);
        holder.et_value.setVisibility("1".equals(item.getProperty_type()) ? View.VISIBLE : View.GONE);
        holder.et_value.setHint("请确认" + item.getProperty_name());
        // This must come before setText, because setText fires the watcher, which reads this tag
        // to choose the item; with an old tag, a recycled row would write this item's text into
        // another item.
        holder.et_value.setTag(position);
        holder.et_value.setText(item.getEdit_content());
        holder.radioGroup.setVisibility("1".equals(item.getProperty_type()) ? View.GONE : View.VISIBLE);
        // Clears buttons left over from an earlier row before this row's values are added.
        holder.radioGroup.removeAllViews();
        if ("2".equals(item.getProperty_type())) {
            //多选项
            for (int i = 0; i < item.getProperties_value().size(); i++) {
                RadioButton radioButton = new RadioButton(context);//实例化RadioButton
                radioButton.setGravity(Gravity.CENTER);
                // The button id is the value's v_id parsed as an integer, so v_id must be numeric
                // or Integer.valueOf throws; the same id is used below to find the button again.
                radioButton.setId(Integer.valueOf(item.getProperties_value().get(i).getV_id()));//设置ID
                radioButton.setPadding(SizeUtils.dp2px(2),
                        SizeUtils.dp2px(2), SizeUtils.dp2px(15),
                        SizeUtils.dp2px(2));
                radioButton.setTextSize(14);
                radioButton.setTextColor(Color.parseColor("#666666"));
                radioButton.setButtonDrawable(R.drawable.selector_meetings_vote);
                radioButton.setText(item.getProperties_value().get(i).getValue_name().trim());//显示文字
                final int listenerItemId = i;
                // Marks only the tapped value as chosen and clears the rest, so the item holds at
                // most one chosen value.
                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int j = 0; j < item.getProperties_value().size(); j++) {
                            item.getProperties_value().get(j).setChoosed(listenerItemId == j);
                        }
                    }
                });
                holder.radioGroup.addView(radioButton);
            }

            // Restores the saved choice after rebinding by checking the button for the first value
            // marked as chosen.
            for (MeetingPropertiesValueInfo valueInfo : item.getProperties_value()) {
                if (valueInfo.isChoosed()) {
                    RadioButton linearRadioButton = holder.radioGroup.findViewById(Integer.valueOf(valueInfo.getV_id()));
                    linearRadioButton.setChecked(true);
                    break;
                }
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView tagName;
        MyRadioGroup radioGroup;
        EditText et_value;

        public ViewHolder(View item, int position) {
            tagName = (TextView) item.findViewById(R.id.tv_tag);
            et_value = (EditText) item.findViewById(R.id.et_value);
            radioGroup = (MyRadioGroup) item.findViewById(R.id.rg);
            et_value.setTag(position);
            et_value.addTextChangedListener(new TextSwitcher(this));
        }
    }

    /**
     * Writes each text change, trimmed, into the item at the position stored in the EditText's
     * tag.
     */
    class TextSwitcher implements TextWatcher {
        private ViewHolder mHolder;

        public TextSwitcher(ViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the tag when the change happens, not when the watcher was created, because the
            // holder's EditText is reused for different positions.
            int position = (int) mHolder.et_value.getTag();
            datas.get(position).setEdit_content(s.toString().trim());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    public void setOnValuesChooseListener(OnValuesChooseListener onValuesChooseListener) {
        this.onValuesChooseListener = onValuesChooseListener;
    }

    public interface OnValuesChooseListener {
        void onValuesClick(int position, List<MeetingPropertiesValueInfo> propertiesValueInfos);
    }
}
