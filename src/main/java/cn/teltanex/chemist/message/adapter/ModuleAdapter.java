/*
 * Builds the rows of a list of promotion modules, where each ModuleList picks its layout by a type
 * string from "A" to "D". When no recycled view is supplied, getView inflates a layout through
 * createViewByModule. It caches that layout's image slots or banner pager in a BannerViewHolder
 * stored as the view tag, then binds the module's promotion list. Fixed image slots go through
 * initItem, which loads the picture and attaches a ModuleItemClickListener, while type "C" feeds
 * an auto-scrolling pager. getItemViewType and getViewTypeCount make the list recycle a row only
 * into a row of the same type, and the tag-based holder reuse relies on that.
 */
package cn.teltanex.chemist.message.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.ModuleList;
import cn.teltanex.chemist.message.entity.PromotionList;
import cn.teltanex.chemist.pubblico.util.ImageLoader2;
import cn.teltanex.chemist.pubblico.view.AutoScrollViewPager;
import cn.teltanex.chemist.pubblico.viewpagerindicator.CirclePageIndicator;

import java.util.List;

public class ModuleAdapter extends BaseAdapter
{
    /**
     * The caller's list reference is kept and read on every call, so changes to that list show
     * only after notifyDataSetChanged.
     */
    private List<ModuleList> moduleList;
    Context context;
    
    /**
     * These values equal the numbers getItemViewType returns for "A" to "D".
     */
    public static final int TYPE_A = 0;
    public static final int TYPE_B = 1;
    public static final int TYPE_C = 2;
    public static final int TYPE_D = 3;
    
    private LayoutInflater inflater;
    
    public ModuleAdapter(Context context, List<ModuleList> moduleList) {
        this.context = context;
        this.moduleList = moduleList;
        this.inflater = LayoutInflater.from(context);
    }
    
    @Override
    public int getCount() {
        return moduleList.size();
    }
    
    @Override
    public Object getItem(int position) {
        return moduleList.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }
    
    @Override
    public View getView(int position, View resultView, ViewGroup parent) {
        // This local holds the single module at position and shadows the list field, which is
        // reached as this.moduleList.
        ModuleList moduleList = this.moduleList.get(position);
        String type = moduleList.type;
        BannerViewHolder viewHolder = null;
        // A row is inflated only when no recycled view is supplied. The switch caches only the
        // views that the type's layout holds, so the other holder fields stay null.
        if (resultView == null) {
            viewHolder = new BannerViewHolder();
            // For a type outside "A" to "D" the layout falls back to module A, but neither switch
            // has a default, so the holder stays empty and nothing is bound. A null type throws
            // NullPointerException at the switch.
            resultView = createViewByModule(moduleList);
            switch (type) {
                case "A":
                    viewHolder.bannerImage1 = ((ImageView)resultView.findViewById(R.id.item1_img));
                    viewHolder.bannerImage2 = ((ImageView)resultView.findViewById(R.id.item2_img));
                    viewHolder.bannerImage3 = ((ImageView)resultView.findViewById(R.id.item3_img));
                    viewHolder.bannerImage4 = ((ImageView)resultView.findViewById(R.id.item4_img));
                    viewHolder.bannerImage5 = ((ImageView)resultView.findViewById(R.id.item5_img));
                    viewHolder.bannerImage6 = ((ImageView)resultView.findViewById(R.id.item6_img));
                    break;
                case "B":
                    viewHolder.bannerImage1 = ((ImageView)resultView.findViewById(R.id.item1_img));
                    viewHolder.bannerImage2 = ((ImageView)resultView.findViewById(R.id.item2_img));
                    viewHolder.bannerImage3 = ((ImageView)resultView.findViewById(R.id.item3_img));
                    viewHolder.bannerImage4 = ((ImageView)resultView.findViewById(R.id.item4_img));
                    break;
                case "C":
                    viewHolder.bannerPager = ((AutoScrollViewPager)resultView.findViewById(R.id.banner_viewpager));
                    viewHolder.pageIndicator = ((CirclePageIndicator)resultView.findViewById(R.id.adv_indicator));
                    break;
                case "D":
                    viewHolder.bannerImage1 = ((ImageView)resultView.findViewById(R.id.item1_img));
                    viewHolder.bannerImage2 = ((ImageView)resultView.findViewById(R.id.item2_img));
                    viewHolder.bannerImage3 = ((ImageView)resultView.findViewById(R.id.item3_img));
                    viewHolder.bannerImage4 = ((ImageView)resultView.findViewById(R.id.item4_img));
                    break;
            }
            if (resultView == null) {
                resultView = new View(this.context);
                return resultView;
            } else {
                // The holder rides on the tag, so a recycled view skips the findViewById lookups
                // in the else branch.
                resultView.setTag(viewHolder);
            }
        } else {
            // A recycled view comes only from a row of the same view type, so its holder already
            // has the fields this type binds.
            viewHolder = (BannerViewHolder)resultView.getTag();
        }
        List<PromotionList> promotionList = moduleList.promotionList;
        // Each type binds only when enough promotions exist: six for "A", four for "B" and "D",
        // one for "C". With fewer entries or a null list, the slots are cleared.
        switch (type) {
            case "A":
                // Entries past the slot count are ignored: a type "A" module with eight promotions
                // shows only the first six.
                if ((promotionList != null) && (promotionList.size() >= 6)) {
                    initItem(viewHolder.bannerImage1, promotionList.get(0));
                    initItem(viewHolder.bannerImage2, promotionList.get(1));
                    initItem(viewHolder.bannerImage3, promotionList.get(2));
                    initItem(viewHolder.bannerImage4, promotionList.get(3));
                    initItem(viewHolder.bannerImage5, promotionList.get(4));
                    initItem(viewHolder.bannerImage6, promotionList.get(5));
                } else {
                    // Clearing matters on recycled rows: without it, a short list would leave the
                    // previous row's pictures and click handlers in place.
                    clearItems(viewHolder.bannerImage1, viewHolder.bannerImage2, viewHolder.bannerImage3,
                            viewHolder.bannerImage4, viewHolder.bannerImage5, viewHolder.bannerImage6);
                }
                break;
            case "B":
                if ((promotionList != null) && (promotionList.size() >= 4)) {
                    initItem(viewHolder.bannerImage1, promotionList.get(0));
                    initItem(viewHolder.bannerImage2, promotionList.get(1));
                    initItem(viewHolder.bannerImage3, promotionList.get(2));
                    initItem(viewHolder.bannerImage4, promotionList.get(3));
                } else {
                    clearItems(viewHolder.bannerImage1, viewHolder.bannerImage2, viewHolder.bannerImage3,
                            viewHolder.bannerImage4);
                }
                break;
            case "C":
                if ((promotionList != null) && (promotionList.size() >= 1)) {
                    viewHolder.bannerPager.setInterval(4000L);
                    // Each bind creates a new IndexModuleCAdapter over the current promotions, so
                    // a recycled pager never shows the previous row's banners. The context must be
                    // an Activity, or this cast throws ClassCastException.
                    viewHolder.bannerPager.setAdapter(new IndexModuleCAdapter((Activity)this.context, promotionList));
                    // The indicator shows only with two or more banners, because a single banner
                    // has no pages to switch between.
                    if (promotionList.size() > 1) {
                        viewHolder.pageIndicator.setVisibility(View.VISIBLE);
                        viewHolder.pageIndicator.setViewPager(viewHolder.bannerPager, 0);
                    } else {
                        viewHolder.pageIndicator.setVisibility(View.GONE);
                    }
                    viewHolder.bannerPager.startAutoScroll();
                } else {
                    // Dropping the adapter empties a pager that a recycled row may still be
                    // showing.
                    viewHolder.bannerPager.setAdapter(null);
                    viewHolder.pageIndicator.setVisibility(View.GONE);
                }
                break;
            case "D":
                if ((promotionList != null) && (promotionList.size() >= 4)) {
                    initItem(viewHolder.bannerImage1, promotionList.get(0));
                    initItem(viewHolder.bannerImage2, promotionList.get(1));
                    initItem(viewHolder.bannerImage3, promotionList.get(2));
                    initItem(viewHolder.bannerImage4, promotionList.get(3));
                } else {
                    clearItems(viewHolder.bannerImage1, viewHolder.bannerImage2, viewHolder.bannerImage3,
                            viewHolder.bannerImage4);
                }
                break;
        }
        return resultView;
    }
    
