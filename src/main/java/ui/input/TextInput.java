package ui.input;

import app.ui.loading.ContextProvider;

/**
 * 支持对UI输入框进行校验的封装类
 */
public interface TextInput extends ContextProvider {

    /**
     * 输入有效性
     *
     * @return 如果输入正确，返回true，否则返回false
     */
    boolean isValid();

    /**
     * 设置文字
     *
     * @param text 字符
     */
    void setText(CharSequence text);
}
