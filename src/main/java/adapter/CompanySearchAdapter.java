/*
 * Shows company search results as a list of names and reports a tapped row's company to one
 * listener. updateData swaps in a whole new list and redraws every row. Each row view carries its
 * current position as its tag, set when the row is bound. The click handler uses that tag to look
 * the company up in whatever list is current at the moment of the click.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnetia.xinshangda.R;
import com.zalnetia.xinshangda.resultModel.SearchCompanyByWord;

import java.util.List;

public class CompanySearchAdapter extends RecyclerView.Adapter<CompanySearchAdapter.ViewHolder> {
    private List<SearchCompanyByWord.SearchBean> data;
    private final LayoutInflater layoutInflater;
    private OnCompanyClickListener onCompanyClickListener;

    public CompanySearchAdapter(List<SearchCompanyByWord.SearchBean> data, Context context) {
        this.data = data;
        layoutInflater = LayoutInflater.from(context);
    }

    public void updateData(List<SearchCompanyByWord.SearchBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnCompanyClickListener(OnCompanyClickListener onCompanyClickListener) {
        this.onCompanyClickListener = onCompanyClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_search_company, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The tag is rewritten on every bind, so a recycled row view's click reads the position it
        // shows now, not the one it was created for.
        holder.itemView.setTag(position);
        holder.tvCompanyName.setText(data.get(position).getMc());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvCompanyName;

        ViewHolder(View itemView) {
            super(itemView);
            tvCompanyName = itemView.findViewById(R.id.tv_company_name);
            // The listener is read on each click, so it can be set or replaced at any time; clicks
            // before one is set do nothing.
            itemView.setOnClickListener(v -> {
                if (onCompanyClickListener != null)
                    onCompanyClickListener.onCompanyClick(v, data.get((Integer) v.getTag()));
            });
        }
    }

    public interface OnCompanyClickListener {
        void onCompanyClick(View view, SearchCompanyByWord.SearchBean company);
    }
}
