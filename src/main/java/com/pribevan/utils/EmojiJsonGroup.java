/*
 * Plain fields that fastjson fills from the server's emoji list and writes back in EmojiUtils. The
 * field names are the JSON keys.
 */
package com.pribevan.utils;

import java.util.List;

/**
 * One group of the emoji list the server gives (the JSON behind EmojiUtils' panel).
 */
public class EmojiJsonGroup {
    public String name;
    /**
     * May be null in parsed data; EmojiUtils then treats the group as empty.
     */
    public List<Emoji> list;

    /**
     * An emoji: content is its text (an image emoji's code such as "[微笑]", or the character
     * itself); is_image "1" marks one drawn from url_img at width x height dp.
     */
    public static class Emoji {
        public String is_image;
        public String content;
        public String url_img;
        public int width;
        public int height;
    }
}
