/*
 * Declares the model and view types for labels; the view can show label groups, an empty state, or
 * the nested label entities directly.
 */
package app.wallet.contract;

import com.app.huataolife.pojo.old.user.LabelsBean;

import java.util.List;

import app.mvp.base.ModelContract;
import app.mvp.base.MvpScreen;

public interface LabelsContract {
    interface Model extends ModelContract {
    }

    interface View2 extends MvpScreen {
        void showLabels(List<LabelsBean> list);
        void showLabelsEmpty();
        void showLabelEntities(List<LabelsBean.LabelsEntity> entities);
    }
}
