/*
 * Contract for a page filled from user info or told of a failed request.
 */
package api.wxpay;

import com.zalnetia.xinshangda.base.BaseView;
import com.zalnetia.xinshangda.resultModel.UserInfoBean;

public interface MyselfView extends BaseView {

    void initPageData(UserInfoBean userInfo);

    void requestDataFailure(int code, String msg);
}
