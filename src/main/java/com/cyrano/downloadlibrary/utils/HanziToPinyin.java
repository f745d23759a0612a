package com.cyrano.downloadlibrary.utils;

import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * 汉字转拼音，用于按首字母排序
 * Splits a text into tokens: runs of ASCII characters (LATIN), Chinese characters (PINYIN, whose
 * target is the initial letter of their pinyin, e.g. 杂 -> "Z") and other characters (UNKNOWN).
 * The initial comes from the GB2312 table: its 3755 level-1 characters, the common ones, are laid
 * out in pinyin order, so the code where each initial begins is enough. Rarer characters stay
 * UNKNOWN.
 */
public class HanziToPinyin {

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public int type;
        public String source;
        public String target;

        public Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    /** GB2312 code of the first level-1 character of each initial in INITIALS (啊 芭 擦 … 匝). */
    private static final int[] FIRST_CODES = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1,
            0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1};
    private static final String INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    /** First code after the level-1 characters. */
    private static final int LEVEL1_END = 0xD7FA;
    private static final Charset GB2312 = Charset.forName("GB2312");

    private static final HanziToPinyin sInstance = new HanziToPinyin();

    public static HanziToPinyin getInstance() {
        return sInstance;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (input == null) {
            return tokens;
        }
        StringBuilder latin = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c < 0x80) {
                latin.append(c);
                continue;
            }
            if (latin.length() > 0) {
                tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
                latin.setLength(0);
            }
            String source = String.valueOf(c);
            String initial = initial(source);
            tokens.add(initial == null ? new Token(Token.UNKNOWN, source, source)
                    : new Token(Token.PINYIN, source, initial));
        }
        if (latin.length() > 0) {
            tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
        }
        return tokens;
    }

    private static String initial(String character) {
        // a character outside GB2312 is encoded as the one-byte replacement
        byte[] bytes = character.getBytes(GB2312);
        if (bytes.length != 2) {
            return null;
        }
        int code = (bytes[0] & 0xff) << 8 | (bytes[1] & 0xff);
        if (code < FIRST_CODES[0] || code >= LEVEL1_END) {
            return null;
        }
        int i = FIRST_CODES.length - 1;
        while (code < FIRST_CODES[i]) {
            i--;
        }
        return INITIALS.substring(i, i + 1);
    }
}
