/*
 * Shows a list of question rows whose layout depends on the mode fixed in the constructor. Every
 * row shows the asker's avatar, name, label line, time and unread dot, and tapping the avatar
 * opens that user's profile. In two modes the row shows only the chosen answer or a waiting note.
 * In the other two it shows a nested list of the ';'-separated choices: one mode lets the user
 * pick once and reports the pick through AnswerListener, and the other marks the choice equal to
 * the stored result.
 */
package com.lorrator.sugarmomma.dating.hookupapps.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.activity.PersonalDataActivity;
import com.lorrator.sugarmomma.dating.hookupapps.bean.AskBean;
import com.lorrator.sugarmomma.dating.hookupapps.utils.GlideUtil;
import com.lorrator.sugarmomma.dating.hookupapps.utils.TimeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AskRecyclerViewAdapter extends RecyclerView.Adapter<AskRecyclerViewAdapter.ViewHolder> {

    /**
     * Mode values matched against type; the constructor takes one of them.
     */
    public static int TYPE_ASK_FOR_ME = 0;
    public static int TYPE_MY_ASK = 1;
    public static int TYPE_ANSWER_FOR_ME =2 ;
    public static int TYPE_MY_ANSWER = 3 ;

    /**
     * Rows shown in order; callers fill this list directly, since the constructor only creates it
     * empty.
     */
    public ArrayList<AskBean> data ;

    /**
     * Fixed per adapter; decides in onBindViewHolder whether a row shows the answer text or the
     * choice list.
     */
    public int type = -1 ;

    private Context context ;

    /**
     * May stay null; clicks on a choice are then ignored.
     */
    private AnswerListener listener ;

    public void setListener(AnswerListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the outer row position and the chosen answer's text.
     */
    public interface AnswerListener {
        void onChooseAnswer(int position, String answer);
    }

    public AskRecyclerViewAdapter(int type , Context context) {
        this.type = type ;
        data = new ArrayList<>() ;
        this.context = context ;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves every mode, so viewType is not used.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ask_for_me , parent , false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final AskBean askBean = data.get(position) ;
        holder.mDesText.setText(askBean.getContent()) ;
        // Only isNew == 0 hides the dot; any other value shows it.
        if(askBean.getIsNew() == 0){
            holder.mRedDot.setVisibility(View.GONE);
        } else {
            holder.mRedDot.setVisibility(View.VISIBLE);
        }
        holder.mTimeText.setText(TimeUtil.getDayTime(askBean.getCreateTime()));
        String isSugar = "" ;
        // Sugar users get a prefix by gender; for example isSugar 1, gender 2, city "Austin", age
        // 40 gives "Cougar , Austin , 40", and a non-sugar user gets only "Austin , 40".
        if(askBean.getUserInfo().getIsSugar() == 1) {
            if(askBean.getUserInfo().getGender() ==1) {
                isSugar = "sugar boy , " ;
            } else {
                isSugar = "Cougar , " ;
            }
        }
        holder.mDetailText.setText(isSugar + askBean.getUserInfo().getCity() + " , " + askBean.getUserInfo().getAge());
        holder.mNameText.setText(askBean.getUserInfo().getNickName());
        GlideUtil.loadImg(context , holder.headImg , askBean.getUserInfo().getImgUrl());
        // The listener captures this row's askBean, so a rebound holder opens the profile of its
        // new row.
        holder.headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,PersonalDataActivity.class);
                intent.putExtra("VISITOR_ID", askBean.getUserInfo().getUserId());
                context.startActivity(intent);
            }
        });
        // Splits the stored choices, so "Yes;No;Maybe" gives three entries; split drops trailing
        // empty strings, so "Yes;No;" gives two.
        final List<String> answers = Arrays.asList(askBean.getAnswer().split(";")) ;
        // These two modes show no choices, only the result text or a waiting note.
        if(type == TYPE_MY_ASK || type == TYPE_ANSWER_FOR_ME){
            holder.mAnswerList.setVisibility(View.GONE);
            holder.mChoosedAnswer.setVisibility(View.VISIBLE);

            String result = askBean.getResult() ;
            if(TextUtils.isEmpty(result)){
                holder.mChoosedAnswer.setText("Waiting for answer");
            }else {
                holder.mChoosedAnswer.setText("Answer: " + result);
                // The highlight colour is set only when a result exists.
                holder.mChoosedAnswer.setTextColor(context.getResources().getColor(R.color.age_sel));
            }

        } else {
            // Each bind builds a new inner adapter that captures this row's answers and askBean,
            // and clears the pick a recycled holder's list may still carry from its last row.
            holder.mAnswerList.setTag(null);
            // The anonymous adapter's notifyDataSetChanged resolves to this BaseAdapter, so a pick
            // redraws the choice list, not the outer RecyclerView.
            holder.mAnswerList.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return answers.size();
                }

                @Override
                public Object getItem(int position) {
                    return answers.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(final int index, View convertView, final ViewGroup parent) {
                    // Reuses a recycled choice view when the ListView supplies one, otherwise
                    // inflates a new one.
                    if(convertView == null) {
                        convertView = LayoutInflater.from(context).inflate(R.layout.item_answer_choice , parent , false) ;
                    }
                    RadioButton mRadioButton = convertView.findViewById(R.id.radio_button);
                    if(mRadioButton != null) {
                        if(answers.get(index) != null) {
                            mRadioButton.setText(answers.get(index));
                        }
                    }
                    // parent is the ListView, so its tag holds the picked index for this row.
                    if(type == TYPE_ASK_FOR_ME) {
                        // the chosen answer index is kept as the list's tag
                        if(parent.getTag() != null) {
                            if(((int) parent.getTag()) == index) {
                               mRadioButton.setChecked(true);
                            }  else {
                                mRadioButton.setChecked(false);
                            }
                        }
                        convertView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(listener != null) {
                                    // Only the first pick per bind is reported: once the tag is
                                    // set, later clicks do nothing. position here is the outer
                                    // row's position, since getView's own index is named index.
                                    if(parent.getTag() == null) {
                                        listener.onChooseAnswer(position , answers.get(index));
                                        parent.setTag(index);
                                        notifyDataSetChanged();
                                    }
                                }
                            }
                        });
                    } else if(type == TYPE_MY_ANSWER) {
                        if(mRadioButton != null) {
                            final String myAnswer = answers.get(index) ;
                            String realAnswer = askBean.getResult() ;
                            // Marks the choice whose text equals the result; with choices "Yes;No"
                            // and result "No", only the second button is checked.
                            if(myAnswer.equals(realAnswer)) {
                                mRadioButton.setChecked(true);
                            } else {
                                mRadioButton.setChecked(false);
                            }
                        }
                    }

                    return convertView;

                }
            });
        }
    }



    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor from the ids in the row layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.head_img)
        CircleImageView headImg ;
        @BindView(R.id.name_text)
        TextView mNameText ;
        @BindView(R.id.des_test)
        TextView mDesText ;
        @BindView(R.id.red_dot)
        ImageView mRedDot ;
        @BindView(R.id.detail_text)
        TextView mDetailText ;
        @BindView(R.id.choosed_answer)
        TextView mChoosedAnswer ;
        @BindView(R.id.answer_list)
        ListView mAnswerList ;
        @BindView(R.id.time_text)
        TextView mTimeText ;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this , itemView);
        }
    }
}
