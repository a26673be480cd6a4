/*
 * A list adapter for editable expense rows, each with type, amount, detail, remark and attachment
 * fields backed by an ExpenseListModel. getView fills a row's fields from its model, and keepTyped
 * ties each field to that model, so typing goes straight into the list returned by
 * getExpenseModels. Choosing a type is left to the caller through onTypeClickListener, which
 * receives the type field and the row's model. When isFinish is set, the text fields are disabled
 * and type clicks are ignored.
 */
package com.dorlador.app.module.sales.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.Util.ViewHolderUtil;
import com.dorlador.app.module.dudaoac.model.CommTypeModel;
import com.dorlador.app.module.sales.model.ExpenseListModel;

import java.util.ArrayList;
import java.util.List;

public class ExpenseAdapter extends BaseAdapter {
    private Context mContext;
    private List<ExpenseListModel> expenseModels;
    private LayoutInflater inflater;
    private onTypeClickListener onTypeClickListener;
    private List<CommTypeModel> typeModels;
    private boolean isFinish;
    private boolean isTime = true;
    /**
     * True while getView fills a row's fields, so that the watchers copy only what is typed.
     */
    private boolean binding;

    /**
     * Starts with an empty list; rows come from update or add. typeModels maps each row's type
     * code to the name shown.
     */
    public ExpenseAdapter(Context context, List<CommTypeModel> typeModels, boolean isFinish) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.expenseModels = new ArrayList<>();
        this.typeModels = typeModels;
        this.isFinish = isFinish;
    }

    /**
     * Keeps the given list itself, so the caller's list and getExpenseModels are the same object
     * and both receive typed edits.
     */
    public void update(List<ExpenseListModel> mList) {
        expenseModels = mList;
        notifyDataSetChanged();
    }

    public List<ExpenseListModel> getExpenseModels() {
        return expenseModels;
    }

    /**
     * Appends to the current list, which after update is the caller's list.
     */
    public void add(ExpenseListModel saveModel) {
        expenseModels.add(saveModel);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return expenseModels.size();
    }

    @Override
    public Object getItem(int i) {
        return expenseModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ExpenseListModel expenseModel = expenseModels.get(i);
        if (view == null) {
            // A recycled view keeps its fields and their watchers; only a freshly inflated view
            // starts without them.
            view = inflater.inflate(R.layout.item_expense, null);
        }
        final LinearLayout lltype = ViewHolderUtil.get(view, R.id.ll_type);
        final LinearLayout llAttach = ViewHolderUtil.get(view, R.id.llAttach);
        final View line = ViewHolderUtil.get(view, R.id.line_attach);
        final EditText edit_type = ViewHolderUtil.get(view, R.id.edit_type);
        final EditText editCount = ViewHolderUtil.get(view, R.id.editCount);
        final EditText editRemark = ViewHolderUtil.get(view, R.id.editRemark);
        final EditText editDetail = ViewHolderUtil.get(view, R.id.editDetail);
        final EditText editAttach = ViewHolderUtil.get(view, R.id.editAttach);
        // Shows the name of the first type whose sub-type code equals the row's code. Every miss
        // before that writes an empty string, so a code with no match leaves the field empty.
        for (CommTypeModel typeModel : typeModels) {
            if (typeModel.getSubTypeCode().equals(expenseModel.getTypeCode())) {
                edit_type.setText(typeModel.getSubTypeName());
                break;
            } else {
                edit_type.setText("");
            }
        }
        // Only rows with type code 60009 show the attachment field and its divider line.
        if ("60009".equals(expenseModel.getTypeCode())) {
            llAttach.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        } else {
            llAttach.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        // On a recycled view the fields still carry watchers tagged with the previous row's model.
        // Without the flag, these setText calls would copy this row's values into that earlier
        // model.
        binding = true;
        editCount.setText(!TextUtils.isEmpty(expenseModel.getCost()) ? expenseModel.getCost() : "");
        editDetail.setText(!TextUtils.isEmpty(expenseModel.getDetail()) ? expenseModel.getDetail() : "");
        editRemark.setText(!TextUtils.isEmpty(expenseModel.getRemark()) ? expenseModel.getRemark() : "");
        editAttach.setText(!TextUtils.isEmpty(expenseModel.getAttach()) ? expenseModel.getAttach() : "");
        binding = false;
        // Runs after the fills, so each field's tag now points at this row's model and later
        // typing lands here.
        keepTyped(editCount, expenseModel);
        keepTyped(editDetail, expenseModel);
        keepTyped(editRemark, expenseModel);
        keepTyped(editAttach, expenseModel);
        // isFinish is set once in the constructor, so every row of such an adapter stays
        // read-only.
        if (isFinish) {
            editCount.setEnabled(false);
            editDetail.setEnabled(false);
            editRemark.setEnabled(false);
            editAttach.setEnabled(false);
        }
        // The row and the type field open the same type choice, and the field is passed so the
        // caller can write the chosen name into it.
        lltype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("ExpenseAdapter", "onClick: =======");
                if (onTypeClickListener != null && !isFinish) {
                    onTypeClickListener.onTypeClickListener(edit_type, expenseModel);
                }
            }
        });
        edit_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("ExpenseAdapter", "onClick: =======");
                if (onTypeClickListener != null && !isFinish) {
                    onTypeClickListener.onTypeClickListener(edit_type, expenseModel);
                }
            }
        });
        return view;
    }

    /**
     * Points the field at the row's model. On first use it also adds a watcher that copies what is
     * typed into the field to that model, so the text outlives the row's view.
     */
    private void keepTyped(final EditText edit, ExpenseListModel model) {
        // A null tag marks a field with no watcher yet. The tag is set right after, so each field
        // view gets one watcher, and later binds only retag it.
        if (edit.getTag() == null) {
            edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (binding) {
                        return;
                    }
                    // The model is read from the tag when the user types, not captured when the
                    // watcher is made, so the watcher follows whichever row the view now shows.
                    ExpenseListModel typedModel = (ExpenseListModel) edit.getTag();
                    // The stored text is trimmed, so spaces at either end stay in the field but
                    // not in the model.
                    String text = s.toString().trim();
                    switch (edit.getId()) {
                        case R.id.editCount:
                            typedModel.setCost(text);
                            break;
                        case R.id.editDetail:
                            typedModel.setDetail(text);
                            break;
                        case R.id.editRemark:
                            typedModel.setRemark(text);
                            break;
                        // Any field other than the first three is the attachment field, the only
                        // other view passed here.
                        default:
                            typedModel.setAttach(text);
                            break;
                    }
                }
            });
        }
        edit.setTag(model);
    }

    public interface onTypeClickListener {
        void onTypeClickListener(TextView textView, ExpenseListModel expenseModel);
    }

    public void setOnTypeClickListener(onTypeClickListener onTypeClickListener) {
        this.onTypeClickListener = onTypeClickListener;
    }
}
