package taobe.tec.jcc;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

import java.io.IOException;

/**
 * Stand-in for JChineseConvertor (not served): simplified to traditional Chinese through the served opencc4j.
 */
public class JChineseConvertor {
    private static JChineseConvertor instance;

    public static JChineseConvertor getInstance() throws IOException {
        if (instance == null) {
            instance = new JChineseConvertor();
        }
        return instance;
    }

    public String s2t(String text) {
        return ZhConverterUtil.toTraditional(text);
    }
}
