/*
 * Contract for a view told only of a successful login.
 */
package app.contract;

import com.zalnetia.xinshangda.base.BaseView;

public interface CodeView extends BaseView {

    void onLoginSuccess();
}
