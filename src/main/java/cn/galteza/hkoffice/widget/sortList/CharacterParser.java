package cn.galteza.hkoffice.widget.sortList;

import java.io.UnsupportedEncodingException;

/**
 * 汉字转拼音：GB2312一级汉字按拼音排列，由它的区位码得到每个汉字的拼音首字母（大写），
 * 其他字符原样保留。联系人列表用它取排序的首字母。
 */
public class CharacterParser {

    /**
     * 各拼音首字母在GB2312中第一个汉字的编码，最后一个是一级汉字的结尾
     */
    private static final int[] LETTER_STARTS = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119,
            49062, 49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689, 54481, 55290};
    private static final char[] LETTERS = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'O',
            'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};

    private static CharacterParser instance;

    public static CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * 一个汉字的拼音首字母，不是一级汉字时返回它本身
     */
    private String convert(char c) {
        if (c < 0x80) {
            return String.valueOf(c);
        }
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            if (bytes.length == 2) {
                int code = (bytes[0] & 0xff) << 8 | (bytes[1] & 0xff);
                for (int i = 0; i < LETTERS.length; i++) {
                    if (code >= LETTER_STARTS[i] && code < LETTER_STARTS[i + 1]) {
                        return String.valueOf(LETTERS[i]);
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return String.valueOf(c);
    }

    /**
     * 把一个词语转成拼音（每个汉字取首字母）
     */
    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        if (chs != null) {
            for (int i = 0; i < chs.length(); i++) {
                buffer.append(convert(chs.charAt(i)));
            }
        }
        return buffer.toString();
    }
}
