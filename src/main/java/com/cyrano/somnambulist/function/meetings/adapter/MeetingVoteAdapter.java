/*
 * Renders a questionnaire of ContentsInfo questions. Type "1" is a single-choice question built as
 * radio buttons; any other type is a free-text answer in an EditText. Answers are written back
 * into the data objects: the options' checked flags on tap, and edit_content on each text change.
 * getCurrentDatas therefore returns the list with the user's answers. Each bind rebuilds the row
 * from those objects, which is why resetCheckedStatus only has to request a redraw.
 */
package com.cyrano.somnambulist.function.meetings.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.meetings.bean.ContentsInfo;
import com.cyrano.somnambulist.function.meetings.bean.OptionsInfo;
import com.cyrano.somnambulist.view.MyRadioGroup;

import java.util.ArrayList;
import java.util.List;

public class MeetingVoteAdapter extends BaseAdapter {

    private Context context;
    private List<ContentsInfo> datas = new ArrayList<>();
    private LayoutInflater inflater;

    public MeetingVoteAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Keeps the caller's list reference, so the answers are written into the caller's objects.
     */
    public void setDatas(List<ContentsInfo> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void addDatas(List<ContentsInfo> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list that holds the answers, not a copy.
     */
    public List<ContentsInfo> getCurrentDatas() {

        return datas;
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public ContentsInfo getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ContentsInfo item;
        final ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_meeting_vote, viewGroup, false);
            holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.tv_title);
            holder.et_message = (EditText) view.findViewById(R.id.et_message);
            holder.radioGroup = (MyRadioGroup) view.findViewById(R.id.rg);
            // Gives the group full width and content height; this runs only when a row view is
            // first created.
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.radioGroup.setLayoutParams(layoutParams);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        item = datas.get(position);

        // Numbers questions from 1; for example, position 0 with contents "X" shows "1.X".
        holder.title.setText((position + 1) + "." + item.getContents());

        // 每次进那个逻辑的时候, 重置状态
        holder.radioGroup.removeAllViews();
        // A reused row still holds the previous question's buttons and checked id, so both are
        // cleared before rebuilding.
        holder.radioGroup.clearCheck();
        // Only one of the text box or the radio group is shown; the other is GONE so it takes no
        // space.
        holder.et_message.setVisibility("1".equals(item.getType()) ? View.GONE : View.VISIBLE);
        holder.radioGroup.setVisibility("1".equals(item.getType()) ? View.VISIBLE : View.GONE);

        // 设置Edittext的tag
        holder.et_message.setTag(position);

        // 监听输入框内容的变化
        holder.et_message.addTextChangedListener(new TextSwitcher(holder));

        // Choice questions get fresh buttons. Other types get their saved edit_content put back in
        // the text box, which fires the row's watchers and writes the same text back into the
        // item.
        if ("1".equals(item.getType())) {
            // 选择题
            for (int i = 0; i < item.getOptions().size(); i++) {


                RadioButton radioButton = new RadioButton(context);
                // Option ids become view ids, so a_id must parse as an int; Integer.valueOf throws
                // NumberFormatException otherwise.
                radioButton.setId(Integer.valueOf(item.getOptions().get(i).getA_id()));

                int dp100 = SizeUtils.dp2px(100);
                radioButton.setPadding(SizeUtils.dp2px(4), SizeUtils.dp2px(5), dp100, SizeUtils.dp2px(5));
                radioButton.setTextSize(14);
                radioButton.setTextColor(Color.parseColor("#666666"));
                radioButton.setButtonDrawable(R.drawable.selector_meetings_vote);
                // The label is the letter prefix plus the option name; for example, index 1 named
                // "Agree" gives "B.Agree".
                radioButton.setText(String.format("%s%s", getNoPosition(i), item.getOptions().get(i).getValues_name()));

                final int finalI = i;
                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Marks only the tapped option as checked and clears the rest, which keeps
                        // the single choice in the data objects, apart from the radio group's own
                        // state.
                        for (int j = 0; j < item.getOptions().size(); j++) {

                            item.getOptions().get(j).setChecked(finalI == j ? true : false);
                        }

                    }
                });

                // A rebuilt row shows the choice that the options' checked flags hold.
                radioButton.setChecked(item.getOptions().get(i).getChecked());
                holder.radioGroup.addView(radioButton);
            }

        } else {
            // 问答题
            holder.et_message.setText(item.getEdit_content());
        }

        return view;
    }

    /**
     * EditText监听器
     */
    class TextSwitcher implements TextWatcher {
        /**
         * Holds the row's holder so each change can read the EditText's current tag.
         */
        private ViewHolder mHolder;

        public TextSwitcher(ViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The tag is the position that getView set on its latest bind, so the text goes into
            // the item the row shows now, not the one it showed before recycling. The text is
            // trimmed first; for example, "  yes " is stored as "yes".
            int position = (int) mHolder.et_message.getTag();
            datas.get(position).setEdit_content(charSequence.toString().trim());
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }


    class ViewHolder {
        TextView title;
        EditText et_message;
        MyRadioGroup radioGroup;
    }


    public interface onIntroListener {
        void onIntroClick(int position);
    }

    public onIntroListener mOnIntroListener;

    public void setOnIntroListener(onIntroListener onIntroListener) {
        this.mOnIntroListener = onIntroListener;
    }

    /**
     * Only a redraw: getView re-reads each option's checked flag, so flags changed in the data
     * show up after this call.
     */
    public void resetCheckedStatus() {
        notifyDataSetChanged();
    }

    /**
     * Maps option index 0–7 to "A."–"H."; any other index keeps the initial "A.", so a ninth
     * option is also labeled "A.".
     */
    public String getNoPosition(int position) {
        String ABCD = "A.";
        switch (position) {
            case 0:
                ABCD = "A.";
                break;
            case 1:
                ABCD = "B.";
                break;
            case 2:
                ABCD = "C.";
                break;
            case 3:
                ABCD = "D.";
                break;
            case 4:
                ABCD = "E.";
                break;
            case 5:
                ABCD = "F.";
                break;
            case 6:
                ABCD = "G.";
                break;
            case 7:
                ABCD = "H.";
                break;
        }
        return ABCD;
    }
}
