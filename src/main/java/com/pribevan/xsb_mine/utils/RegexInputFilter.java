/*
 * Implements an Android InputFilter that keeps or drops each chunk of typed or pasted text by
 * whether a regular expression finds a match in it. A preset rule or a custom pattern is compiled
 * once in the constructor, falling back to the emoji rule when none is usable. The filter mode
 * then decides whether a match keeps the text (INCLUDE) or drops it (EXCLUDE, the default).
 */
package com.pribevan.xsb_mine.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 正则输入过滤器
 */
public class RegexInputFilter implements InputFilter {

    /**
     * 常用的一些过滤正则规则等
     */
    public enum FilterRule {
        /**
         * 过滤输入框内emoji符号
         */
        NO_EMOJI("[\\uD83D\\uDE00-\\uD83D\\uDE4F]"),
        NO_BLANK("[ ]"),
        /**
         * 只能输入字母/下划线/汉字
         */
        LETTERS_AND_UNDERLINE("[^_a-zA-Z\\u4e00-\\u9fa5]"),
        /**
         * 只能输入字母/数字
         */
        ENGLISH_AND_NUMBER("[^0-9a-zA-Z]"),
        /**
         * 6位或者9位的数字加字母组合
         */
        ENGLISH_AND_NUMBER_6_OR_9("^(?![0-9]+$)(?![a-zA-Z]+$)([0-9a-zA-Z]{6}|[0-9a-zA-Z]{9})$"),
        /**
         * 只能输入字母/中文/数字，过滤表情
         */
        CHINESE_ENGLISH_NUMBER("[^a-zA-Z0-9\\u4E00-\\u9FA5]"),
        /**
         * 只能输入字母/中文/数字/空格，过滤表情
         */
        CHINESE_ENGLISH_NUMBER_BLANK("[^\\sa-zA-Z0-9\\u4E00-\\u9FA5]");


        String regex;

        FilterRule(String regex) {
            this.regex = regex;
        }

        public String getRegex() {
            return regex;
        }
    }

    /**
     * 过滤模式
     */
    public enum FilterMode {
        /**
         * 包括正则的字符，其它不允许输入
         */
        INCLUDE,
        /**
         * 排除正则的字符，其它不允许输入
         */
        EXCLUDE
    }

    /**
     * Starts as the emoji rule and is the fallback whenever no usable pattern is given; the String
     * constructor replaces it only after a successful compile.
     */
    private String patternString = FilterRule.NO_EMOJI.getRegex();
    private Pattern pattern = null;
    //过滤模式，默认排除模式
    private FilterMode filterMode = FilterMode.EXCLUDE;

    /**
     * @param patternString 正则表达式
     * @param filterMode    过滤模式，包括正则字符，还是排除正则字符
     */
    public RegexInputFilter(String patternString, FilterMode filterMode) {
        this(patternString, filterMode, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
    }

    /**
     * 过滤模式，默认排除正则匹配内容
     *
     * @param pattern 正则表达式
     */
    public RegexInputFilter(Pattern pattern) {
        // The mode stays EXCLUDE here, and a null pattern falls back to the emoji rule.
        this.pattern =
                pattern == null ? Pattern.compile(patternString, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE) : pattern;
    }

    /**
     * @param pattern    正则表达式，为null时使用默认规则
     * @param filterMode 过滤模式，包括正则字符，还是排除正则字符
     * @param flags      正则表达式特征，二进制状态
     */
    public RegexInputFilter(Pattern pattern, RegexInputFilter.FilterMode filterMode, int flags) {
        this.filterMode = filterMode;
        // Flags apply only to the fallback compile, since a given pattern keeps its own flags; a
        // null filterMode behaves like INCLUDE in filter.
        this.pattern = pattern == null ? Pattern.compile(patternString, flags) : pattern;
    }

    /**
     * 默认过滤表情
     */
    public RegexInputFilter() {
        pattern = Pattern.compile(
                patternString, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
    }

    /**
     * 增加常用的过滤规则
     *
     * @param regexRule 常用规则
     */
    public RegexInputFilter(RegexInputFilter.FilterRule regexRule) {
        super();
        // regexRule must not be null. This overload takes no mode, so a rule used here always
        // excludes: NO_BLANK, for example, drops any chunk containing a space.
        patternString = regexRule.getRegex();
        pattern =
                Pattern.compile(patternString, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
    }

    /**
     * 增加常用的过滤规则
     *
     * @param regexRule  常用规则
     * @param filterMode 过滤模式，包括正则字符，还是排除正则字符
     */
    public RegexInputFilter(RegexInputFilter.FilterRule regexRule, RegexInputFilter.FilterMode filterMode) {
        this(regexRule, filterMode, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);

    }

    /**
     * 增加常用的过滤规则
     *
     * @param regexRule  常用规则
     * @param filterMode 过滤模式，包括正则字符，还是排除正则字符
     * @param flags      正则表达式特征，二进制状态
     */
    public RegexInputFilter(RegexInputFilter.FilterRule regexRule, RegexInputFilter.FilterMode filterMode, int flags) {
        this(regexRule.getRegex(), filterMode, flags);

    }

    /**
     * 常用的几个正则表达式：
     * 1. 只能输入字母下划线或中文：[^_a-zA-Z\u4e00-\u9fa5]
     * 2. 只能输入字母或数字：[^0-9a-zA-Z]
     * 3. （也可以包含空格，使用上面第1个） 根据符号不同，字母和字母/数字(带空格)/汉字/字母数字汉字(带空格) :
     * <p>
     * | "[a-zA-Z\u4e00-\u9fa5\\s 0-9]" | "[a-zA-Z0-9]" |
     * | "[a-zA-Z\\s]+" | "[a-zA-Z]" |
     * | "[\u4e00-\u9fa5\\s]" | "[\u4e00-\u9fa5]" |
     *
     * @param regexString 规则
     * @param filterMode  过滤模式，包括正则字符，还是排除正则字符
     * @param flags       正则表达式特征，二进制状态
     */
    public RegexInputFilter(String regexString, RegexInputFilter.FilterMode filterMode, int flags) {
        //设置过滤模式
        this.filterMode = filterMode;
        // Null or empty input, or a pattern that fails to compile (its stack trace is printed),
        // leaves patternString as the emoji rule and compiles that with the given flags instead.
        if (regexString == null || regexString.isEmpty()) {
            //regexString不存在，使用默认
            pattern = Pattern.compile(patternString, flags);
        } else {
            //尝试将regexString进行Pattern编译
            try {
                pattern = Pattern.compile(regexString, flags);
                patternString = regexString;
            } catch (PatternSyntaxException ex) {
                ex.printStackTrace();
                pattern = Pattern.compile(patternString, flags);
            }
        }

    }


    /**
     * 核心的过滤
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // find() succeeds on a match anywhere in source, not only on the whole text; returning
        // null keeps the chunk and "" drops all of it. With ENGLISH_AND_NUMBER in EXCLUDE mode,
        // "ab1" is kept while "ab!" is dropped because "!" matches.
        boolean ifHaveMatches = pattern.matcher(source).find();
        //非排除模式下,匹配则允许输入//不匹配则过滤掉
        if (filterMode != FilterMode.EXCLUDE) {
            return ifHaveMatches ? null : "";
        }
        //排除模式
        //匹配则过滤掉
        //不匹配则允许输入
        return ifHaveMatches ? "" : null;
    }
}
