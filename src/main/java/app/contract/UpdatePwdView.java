/*
 * Contract for a view told when a password change succeeds.
 */
package app.contract;

import com.zalnetia.xinshangda.base.BaseView;

public interface UpdatePwdView extends BaseView {

    void updateSuccess();
}
