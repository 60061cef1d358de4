/*
 * Contract for a view that adds nothing to BaseView.
 */
package api.wxpay;

import com.zalnetia.xinshangda.base.BaseView;

public interface ReportsView extends BaseView {
}
