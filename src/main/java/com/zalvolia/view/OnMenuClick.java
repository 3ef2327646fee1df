/*
 * Callback that receives the list position of the chosen drop-down menu item.
 */
package com.zalvolia.view;

/**
 * 下拉菜单选中回调
 */
public interface OnMenuClick {
	void onPopupMenuClick(int position);
}