    /**
     * Removes both the picture and the click listener from each slot, so a cleared slot cannot
     * open an earlier promotion.
     */
    private void clearItems(ImageView... imageViews)
    {
        for (ImageView imageView : imageViews) {
            imageView.setImageDrawable(null);
            imageView.setOnClickListener(null);
        }
    }
    
    /**
     * Loads the promotion's pic URL into the slot through ImageLoader2. It then sets a
     * ModuleItemClickListener holding this adapter and the promotion, which replaces any listener
     * left by a recycled row.
     */
    private void initItem(ImageView imageView, PromotionList promotionList)
    {
        String url = promotionList.pic;
        ImageLoader2.loadImage(this.context, imageView, url);
        
        imageView.setOnClickListener(new ModuleItemClickListener(this, promotionList));
    }
    
    /**
     * The layout is inflated with a null parent, so its root layout parameters are not resolved
     * against the list. Type "C" uses the header banner layout, and an unknown type uses the
     * module A layout.
     */
    private View createViewByModule(ModuleList moduleList)
    {
        View view = null;
        switch (moduleList.type)
        {
            case "A":
                view = this.inflater.inflate(R.layout.index_module_a, null);
                break;
            case "B":
                view = this.inflater.inflate(R.layout.index_module_b, null);
                break;
            case "C":
                view = this.inflater.inflate(R.layout.index_headerview_relationad, null);
                break;
            case "D":
                view = this.inflater.inflate(R.layout.index_module_d, null);
                break;
            default: 
                view = this.inflater.inflate(R.layout.index_module_a, null);
        }
        return view;
    }
    
    /**
     * Maps "A" to "D" to 0 to 3, inside the range that getViewTypeCount allows. Any other type
     * yields -1, which equals AdapterView.ITEM_VIEW_TYPE_IGNORE, so such rows are not recycled.
     */
    @Override
    public int getItemViewType(int position)
    {
        int itemType = -1;
        switch (this.moduleList.get(position).type)
        {
            case "A":  itemType = 0;
                break;
            case "B":  itemType = 1;
                break;
            case "C":  itemType = 2;
                break;
            case "D":  itemType = 3;
                break;
        }
        return itemType;
    }
    
    @Override
    public int getViewTypeCount()
    {
        // This must cover every type returned above, so adding a module type means raising it.
        return 4;
    }
}
