package cn.mibetia.supersdk.api;

import cn.mibetia.supersdk.parser.ParserCallback;
import cn.mibetia.supersdk.bean.UserData;

import com.bangcle.andJni.JniLib1603089280;

class UserDataParserCallback implements ParserCallback<UserData> {
    final UserApi api;

    UserDataParserCallback(UserApi api) {
        this.api = api;
    }

    @Override
    public void onSuccess(final UserData user) {
        deliverUser(user);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        JniLib1603089280.cV(new Object[]{this, errorCode, errorMsg, 102});
    }

    public void deliverUser(final UserData user) {
        JniLib1603089280.cV(new Object[]{this, user, 101});
    }
}
