/*
 * Declares nothing beyond BaseView; implementers need only BaseView's methods.
 */
package app.view.myself;

import com.zalnetia.xinshangda.base.BaseView;

public interface FarenView extends BaseView {
}
