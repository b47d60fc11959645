/*
 * Names the two kinds of object an analytics event can refer to, each with the fixed code string
 * that getCode returns.
 */
package cn.torvavel.news.analytics;

/**
 * Kinds of the object an analytics event is about, by their event code.
 */
public enum ObjectType {
    /**
     * 稿件
     */
    NEWS("C01"),
    /**
     * 帖子
     */
    FORUM("C61");

    private final String code;

    ObjectType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
