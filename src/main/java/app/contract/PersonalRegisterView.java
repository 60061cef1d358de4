/*
 * Contract for the personal registration view; loginSuccess ends the flow.
 */
package app.contract;

import com.zalnetia.xinshangda.base.BaseView;

public interface PersonalRegisterView extends BaseView {

    void loginSuccess();
}
