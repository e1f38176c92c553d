/*
 * Shows a project's questions and answers in a RecyclerView through the item hooks it overrides:
 * the item count, holder creation and row binding. All three read one list. addData grows that
 * list and reports only the inserted range, so rows already shown are not bound again.
 */
package com.galnovex.ebroker.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.entity.QuestionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Questions and answers of a project, one row per QuestionItem. Pages are appended in the order
 * they arrive.
 */
public class ProQuestionAdapter extends BaseAdapter {
    private final List<QuestionItem> mDatas = new ArrayList<>();

    public ProQuestionAdapter(Context context) {
        super(context);
    }

    /**
     * Appends one page after the rows already shown.
     */
    public void addData(List<QuestionItem> datas) {
        // start is the old size. For example, a first page of 10 after none inserts positions 0 to
        // 9, and a second page of 10 inserts 10 to 19. datas must not be null, since addAll and
        // size read it.
        int start = mDatas.size();
        mDatas.addAll(datas);
        notifyItemRangeInserted(start, datas.size());
    }

    @Override
    protected int getDataItemCount() {
        return mDatas.size();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mInflater.inflate(R.layout.adp_item_question, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuestionItem item = mDatas.get(position);
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // A null question or answer is passed as an empty string, so the format shows nothing in
        // its place rather than the text "null".
        itemHolder.questionText.setText(mContext.getString(R.string.adp_question_format, item.question == null ? "" : item.question));
        itemHolder.answerText.setText(mContext.getString(R.string.adp_answer_format, item.answer == null ? "" : item.answer));
    }

    /**
     * Holds the two text views that onBindItemViewHolder fills each time the row is bound.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView questionText;
        TextView answerText;

        ItemViewHolder(View itemView) {
            super(itemView);
            questionText = bind(itemView, R.id.question_text);
            answerText = bind(itemView, R.id.answer_text);
        }
    }
}
