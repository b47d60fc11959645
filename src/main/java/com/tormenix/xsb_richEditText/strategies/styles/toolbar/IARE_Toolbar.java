/*
 * Implementations bind one AREditText and pass activity and permission results on to their tool
 * items. ARE_ToolItem_Base leaves those hooks empty unless a subclass overrides them.
 */
package com.tormenix.xsb_richEditText.strategies.styles.toolbar;

import android.content.Intent;

import com.tormenix.xsb_richEditText.AREditText;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.IARE_ToolItem;

import java.util.List;

/**
 * 编辑器工具栏：绑定一个输入框，持有工具项，并把页面的返回结果、权限结果转给工具项
 */
public interface IARE_Toolbar {
    void setEditText(AREditText editText);

    AREditText getEditText();

    List<IARE_ToolItem> getToolItems();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
