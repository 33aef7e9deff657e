package app.base.core.util.media;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.huataolife.find.adapter.PicCircleListAdapter;
import com.app.huataolife.pojo.ht.DynamicInfo;
import com.app.huataolife.view.FixRecyclerView;
import com.app.huataolife.view.XGridLayoutManager;

import java.util.Arrays;

/**
 * Binds a moment's media. Moments carry pictures only (image = comma-separated URLs), shown in a
 * three-column grid (hidden when there are none); the video area stays hidden.
 */
public class MediaHelper {

    public static void bindMedia(Context context, DynamicInfo info, FixRecyclerView picList,
                                 RelativeLayout videoLayout, ImageView previewImage) {
        videoLayout.setVisibility(View.GONE);
        if (TextUtils.isEmpty(info.getImage())) {
            picList.setVisibility(View.GONE);
            return;
        }
        picList.setVisibility(View.VISIBLE);
        picList.setLayoutManager(new XGridLayoutManager(context, 3));
        PicCircleListAdapter adapter = new PicCircleListAdapter(context);
        picList.setAdapter(adapter);
        adapter.setPics(Arrays.asList(info.getImage().split(",")));
    }
}
