/*
 * Shows employee rows from StoreEmployeeList entries in a plain BaseAdapter. When a row is
 * created, getView caches its views in a MoreEmployeeViewHolder kept as the view tag. It then
 * binds the avatar, name, service count, rank, sections and skill, writing every field on each
 * bind so recycled rows carry nothing over. The constructors differ in whether a fragment or a
 * search keyword is kept. With a keyword present, the name is highlighted through
 * StringUtils.highlightKeyword.
 */
package cn.teltanex.chemist.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.StoreEmployeeList;
import cn.teltanex.chemist.message.fragment.MessageFragment;
import cn.teltanex.chemist.pubblico.util.DialogUtil;
import cn.teltanex.chemist.pubblico.util.ImageLoader2;
import cn.teltanex.chemist.pubblico.util.StringUtils;

import java.util.List;

public class MoreEmployeeNewAdapter extends BaseAdapter
{
    /**
     * The list is public and read directly on every call, so callers that change it must refresh
     * the adapter.
     */
    public List<StoreEmployeeList> list;
    private Context context;
    private MessageFragment fragment;
    private boolean hasDistance;
    private boolean black = false;
    private String keyword;
    private boolean isOrderNumber;
    
    public MoreEmployeeNewAdapter(Context context, List<StoreEmployeeList> list)
    {
        this.list = list;
        this.context = context;
        this.black = true;
    }
    
    public MoreEmployeeNewAdapter(Context context, List<StoreEmployeeList> list, MessageFragment fragment)
    {
        this.list = list;
        this.fragment = fragment;
        this.context = context;
        this.black = true;
    }
    
    /**
     * Only this constructor sets keyword, which getView uses to highlight matches in the name.
     */
    public MoreEmployeeNewAdapter(Context context, List<StoreEmployeeList> list, String keyword)
    {
        this.list = list;
        this.context = context;
        this.black = true;
        this.keyword = keyword;
    }
    
    @Override
    public int getCount()
    {
        return this.list.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        return this.list.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0.
        return 0L;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        if (view == null)
        {
            MoreEmployeeViewHolder holder = new MoreEmployeeViewHolder(this);
            // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
            view = ((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(R.layout.more_employee_list_item_new, null);
            
            holder.nameText = ((TextView)view.findViewById(R.id.employee_name_text));
            holder.arrowImage = ((ImageView)view.findViewById(R.id.arrow_image));
            
            holder.avatarImage = ((ImageView)view.findViewById(R.id.employee_avatar_image));
            holder.onlineImage = ((ImageView)view.findViewById(R.id.online_image));
            holder.companyText = ((TextView)view.findViewById(R.id.company_text));
            holder.titleText = ((TextView)view.findViewById(R.id.title_text));
            
            holder.timeText = ((TextView)view.findViewById(R.id.time_text));
            holder.messageText = ((TextView)view.findViewById(R.id.message_text));
            
            holder.divider = view.findViewById(R.id.divider);
            holder.topLine = view.findViewById(R.id.top_line);
            holder.bottomLine = view.findViewById(R.id.bottom_line);
            
            view.setTag(holder);
        }
        // The holder is read from the tag for both new and recycled views, so the tag must be set
        // before this line.
        MoreEmployeeViewHolder holder = (MoreEmployeeViewHolder)view.getTag();
        StoreEmployeeList emp = this.list.get(position);
        
        ImageLoader2.loadImage(this.context, holder.avatarImage, emp.avatar);
        if (StringUtils.isNullOrEmpty(this.keyword)) {
            holder.nameText.setText(emp.userName);
        } else {
            holder.nameText.setText(StringUtils.highlightKeyword(emp.userName, this.keyword));
        }
        // Only a count other than "0" makes the title and online icon visible. With "0", they
        // are hidden.
        if ("0".equals(emp.serviceNum))
        {
            holder.titleText.setVisibility(View.GONE);
            holder.onlineImage.setVisibility(View.GONE);
            holder.titleText.setText("0");
        }
        else
        {
            holder.titleText.setVisibility(View.VISIBLE);
            holder.onlineImage.setVisibility(View.VISIBLE);
            // Any value other than "0", including null or empty, goes to DialogUtil.formatCount
            // and shows the online icon.
            holder.titleText.setText(DialogUtil.formatCount(emp.serviceNum));
        }
        // Both branches keep the company text and arrow visible; only the text differs.
        if (StringUtils.isNullOrEmpty(emp.userRank))
        {
            holder.companyText.setVisibility(View.VISIBLE);
            holder.arrowImage.setVisibility(View.VISIBLE);
            holder.companyText.setText("0");
        }
        else
        {
            holder.companyText.setVisibility(View.VISIBLE);
            holder.arrowImage.setVisibility(View.VISIBLE);
            // userRank is scaled by ten and truncated. "4.56" gives 45 and shows "45%", while
            // "0.05" gives 0 and shows "0" with no percent sign. A non-numeric rank makes
            // Float.parseFloat throw NumberFormatException.
            int temp = (int)(Float.parseFloat(emp.userRank) * 10.0F);
            if (temp == 0) {
                holder.companyText.setText(temp + "");
            } else {
                holder.companyText.setText(temp + "%");
            }
        }
        if (StringUtils.isNullOrEmpty(emp.sectionsList)) {
            // An empty sections value shows a fixed placeholder instead of a blank.
            holder.timeText.setText("无");
        } else {
            holder.timeText.setText(emp.sectionsList);
        }
        if (StringUtils.isNullOrEmpty(emp.skill)) {
            holder.messageText.setText("");
        } else {
            holder.messageText.setText(emp.skill);
        }
        return view;
    }
}
