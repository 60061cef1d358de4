package com.zalnetia.xinshangda.base;

/**
 * View of a screen that only navigates; it needs nothing beyond BaseView.
 */
public interface NavigationView extends BaseView {
}
