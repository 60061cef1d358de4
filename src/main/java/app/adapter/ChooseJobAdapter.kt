/*
 * Shows a fixed array of labels in a RecyclerView, one row per entry, and reports the tapped label
 * to a listener. At bind time each row's position is stored in its view tag, and the row's click
 * handler reads that tag back to look up the label. The listener comes from a supplier function
 * that setOnItemClickListener stores; it must be set before any row is tapped, or the lateinit
 * property throws.
 */
package app.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zalnetia.xinshangda.R

class ChooseJobAdapter(context: Context) : RecyclerView.Adapter<ChooseJobAdapter.ViewHolder>() {
    // Supplies the listener at click time
    lateinit private var onItemClickListener: () -> OnItemClickListener

    /**
     * Assigned once in init from the constructor's context and reused for every row.
     */
    private val layoutInflater: LayoutInflater
    /**
     * Array order sets row order: position 0 shows the first entry, and the click handler indexes
     * this same array.
     */
    private val content = arrayOf(
            "全部",
            "建筑业",
            "教育",
            "批发零售业",
            "房地产业",
            "金融业",
            "国际组织",
            "采矿业",
            "制造业",
            "农、林牧渔业",
            "卫生和社会工作",
            "住宿和餐饮业",
            "租赁和商务服务业",
            "文化、体育和娱乐业",
            "交通运输、仓储和邮政业",
            "居民服务、修理和其他服务业",
            "水利、环境和公共设施管理业",
            "公共管理、社会保障、社会组织",
            "信息传输、软件和信息技术服务业",
            "电力、热力、燃气及水生产和供应业")


    init {
        layoutInflater = LayoutInflater.from(context)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_choosejob, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        // Rebinding a recycled holder overwrites the tag, so a click always reports the row's
        // current position.
        holder!!.itemView.tag = position
        holder.contentView.text = content[position]
    }

    override fun getItemCount(): Int {
        return content.size
    }

    inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView) {
        /**
         * The row layout must contain a TextView with this id, or the cast fails when the holder
         * is created.
         */
        val contentView: TextView = itemView!!.findViewById(R.id.tv_job) as TextView

        init {
            // The supplier is called on each click, so a later setOnItemClickListener call also
            // affects rows already created.
            contentView.setOnClickListener ({ onItemClickListener().onClick(content[itemView!!.tag as Int])})
        }
    }

    interface OnItemClickListener {
        fun onClick(job: String)
    }

    fun setOnItemClickListener(onItemClickListener: () -> OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }
}
