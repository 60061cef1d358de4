/*
 * Binds message rows (title, time, content, read state, mark and top buttons) and sends each row's
 * touches to a listener built by an injected factory. The factory is called at the moment of each
 * touch with the row's current message and adapter position. A listener therefore sees the row as
 * it is then, not as it was when bound. Unread titles are drawn in fake bold.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.resultModel.MyMessageBean;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Message rows. The list is the screen's own: rows removed or moved there show after
 * notifyDataSetChanged, and loadMoreList appends to it.
 */
public class MyMessageAdapter extends RecyclerView.Adapter<MyMessageAdapter.ViewHolder> {
    private List<MyMessageBean.ListBean> list;
    private final LayoutInflater layoutInflater;
    /**
     * Needs to be set before the first touch, since actionsFor calls it directly.
     */
    private Function2<MyMessageBean.ListBean, Integer, OnMessageActionListener> actionFactory;

    public MyMessageAdapter(Context context, List<MyMessageBean.ListBean> list) {
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Gives the listener for a touched row, from the row's message and position.
     */
    public void setActionFactory(Function2<MyMessageBean.ListBean, Integer, OnMessageActionListener> actionFactory) {
        this.actionFactory = actionFactory;
    }

    public void refreshList(List<MyMessageBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void loadMoreList(List<MyMessageBean.ListBean> more) {
        // Appends to the held list itself, so that list must be mutable, and whoever else holds it
        // sees the new rows too.
        list.addAll(more);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_my_message, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyMessageBean.ListBean message = list.get(position);
        holder.tvTitle.setText(message.getTitle());
        holder.tvTime.setText(message.getCreateTime());
        holder.tvContent.setText(message.getContent());
        // isRead "0" means unread and gives a bold title; any other value, null included, gives a
        // normal title.
        holder.tvTitle.getPaint().setFakeBoldText("0".equals(message.getIsRead()));
        // selected is the mark the screen reads to choose the new value
        holder.rbXing.setSelected("1".equals(message.getIsTag()));
        // isTag "1" checks the mark and any other value clears it, so a recycled row never keeps
        // an earlier row's mark.
        holder.rbXing.setChecked("1".equals(message.getIsTag()));
        // The top button always binds unchecked, whatever state the recycled view had.
        holder.rbUp.setChecked(false);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    private OnMessageActionListener actionsFor(ViewHolder holder) {
        // The position is read at touch time rather than bind time, so a row moved since binding
        // still finds its current message.
        int position = holder.getAdapterPosition();
        return actionFactory.invoke(list.get(position), position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final TextView tvTime;
        final TextView tvContent;
        final RadioButton rbUp;
        final RadioButton rbXing;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_msg_title);
            tvTime = itemView.findViewById(R.id.tv_msg_time);
            tvContent = itemView.findViewById(R.id.tv_msg_content);
            rbUp = itemView.findViewById(R.id.rb_up);
            rbXing = itemView.findViewById(R.id.rb_xing);
            // Each button passes itself, so the listener can read or change its checked and
            // selected state.
            rbUp.setOnClickListener(v -> actionsFor(this).onTop(rbUp));
            rbXing.setOnClickListener(v -> actionsFor(this).onMark(rbXing));
            // A tap on the row body reports onRead for that row's message.
            itemView.findViewById(R.id.ll_item_msg).setOnClickListener(v -> actionsFor(this).onRead());
        }
    }

    public interface OnMessageActionListener {
        void onTop(RadioButton rbUp);

        void onMark(RadioButton rbXing);

        void onRead();
    }
}
