/*
 * Builds one row per question. Each bind rebuilds the options from mAnswers, the single record of
 * what is selected, so recycled rows never show another question's choices. A click rewrites that
 * question's entry.
 */
package com.quavovex.ncm.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavovex.ncm.R;
import com.quavovex.ncm.home.been.RiskQuestion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 风险评测问卷：每题标题加选项，多选题用 CheckBox，单选题用 RadioButton。
 * 每次作答后把全部答案（题目 id → "答案id,答案id,"）交给监听。
 */
public class RiskQuestionAdapter extends RecyclerView.Adapter<RiskQuestionAdapter.QuestionHolder> {

    private final Context mContext;
    private final List<RiskQuestion.DataBean.QuestionListBean> mQuestions = new ArrayList<>();
    /**
     * Maps a question id to its selected answer ids, each followed by a comma, for example
     * "12,15,". A question with nothing selected has no entry.
     */
    private final HashMap<String, String> mAnswers = new HashMap<>();
    private SubClickListener mSubClickListener;

    public interface SubClickListener {
        void OntopicClickListener(HashMap<String, String> hashMap);
    }

    public RiskQuestionAdapter(Context context) {
        mContext = context;
    }

    /**
     * Appends rather than replaces, so calling twice shows the questions twice.
     */
    public void addAll(List<RiskQuestion.DataBean.QuestionListBean> questions) {
        mQuestions.addAll(questions);
        notifyDataSetChanged();
    }

    public void setsubClickListener(SubClickListener listener) {
        mSubClickListener = listener;
    }

    @Override
    public QuestionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuestionHolder(LayoutInflater.from(mContext).inflate(R.layout.item_risk_question, parent, false));
    }

    @Override
    public void onBindViewHolder(QuestionHolder holder, int position) {
        final RiskQuestion.DataBean.QuestionListBean question = mQuestions.get(position);
        final RadioGroup group = holder.options;
        // Numbering starts at 1: position 0 shows "1. " before the title.
        holder.title.setText((position + 1) + ". " + question.getTitle());
        // Removing the old buttons and the group's check clears what a recycled holder showed for
        // a different question.
        group.removeAllViews();
        group.clearCheck();
        // The leading comma lets each id match only as a whole: stored "12,15," becomes ",12,15,",
        // which contains ",15," but not ",2,".
        String answer = "," + mAnswers.get(question.getQuestionid());
        for (RiskQuestion.DataBean.OptionsBean option : question.getOptions()) {
            // CheckBoxes are not tracked by the RadioGroup, so several can stay checked;
            // RadioButtons in the group uncheck one another.
            CompoundButton button = question.isMultiselect() ? new CheckBox(mContext) : new RadioButton(mContext);
            button.setText(option.getContent());
            button.setTag(option.getAnswerid());
            group.addView(button);
            button.setChecked(answer.contains("," + option.getAnswerid() + ","));
            // A click listener, not a check-change listener, so the setChecked call above never
            // reports an answer. By the time onClick runs, the button's checked state has already
            // flipped.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAnswer(question.getQuestionid(), group);
                }
            });
        }
    }

    // 按选项顺序收集本题选中的答案
    private void onAnswer(String questionId, RadioGroup group) {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            CompoundButton button = (CompoundButton) group.getChildAt(i);
            if (button.isChecked()) {
                ids.append(button.getTag()).append(",");
            }
        }
        if (ids.length() == 0) {
            mAnswers.remove(questionId);
        } else {
            mAnswers.put(questionId, ids.toString());
        }
        if (mSubClickListener != null) {
            // The listener gets the adapter's own map, not a copy, so later answers change what it
            // holds.
            mSubClickListener.OntopicClickListener(mAnswers);
        }
    }

    @Override
    public int getItemCount() {
        return mQuestions.size();
    }

    static class QuestionHolder extends RecyclerView.ViewHolder {
        TextView title;
        RadioGroup options;

        QuestionHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            options = itemView.findViewById(R.id.rg_options);
        }
    }
}
