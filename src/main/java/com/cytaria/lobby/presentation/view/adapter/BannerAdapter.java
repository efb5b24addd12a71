/*
 * Feeds a ViewPager one inflated TextView per banner, labelled with the banner's url segment, and
 * sends taps to the BannerClickListener. instantiateItem adds each page view to the container and
 * destroyItem removes it. The view itself also serves as the page's key object.
 */
package com.cytaria.lobby.presentation.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.cytaria.R;
import com.cytaria.lobby.entity.LobbyBannersEntity;

import java.util.List;

/** The lobby's banners, one page each; a tap hands the banner's position and its link on. */
public class BannerAdapter extends PagerAdapter {
    public interface BannerClickListener {
        /**
         * The first argument receives the page position, not a value from the banner data.
         */
        void onBannerClick(int bannerId, String redirectTo);
    }

    private final Context context;
    private final List<LobbyBannersEntity> banners;
    private final BannerClickListener listener;

    public BannerAdapter(Context context, List<LobbyBannersEntity> banners, BannerClickListener listener) {
        this.context = context;
        this.banners = banners;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so the match is by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView banner = (TextView) View.inflate(context, R.layout.lobby_banner, null);
        banner.setText(banners.get(position).getUrlSegment());
        // The list is read again at tap time, so it must still hold that position. The listener
        // must not be null.
        banner.setOnClickListener(v -> listener.onBannerClick(position, banners.get(position).getUrlSegment()));
        container.addView(banner);
        return banner;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
