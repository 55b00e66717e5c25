/*
 * A plain RecyclerView holder for one industry list row. It caches the name text view and the
 * selection icon so the adapter can fill them without repeated lookups.
 */
package com.android.caidkj.hangjs.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.caidkj.hangjs.R;

public class IndustryHolder extends RecyclerView.ViewHolder
{
    public TextView industryFunctioncName;
    public ImageView chooseIcon;

    public IndustryHolder(View itemView)
    {
        super(itemView);
        industryFunctioncName = (TextView)itemView.findViewById(R.id.industry_list_item_function_name);
        chooseIcon = (ImageView)itemView.findViewById(R.id.industry_list_item_choose_icon);
    }
}
