package app.presenter;

import com.zalnetia.xinshangda.base.BasePresenter;
import com.zalnetia.xinshangda.base.BaseView;

/**
 * The industry list is local, so the job picker sends no request.
 */
public class ChooseJobPresenter extends BasePresenter<BaseView> {
}
