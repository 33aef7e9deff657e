/*
 * Shows one gift bag: an equity image chosen by the bag's type, a title icon chosen by the page
 * position, and a three-column grid of the bag's goods with one item selected, whose images are
 * loaded into imgList. newInstance stores the position and bag in the arguments, and onCreate
 * reads them back into fields before setupViews runs. setupViews must create the adapter before
 * filling it. Tapping a different grid item moves the selection and reloads the image list. The
 * selection flags live on the shared GiftBagVOInfo objects, and the adapter is handed the whole
 * list again after each change.
 */
package com.app.huataolife.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.huataolife.R;
import com.app.huataolife.base.fragment.BaseFragment;
import com.app.huataolife.home.adapter.PartnersGiftAdapter;
import com.app.huataolife.pojo.ht.GiftBagInfo;
import com.app.huataolife.pojo.ht.GiftBagVOInfo;

import com.shared.core.util.ImageListLoader;

import java.util.ArrayList;
import java.util.List;

public class PartnerCenterFragment extends BaseFragment {


    @BindView(R.id.ll_title)
    public LinearLayout llTitle;
    @BindView(R.id.tv_title)
    public ImageView txtTitle;
    @BindView(R.id.iv_equity)
    public ImageView ivEquity;
    @BindView(R.id.rv_gift)
    public RecyclerView rvGift;
    @BindView(R.id.imgList)
    public LinearLayout imgList;


    private PartnersGiftAdapter giftAdapter;

    private GiftBagInfo giftBagInfo;

    /**
     * Title icons indexed by position, so position must be 0, 1 or 2; any other value throws when
     * a non-empty bag is bound.
     */
    private int[] icons = new int[]{R.mipmap.icon_ht_libao_tp, R.mipmap.icon_ht_libao_yp, R.mipmap.icon_ht_libao_jp};


    /**
     * Index of the selected grid item; it starts at 0 to match bindGiftBag, which always selects
     * the first item.
     */
    private int selectedIndex = 0;


    /**
     * Replaced by the bag's own list in bindGiftBag, so selection changes are written to the
     * objects held by giftBagInfo.
     */
    private List<GiftBagVOInfo> giftGoodsList = new ArrayList<>();

    private int position = 0;

    /**
     * Arguments are read back in onCreate, so position and info must be set here before the
     * fragment is attached.
     */
    public static PartnerCenterFragment newInstance(int position, GiftBagInfo info) {

        Bundle args = new Bundle();

        PartnerCenterFragment fragment = new PartnerCenterFragment();
        args.putInt("position", position);
        args.putSerializable("giftBagInfo", info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_partner_center, container, false);
    }

    @Override
    public void setupViews(@Nullable Bundle savedInstanceState) {
        // Order matters: bindGiftBag passes the list to giftAdapter, which initGiftList creates.
        initGiftList();
        bindGiftBag();
    }

    private void initGiftList() {

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false);
        rvGift.setLayoutManager(gridLayoutManager);
        giftAdapter = new PartnersGiftAdapter(getActivity());
        rvGift.setAdapter(giftAdapter);
        // Tapping the already selected item does nothing. Otherwise every item is cleared, the
        // tapped one is flagged, the adapter gets the list back, and its images are loaded. For
        // example, tapping index 2 after 0 flags only item 2 and sets selectedIndex to 2.
        giftAdapter.setOnItemClickListener(new PartnersGiftAdapter.GiftItemClickListener() {
            @Override
            public void onItemClick(int index) {
                if (selectedIndex != index) {
                    if (giftGoodsList != null && giftGoodsList.size() > 0) {
                        for (int i = 0; i < giftGoodsList.size(); i++) {
                            GiftBagVOInfo giftBagVOInfo = giftGoodsList.get(i);
                            giftBagVOInfo.setSelect(false);

                        }

                        giftGoodsList.get(index).setSelect(true);
                    }

                    giftAdapter.setGiftList(giftGoodsList);
                    selectedIndex = index;

                    ImageListLoader.load(getActivity(),
                            giftGoodsList.get(selectedIndex).getImageList(),
                            imgList);

                }
            }
        });

    }


    private void bindGiftBag() {

        // A missing bag leaves the equity image, title icon and grid untouched.
        if (giftBagInfo == null) {
            return;
        }

        // Bag types 1, 2 and 3 each pick an equity image; any other type keeps whatever image the
        // layout provides.
        if (giftBagInfo.getType() == 1) {
            ivEquity.setImageResource(R.mipmap.icon_ht_quanyi_tp);
        } else if (giftBagInfo.getType() == 2) {
            ivEquity.setImageResource(R.mipmap.icon_ht_quanyi_yp);
        } else if (giftBagInfo.getType() == 3) {
            ivEquity.setImageResource(R.mipmap.icon_ht_quanyi_jp);
        }


        giftGoodsList = giftBagInfo.getGiftPackGoodsVOList();

        // With an empty or null goods list, the title icon and grid are left unset. Otherwise the
        // first item is selected and its images are shown.
        if (giftGoodsList != null && giftGoodsList.size() > 0) {
            txtTitle.setImageResource(icons[position]);

            for (int i = 0; i < giftGoodsList.size(); i++) {
                GiftBagVOInfo giftBagVOInfo = giftGoodsList.get(i);
                giftBagVOInfo.setSelect(false);

            }

            giftGoodsList.get(0).setSelect(true);

            giftAdapter.setGiftList(giftGoodsList);

            ImageListLoader.load(getActivity(), giftGoodsList.get(0).getImageList(), imgList);
        }


    }


    /**
     * Only rewrites the existing argument bundle; the position and giftBagInfo fields and the
     * views are not changed, because the new values are read only in onCreate. With no arguments
     * set, the call does nothing.
     */
    public void updateArguments(int position, GiftBagInfo giftBagInfo) {

        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putInt("position", position);
            bundle.putSerializable("giftBagInfo", giftBagInfo);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, position stays 0 and giftBagInfo stays null, so bindGiftBag returns
        // at once.
        if (getArguments() != null) {

            position = getArguments().getInt("position", 0);
            giftBagInfo = (GiftBagInfo) getArguments().getSerializable("giftBagInfo");
        }

    }
}
