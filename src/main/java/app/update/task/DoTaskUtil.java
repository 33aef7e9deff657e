/*
 * Reports a user task such as share, browse or daily sign-in to the server and broadcasts the
 * outcome on the default EventBus. doTask forwards to submitTask, which sends a TypeRequest
 * carrying the type. On success, submitTask posts a TaskEvent with status 1 when the server marks
 * the task finished. On failure, it posts a TaskEvent with status 0.
 */
package app.update.task;

import android.annotation.SuppressLint;

import com.app.common.utils.LogUtils;
import com.app.huataolife.pojo.ht.TaskBean;
import com.app.huataolife.pojo.ht.request.TypeRequest;

import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import app.core.event.TaskEvent;
import app.update.ContextProvider;
import app.update.MessageUtils;

import org.greenrobot.eventbus.EventBus;

public class DoTaskUtil {
    /**
     * These type codes are sent as TypeRequest.type and echoed back in every TaskEvent for that
     * call.
     */
    public static final int TYPE_SHARE = 0; // 分享
    public static final int TYPE_BROWSE = 1; // 浏览
    public static final int TYPE_SIGN_IN=2;  //每日签到

    /**
     * 执行任务
     *
     * @param taskType 任务类型
     */
    public static void doTask(int taskType) {
        submitTask(taskType);
    }

    /**
     * 提交任务
     *
     * @param taskType 任务类型
     */
    @SuppressLint("AutoDispose")
    public static void submitTask(final Integer taskType) {
        TypeRequest typeRequest = new TypeRequest();
        typeRequest.setType(taskType);
        ApiClient.getInstance().getService().doUserTask(typeRequest)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ApiObserver<TaskBean>(false) {
                    @Override
                    public void onSuccess(TaskBean taskBean) {
                        try {
                            // taskType is an Integer, so this comparison unboxes it; a null type
                            // throws here and is swallowed by the catch below. Share tasks get the
                            // message on any successful reply, even when isFinish is not 1.
                            if (taskType == TYPE_SHARE) {
                                MessageUtils.showMessage(ContextProvider.getContext(), "分享成功");
                            }
                            // A null bean or any isFinish other than 1 posts nothing, so listeners
                            // hear about success only for finished tasks.
                            if (taskBean != null && taskBean.getIsFinish()==1) {
                                EventBus.getDefault().post(new TaskEvent(taskType, 1));
                            }
                        } catch (Exception ex) {
                            // Exceptions from showing the message or posting the event are printed
                            // and not rethrown.
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, String errCode) {
                        // Every failure posts status 0 for the same type, so listeners can tell it
                        // apart from the finished case above.
                        EventBus.getDefault().post(new TaskEvent(taskType, 0));
                        LogUtils.i("DoTaskUtil", "errCode=" + errCode + "; errorMsg=" + errorMsg);
                    }
                });
    }
}
