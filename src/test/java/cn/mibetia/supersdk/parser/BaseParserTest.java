package cn.mibetia.supersdk.parser;

import static org.junit.Assert.assertEquals;

import cn.mibetia.supersdk.error.StatusCodes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseParserTest {

    private String parse(String text) {
        final StringBuilder out = new StringBuilder();
        new CommonParser(RuntimeEnvironment.getApplication(), 1, new ParserCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                out.append("ok");
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                out.append(errorCode).append(':').append(errorMsg);
            }
        }).parse(text);
        return out.toString();
    }

    @Test
    public void statusDecidesSuccessOrServerError() {
        assertEquals("ok", parse("{\"status\":200}"));
        assertEquals("1003:账号不存在", parse("{\"status\":500,\"error\":1003,\"errorMsg\":\"账号不存在\"}"));
        // 响应先做 url 解码
        assertEquals("7:a b", parse("%7B%22status%22%3A0%2C%22error%22%3A7%2C%22errorMsg%22%3A%22a+b%22%7D"));
    }

    @Test
    public void malformedAnswerIsServerBusy() {
        String busy = StatusCodes.SERVER_BUSY + ":" + StatusCodes.getErrorMessage(RuntimeEnvironment.getApplication(), StatusCodes.SERVER_BUSY);
        assertEquals(busy, parse("<html>502</html>"));
        assertEquals(busy, parse("{\"status\":500}"));
    }
}
