package com.velvarel.gemapp.adapter._med;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.velvarel.gemapp.R;

import java.util.List;

/**
 * One ViewPager2 page per string in mListPicMed, each showing a single image.
 */
public class AdapterViewPager extends RecyclerView.Adapter<AdapterViewPager.ViewHolder> {

    private LayoutInflater mInflater;
    private List<String>  mListPicMed;
    private Context mContext;
    private ViewPager2 vpMed;

    // the image addresses shown in the pager are passed into the constructor
    public  AdapterViewPager(Context _context, List<String> _listPicMed, ViewPager2 _vpMed) {
        this.mInflater = LayoutInflater.from(_context);
        this.mListPicMed = _listPicMed;
        this.vpMed=_vpMed;
        this.mContext =_context;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_imagesviewpager, parent, false);
        return new ViewHolder(view);
    }

    // loads the image into the ImageView of each page
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The string goes to Glide as it is, so it must be something Glide can load, such as a URL
        // or a file path.
        String  item = mListPicMed.get(position);
        Glide.with(mContext).load(item).into(holder.ivMed);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // A null list is not handled here and throws.
        return mListPicMed.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder   {
        RelativeLayout rlContainer;
        ImageView ivMed;
        ViewHolder(View itemView) {
            super(itemView);
            rlContainer = itemView.findViewById(R.id.container);
            ivMed = itemView.findViewById(R.id.ivMed);
        }
    }
}
